/*
 * Shows the invoice overview screen: an optional evolution chart section followed by a titled list
 * of invoices. The screen fetches through the injected InvoiceManager when its view is created,
 * when it becomes visible again after being hidden, and on every resume that follows a pause.
 * fetch delegates to rxTask, which skips the call while a task for this fragment is already
 * tracked, and routes the result to bind or handleError. Tapping an invoice adds a details
 * fragment over this one in the same container and hides this one; popping the back stack unhides
 * it, which triggers a refetch.
 */
package com.quanelio.app.invoice.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.app.invoice.InvoiceEvolutionChart;
import com.quanelio.app.invoice.InvoiceList;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.CollectionUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.adapt.AdaptDividers;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;
import com.quanelio.ui.adapt.ListFooterRecyclerDecoration;
import com.quanelio.ui.adapt.ListSectionTitleItem;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;
import javax.inject.Inject;

@ParametersAreNonnullByDefault
public class InvoiceDetailListFragment extends BaseFragment {

    public static InvoiceDetailListFragment newInstance() {
        return new InvoiceDetailListFragment();
    }

    /**
     * Set by the invoices component in onViewCreated, which runs before the first fetch, so the
     * field is non-null whenever fetch runs.
     */
    @Inject InvoiceManager invoiceManager;

    /**
     * Set by onPause and never cleared, so the first resume does not fetch (onViewCreated already
     * did), but every resume after a pause does.
     */
    private boolean willFetchOnResume;
    private Adapt adapt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_detail_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        App.component()
                .componentInvoices()
                .inject(this);

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Every refresh replaces the items through adapt.setItems and does not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(ListFooterRecyclerDecoration.create(requireContext()));

        adapt = AdaptRecyclerView.init(recyclerView);

        fetch();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            fetch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (willFetchOnResume) {
            fetch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        willFetchOnResume = true;
    }

    private void fetch() {
        final RxTask rxTask = rxTask();
        // Avoids starting a second request while rxTask still reports a task for this fragment,
        // for example when onHiddenChanged and onResume fire close together.
        if (rxTask.containsTask(this)) {
            return;
        }

        invoiceManager.list()
                .as(rxTask.taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    /**
     * Rebuilds the whole item list from scratch; an empty result with no chart and no invoices
     * leaves only the trailing divider.
     */
    private void bind(InvoiceList list) {
        final List<Item<?>> items = new ArrayList<>();

        final InvoiceEvolutionChart evolutionChart = list.evolutionChart();
        if (evolutionChart != null) {
            items.add(new ListSectionTitleItem(L10n.strings().invoice_detail_list_evolution_section_title()));
            items.add(new InvoiceDetailListEvolutionItem(evolutionChart));
            // The divider ids 0 and 1 differ, so the chart-section divider and the trailing
            // divider stay distinct items when both are present.
            items.add(AdaptDividers.divider(0L));
        }

        final List<Invoice> invoices = list.invoices();
        // The size comes from CollectionUtils.size, so a missing invoice list counts as 0 and the
        // invoice section is skipped.
        final int size = CollectionUtils.size(invoices);
        if (size > 0) {
            items.add(new ListSectionTitleItem(L10n.plurals().invoice_detail_list_section_title(size)));
            // Each invoice row is created with onInvoiceClick as its callback, and contentDivider
            // composes divider items among the rows before they are appended in order.
            Ix.from(invoices)
                    .map(it -> new InvoiceDetailListInvoiceItem(it, this::onInvoiceClick))
                    .compose(IxAdaptDividerCompose.contentDivider())
                    .foreach(items::add);
        }

        items.add(AdaptDividers.divider(1L));

        adapt.setItems(items);
    }

    private void onInvoiceClick(Invoice invoice) {
        // The details fragment is opened by invoice number, added to this fragment's container id,
        // and this fragment is hidden rather than removed so its view and state remain for the way
        // back.
        final InvoiceDetailDetailsFragment fragment =
                InvoiceDetailDetailsFragment.newInstance(invoice.number());
        FragmentAnimations.CONTENT_INOUT_POP
                .beginTransaction(getParentFragmentManager())
                .add(getId(), fragment)
                .hide(this)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
