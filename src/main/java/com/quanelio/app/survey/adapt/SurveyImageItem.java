/*
 * Shows one bitmap in the survey card: SurveyItem adds it as the first child only when an image
 * was set, and bind puts the bitmap into the inflated image view.
 */
package com.quanelio.app.survey.adapt;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

public class SurveyImageItem extends Item<SurveyImageItem.Holder> {

    /**
     * May be null here; SurveyItem only creates this item for a non-null image.
     */
    final Bitmap bitmap;

    public SurveyImageItem(long id, Bitmap bitmap) {
        super(id);
        this.bitmap = bitmap;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_image, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.imageView.setImageBitmap(bitmap);
    }

    /**
     * Looks up the image view once per inflated row, so bind only assigns the bitmap.
     */
    static class Holder extends Item.Holder {

        final ImageView imageView;

        Holder(@NonNull View itemView) {
            super(itemView);
            imageView = requireView(R.id.image);
        }
    }
}
