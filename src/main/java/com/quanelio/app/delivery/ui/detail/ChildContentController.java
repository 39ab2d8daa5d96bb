/*
 * Hosts a child fragment in the child_content container on top of the screen's main content view,
 * and fades and slides that main view out while a child is present and back in after it is
 * removed. The factory create finds the content view under the given root, and Impl asks the
 * fragment manager, by container id, whether a child exists. show and remove each commit their
 * transaction at once and then call changeContentVisibility. That method runs a parallel alpha and
 * X-translation tween on a per-view tween manager, and waits to run until the view has been
 * measured.
 */
package com.quanelio.app.delivery.ui.detail;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.R;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.utils.ViewUtils;

import ru.noties.tumbleweed.Timeline;
import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.android.ViewTweenManager;
import ru.noties.tumbleweed.android.types.Alpha;
import ru.noties.tumbleweed.android.types.Translation;

public abstract class ChildContentController {

    /**
     * Expects root to contain a view with id content; the returned controller always targets the
     * child_content container.
     */
    public static ChildContentController create(View root, FragmentManager fragmentManager) {
        final View contentView = root.findViewById(R.id.content);
        return new Impl(contentView, R.id.child_content, fragmentManager);
    }

    public abstract boolean hasChildContent();

    /**
     * The generic return lets callers assign the child fragment to their own type without a cast;
     * because the cast is unchecked, a wrong type only fails at the caller's assignment.
     */
    public abstract <F extends Fragment> F childContent();

    public abstract void show(Fragment fragment);

    public abstract void remove(Fragment fragment);

    public abstract void changeContentVisibility(boolean show, boolean animate);

    static class Impl extends ChildContentController {

        private final View content;
        private final FragmentManager fragmentManager;
        /**
         * Container id of the child fragment; every lookup and add in Impl uses it.
         */
        private final int id;

        Impl(View content, int childContent, FragmentManager fragmentManager) {
            this.content = content;
            this.fragmentManager = fragmentManager;
            this.id = childContent;
        }

        @Override
        public boolean hasChildContent() {
            final Fragment fragment = fragmentManager.findFragmentById(id);
            return fragment != null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <F extends Fragment> F childContent() {
            return (F) fragmentManager.findFragmentById(id);
        }

        @Override
        public void show(Fragment fragment) {

            // Commits synchronously, allowing state loss, so the fragment is attached before the
            // content is hidden and a call made after state is saved does not throw.
            FragmentAnimations.CONTENT_INOUT.beginTransaction(fragmentManager)
                    .add(id, fragment)
                    .commitNowAllowingStateLoss();

            // hide the main content behind the child
            changeContentVisibility(false, true);
        }

        @Override
        public void remove(Fragment fragment) {

            // Uses the pop animations for leaving, unlike the in/out set that show uses.
            FragmentAnimations.create(R.anim.screen_in_pop, R.anim.screen_out_pop).beginTransaction(fragmentManager)
                    .remove(fragment)
                    .commitNowAllowingStateLoss();

            // bring the main content back
            changeContentVisibility(true, true);
        }

        @Override
        public void changeContentVisibility(boolean show, boolean animate) {

            // The hidden content is disabled in both the instant and the animated path, before
            // either one runs.
            content.setEnabled(show);

            if (!animate) {
                // Without animation only alpha is set; any earlier X translation stays as it was.
                content.setAlpha(show ? 1F : 0F);
                return;
            }

            final int width = content.getWidth();

            // A zero width means the view isn't laid out yet, and the slide distance depends on
            // the width, so the call is retried with animation once the view is ready.
            if (width == 0) {
                ViewUtils.whenReady(content, view -> changeContentVisibility(show, true));
                return;
            }

            final float alpha = show ? 1F : 0F;
            // Hidden content slides left by a quarter of its width, e.g. a 1080 px wide view ends
            // at -270 px; shown content returns to 0.
            final float translation = show ? 0F : -(.25F * width);

            final float duration;
            {
                // The platform's short animation time is in milliseconds while the tweens take
                // seconds, so e.g. 200 ms becomes 0.2.
                final float ms = content.getResources().getInteger(android.R.integer.config_shortAnimTime);
                duration = ms / 1000F;
            }

            // The tween manager is looked up by the content view's id together with the view
            // itself.
            final TweenManager tweenManager = ViewTweenManager.get(content.getId(), content);

            // Stops running tweens first, so a quick hide followed by a show doesn't leave two
            // timelines driving the same properties.
            tweenManager.killAll();

            Timeline.createParallel()
                    .push(Tween.to(content, Alpha.VIEW, duration)
                            .target(alpha))
                    .push(Tween.to(content, Translation.X, duration)
                            .target(translation))
                    .start(tweenManager);
        }
    }
}
