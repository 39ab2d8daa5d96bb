/*
 * Renders an UrgentWarningInfo as a tappable row showing the title, the first of its texts, and an
 * optional image loaded with Picasso. bind sets the visibility of the text and image from the data
 * on each call, and a tap runs the supplied action. The item id is hashed from the title only, so
 * two warnings with the same title share an id.
 */
package com.quanelio.app.delivery.ui.detail.urgent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.delivery.UrgentWarningInfo;
import com.quanelio.ui.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import io.noties.adapt.Item;

/**
 * The "adjust your plan" warning of the urgent-delivery screen; a click opens its dialog.
 */
public class UrgentWarningInfoItem extends Item<UrgentWarningInfoItem.Holder> {

    private final UrgentWarningInfo urgentWarningInfo;
    private final Runnable onClick;

    public UrgentWarningInfoItem(UrgentWarningInfo urgentWarningInfo, Runnable onClick) {
        // Reads urgentWarningInfo right away, so a null argument fails here rather than at bind.
        super(hash(urgentWarningInfo.getTitle()));
        this.urgentWarningInfo = urgentWarningInfo;
        this.onClick = onClick;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_urgent_warning_info, parent, false));
    }

    @Override
    public void bind(Holder holder) {
        holder.title.setText(urgentWarningInfo.getTitle());

        final List<String> texts = urgentWarningInfo.getTexts();
        // Only the first text is shown. A null or empty list leaves the text null and hides the
        // view.
        final String text = texts == null || texts.isEmpty() ? null : texts.get(0);
        holder.text.setText(text);
        ViewUtils.setVisible(holder.text, text != null);

        final String image = urgentWarningInfo.getImage();
        // A null or empty image hides the view and skips the Picasso load, so a recycled holder
        // does not show an earlier picture.
        ViewUtils.setVisible(holder.image, image != null && !image.isEmpty());
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image).into(holder.image);
        }

        holder.itemView().setOnClickListener(v -> onClick.run());
    }

    static class Holder extends Item.Holder {

        final ImageView image = requireView(R.id.image);
        final TextView title = requireView(R.id.title);
        final TextView text = requireView(R.id.text);

        Holder(View itemView) {
            super(itemView);
        }
    }
}
