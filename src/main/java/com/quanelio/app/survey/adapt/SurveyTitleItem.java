/*
 * Shows the survey title as one child of the survey card; bind puts the text, which may be null
 * when no title was set, into the title view.
 */
package com.quanelio.app.survey.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

public class SurveyTitleItem extends Item<SurveyTitleItem.Holder> {

    /**
     * SurveyItem passes its String title, which can be null when setTitle was not called.
     */
    final CharSequence text;

    public SurveyTitleItem(long id, CharSequence text) {
        super(id);
        this.text = text;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_title, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.textView.setText(text);
    }

    /**
     * Looks up the title view once per inflated row, so bind only sets the text.
     */
    static class Holder extends Item.Holder {

        final TextView textView;

        Holder(@NonNull View itemView) {
            super(itemView);
            textView = requireView(R.id.title);
        }
    }
}
