package com.quanelio.app.main;

import android.os.Bundle;
import android.view.View;

import com.quanelio.BuildConfig;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.debug.Debug;

public abstract class MainFragment extends BaseFragment {

    /**
     * Hook for subclasses to refresh their content; this base version only logs.
     */
    public void onUpdate() {
        Debug.i(this);
    }

    @Override
    public void onViewCreated(View content, Bundle savedInstanceState) {
        super.onViewCreated(content, savedInstanceState);
        // Runs after the base class has handled the view, so every main screen gets its back
        // button set on creation.
        processBackButtonIfInTablessContainer(content);
    }

    /**
     * Will set visibility of the back button (if it is present) like so:
     * <ol>
     *     <li>If parent activity is NOT {@link MainFragmentTablessContainer}, then set back button <b>GONE</b></li>
     *     <li>If parent activity is {@link MainFragmentTablessContainer}, then set back button <b>VISIBLE</b></li>
     * </ol>
     * @param content Root container of the view
     */
    protected void processBackButtonIfInTablessContainer(View content) {

        // The back button is shown only when the host activity carries the tabless marker
        // interface.
        boolean shouldHaveBackButton = getActivity() instanceof MainFragmentTablessContainer;

        View back = content.findViewById(R.id.app_bar_back);

        Debug.i(String.format("shouldHaveBackButton: %s, back != null: %s", shouldHaveBackButton, back != null));

        if (!shouldHaveBackButton) {

            if (back != null) {
                ViewUtils.setVisible(back, false);
            }

        } else {

            if (back == null) {

                // In a tabless host a missing back button stops development debug builds at once;
                // other builds only log it.
                if (BuildConfig.isDevelopmentDebug()) {
                    throw new IllegalStateException("Where is the back button, dude?");
                } else {
                    Debug.wtf("Back button is missing from layout");
                }

            } else {

                ViewUtils.setVisible(back, true);

            }
        }
    }
}
