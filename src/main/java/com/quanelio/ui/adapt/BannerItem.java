/*
 * Shows a static banner with a drawable icon, a title and a subtitle, using one of two layouts
 * picked by BannerType. The type affects only createHolder, while bind fills the same three views
 * either way.
 */
package com.quanelio.ui.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.adapt.Item;

public class BannerItem extends Item<BannerItem.Holder> {

    static class Holder extends io.noties.adapt.Item.Holder {

        final ImageView iconView = requireView(R.id.icon);
        final TextView titleView = requireView(R.id.title);
        final TextView subtitleView = requireView(R.id.subtitle);

        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shortcut for an INFO banner with the white info icon.
     */
    public static BannerItem info(String title, String subtitle) {
        return new BannerItem(R.drawable.ic_info_24dp_white, title, subtitle);
    }

    private final int iconResId;
    private final String title;
    private final String subtitle;

    /**
     * Defaults to INFO for the three-argument constructor; the four-argument constructor
     * overwrites it after delegating.
     */
    private BannerType bannerType = BannerType.INFO;

    public BannerItem(int iconResId, String title, String subtitle) {
        super(hash(title, subtitle));
        this.iconResId = iconResId;
        this.title = title;
        this.subtitle = subtitle;
    }

    public BannerItem(int iconResId, String title, String subtitle, BannerType bannerType) {
        this(iconResId, title, subtitle);
        this.bannerType = bannerType;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {

        // INFO selects adapt_banner, and any other value, including SUCCESS, selects
        // adapt_banner_success.
        return new Holder(
            inflater.inflate(BannerType.INFO == bannerType ? R.layout.adapt_banner : R.layout.adapt_banner_success,
                parent,
                false));
    }

    @Override
    public void bind(Holder holder) {
        holder.iconView.setImageResource(iconResId);
        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);
    }
}
