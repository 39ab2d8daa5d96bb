/*
 * Shows a paged onboarding dialog driven by an OnboardingGeneric whose slides each carry an image,
 * a title and a description. The flow follows OnboardingDialog: onCreate inflates the layout and
 * finds the views, bind wires the buttons and a page listener, and an analytics event is logged.
 * Pressing close or done dismisses the dialog and then notifies the callbacks. Each page's image
 * is loaded by Picasso straight into an ImageView, with no wait for sizing.
 */
package com.quanelio.app.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.delivery.ui.main2.SlideData;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.ui.ViewPagerAdapter;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.Label;
import com.quanelio.ui.widget.PagerIndicator;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OnboardingGenericDialog extends BaseDialog {

    private final OnboardingGeneric onboarding;
    /**
     * closeDialog calls this without a null check, so it needs a non-null value.
     */
    private OnboardingGenericDialogCallbacks callbacks;

    private ImageView close;
    private ViewPager viewPager;
    private PagerIndicator indicator;
    private View next;
    private TextView done;

    public OnboardingGenericDialog(Context context, OnboardingGeneric onboarding, OnboardingGenericDialogCallbacks callbacks) {
        super(context);
        this.onboarding = onboarding;
        this.callbacks = callbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_generic_onboarding, null);
        setContentView(view);
        close = view.findViewById(R.id.close);
        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.pager_indicator);
        next = view.findViewById(R.id.next);
        done = view.findViewById(R.id.done);
        bind();
        Analytics.event().onboardingDialog();
    }

    /**
     * The dialog is dismissed before the callback runs. onDismissed is called only from here, and
     * only the close and done clicks reach this method.
     */
    private void closeDialog(){
        dismiss();
        callbacks.onDismissed();
    }

    private void bind() {

        // close is an ImageView here, so no label is taken from the data.
        close.setOnClickListener(view -> closeDialog());

        done.setText(onboarding.getDoneLabel());
        done.setOnClickListener(view -> {
            Analytics.event().onboardingDialogButton();
            closeDialog();
        });

        List<SlideData> slides = onboarding.getSlides();
        // With two slides lastIndex is 1, so page 0 shows close and next, and page 1 shows only
        // done.
        int lastIndex = slides.size() - 1;

        indicator.setCount(slides.size());
        indicator.setSelected(0);

        viewPager.setAdapter(new SlidesAdapter(slides, App.component().picasso()));
        // Every page view is kept alive, as in OnboardingDialog.
        viewPager.setOffscreenPageLimit(slides.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
                beginDelayedTransitionInParent(close);
                // INVISIBLE keeps close's space, so the surrounding layout does not shift.
                ViewUtils.setVisible(close, position < lastIndex, View.INVISIBLE);
                ViewUtils.setVisible(next, position < lastIndex);
                ViewUtils.setVisible(done, position == lastIndex);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Moves one page forward with a smooth scroll.
        next.setOnClickListener(view -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true));
    }

    private static void beginDelayedTransitionInParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) TransitionManager.beginDelayedTransition(parent);
    }

    private static class SlidesAdapter extends ViewPagerAdapter {

        private final List<SlideData> slides;
        private final Picasso picasso;

        SlidesAdapter(List<SlideData> slides, Picasso picasso) {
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
         * Fills the page's image, title and description views from one SlideData.
         */
        private void bind(View v, SlideData slide) {

            ImageView imageView = v.findViewById(R.id.imageViewContainer);
            Label title = v.findViewById(R.id.title);
            Label description = v.findViewById(R.id.description);


            // The image loads with no transformation or placeholder, and no wait for the view's
            // size.
            picasso.load(slide.getImage()).into(imageView);
            title.setText(slide.getTitle());
            description.setText(slide.getDescription());
        }
    }
}
