/*
 * Shows a star rating row for a past delivery's survey in one of two states, chosen by
 * surveyScore. A score above zero shows that score read-only, in a muted color, with no button
 * action. Otherwise the bar is live, and each star change compares the selection with the survey's
 * minimum rating: a higher rating reveals the send button, while a rating at or below the minimum
 * locks the bar and opens the details at once. The owner can set clearOnce, animationsDisabled and
 * a new pastSurvey between binds, and the next bind applies them.
 */
package com.quanelio.app.delivery.ui.history;

import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.delivery.DeliveryHistoryInfo;
import com.quanelio.app.delivery.PastDelivery;
import com.quanelio.app.survey.SurveyResponses;
import com.quanelio.app.survey.ui.SurveyStarBar;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Item;
import io.noties.debug.Debug;

public class DeliveryHistorySurveyItem extends Item<DeliveryHistorySurveyItem.Holder> {

    final DeliveryHistoryInfo.SurveyLabels surveyLabels;
    final Callbacks callbacks;
    /**
     * Not final, so setPastSurvey can replace it; bind and the star listener read the current
     * value.
     */
    PastDelivery.PastSurvey pastSurvey;

    /**
     * Clears the star rating at the next bind, once
     */
    boolean clearOnce;

    /**
     * Skips the transition when the button visibility changes
     */
    boolean animationsDisabled;


    public DeliveryHistorySurveyItem(
            PastDelivery.PastSurvey pastSurvey,
            DeliveryHistoryInfo.SurveyLabels surveyLabels,
            Callbacks callbacks) {
        // Uses a fixed id of 0, so every item built with this constructor has the same id.
        this(0L, pastSurvey, surveyLabels, callbacks);
    }

    public DeliveryHistorySurveyItem(
            long id,
            PastDelivery.PastSurvey pastSurvey,
            DeliveryHistoryInfo.SurveyLabels surveyLabels,
            Callbacks callbacks) {
        super(id);
        this.pastSurvey = pastSurvey;
        this.surveyLabels = surveyLabels;
        this.callbacks = callbacks;
    }

    /**
     * Should clear the rating at the next bind
     */
    public void setClearOnce(boolean clearOnce) {
        this.clearOnce = clearOnce;
    }

    public void setAnimationsDisabled(boolean disabled) {
        this.animationsDisabled = disabled;
    }

    public void setPastSurvey(PastDelivery.PastSurvey pastSurvey) {
        this.pastSurvey = pastSurvey;
    }

    @Override
    public Holder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_delivery_history_survey, parent, false));
    }

    @Override
    public void bind(Holder holder) {

        // Any score above 0 counts as answered, so 4 shows the responded labels and 4 locked
        // stars; 0 or a negative score means the survey is still pending.
        final int surveyScore = pastSurvey.surveyScore();
        final boolean hasResponded = surveyScore > 0;

        Debug.i(surveyScore, hasResponded);

        final String title;
        final String subtitle;
        final String buttonLabel;

        if (hasResponded) {
            title = surveyLabels.respondedTitle();
            subtitle = surveyLabels.respondedSubtitle();
            // A null label leaves the button showing no text in the answered state.
            buttonLabel = null;
        } else {
            title = surveyLabels.pendingTitle();
            subtitle = surveyLabels.pendingSubtitle();
            buttonLabel = surveyLabels.pendingButton();
        }

        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);
        holder.buttonView.setText(buttonLabel);
        // Disabling the bar keeps an earlier answer from being changed.
        holder.starBar.setEnabled(!hasResponded);

        final int selectedColorRes = hasResponded
                ? R.color.ocean_caption
                : R.color.aqua;

        holder.starBar.setSelectedColor(ContextUtils.getColor(holder.starBar.getContext(), selectedColorRes));

        // The button is hidden again on every bind, including in the pending state; only a star
        // change above the minimum shows it.
        ViewUtils.setVisible(holder.buttonView, false);

        if (!hasResponded) {

            // The listener reads the bar's selection when the button is clicked, not when the row
            // is bound.
            holder.buttonView.setOnClickListener(v -> {
                final int starSelected = holder.starBar.selected();
                Debug.i("click, stars: %s", starSelected);
                callbacks.sendRating(starSelected);
            });

            // The rating is cleared before the new star listener is attached, and the flag is then
            // reset so later binds keep the user's stars.
            if (clearOnce) {
                holder.starBar.clearRating();
                clearOnce = false;
            }

            holder.starBar.setOnStarChangedListener((bar, starSelected) -> {
                final SurveyResponses surveyResponses = pastSurvey.survey().responses();
                // The button shows when no responses are configured or when the selection is above
                // minRating. With a minRating of 2, 3 stars show the button, while 2 stars lock
                // the bar and open the details with 2.
                final boolean button = surveyResponses == null || surveyResponses.minRating() < starSelected;

                Debug.i("good: %s, stars: %s", button, starSelected);

                changeButtonVisibility(holder, button);
                if (!button) {
                    // low rating: disable the bar and open the details right away
                    bar.setEnabled(false);
                    callbacks.openDetailsMinRating(starSelected);
                }
            });

        } else {
            // explicitly just in case, beware of adapter recycling
            holder.starBar.setOnStarChangedListener(null);
            holder.starBar.setRating(surveyScore, false);

            // Removing the listener stops a recycled view from sending a rating from this answered
            // row.
            holder.buttonView.setOnClickListener(null);
        }
    }

    /**
     * Animates the change only when animations are allowed and the row sits in a ViewGroup parent;
     * otherwise it just switches visibility.
     */
    void changeButtonVisibility(Holder holder, boolean visibility) {
        final ViewParent parent = holder.itemView().getParent();
        if (!animationsDisabled && parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            // Ending any running transition first keeps quick successive star changes from
            // stacking animations on the same parent.
            TransitionManager.endTransitions(vg);
            TransitionManager.beginDelayedTransition(vg);
        }
        ViewUtils.setVisible(holder.buttonView, visibility);
    }

    public interface Callbacks {

        void sendRating(int stars);

        /**
         * Receives the selected star count that fell at or below the minimum, not the minimum
         * itself.
         */
        void openDetailsMinRating(int minRating);
    }

    static class Holder extends Item.Holder {
        final TextView titleView;
        final TextView subtitleView;
        final SurveyStarBar starBar;
        final TextView buttonView;

        public Holder(View itemView) {
            super(itemView);
            titleView = requireView(R.id.title);
            subtitleView = requireView(R.id.subtitle);
            starBar = requireView(R.id.star_bar);
            buttonView = requireView(R.id.button);
        }
    }
}
