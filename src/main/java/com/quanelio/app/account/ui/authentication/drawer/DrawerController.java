/*
 * Adds a half-transparent scrim and a start-aligned panel, with an end margin of
 * Dimens.toPixels(56), to the given root, and keeps both gone until show. show adds the drawer
 * fragment into the panel by tag, hands it the log-out listener, fades the scrim in and slides the
 * panel in from off-screen. hide reverses this and sets both views gone when the slide ends. The
 * shown and locked flags make repeated calls do nothing, and the fragment is looked up by tag, so
 * a drawer restored after re-creation is detected at construction.
 */
package com.quanelio.app.account.ui.authentication.drawer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.R;
import com.quanelio.ui.utils.Dimens;

/**
 * Side menu of the log-in screens: hosts {@link DrawerFragment} in a panel that slides in
 * from the leading edge over the screen content, above a scrim that closes it.
 */
public class DrawerController {

    public interface OnLogOutListener {
        void onLogOut();
    }

    @NonNull
    public static DrawerController create(@NonNull FragmentManager fragmentManager, @NonNull View view) {
        // The cast requires the view to be a ViewGroup, and throws otherwise.
        return new DrawerController(fragmentManager, (ViewGroup) view);
    }

    private static final String TAG = "tag.DrawerFragment";
    private static final long DURATION = 250L;

    private final FragmentManager fragmentManager;
    private final View scrim;
    private final FrameLayout panel;

    @Nullable
    private OnLogOutListener onLogOutListener;
    private boolean locked;
    private boolean shown;

    DrawerController(@NonNull FragmentManager fragmentManager, @NonNull ViewGroup root) {
        this.fragmentManager = fragmentManager;

        scrim = new View(root.getContext());
        scrim.setBackgroundColor(Color.argb(128, 0, 0, 0));
        scrim.setVisibility(View.GONE);
        scrim.setOnClickListener(v -> hide());
        root.addView(scrim, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        panel = new FrameLayout(root.getContext());
        // This id must match the container used in the fragment transaction in show, because the
        // fragment manager finds the panel by it.
        panel.setId(R.id.drawer_container);
        // The panel is clickable so touches inside it are consumed instead of reaching the scrim
        // and closing the drawer.
        panel.setClickable(true);
        panel.setVisibility(View.GONE);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
        params.setMarginEnd(Dimens.toPixels(56));
        root.addView(panel, params);

        // the drawer was open before the screen was re-created
        final DrawerFragment fragment = drawerFragment();
        if (fragment != null) {
            shown = true;
            scrim.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hands the listener to a drawer fragment that already exists, such as one restored after
     * re-creation.
     */
    public void setLogOutListener(@Nullable OnLogOutListener onLogOutListener) {
        this.onLogOutListener = onLogOutListener;
        final DrawerFragment fragment = drawerFragment();
        if (fragment != null) {
            fragment.setOnLogOutListener(onLogOutListener);
        }
    }

    /** the drawer cannot be opened while locked */
    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    public void show() {
        // A locked drawer, or one already open, ignores the call, so the fragment is not added
        // twice.
        if (locked || shown) {
            return;
        }
        shown = true;

        DrawerFragment fragment = drawerFragment();
        if (fragment == null) {
            fragment = new DrawerFragment();
            // commitNow adds the fragment at once, so it can take the listener on the next line.
            // Allowing state loss avoids an exception if this runs after state is saved.
            fragmentManager.beginTransaction()
                    .add(R.id.drawer_container, fragment, TAG)
                    .commitNowAllowingStateLoss();
        }
        fragment.setOnLogOutListener(onLogOutListener);

        // Cancelling a running hide also drops its end action, so the views are not set gone right
        // after being shown.
        scrim.animate().cancel();
        panel.animate().cancel();

        scrim.setAlpha(0F);
        scrim.setVisibility(View.VISIBLE);
        scrim.animate().alpha(1F).setDuration(DURATION).start();

        panel.setVisibility(View.VISIBLE);
        // Before the first layout the panel width is 0, so the screen width is used to start the
        // panel fully off-screen; on a 1080px-wide display it starts at -1080.
        final int width = panel.getWidth() > 0 ? panel.getWidth() : panel.getResources().getDisplayMetrics().widthPixels;
        panel.setTranslationX(-width);
        panel.animate().translationX(0F).setDuration(DURATION).start();
    }

    /** @return false if the drawer was not shown */
    public boolean hide() {
        return hide(null);
    }

    /**
     * @param onHidden runs once the drawer is closed
     * @return false if the drawer was not shown ({@code onHidden} does not run then)
     */
    public boolean hide(@Nullable Runnable onHidden) {
        if (!shown) {
            return false;
        }
        // The flag is cleared before animating, so a second hide during the animation returns
        // false and its callback does not run.
        shown = false;

        scrim.animate().cancel();
        panel.animate().cancel();

        scrim.animate().alpha(0F).setDuration(DURATION).start();
        panel.animate()
                .translationX(-panel.getWidth())
                .setDuration(DURATION)
                .withEndAction(() -> {
                    scrim.setVisibility(View.GONE);
                    panel.setVisibility(View.GONE);
                    if (onHidden != null) {
                        onHidden.run();
                    }
                })
                .start();
        return true;
    }

    @Nullable
    private DrawerFragment drawerFragment() {
        final Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        return fragment instanceof DrawerFragment ? (DrawerFragment) fragment : null;
    }
}
