/*
 * Shows the details of one past delivery, picked by id from the history that DeliveryManager
 * loads, and lets the user rate it. fetch loads the history, and bind finds the delivery and
 * builds the item list. A rating goes either straight from the survey item or through a child
 * DeliveryHistorySurveyFragment that reports back in onHistorySurveySend. Both paths end in
 * sendSurvey, which posts the rating and then fetches the history again with refresh. rxTask keys
 * loads by this fragment and sends by TAG_SURVEY, so each kind of call is ignored while one of the
 * same kind is running.
 */
package com.quanelio.app.delivery.ui.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportMessageActivity;
import com.quanelio.app.delivery.DeliveryHistoryInfo;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.PastDelivery;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.SurveyManager;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.adapt.ListSectionTitleItem;
import com.squareup.picasso.Picasso;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;
import io.noties.debug.Debug;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The details of a past delivery: date, address, products, the rating of the delivery
 * (low ratings continue in {@link DeliveryHistorySurveyFragment}) and the link to the messages.
 */
public class DeliveryHistoryFragment extends BaseFragment implements DeliveryHistorySurveyFragment.Callbacks,
        OnBackPressedResultListener {

    private static final String ARG_ID = "arg.Id";
    /**
     * Serves both as the child fragment's tag and as the key of the send task.
     */
    private static final String TAG_SURVEY = "tag.Survey";

    @Inject
    AccountManager accountManager;
    @Inject
    DeliveryManager manager;
    @Inject
    Picasso picasso;
    @Inject
    SurveyManager surveyManager;

    private TextView appBarTitle;
    private Adapt adapt;

    public static DeliveryHistoryFragment newInstance(String id) {
        final Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        final DeliveryHistoryFragment fragment = new DeliveryHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before fetch below, which uses the injected manager.
        App.component().componentDelivery().inject(this);

        // to not allow click events through (it is added above the list)
        view.setOnClickListener(v -> {
        });
        // Silences the click sound of that click-swallowing listener.
        view.setSoundEffectsEnabled(false);

        appBarTitle = view.findViewById(R.id.app_bar_title);
        view.findViewById(R.id.app_bar_back).setOnClickListener(v -> requireActivity().onBackPressed());

        final RecyclerView r = view.findViewById(R.id.recycler_view);
        r.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapt = AdaptRecyclerView.init(r);

        fetch();
    }

    private String deliveryId() {
        // A missing argument gives an empty id, and bind then only matches a delivery whose id is
        // also empty.
        return requireArguments().getString(ARG_ID, "");
    }

    private void fetch() {
        fetch(false);
    }

    /** The history kept by the manager, or (refresh) read again. */
    private void fetch(boolean refresh) {

        final RxTask task = rxTask();
        // Returns while a load keyed by this fragment is still running. A refresh requested in
        // that window is dropped, not queued.
        if (task.containsTask(this)) return;

        manager.deliveryHistory(refresh)
                .as(task.taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    private void bind(DeliveryHistoryInfo info) {

        final String id = deliveryId();
        // Takes the first delivery whose id equals the argument, or null when none matches.
        final PastDelivery delivery = SafeIx.from(info.deliveries())
                .filter(d -> id.equals(d.id()))
                .first(null);

        Debug.i(id, delivery);

        // When the delivery is not in the history, the screen leaves through the activity's back
        // action instead of showing an empty list.
        if (delivery == null) {
            requireActivity().onBackPressed();
            return;
        }

        final DeliveryHistoryInfo.DetailsLabels labels = info.detailsLabels();

        appBarTitle.setText(delivery.urgent()
                ? labels.deliveryUrgentLabel()
                : labels.deliveryNormalLabel());

        final List<Item<?>> items = new ArrayList<>();
        items.add(new DeliveryHistoryTextItem(1L, false, delivery.dateText(), null));

        if (!TextUtils.isEmpty(delivery.address())) {
            items.add(new DeliveryHistoryTextItem(2L, true, labels.addressLabel(), delivery.address()));
        }

        final PastDelivery.PastSurvey pastSurvey = delivery.pastSurvey();
        // The rating row appears only when the history allows delivery surveys and this delivery
        // has a past survey.
        if (info.canSeeDeliverySurvey() && pastSurvey != null) {
            items.add(new DeliveryHistorySurveyItem(pastSurvey, info.surveyLabels(), new DeliveryHistorySurveyItem.Callbacks() {
                @Override
                public void sendRating(int stars) {
                    // A direct rating sends no review id and passes the survey labels, so their
                    // success message can serve as a fallback toast.
                    sendSurvey(pastSurvey.survey(), stars, null, id, info.surveyLabels());
                }

                @Override
                public void openDetailsMinRating(int minRating) {
                    // Opens the child survey screen with the rating the item reports. That screen
                    // answers through onHistorySurveySend.
                    openSurvey(id, minRating);
                }
            }));
        }

        final List<PastDelivery.Product> products = delivery.products();
        if (products != null && !products.isEmpty()) {
            items.add(new ListSectionTitleItem(labels.productsLabel()));
            // Each product becomes one DeliveryHistoryProductItem, added after the section title
            // in the products' order.
            SafeIx.from(products)
                    .map(DeliveryHistoryProductItem::new)
                    .foreach(items::add);
        }

        final String messagesUrl = info.messagesUrl();
        // The help row is shown only with a non-empty messages URL. A tap logs an event and opens
        // the support messages screen with that URL.
        if (!TextUtils.isEmpty(messagesUrl)) {
            items.add(new DeliveryHistoryMessagesItem(labels.helpLabel(), messagesUrl, url -> {
                Analytics.event().deliveryHistoryDetailsFaq();
                startActivity(CustomerSupportMessageActivity.makeIntent(requireContext(), url));
            }));
        }

        adapt.setItems(items);
    }

    private void openSurvey(String id, int rating) {
        // The child screen is added on top in R.id.container with a back-stack entry, so
        // onBackPressed removes it first. commitAllowingStateLoss lets the commit run even after
        // state has been saved, at the cost of losing the transaction if that state is later
        // restored.
        getChildFragmentManager().beginTransaction()
                .add(R.id.container, DeliveryHistorySurveyFragment.newInstance(id, rating), TAG_SURVEY)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onHistorySurveySend(String surveyId, int surveyRating, String surveyReviewId, String deliveryId) {
        // Closes the child survey screen before sending. The Survey built here has only an id and
        // no labels are passed, so only the response's own message can produce a toast.
        getChildFragmentManager().popBackStack();
        sendSurvey(new Survey(surveyId, null, null), surveyRating, surveyReviewId, deliveryId, null);
    }

    private void sendSurvey(Survey survey, int rating, String surveyReviewId, String deliveryId, DeliveryHistoryInfo.SurveyLabels labels) {

        final RxTask task = rxTask();
        // A second send while one is still running is ignored.
        if (task.containsTask(TAG_SURVEY)) return;

        surveyManager.sendSurvey(survey.id(), rating, surveyReviewId, deliveryId)
                .as(task.taskSingle(TAG_SURVEY))
                .subscribe(response -> {
                    final String message = response.message();
                    if (!TextUtils.isEmpty(message)) {
                        AquaToast.success(requireContext(), message);
                    } else if (labels != null && !TextUtils.isEmpty(labels.successMessage())) {
                        AquaToast.success(requireContext(), labels.successMessage());
                    }
                    // the rating is kept by the backend: the history is read again
                    fetch(true);
                }, this::handleError);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open child survey screen and reports the press as handled.
        // Otherwise it returns false so the host handles the press.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }
}
