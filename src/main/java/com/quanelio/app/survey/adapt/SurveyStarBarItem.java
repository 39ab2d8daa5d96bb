/*
 * Wraps the star survey bar as a child of the survey card. It can apply a preset rating once, and
 * it switches between a full style and a compact style. In compact style the spacing is hidden,
 * the bar is disabled and a caption color is used. Every change of stars is reported to Callbacks
 * with this item and the bar, which is how SurveyItem gets the rating.
 */
package com.quanelio.app.survey.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.app.survey.ui.SurveyStarBar;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;

public class SurveyStarBarItem extends Item<SurveyStarBarItem.Holder> {

    public interface Callbacks {
        void onStarChangedListener(@NonNull SurveyStarBarItem item, SurveyStarBar view, int rating);
    }

    final boolean compact;
    /**
     * A preset rating; 0 or less means none, and it is cleared after the first bind that applies
     * it.
     */
    int initial;

    final Callbacks callbacks;

    public SurveyStarBarItem(long id, boolean compact, int initial, Callbacks callbacks) {
        super(id);
        this.compact = compact;
        this.initial = initial;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_star_bar, parent, false));
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public void bind(@NonNull Holder holder) {

        // Clearing initial before setting the rating means a later rebind does not reset stars the
        // user has changed since.
        if (initial > 0) {
            final int _initial = initial;
            initial = 0;
            holder.starBar.setRating(_initial, false);
        }

        // Compact cards hide both spacers and disable the bar, so they only show a rating and do
        // not take input.
        ViewUtils.setVisible(holder.spacingTop, !compact);
        ViewUtils.setVisible(holder.spacingBottom, !compact);
        holder.starBar.setEnabled(!compact);

        // These are color resource ids, not colors; ContextUtils resolves the chosen one into a
        // color value below.
        final int selectedColor = compact
                ? R.color.ocean_caption
                : R.color.aqua;

        holder.starBar.setSelectedColor(ContextUtils.getColor(holder.starBar.getContext(), selectedColor));
        // The listener is set again on every bind, so a reused bar reports to the item it
        // currently shows.
        holder.starBar.setOnStarChangedListener((v, count) -> {
            callbacks.onStarChangedListener(this, v, count);
        });
    }

    static class Holder extends Item.Holder {

        final View spacingTop;
        final View spacingBottom;
        final SurveyStarBar starBar;

        Holder(@NonNull View itemView) {
            super(itemView);
            spacingTop = requireView(R.id.spacing_top);
            spacingBottom = requireView(R.id.spacing_bottom);
            starBar = requireView(R.id.star_bar);
        }
    }
}
