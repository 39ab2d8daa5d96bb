/*
 * Shows the survey of one past delivery so the user can give a further response. It loads the
 * delivery history, finds the delivery whose id arrived in the arguments, and binds a single
 * compact SurveyItem preset with the earlier rating. The action button is enabled only while that
 * item reports itself enabled. Pressing the button hands the survey id, the earlier rating, the
 * item's review id and the delivery id to the parent fragment, which must implement Callbacks.
 * When no survey is found, the fragment navigates back instead of binding.
 */
package com.quanelio.app.delivery.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.delivery.DeliveryHistoryInfo;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.PastDelivery;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.adapt.SurveyItem;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.SafeIx;

import io.noties.adapt.Adapt;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import java.util.Collections;

import javax.inject.Inject;

public class DeliveryHistorySurveyFragment extends BaseFragment {

    /**
     * Argument keys for the delivery id and for the rating chosen before this screen opened.
     */
    private static final String ARG_ID = "arg.Id";
    private static final String ARG_SELECTED = "arg.Selected";

    @Inject
    DeliveryManager deliveryManager;

    private TextView appBarTitle;
    private TextView button;
    private Adapt adapt;

    /**
     * Set from the parent fragment in onViewCreated; the cast throws ClassCastException if a
     * parent is present but does not implement Callbacks.
     */
    private Callbacks callbacks;

    public static DeliveryHistorySurveyFragment newInstance(
            String id, int selectedRating) {

        final Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putInt(ARG_SELECTED, selectedRating);

        final DeliveryHistorySurveyFragment f = new DeliveryHistorySurveyFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_history_survey, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before the fetch call at the end of this method.
        App.component().componentDelivery().inject(this);

        // to not allow click events through
        view.setOnClickListener(v -> {
        });
        // Mutes the click sound of the swallowing listener above, so taps on empty areas make no
        // sound.
        view.setSoundEffectsEnabled(false);

        appBarTitle = view.findViewById(R.id.app_bar_title);
        button = view.findViewById(R.id.button);
        // The container is a plain ViewGroup driven by Adapt, and the transition handler animates
        // the change when items are set.
        adapt = AdaptViewGroup.init(view.findViewById(R.id.container), configuration -> {
            configuration.changeHandler(TransitionChangeHandler.create());
        });

        callbacks = (Callbacks) getParentFragment();

        // Unlike the list fragment, this fragment loads once per view creation rather than on
        // every start.
        fetch();

    }

    private void fetch() {

        final RxTask task = rxTask();
        if (task.containsTask(this)) return;

        // Passes false, while the list fragment passes true for the same history call.
        deliveryManager.deliveryHistory(false)
                .as(task.taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    private void bind(DeliveryHistoryInfo historyInfo) {

        final String deliveryId = requireArguments().getString(ARG_ID, "");
        final int existingSurveyValue = requireArguments().getInt(ARG_SELECTED, 0);

        // A linear search for the first delivery whose id equals the argument; first(null) returns
        // null when no delivery matches.
        final PastDelivery delivery = SafeIx.from(historyInfo.deliveries())
                .filter(d -> deliveryId.equals(d.id()))
                .first(null);

        // The chain returns null if the delivery, its past survey or the survey is missing, so the
        // single check below covers all three cases.
        final Survey survey = NullSafe.create(delivery)
                .map(PastDelivery::pastSurvey)
                .map(PastDelivery.PastSurvey::survey)
                .get();


        Debug.i(deliveryId, existingSurveyValue, delivery, survey);

        // suspicious state here
        if (survey == null) {
            // Going back closes the screen before any labels, items or button listener are set.
            requireActivity().onBackPressed();
            return;
        }

        final DeliveryHistoryInfo.SurveyLabels surveyLabels = historyInfo.surveyLabels();

        // The callback turns the button on and off as the item changes state. The item uses no
        // image, the pending labels, the earlier rating as its initial value, and the compact
        // layout.
        final SurveyItem item =
                new SurveyItem(survey, (surveyItem, enabled) -> button.setEnabled(enabled))
                        .setImage(null)
                        .setTitle(surveyLabels.pendingTitle())
                        .setMessage(surveyLabels.pendingSubtitle())
                        .setInitialSurveyValue(existingSurveyValue)
                        .setCompact(true);

        appBarTitle.setText(surveyLabels.additionalResponseTitle());
        button.setText(surveyLabels.pendingButton());
        // The rating sent is the value from the arguments, not one read back from the item; only
        // the review id is taken from the item, at click time.
        button.setOnClickListener(v -> {
            callbacks.onHistorySurveySend(
                    survey.id(),
                    existingSurveyValue,
                    item.surveyReviewId(),
                    deliveryId);
        });

        // Replaces the container's content with this single survey item.
        adapt.setItems(Collections.singletonList(item));
    }

    /**
     * Receives the completed survey response
     */
    interface Callbacks {

        /**
         * Called when the button is pressed, on the parent fragment cast in onViewCreated.
         */
        void onHistorySurveySend(
                String surveyId,
                int surveyRating,
                String surveyReviewId,
                String deliveryId);
    }
}
