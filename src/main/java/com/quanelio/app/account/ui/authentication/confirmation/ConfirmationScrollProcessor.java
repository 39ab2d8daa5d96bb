/*
 * Wires a screen's scroll view to two behaviours. The app-bar divider shows whenever the content
 * is scrolled away from the top. A focus listener animates the scroll view to a newly focused
 * input. create must receive a root view containing R.id.scroll_view.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.view.View;
import android.widget.ScrollView;

import com.quanelio.R;
import com.quanelio.ui.AppBarDivider;
import com.quanelio.ui.widget.ObservableScrollView;

import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.android.ViewTweenManager;
import ru.noties.tumbleweed.android.types.Scroll;

abstract class ConfirmationScrollProcessor {

    static ConfirmationScrollProcessor create(View view) {

        final AppBarDivider bar = AppBarDivider.create(view);

        final ObservableScrollView scrollView = view.findViewById(R.id.scroll_view);
        // The divider is hidden only at y == 0. Any other offset shows it, for example y = 1.
        scrollView.onScrollChangedListener((x, y) -> bar.setVisible(y != 0));

        return new Impl(scrollView);
    }

    abstract View.OnFocusChangeListener onInputFocusChangedListener();

    static class Impl extends ConfirmationScrollProcessor {

        private final ScrollView scrollView;

        Impl(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        View.OnFocusChangeListener onInputFocusChangedListener() {
            return (view, hasFocus) -> {

                // Focus events can arrive while the scroll view is detached, and no animation is
                // started then.
                if (!scrollView.isAttachedToWindow()) {
                    return;
                }

                // we should kill pending, if any
                final TweenManager tweenManager =
                        ViewTweenManager.get(scrollView.getId(), scrollView);
                // Cancelling first means losing focus stops a scroll in progress, and a new focus
                // never competes with an older tween on the same view.
                tweenManager.killTarget(scrollView);

                if (hasFocus) {
                    // Posting delays the tween until after the current layout pass, so
                    // view.getTop() gives the input's settled offset within its parent, which
                    // becomes the scroll target.
                    scrollView.post(() -> Tween
                            .to(scrollView, Scroll.Y, .25F)
                            .target(view.getTop())
                            .start(tweenManager));
                }
            };
        }
    }
}
