/*
 * A list row with a promo carousel: a ViewPager of images with a PagerIndicator, plus a title and
 * a description. bind keeps the pager's adapter when it already wraps this item's images list
 * (same reference). Otherwise it installs a new SliderAdapter and resets the indicator count. Each
 * bind swaps in a fresh page listener that writes the current page into the item, then restores
 * that page. SliderAdapter builds one page per image and wires left/right arrows that step the
 * pager.
 */
package com.quanelio.app.delivery.ui.detail.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.ui.Placeholders;
import com.quanelio.ui.ViewPagerAdapter;
import com.quanelio.ui.widget.PagerIndicator;

import io.noties.adapt.Item;

import java.util.List;

public class DeliveryProductSectionPromoItem extends Item<DeliveryProductSectionPromoItem.Holder> {

    private final String title;
    private final String description;
    private final List<String> images;

    /**
     * Page index last selected for this item, starting at 0. It lives on the item, not the holder,
     * so the page survives holder recycling and is restored on the next bind.
     */
    private int selected;

    public DeliveryProductSectionPromoItem(String title, String description, List<String> images) {
        // The id depends on title, description and images together.
        super(hash(title, description, images));
        this.title = title;
        this.description = description;
        this.images = images;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(
                inflater.inflate(
                        R.layout.adapt_product_section_promo,
                        parent,
                        false
                )
        );
    }

    @Override
    public void bind(Holder holder) {
        final ViewPager viewPager = holder.viewPager;
        final PagerIndicator indicator = holder.pagerIndicator;

        // The holder may still carry a listener from an item it showed before. Removing it stops
        // that listener from writing page changes into another item's selected field.
        if (holder.listener != null) {
            viewPager.removeOnPageChangeListener(holder.listener);
        }

        // The check uses !=, which compares references. An equal list held in a different instance
        // still triggers a new adapter and an indicator reset.
        if (!(viewPager.getAdapter() instanceof SliderAdapter)
                || ((SliderAdapter) viewPager.getAdapter()).images != images) {
            final Context context = holder.title.getContext();

            viewPager.setAdapter(
                    new SliderAdapter(
                            LayoutInflater.from(context),
                            App.component().imageLoader(),
                            images
                    )
            );
            // The offscreen limit equals the image count, so every page stays created while the
            // user swipes.
            viewPager.setOffscreenPageLimit(images.size());

            indicator.setCount(images.size());
        }

        // Mirrors each page change into both the indicator and selected.
        holder.listener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
                selected = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
        // The listener is attached before setCurrentItem, so a page change made there also lands
        // in selected.
        viewPager.addOnPageChangeListener(holder.listener);

        // Jumps to the remembered page without animation.
        viewPager.setCurrentItem(
                selected,
                false
        );
        // Set here as well, because setCurrentItem fires no page-selected callback when the pager
        // is already on that page.
        indicator.setSelected(selected);

        holder.title.setText(title);
        holder.description.setText(description);
    }

    static class Holder extends Item.Holder {

        final ViewPager viewPager;
        final PagerIndicator pagerIndicator;
        final TextView title;
        final TextView description;

        /**
         * The listener currently attached to viewPager. bind keeps track of it so the next bind
         * can detach it.
         */
        ViewPager.OnPageChangeListener listener;

        Holder(View itemView) {
            super(itemView);
            viewPager = requireView(R.id.view_pager);
            pagerIndicator = requireView(R.id.pager_indicator);
            title = requireView(R.id.title);
            description = requireView(R.id.description);
        }
    }

    private static class SliderAdapter extends ViewPagerAdapter {

        private final LayoutInflater inflater;
        private final ImageLoader imageLoader;
        /**
         * This reference is what bind compares against the item's images.
         */
        private final List<String> images;

        SliderAdapter(LayoutInflater inflater, ImageLoader imageLoader, List<String> images) {
            this.inflater = inflater;
            this.imageLoader = imageLoader;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public View createView(ViewGroup container, int position) {

            final View view = inflater.inflate(
                    R.layout.adapter_product_section_promo_image,
                    container,
                    false
            );

            final ImageView imageView = view.findViewById(R.id.image);

            imageLoader
                    .load(images.get(position))
                    .placeholder(Placeholders.product(container.getContext()))
                    .into(imageView);

            // Arrows are wired only when the container is a ViewPager.
            if (container instanceof ViewPager) {
                final ViewPager viewPager = (ViewPager) container;

                // Only inner pages get arrow actions. With 3 images, page 0 gets right only, page
                // 1 gets both and page 2 gets left only. This code does not change arrow
                // visibility.
                if (position > 0) {
                    final View leftArrow = view.findViewById(R.id.left);
                    leftArrow.setOnClickListener(v ->
                            viewPager.setCurrentItem(position - 1, true)
                    );
                }

                if (position < (getCount() - 1)) {
                    final View rightArrow = view.findViewById(R.id.right);
                    rightArrow.setOnClickListener(v ->
                            viewPager.setCurrentItem(position + 1, true)
                    );
                }
            }

            return view;
        }
    }
}
