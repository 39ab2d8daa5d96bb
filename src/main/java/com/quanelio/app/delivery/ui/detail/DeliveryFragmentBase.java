/*
 * Base for delivery screens that carry an accent color and paint it onto the status bar, the
 * navigation bar and the view with id app_bar_content. setAccentColor stores the color in the
 * fragment arguments, and onCreate reads it back from there, so the color survives recreation.
 * onActivityCreated then applies it to the window, and onViewCreated applies it to the app bar. A
 * stored value of zero counts as no color, and nothing is applied.
 */
package com.quanelio.app.delivery.ui.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.ui.assets.Colors;
import com.quanelio.ui.utils.WindowUtils;

public abstract class DeliveryFragmentBase extends BaseFragment {

    private static final String ARG_ACCENT_COLOR = "arg.AccentColor";

    /**
     * Zero means unset; both lifecycle callbacks skip applying it.
     */
    private int accentColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is absent, which leaves the color unset.
            accentColor = args.getInt(ARG_ACCENT_COLOR);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // sync the status-bar color via activity
        if (accentColor != 0) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                applyAccentColorToActivity(activity, accentColor);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (accentColor != 0) {
            applyAccentColorToAppBar(view, accentColor);
        }
    }

    /**
     * Applies the color right away to whichever of the activity and the view exist now; the
     * lifecycle callbacks pick up the rest from the stored argument later.
     */
    protected void setAccentColor(int color) {

        accentColor = color;

        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }

        args.putInt(ARG_ACCENT_COLOR, color);

        // alter the activity
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            applyAccentColorToActivity(activity, color);
        }

        final View view = getView();
        if (view != null) {
            applyAccentColorToAppBar(view, color);
        }
    }

    protected int getAccentColor() {
        return accentColor;
    }

    private void applyAccentColorToActivity(Activity activity, int accentColor) {

        final Window window = activity.getWindow();
        if (window != null) {

            WindowUtils.setStatusBarColor(window, accentColor);
            // The light status bar style is chosen only when the accent equals the app's white
            // color.
            WindowUtils.setLightStatusBar(window, accentColor == Colors.INSTANCE.getWhite());

            window.setNavigationBarColor(accentColor);
        }
    }

    private void applyAccentColorToAppBar(View view, int accentColor) {
        final View appBarContent = view.findViewById(R.id.app_bar_content);
        if (appBarContent != null) {
            appBarContent.setBackgroundColor(accentColor);
        }
    }
}
