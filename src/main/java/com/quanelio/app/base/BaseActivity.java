/*
 * Base activity that owns one RxTask for its whole life, created in the constructor with itself as
 * the loading listener and disposed in onDestroy. A back press is offered to the fragment tree
 * first, and only reaches the default handling when no fragment consumes it.
 */
package com.quanelio.app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.rx.RxTask;

import io.noties.debug.Debug;

import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements RxTask.OnLoadingStateChanged, UIComponent {

    private final RxTask rxTask;

    public BaseActivity() {
        rxTask = RxTask.create(this);
    }

    @Override
    public void onBackPressed() {
        // dispatch to fragments first
        if (dispatchBackPressedToFragments()) {
            return;
        }

        super.onBackPressed();
    }

    protected boolean dispatchBackPressedToFragments() {
        return dispatchBackPressedToFragments(getSupportFragmentManager());
    }

    /**
     * Walks the fragments from last to first, checking each fragment's children before the
     * fragment itself, and stops at the first that returns true. With fragments [A, B], the order
     * is B's children, B, A's children, then A.
     */
    private boolean dispatchBackPressedToFragments(FragmentManager manager) {
        final List<Fragment> fragments = manager.getFragments();
        // A null list gives a start index of -1, so the loop body never runs and the method
        // returns false.
        for (int i = (fragments != null ? fragments.size() : 0) - 1; i > -1; i--) {
            final Fragment fragment = fragments.get(i);

            if (dispatchBackPressedToFragments(fragment.getChildFragmentManager())) {
                // handled by nested fragments
                return true;
            }

            if (fragment instanceof OnBackPressedResultListener && ((OnBackPressedResultListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {
        // Only logs the state, because the activity has no progress view to update.
        Debug.i(loading);
    }

    @Override
    public RxTask rxTask() {
        return rxTask;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rxTask.dispose();
    }

    @Override
    public Context context() {
        return this;
    }
}
