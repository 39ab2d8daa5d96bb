/*
 * Shows the first courier of a delivery as one tappable list row: its photos drawn as overlapping
 * circles, a title that switches to the plural wording when there is more than one courier, and
 * the courier info's display name. bind requires at least one courier and at least one image for
 * that first courier, and throws otherwise. Image views come from
 * MegaCourierImageView.prepareImageViews, which resizes the image strip to the photo count before
 * each photo is loaded into its view. Taps are forwarded unchanged to the Callbacks given at
 * construction.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.delivery.Courier;
import com.quanelio.app.delivery.CourierInfo;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.strings.L10n;
import com.quanelio.ui.Placeholders;
import com.quanelio.ui.utils.ContextUtils;

import io.noties.adapt.Item;

import java.util.List;

public class CourierInfoItem extends Item<CourierInfoItem.Holder> {

    private final CourierInfo courierInfo;
    private final Callbacks callbacks;

    public CourierInfoItem(CourierInfo courierInfo, Callbacks callbacks) {
        // Uses item id 0 when the caller has no stable id to offer.
        this(0L, courierInfo, callbacks);
    }

    public CourierInfoItem(long id, CourierInfo courierInfo, Callbacks callbacks) {
        super(id);
        this.courierInfo = courierInfo;
        this.callbacks = callbacks;
    }

    @Override
    public CourierInfoItem.Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CourierInfoItem.Holder(inflater.inflate(R.layout.adapt_delivery_next_courier, parent, false));
    }

    @Override
    public void bind(CourierInfoItem.Holder holder) {
        // Only the size decides the title wording; the picture always comes from the courier at
        // index 0, so extra couriers change the text but not the images.
        final int count = courierInfo.getCouriers().size();
        if (count < 1) throw new IllegalStateException("No couriers are present");
        final Courier courier = courierInfo.getCouriers().get(0);
        final Context context = holder.itemView().getContext();
        final List<String> images = courier.getImages();
        final int imagesCount = images.size();
        if (imagesCount < 1) throw new IllegalStateException("Courier has no images: " + courier.toString());
        final ImageLoader imageLoader = App.component().imageLoader();
        // The returned list has exactly imagesCount views, and its order matches the order of
        // images, so index i of one pairs with index i of the other.
        final List<ImageView> imageViews = holder.megaCourierImageView.prepareImageViews(imagesCount);
        for (int i = 0; i < imagesCount; i++) {
            // Each photo is center-cropped into a circle with a white border whose width comes
            // from a dimension resource; the courier placeholder shows until the load finishes.
            imageLoader.load(images.get(i))
                    .placeholder(Placeholders.courier(context))
                    .centerCrop()
                    .circle(context.getResources().getDimensionPixelSize(R.dimen.delivery_courier_image_border_width),
                            ContextUtils.getColor(context, R.color.white))
                    .into(imageViews.get(i));
        }

        final String title;
        if (count > 1) {
            title = L10n.strings().delivery_my_couriers();
        } else {
            title = L10n.strings().delivery_my_courier();
        }
        holder.title.setText(title);
        holder.textView.setText(courierInfo.getDisplayName());
        // The listener is set again on every bind, so a recycled row always calls the callbacks of
        // the item bound to it most recently.
        holder.itemView().setOnClickListener(view -> callbacks.onClick());
    }

    static class Holder extends Item.Holder {

        final MegaCourierImageView megaCourierImageView;
        final TextView title;
        final TextView textView;

        Holder(View itemView) {
            super(itemView);
            this.megaCourierImageView = requireView(R.id.image);
            this.title = requireView(R.id.title);
            this.textView = requireView(R.id.text);
        }
    }

    public interface Callbacks {
        void onClick();
    }
}
