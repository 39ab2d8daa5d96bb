/*
 * Renders a banner row with an optional remote icon, a title and a message, and turns a tap on the
 * whole row into a callback. One constructor wires a plain Callback; the other wires a
 * LinkCallback plus its extra arguments, and each leaves the other callback field null.
 * createHolder inflates the banner layout once per holder, while bind refills it on every
 * rebinding. Every view property bind touches is therefore set again each time rather than carried
 * over from a previous item.
 */
package com.quanelio.ui.adapt;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.core.image.ImageLoader;

import io.noties.adapt.Item;
import io.noties.debug.Debug;

import java.util.Map;

/**
 * In addition with {@link Callback} you can use {@link LinkCallback}. When neither is provided,
 * a click is logged as an error through {@link io.noties.debug.Debug}.
 */
public class BannerClickableItem extends Item<BannerClickableItem.BannerHolder> {

    /**
     * Looks up the icon, title and message views once, when the holder is built, so bind does not
     * search the view hierarchy again.
     */
    public static class BannerHolder extends Holder {

        final ImageView iconView = requireView(R.id.icon);

        final TextView titleView = requireView(R.id.title);
        final TextView messageView = requireView(R.id.message);

        BannerHolder(View itemView) {
            super(itemView);
        }
    }

    public interface Callback {
        void handleClick();
    }

    /**
     * Receives the stored link, its type converted through HomeInfo.LinkType.of, and the map given
     * to the second constructor, passed on unchanged.
     */
    public interface LinkCallback {
        void onLinkClick(final HomeInfo.LinkType linkType, final String link,
                         final Map<String, String> callbackArgs);
    }

    private final String title;
    private final String message;

    private final String image;

    private final String link;
    private final String linkType;

    private final ImageLoader imageLoader;

    private final Callback callback;
    private final LinkCallback linkCallback;
    /**
     * Set only by the LinkCallback constructor and null otherwise; it is forwarded as is to
     * onLinkClick.
     */
    private final Map<String, String> callbackArgs;

    public BannerClickableItem(String title,
                               String message,
                               String image,
                               String link,
                               String linkType,
                               ImageLoader imageLoader,
                               Callback callback) {
        // The id depends only on title and message, so two banners with equal text but different
        // images, links or callbacks get the same id.
        super(hash(title, message));
        this.title = title;
        this.message = message;
        this.image = image;
        this.link = link;
        this.linkType = linkType;
        this.imageLoader = imageLoader;
        this.callback = callback;
        this.linkCallback = null;
        this.callbackArgs = null;
    }

    public BannerClickableItem(String title,
                               String message,
                               String image,
                               String link,
                               String linkType,
                               ImageLoader imageLoader,
                               LinkCallback callback,
                               Map<String, String> callbackArgs) {
        super(hash(title, message));
        this.title = title;
        this.message = message;
        this.image = image;
        this.link = link;
        this.linkType = linkType;
        this.imageLoader = imageLoader;
        this.callback = null;
        this.linkCallback = callback;
        this.callbackArgs = callbackArgs;
    }

    @Override
    public BannerHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BannerHolder(inflater.inflate(R.layout.adapt_banner_clickable, parent, false));
    }

    @Override
    public void bind(BannerHolder holder) {

        // A null or empty image hides the icon. Otherwise the icon is shown, but it is loaded only
        // when an ImageLoader was supplied; with no loader the view keeps whatever drawable it
        // already holds.
        if (TextUtils.isEmpty(image)) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            if (imageLoader != null) {
                imageLoader
                    .load(image)
                    .into(holder.iconView);
            }
        }

        // Forces a 40 by 40 size on every bind. The LinearLayout.LayoutParams constructor takes
        // raw pixels, so this size is not scaled for screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(40, 40);
        holder
            .iconView
            .setLayoutParams(layoutParams);

        holder.titleView.setText(title);
        holder.messageView.setText(message);

        holder
            .itemView()
            .setOnClickListener(v -> {
                // Callback takes precedence over LinkCallback, and with neither a tap only logs an
                // error. Since each constructor nulls the other field, both cannot be set at once.
                if (null != callback) {
                    callback.handleClick();
                } else if (null != linkCallback) {
                    linkCallback.onLinkClick(HomeInfo.LinkType.of(linkType), link, callbackArgs);
                } else {
                    Debug.e("No callback provided for BannerClickableItem");
                }
            });
    }
}
