/*
 * One row of the receipt picker menu, one per action in Type: take a photo, pick from the gallery,
 * pick a PDF document, or delete the current receipt. bind looks up an Info holding a color, an
 * icon and a localized title for the type, and applies the same color to the icon tint and to the
 * title text. type() exposes the action so a caller can tell the rows apart.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.strings.L10n;

import io.noties.adapt.Item;

class BankReceiptPickerItem extends Item<BankReceiptPickerItem.Holder> {

    enum Type {
        TakePhoto,
        PickFromGallery,
        PickDocumentPdf,
        DeleteCurrent,
    }

    private final Type type;

    BankReceiptPickerItem(Type type) {
        // The type is part of the hash, so each action gets its own stable id and rows of
        // different types count as different items.
        super(hash(BankReceiptPickerItem.class, type));
        this.type = type;
    }

    static class Holder extends Item.Holder {

        final ImageView imageView;
        final TextView titleView;

        Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) requireView(R.id.image);
            titleView = (TextView) requireView(R.id.title);
        }
    }

    public Type type() {
        return type;
    }

    @Override
    public Holder createHolder(LayoutInflater layoutInflater, ViewGroup container) {
        return new Holder(layoutInflater.inflate(R.layout.adapt_bank_receipt_picker, container, false));
    }

    @Override
    public void bind(Holder holder) {

        // current context
        final Context context = holder.imageView.getContext();
        // Info is rebuilt on every bind, so the title is read from L10n.strings() at that moment.
        final Info info = info(type);

        // determine color
        final int color = context.getColor(info.color);

        // set image
        holder.imageView.setImageResource(info.icon);

        // set image tint
        holder.imageView.setImageTintList(ColorStateList.valueOf(color));

        // set text (title)
        holder.titleView.setText(info.text);

        // text color
        holder.titleView.setTextColor(color);
    }

    private static Info info(
            Type type
    ) {
        // DeleteCurrent is the only entry drawn in tomato; the other three share aqua. A Type
        // value without a case here makes bind throw IllegalStateException.
        switch (type) {
            case TakePhoto:
                return new Info(
                        R.color.aqua,
                        R.drawable.ic_camera_24,
                        L10n.strings().photo_take_with_camera()
                );
            case PickFromGallery:
                return new Info(
                        R.color.aqua,
                        R.drawable.ic_image_24dp_white,
                        L10n.strings().photo_pick_from_gallery()
                );
            case PickDocumentPdf:
                return new Info(
                        R.color.aqua,
                        R.drawable.ic_picture_as_pdf_24,
                        L10n.strings().photo_pick_from_documents()
                );
            case DeleteCurrent:
                return new Info(
                        R.color.tomato,
                        R.drawable.ic_delete_24,
                        L10n.strings().photo_delete()
                );
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
    }

    private static class Info {

        final int icon;
        final int color;
        final String text;

        /**
         * The parameters come in the order color, icon, text, which differs from the field order;
         * color and icon are both ints, so swapping them would still compile.
         */
        Info(int color, int icon, String text) {
            this.color = color;
            this.icon = icon;
            this.text = text;
        }
    }
}
