/*
 * Turns failures into user feedback. Each call logs the throwable, then a new Handling carrying
 * the done callback sorts it into API errors, network errors and everything else. API errors show
 * the server message or a generic text. Network errors are shown only while the device reports no
 * active connection, and other errors are tracked as non-fatal before a generic toast. UI work is
 * posted through MainThread.runOnMain, and the callback runs after the toast, on dialog dismissal,
 * or directly when a connected network error is dropped.
 */
package com.quanelio.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanelio.core.api.ApiError;
import com.quanelio.core.api.ApiErrorHandler;
import com.quanelio.core.api.ApiException;
import com.quanelio.core.crash.CrashManager;
import com.quanelio.debug.DebugRawResponseActivity;
import com.quanelio.strings.L10n;
import com.quanelio.ui.dialog.AppDialog;

import io.noties.debug.Debug;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class ApiErrorHandlerImpl implements ApiErrorHandler {

  /**
   * Lets handle share the callback path with handleWithCallback; running it has no effect.
   */
  private final Runnable noOpCallback = () -> {
  };

  /**
   * Set by field injection after construction, so both fields are still null inside the
   * constructor.
   */
  @Inject
  Context context;
  @Inject
  ActivityStack activityStack;

  @Inject
  ApiErrorHandlerImpl() {
  }

  @Override
  public void handle(Throwable throwable) {
    handleWithCallback(throwable, noOpCallback);
  }

  @Override
  public void handleWithCallback(Throwable throwable, Runnable doneCallback) {
    Debug.e(throwable);
    // A new Handling per call binds the callback to this one failure, so two failures in flight
    // keep separate callbacks.
    new Handling(doneCallback).handle(throwable);
  }

  private class Handling {

    final Runnable callback;

    Handling(Runnable callback) {
      this.callback = callback;
    }

    void handle(Throwable throwable) {
      if (throwable instanceof ApiException) {
        handleApiError((ApiException) throwable);
      } else {
        handleError(throwable);
      }
    }

    private void handleApiError(ApiException exception) {
      final ApiError error = exception.apiError();
      // A missing ApiError and an empty message both lead to the generic toast; otherwise the
      // server text is shown with no title.
      final String message = error != null ? error.message() : null;
      if (TextUtils.isEmpty(message)) {
        showUnknownError();
      } else {
        show(null, message);
      }
    }

    private void openDebugResponse(Activity activity, String details, AppDialog.Action action) {
      activity.startActivity(DebugRawResponseActivity.makeIntent(activity, details));
    }

    private void handleError(Throwable throwable) {

      // network errors are shown only when there is no active connection,
      // all other errors are reported as non-fatal and shown as unknown
      final boolean networkError = isNetworkError(throwable);
      // Example: a SocketTimeoutException while connected skips tracking and display and only runs
      // the callback on the main thread; the same exception offline shows the network-connection
      // text.
      if (networkError && isConnectedToNetwork()) {
        // connected, so the socket error is not shown
        MainThread.runOnMain(callback);
        return;
      }

      if (!networkError) {
        // we track only non-network errors
        CrashManager.trackNonFatal(throwable);
      }

      if (networkError) {
        show(
            null,
            L10n.strings().network_connection_error()
        );

      } else {
        showUnknownError();
      }
    }

    private boolean isNetworkError(Throwable throwable) {
      // Only the throwable's own type is checked, not its cause; subclasses of SocketException,
      // such as ConnectException, also count as network errors.
      return throwable instanceof SocketTimeoutException || throwable instanceof SocketException
          || throwable instanceof UnknownHostException;
    }

    private boolean isConnectedToNetwork() {
      final ConnectivityManager manager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      // A missing ConnectivityManager and no active network both count as disconnected, which
      // makes network errors visible to the user.
      final NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
      return networkInfo != null && networkInfo.isConnected();
    }

    private void showUnknownError() {
      MainThread.runOnMain(() -> {
        Toast.makeText(context, L10n.strings().unknown_error(), Toast.LENGTH_LONG).show();
        // Runs right after the toast is queued, not when it disappears.
        callback.run();
      });
    }

    private void show(String title, String message) {
      MainThread.runOnMain(() -> {
        // Looked up at display time inside the posted task, so the dialog attaches to whatever
        // activity is visible then.
        final Activity activity = activityStack.currentlyVisibleActivity();
        if (activity == null) {
          // Title and message are joined by one space; both callers here pass a null title, so
          // only the message appears.
          final String text = title != null ? title + " " + message : message;
          Toast.makeText(context, text, Toast.LENGTH_LONG).show();
          callback.run();
        } else {
          // The callback hangs on the dismiss listener rather than the OK action, so it runs when
          // the dialog is dismissed.
          AppDialog.builder(activity)
              .title(title)
              .message(message)
              .addAction(AppDialog.ok(null))
              .setOnDismissListener(di -> callback.run())
              .show();
        }
      });
    }
  }
}
