/*
 * Contract shared by the base activity and fragment: a task, a loading callback and a context,
 * with default error handling passed to the app-wide API error handler.
 */
package com.quanelio.app.base;

import android.content.Context;

import com.quanelio.App;
import com.quanelio.core.rx.RxTask;

public interface UIComponent {

    RxTask rxTask();

    void onLoadingStateChanged(boolean loading);

    Context context();

    default void handleError(Throwable t) {
        App.component().apiErrorHandler().handle(t);
    }

    default void handleErrorWithCallback(Throwable t, Runnable callback) {
        App.component().apiErrorHandler().handleWithCallback(t, callback);
    }
}
