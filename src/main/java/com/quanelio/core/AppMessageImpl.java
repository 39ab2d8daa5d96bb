/*
 * Shows a plain message on the main thread. The message appears as an OK dialog over the currently
 * visible activity, or as a long toast on the injected context when no activity is visible. Null
 * or empty messages are dropped before anything is posted. The visible activity is looked up when
 * the posted task runs.
 */
package com.quanelio.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanelio.AppMessage;
import com.quanelio.ui.dialog.AppDialog;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppMessageImpl implements AppMessage {

  @Inject
  Context context;
  @Inject
  ActivityStack activityStack;

  @Inject
  AppMessageImpl() {
  }

  @Override
  public void show(String message) {
    if (!TextUtils.isEmpty(message)) {
      MainThread.runOnMain(() -> {
        showInternal(message);
      });
    }
  }

  private void showInternal(String message) {
    final Activity activity = activityStack.currentlyVisibleActivity();
    if (activity == null) {
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    } else {
      AppDialog.builder(activity)
          .message(message)
          .addAction(AppDialog.ok(null))
          .show();
    }
  }
}
