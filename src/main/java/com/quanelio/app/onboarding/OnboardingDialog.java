/*
 * Shows a paged onboarding dialog built from an Onboarding value. onCreate inflates the layout and
 * finds the close, pager, indicator, next and done views, then bind wires them up and an analytics
 * event is logged. A page-change listener keeps the indicator and the buttons in step with the
 * pager: close and next show before the last slide, and done shows only on it. Each slide is an
 * image URL that Picasso loads into a CenterInsideDrawable background once the page view has a
 * measured size.
 */
package com.quanelio.app.onboarding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.StrongTarget;
import com.quanelio.ui.ViewPagerAdapter;
import com.quanelio.ui.aspectfill.AspectFillTransformation;
import com.quanelio.ui.drawable.CenterInsideDrawable;
import com.quanelio.ui.drawable.PlaceholderDrawable;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.PagerIndicator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnboardingDialog extends BaseDialog {

    private final Onboarding onboarding;

    private TextView close;
    private ViewPager viewPager;
    private PagerIndicator indicator;
    private View next;
    private TextView done;

    public OnboardingDialog(Context context, Onboarding onboarding) {
        super(context);
        this.onboarding = onboarding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields must be assigned before bind runs, because bind dereferences each of
        // them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_onboarding, null);
        setContentView(view);
        close = view.findViewById(R.id.close);
        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.pager_indicator);
        next = view.findViewById(R.id.next);
        done = view.findViewById(R.id.done);
        bind();
        Analytics.event().onboardingDialog();
    }

    private void bind() {
        close.setText(onboarding.closeLabel());
        close.setOnClickListener(view -> dismiss());

        done.setText(onboarding.doneLabel());
        done.setOnClickListener(view -> {
            Analytics.event().onboardingDialogButton();
            dismiss();
        });

        List<String> slides = onboarding.slides();
        // With three slides lastIndex is 2, so pages 0 and 1 show close and next, and page 2 shows
        // only done.
        int lastIndex = slides.size() - 1;

        indicator.setCount(slides.size());
        // The listener is added later and only reacts to page changes, so the indicator for page 0
        // is set here.
        indicator.setSelected(0);

        viewPager.setAdapter(new SlidesAdapter(slides, App.component().picasso()));
        // An offscreen limit equal to the slide count keeps every page view alive, so each image
        // load starts once and pages are not rebuilt when the user swipes back.
        viewPager.setOffscreenPageLimit(slides.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
                // The transition has to start before the setVisible calls below so that those
                // visibility changes are animated.
                beginDelayedTransitionInParent(close);
                // close is hidden with INVISIBLE so it keeps its space in the layout, while next
                // and done use the two-argument form.
                ViewUtils.setVisible(close, position < lastIndex, View.INVISIBLE);
                ViewUtils.setVisible(next, position < lastIndex);
                ViewUtils.setVisible(done, position == lastIndex);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Advances one page with a smooth scroll, and next is only visible before the last page.
        next.setOnClickListener(view -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true));
    }

    /**
     * A view with no parent gets no transition, and the cast expects the parent to be a ViewGroup.
     */
    private static void beginDelayedTransitionInParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) TransitionManager.beginDelayedTransition(parent);
    }

    /**
     * Supplies one inflated image page per slide URL, in list order.
     */
    private static class SlidesAdapter extends ViewPagerAdapter {

        private final List<String> slides;
        private final Picasso picasso;

        SlidesAdapter(List<String> slides, Picasso picasso) {
            this.slides = slides;
            this.picasso = picasso;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public View createView(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_slide_image, container, false);
            bind(view, slides.get(position));
            return view;
        }

        /**
         * Work is deferred until v has been laid out, because both the drawable bounds and the
         * AspectFillTransformation need v's pixel width and height.
         */
        private void bind(View v, String url) {
            whenReady(v, () -> {
                // This drawable becomes the background right away, and its wrapped content is
                // swapped as the placeholder, bitmap or error drawable arrives.
                CenterInsideDrawable drawable = new CenterInsideDrawable();
                drawable.setBounds(0, 0, v.getWidth(), v.getHeight());
                v.setBackground(drawable);
                picasso.load(url)
                        .transform(new AspectFillTransformation(v.getWidth(), v.getHeight()))
                        .placeholder(PlaceholderDrawable.create(
                                v.getContext(),
                                R.drawable.ic_image_24dp_white,
                                R.color.silver))
                        .into(new StrongTarget(v) {
                            @Override
                            public void onBitmapLoaded2(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // A null bitmap leaves the current content in place.
                                if (bitmap != null) {
                                    set(new BitmapDrawable(v.getResources(), bitmap));
                                }
                            }
                            // The request configures no error drawable, so errorDrawable can be
                            // null, and set then keeps what is already showing.
                            @Override
                            public void onBitmapFailed2(Exception e, Drawable errorDrawable) {
                                set(errorDrawable);
                            }
                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                super.onPrepareLoad(placeHolderDrawable);
                                set(placeHolderDrawable);
                            }
                            // Ignores null so that a missing drawable never clears the current
                            // content.
                            void set(Drawable d) {
                                if (d != null) {
                                    drawable.setWrapped(d);
                                }
                            }
                        });
            });
        }

        /**
         * Runs action at once if view already has a positive width and height, and otherwise waits
         * for a pre-draw pass in which it does.
         */
        private void whenReady(View view, Runnable action) {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                action.run();
                return;
            }
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (view.getWidth() > 0 && view.getHeight() > 0) {
                        ViewTreeObserver vto = view.getViewTreeObserver();
                        // The listener removes itself through a live observer before running
                        // action, so action runs once. Returning true lets every draw proceed.
                        if (vto.isAlive()) {
                            vto.removeOnPreDrawListener(this);
                            action.run();
                        }
                    }
                    return true;
                }
            });
        }
    }
}
