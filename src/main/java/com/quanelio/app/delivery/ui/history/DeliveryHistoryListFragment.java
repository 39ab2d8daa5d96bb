/*
 * Shows the user's past deliveries as a list. Each start, and each time the fragment becomes
 * visible again, it requests the delivery history through an RxTask. The result either fills the
 * RecyclerView with one section title row plus one row per delivery, or hides the list and shows
 * an empty-state header with titles taken from the response labels. Tapping a row logs an
 * analytics event and adds a detail fragment on top of this one while hiding it. The on-demand
 * flag passes from newInstance through the fragment arguments to every row.
 */
package com.quanelio.app.delivery.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.delivery.DeliveryHistoryInfo;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.PastDelivery;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.adapt.ListSectionTitleItem;
import com.quanelio.ui.recycler.ListItemDecoration;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.HeaderView;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeliveryHistoryListFragment extends BaseFragment {

    /**
     * Argument key for the on-demand flag; bind reads it back with false as the default when it is
     * absent.
     */
    private static final String ON_DEMAND = "isUserOnDemand";

    @Inject
    DeliveryManager deliveryManager;
    /**
     * The RecyclerView, held as a plain View so bind can switch its visibility against emptyView.
     */
    private View contentView;
    private HeaderView emptyView;
    private Adapt adapt;

    public static DeliveryHistoryListFragment newInstance(Boolean isOnDemand) {
        Bundle args = new Bundle();
        args.putBoolean(ON_DEMAND, isOnDemand);
        DeliveryHistoryListFragment fragment = new DeliveryHistoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_history_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here, before onStart calls fetch, because fetch needs deliveryManager
        // and onStart always runs after onViewCreated.
        App.component().componentDelivery().inject(this);

        emptyView = view.findViewById(R.id.header_view);

        final RecyclerView r = view.findViewById(R.id.recycler_view);
        r.setLayoutManager(new LinearLayoutManager(requireContext()));
        r.setHasFixedSize(true);
        // The decoration gets only the view type of PastDeliveryListItem, taken from its class
        // key, so the section title row has a different type from the delivery rows.
        r.addItemDecoration(ListItemDecoration.create(requireContext(), Item.Key.just(PastDeliveryListItem.class).viewType()));

        contentView = r;
        // Adapt now owns the RecyclerView's adapter, and bind replaces its whole item list in one
        // call.
        adapt = AdaptRecyclerView.init(r);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads on every start, so coming back from the background refreshes the list.
        fetch();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a load, which covers the detail fragment from
        // showPastDelivery being popped off the back stack.
        if (!hidden) {
            fetch();
        }
    }

    private void fetch() {

        final RxTask task = rxTask();
        // If a request is already registered under this fragment in the RxTask, the method returns
        // early, so overlapping triggers do not start a second load.
        if (task.containsTask(this)) return;

        // Passes true here, while the survey fragment passes false; results go to bind and errors
        // go to the inherited handleError.
        deliveryManager.deliveryHistory(true)
                .as(task.taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    private void bind(DeliveryHistoryInfo deliveryInfo) {

        final DeliveryHistoryInfo.ListLabels labels = deliveryInfo.listLabels();
        final List<PastDelivery> list = deliveryInfo.deliveries();

        final boolean empty = list.isEmpty();

        // Exactly one of the two views is visible: an empty delivery list hides the RecyclerView
        // and shows the header view.
        ViewUtils.setVisible(contentView, !empty);
        ViewUtils.setVisible(emptyView, empty);

        if (empty) {
            emptyView.setTitle(labels.emptyTitle());
            emptyView.setSubtitle(labels.emptySubtitle());
        } else {

            // bind items
            // header
            final List<Item<?>> items = new ArrayList<>();
            // The title row always comes first, so for 3 deliveries setItems receives 4 items.
            items.add(new ListSectionTitleItem(labels.headerLabel()));

            // Falls back to false when the fragment was created without newInstance.
            Boolean onDemand = requireArguments().getBoolean(ON_DEMAND, false);

            // Each delivery becomes one row in list order, and every row shares the same labels,
            // click callback and flag.
            SafeIx.from(list)
                    .map(c -> new PastDeliveryListItem(c, labels, this::showPastDelivery, onDemand))
                    .foreach(items::add);

            adapt.setItems(items);
        }
    }

    private void showPastDelivery(PastDelivery pastDelivery) {

        Analytics.event().deliveryHistoryDetails();

        // The detail fragment is added over android.R.id.content rather than replacing this one,
        // which is only hidden. With the back stack entry, popping shows this fragment again, and
        // onHiddenChanged then reloads. Allowing state loss lets a tap that arrives after the
        // state was saved still commit.
        FragmentAnimations.CONTENT_INOUT_POP.beginTransaction(getParentFragmentManager())
                .add(android.R.id.content, DeliveryHistoryFragment.newInstance(pastDelivery.id()))
                .hide(this)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
