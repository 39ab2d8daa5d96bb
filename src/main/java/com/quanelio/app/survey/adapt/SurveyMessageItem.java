/*
 * Shows the survey's message text as one child of the survey card; bind passes the CharSequence to
 * the text view as given, so styled spans are kept.
 */
package com.quanelio.app.survey.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

public class SurveyMessageItem extends Item<SurveyMessageItem.Holder> {

    /**
     * Comes straight from SurveyItem.setMessage and can be null when no message was set.
     */
    final CharSequence message;

    public SurveyMessageItem(long id, CharSequence message) {
        super(id);
        this.message = message;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_message, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.textView.setText(message);
    }

    /**
     * Looks up the message view once per inflated row, so bind only sets the text.
     */
    static class Holder extends Item.Holder {

        final TextView textView;

        Holder(@NonNull View itemView) {
            super(itemView);
            textView = requireView(R.id.message);
        }
    }
}
