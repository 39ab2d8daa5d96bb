/*
 * Base fragment whose RxTask lives as long as its view: it is created in onViewCreated and
 * disposed in onDestroyView. Loading changes reported by the task are shown on an app bar progress
 * view found in the fragment's layout. Error helpers from UIComponent are reused to report a
 * failure and then close the host activity.
 */
package com.quanelio.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quanelio.R;
import com.quanelio.core.MainThread;
import com.quanelio.core.crash.CrashManager;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.rx.RxTaskNoOp;
import com.quanelio.ui.progress.AppBarProgressView;

import java.util.Locale;

public abstract class BaseFragment extends Fragment implements RxTask.OnLoadingStateChanged, UIComponent {

    private AppBarProgressView progressView;
    private RxTask rxTask;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays null when the layout has no view with this id, and then loading changes are
        // ignored.
        progressView = view.findViewById(R.id.app_bar_loading);

        // A task left from an earlier view is disposed before it is replaced, so its work does not
        // outlive that view.
        if (rxTask != null) {
            rxTask.dispose();
        }
        rxTask = RxTask.create(this);
    }

    @Override
    public void onDestroyView() {
        // A failure in dispose is only reported, so super.onDestroyView still runs.
        try {
            if (rxTask != null) rxTask.dispose();
        } catch (Exception e) {
            CrashManager.trackNonFatal(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        if (progressView != null) {
            // Calls made off the main thread are posted to the view's message queue, because views
            // must be changed on the main thread.
            if (!MainThread.isMainThread()) {
                progressView.post(() -> progressView.setLoading(loading));
            } else {
                progressView.setLoading(loading);
            }
        }
    }

    @Override
    public RxTask rxTask() {
        // Before the first onViewCreated there is no task, so the request is reported as non-fatal
        // and a shared no-op task is returned instead of null.
        if (rxTask == null) {
            CrashManager.trackNonFatal(new BaseFragmentTaskNoOpException(
                    String.format(Locale.ROOT, "Fragment[%s] requests a task, but it has no view", getClass().getSimpleName())));
            return RxTaskNoOp.getInstance();
        }
        return rxTask;
    }

    private static class BaseFragmentTaskNoOpException extends IllegalStateException {
        public BaseFragmentTaskNoOpException(String s) {
            super(s);
        }
    }

    protected void handleErrorAndFinish(Throwable t) {
        // The activity is finished only after the error handler runs the callback, and nothing is
        // finished when the fragment is no longer attached.
        handleErrorWithCallback(t, () -> {
            Activity activity = getActivity();
            if (activity != null) activity.finish();
        });

    }

    @Override
    public Context context() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return requireActivity();
    }

    protected boolean hasView() {
        return getView() != null;
    }

}
