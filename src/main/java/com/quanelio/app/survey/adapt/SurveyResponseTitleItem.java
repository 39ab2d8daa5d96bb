/*
 * Shows the heading above the follow-up responses. Its top margin depends on the compact flag, so
 * the same layout fits both full and compact survey cards.
 */
package com.quanelio.app.survey.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanelio.R;

import io.noties.adapt.Item;

public class SurveyResponseTitleItem extends Item<SurveyResponseTitleItem.Holder> {

    final String title;
    final boolean compact;

    public SurveyResponseTitleItem(long id, String title, boolean compact) {
        super(id);
        this.title = title;
        this.compact = compact;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_survey_title, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.textView.setText(title);

        final View itemView = holder.itemView();
        // Compact cards get no top margin, others get the survey_additional_response_margin_top
        // dimension in pixels.
        final int topMargin = compact
                ? 0
                : itemView.getResources().getDimensionPixelSize(R.dimen.survey_additional_response_margin_top);

        // this is not safe, but I'll trust that this is how it is designed...
        final ViewGroup.MarginLayoutParams lp
                = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // The params are null until the view has a parent; in that case the margin is skipped.
        // Otherwise the margin is set on every bind, so a reused view does not keep the margin
        // from an earlier item.
        if (lp != null) {
            lp.topMargin = topMargin;
            itemView.setLayoutParams(lp);
        }
    }

    static class Holder extends Item.Holder {

        final TextView textView;

        Holder(@NonNull View itemView) {
            super(itemView);
            textView = requireView(R.id.survey_title);
        }
    }
}
