/*
 * Wraps the numeric survey bar as a child of the survey card. It reports each option the user
 * picks to Callbacks together with this item and the bar, which is how SurveyItem learns the
 * chosen value. Unlike the star bar, it takes no preset value.
 */
package com.quanelio.app.survey.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.survey.ui.SurveyNumericBar;

import io.noties.adapt.Item;

public class SurveyNumericBarItem extends Item<SurveyNumericBarItem.Holder> {

    public interface Callbacks {
        /**
         * SurveyItem uses only the item and the option and passes them on as the rating.
         */
        void onOptionChangedListener(@NonNull SurveyNumericBarItem item, SurveyNumericBar view, int option);
    }

    final Callbacks callbacks;

    public SurveyNumericBarItem(long id, Callbacks callbacks) {
        super(id);
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_survey_bar, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // The listener is set again on every bind, so a reused bar always reports to the item it
        // currently shows.
        holder.surveyBar.setOnOptionChangedListener((v, option) -> callbacks.onOptionChangedListener(this, v, option));
    }

    static class Holder extends Item.Holder {

        final SurveyNumericBar surveyBar;

        Holder(@NonNull View itemView) {
            super(itemView);
            surveyBar = requireView(R.id.survey_bar);
        }
    }
}
