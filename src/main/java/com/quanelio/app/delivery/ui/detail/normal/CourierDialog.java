/*
 * A dialog that lists the couriers from a CourierInfo, one ViewPager page per courier. Each page
 * shows the courier's images as circles, the name, and an italic motto with its outer whitespace
 * trimmed. The pager indicator is hidden for a single courier; otherwise it follows the selected
 * page. onCreate throws IllegalStateException when there are no couriers, and page creation throws
 * when a courier has no images.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.delivery.Courier;
import com.quanelio.app.delivery.CourierInfo;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.ui.Placeholders;
import com.quanelio.ui.ViewPagerAdapter;
import com.quanelio.ui.text.ItalicSpan;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.PagerIndicator;

import java.util.List;

public class CourierDialog extends BaseDialog {

    private final CourierInfo courierInfo;
    private final ImageLoader imageLoader;

    CourierDialog(Context context, CourierInfo courierInfo, ImageLoader imageLoader) {
        super(context);
        this.courierInfo = courierInfo;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final List<Courier> couriers = courierInfo.getCouriers();
        final int size = couriers.size();

        // Fails in onCreate before any view is built.
        if (size < 1) {
            throw new IllegalStateException("Unexpected state, no couriers");
        }

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with no parent, because the view only gets one through setContentView.
        final View view = inflater.inflate(
                R.layout.dialog_courier,
                null
        );

        final ViewPager viewPager = view.findViewById(R.id.view_pager);
        final PagerIndicator pagerIndicator = view.findViewById(R.id.pager_indicator);

        viewPager.setAdapter(
                new CourierAdapter(
                        inflater,
                        imageLoader,
                        couriers
                )
        );

        // With one courier there is no indicator, no page listener and no offscreen limit.
        if (size == 1) {
            pagerIndicator.setVisibility(View.GONE);
        } else {
            pagerIndicator.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pagerIndicator.setSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Keeps every courier page created.
            viewPager.setOffscreenPageLimit(size);
            pagerIndicator.setCount(size);
            // Matches the pager, which starts on page 0.
            pagerIndicator.setSelected(0);
        }

        view.findViewById(R.id.close)
                .setOnClickListener(v ->
                        dismiss()
                );

        setContentView(view);
    }

    /**
     * Renders the motto from HTML, trims whitespace at both ends, and applies ItalicSpan over the
     * whole result. Example: "  Hi  " (length 6) gives start 2, and the backward scan stops at
     * index 3, so end is 4 and the result is "Hi". An all-whitespace "   " keeps all 3 characters.
     */
    private static CharSequence createMotto(Courier courier) {

        CharSequence sequence = HtmlUtils.fromHtml(courier.getMotto());

        final int length = sequence.length();

        int start = 0;
        for (; start < length; start++) {
            if (!Character.isWhitespace(sequence.charAt(start))) {
                break;
            }
        }

        // whitespace only: keep the whole sequence
        if (start >= length) {
            start = 0;
        }

        int end = length;
        // The scan stops before start, because that character is already known to be
        // non-whitespace, or start was reset to 0. end then keeps length.
        for (int i = length - 1; i > start; i--) {
            if (!Character.isWhitespace(sequence.charAt(i))) {
                end = i + 1;
                break;
            }
        }

        // Copies only the range from start to end, with the spans that fall inside it.
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence, start, end);

        // okay, we will just apply our Italic span to the whole sequence
        builder.setSpan(
                new ItalicSpan(),
                0,
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return builder;
    }

    private static class CourierAdapter extends ViewPagerAdapter {

        private final LayoutInflater inflater;
        private final ImageLoader imageLoader;
        private final List<Courier> couriers;

        CourierAdapter(LayoutInflater inflater, ImageLoader imageLoader, List<Courier> couriers) {
            this.inflater = inflater;
            this.imageLoader = imageLoader;
            this.couriers = couriers;
        }

        @Override
        public int getCount() {
            return couriers.size();
        }

        @Override
        public View createView(ViewGroup container, int position) {
            final View view = inflater.inflate(
                    R.layout.dialog_courier_item,
                    container,
                    false
            );

            final Courier courier = couriers.get(position);

            // prepareImageViews must return at least size views, since the loop below indexes it
            // from 0 to size - 1.
            final MegaCourierImageView imageView = view.findViewById(R.id.image);
            final TextView titleView = view.findViewById(R.id.title);
            final TextView subtitleView = view.findViewById(R.id.subtitle);

            final Context context = view.getContext();

            final List<String> images = courier.getImages();
            final int size = images.size();

            // Thrown while the pager builds this page, not when the dialog is created.
            if (size < 1) {
                throw new IllegalStateException("Unexpected state, courier has no images: " + courier);
            }

            final List<ImageView> imageViews = imageView.prepareImageViews(size);

            for (int i = 0; i < size; i++) {

                // Each image is center-cropped into a circle, with a white border whose width
                // comes from delivery_courier_image_border_width, and shows the courier
                // placeholder while loading.
                imageLoader.load(
                        images.get(i)
                )
                        .placeholder(Placeholders.courier(context))
                        .centerCrop()
                        .circle(
                                context.getResources()
                                        .getDimensionPixelSize(
                                                R.dimen.delivery_courier_image_border_width
                                        ),
                                ContextUtils.getColor(
                                        context,
                                        R.color.white
                                )
                        )
                        .into(imageViews.get(i));
            }

            titleView.setText(
                    courier.getName()
            );

            subtitleView.setText(
                    createMotto(courier)
            );

            return view;
        }
    }
}
