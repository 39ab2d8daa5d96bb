/*
 * Fades an app bar title and its shadow in when the scroll position moves below the top, and out
 * when it returns to zero. A flag stored on the title view records the current state, so the fades
 * start only when that state flips.
 */
package com.quanelio.app.delivery.ui.detail;

import android.view.View;

import com.quanelio.ui.ViewFlag;
import com.quanelio.ui.widget.ObservableScrollView;

public class DeliveryAppBarOnScrollListener implements ObservableScrollView.OnScrollChangedListener {

    public static DeliveryAppBarOnScrollListener create(View title, View shadow, boolean titleText) {
        return new DeliveryAppBarOnScrollListener(title, shadow, titleText);
    }

    private final View title;
    private final View shadow;

    private DeliveryAppBarOnScrollListener(View title, View shadow, boolean titleText) {

        this.title = title;
        this.shadow = shadow;

        // initial title/shadow state
        ViewFlag.set(title, titleText);
    }

    @Override
    public void onScrollChanged(int l, int y) {

        // if we have scrolled, -> show shadow/title

        // so, we want to animate the title in/out based on scroll position
        // nothing else

        final boolean show = y > 0;
        // ViewFlag.set is used as a report of whether the flag changed; when it returns false the
        // views are already in this state, so no animation restarts.
        if (!ViewFlag.set(title, show)) {
            return;
        }

        final float alpha;
        if (show) {
            alpha = 1F;
        } else {
            alpha = 0F;
        }

        title.clearAnimation();
        shadow.clearAnimation();

        // Title and shadow share the same target alpha and a 250 ms duration, so they fade
        // together.
        title.animate()
                .alpha(alpha)
                .setDuration(250L)
                .start();
        shadow.animate()
                .alpha(alpha)
                .setDuration(250L)
                .start();
    }
}
