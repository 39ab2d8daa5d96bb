/*
 * Shows the invoices of a pending payment as a selectable list, so the user can choose which ones
 * to pay and then move on to payment. When the view is created, the fragment injects its manager
 * and loads the payment. It sets the app bar title from the payment and passes the payment to
 * ItemsController. ItemsController builds the header, invoice rows, additional-charge rows and
 * submit row, and it recomputes the count and total on every toggle. On submit, pay() stores the
 * selection in the manager. It then either opens the pay-method fragment or requests a card
 * payment and launches the web payment screen.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.app.invoice.InvoicePay;
import com.quanelio.app.invoice.InvoicePayment;
import com.quanelio.app.invoice.api.InvoiceAdditionalCharges;
import com.quanelio.app.invoice.ui.pay.InvoicePaymentWebActivity;
import com.quanelio.app.invoice.ui.pay.select.Item.AdditionalChargesHeaderItem;
import com.quanelio.app.invoice.ui.pay.select.Item.AdditionalChargesItem;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.SafeIx;

import io.noties.adapt.Adapt;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import ix.Ix;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvoiceSelectionFragment extends BaseFragment {

    /**
     * The value may be null or empty, and either means every visible invoice starts selected.
     */
    private static final String ARG_NUMBER = "arg.Number";

    @Inject InvoiceManager invoiceManager;

    /**
     * With a non-empty number, only the invoice with that number and the invoices that cannot be
     * excluded start selected.
     */
    public static InvoiceSelectionFragment newInstance(@Nullable String number) {
        final Bundle args = new Bundle();
        args.putString(ARG_NUMBER, number);
        final InvoiceSelectionFragment fragment = new InvoiceSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created with the fragment, it holds the list state that update() and selectedInvoices() read
     * after initItems has run.
     */
    private final ItemsController itemsController = new ItemsController();

    private TextView appBarTitle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_pay_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before the invoiceManager calls below, and pay() relies on it
        // too.
        App.component().componentInvoices().inject(this);

        // The title view must be assigned before the subscription, because the doOnSuccess step
        // writes to it.
        iniAppBar(view);

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);
        // The decoration receives the view type of InvoiceItem rows, so it can tell them apart
        // from the header, charge and submit rows.
        recyclerView.addItemDecoration(InvoiceSelectionDecoration.create(requireContext(), io.noties.adapt.Item.Key.just(InvoiceItem.class).viewType()));

        final Adapt adapt = AdaptRecyclerView.init(recyclerView);

        final Bundle args = getArguments();
        final String numberArg = args != null ? args.getString(ARG_NUMBER) : null;

        // The single is bound to this fragment through rxTask. The list is built inside a post on
        // the RecyclerView, and a failure goes to handleError.
        invoiceManager.payment()
                .doOnSuccess(payment -> {
                    final String title = payment.screenTitle();
                    if (!TextUtils.isEmpty(title)) {
                        // An empty or null screen title leaves whatever title the layout already
                        // shows.
                        appBarTitle.post(() -> appBarTitle.setText(title));
                    }
                })
                .as(rxTask().taskSingle(this))
                .subscribe(
                        payment -> recyclerView.post(() -> itemsController.initItems(
                                numberArg,
                                adapt,
                                payment,
                                this::pay
                        )),
                        this::handleError);

        // The flag is true when no invoice number was given, which marks the pay-all entry.
        Analytics.event().invoicePayNow(TextUtils.isEmpty(numberArg));
    }

    private void iniAppBar(@NonNull View v) {
        final android.view.View backView = v.findViewById(R.id.app_bar_back);
        // Back delegates to the activity's own back handling instead of popping anything here.
        backView.setOnClickListener(view -> requireActivity().onBackPressed());
        appBarTitle = v.findViewById(R.id.app_bar_title);
    }

    /**
     * The selection is saved in the manager first, because payWithCC reads it back from there. An
     * active Bizum state leads to the method picker, otherwise card payment starts directly.
     */
    private void pay(List<Invoice> invoices) {
        invoiceManager.setSelectedInvoices(invoices);

        boolean bizumActive = invoiceManager.getBizumState();

        if(bizumActive) {
            openPaymentScreen();
        } else {
            payWithCC();
        }
    }

    private void payWithCC() {
        final RxTask task = rxTask();

        // A second tap on submit while a request for this fragment is still running is ignored, so
        // only one payment request is in flight.
        if (task.containsTask(this)) {
            return;
        }

        final InvoiceManager invoiceManager = this.invoiceManager;

        // "REDSYS" is the same text as the PayType.REDSYS constant name. The invoice count for
        // analytics is read from the manager when the request succeeds.
        invoiceManager.pay(invoiceManager.getSelectedInvoices(), "REDSYS")
                .as(task.taskSingle(this))
                .subscribe(
                        invoicePay -> openPaymentScreen(invoicePay, this.invoiceManager.getSelectedInvoices().size()),
                        this::handleError);
    }

    private void openPaymentScreen(@NonNull InvoicePay invoicePay, int invoicesCount) {

        Analytics.event().invoicesPay(invoicesCount);

        final Activity activity = requireActivity();
        activity.startActivity(InvoicePaymentWebActivity.makeIntent(activity, invoicePay));
        // Finishing the activity means back from the web payment screen does not return to this
        // list.
        activity.finish();
    }

    /**
     * This overload replaces the activity's root content and adds the change to the back stack, so
     * back returns to the selection list.
     */
    private void openPaymentScreen() {
        final FragmentManager manager = requireActivity().getSupportFragmentManager();

        final InvoiceSelectPayMethodFragment fragment = InvoiceSelectPayMethodFragment.newInstance();

        manager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    // Builds the selectable invoice list and keeps the header count and submit total in sync
    private static class ItemsController {

        /**
         * Kept so update() can rebind every row after a toggle.
         */
        private Adapt adapt;

        private HeaderItem headerItem; // for update
        private SubmitItem submitItem; // for update

        /**
         * These are invoices that cannot be excluded and are not shown in the list. They have no
         * row, but selectedInvoices() always adds them.
         */
        private List<Invoice> implicitRequiredInvoices;
        /**
         * There is one item per visible invoice, in payment order, and these items alone hold the
         * selection state.
         */
        private List<InvoiceItem> invoiceItems;

        /**
         * Holds the parsed charges total, or zero when there is none. It is added to the price
         * only when at least one invoice is selected.
         */
        private BigDecimal additionalCharges;

        /**
         * Rows are ordered as header, invoice rows, an optional charges title, the charge rows,
         * and then submit. number.equals runs only when number is non-empty, because allRequired
         * short-circuits otherwise, so a null number is safe.
         */
        void initItems(@Nullable String number, @NonNull Adapt adapt, @NonNull InvoicePayment payment, @NonNull Callbacks callbacks) {

            this.implicitRequiredInvoices = SafeIx.from(payment.invoices())
                    .filter(it -> !it.canExcludeFromPayment() && !it.visibleInPayment())
                    .toList();

            this.adapt = adapt;

            this.additionalCharges = additionalCharges(payment);

            final boolean allRequired = TextUtils.isEmpty(number);

            final List<io.noties.adapt.Item<?>> items = new ArrayList<>();

            this.headerItem = new HeaderItem();
            items.add(headerItem);

            // Each tap flips one row and recomputes the header count and the submit total.
            InvoiceItem.Callbacks itemCallbacks = item -> {
                item.setSelected(!item.selected());
                update();
            };

            this.invoiceItems = SafeIx.from(payment.invoices())
                    .filter(Invoice::visibleInPayment)
                    .map(invoice -> {
                        InvoiceItem item = new InvoiceItem(invoice, itemCallbacks);
                        // Example: with number "B2" and invoices A1 (excludable), B2 (excludable)
                        // and C3 (not excludable), B2 and C3 start selected and A1 does not.
                        item.setSelected(allRequired || number.equals(invoice.number()) || !invoice.canExcludeFromPayment());
                        return item;
                    })
                    .toList();
            items.addAll(invoiceItems);

            final InvoiceAdditionalCharges additionalCharges = payment.additionalCharges();

            // The charges section appears only when the charge list is non-empty. Its title row is
            // added only when the title is non-empty too.
            if (additionalCharges != null) {
                final List<InvoiceAdditionalCharges.Item> rawChargeItems = additionalCharges.items();
                if (rawChargeItems != null && rawChargeItems.size() > 0) {
                    final String title = additionalCharges.headerTitle();
                    if (!TextUtils.isEmpty(title)) {
                        items.add(new AdditionalChargesHeaderItem(title));
                    }

                    for (InvoiceAdditionalCharges.Item chargeItem : rawChargeItems) {
                        items.add(new AdditionalChargesItem(
                                chargeItem.title(),
                                chargeItem.subtitle(),
                                chargeItem.value()
                        ));
                    }
                }
            }

            // The selection is read at click time, so it reflects every toggle made before the
            // tap.
            this.submitItem = new SubmitItem(it -> callbacks.pay(selectedInvoices()));
            items.add(submitItem);

            // update() runs before setItems so the header and submit rows already hold their
            // values at first bind.
            update();

            adapt.setItems(items);
        }

        /**
         * Example: selected pending amounts 10.50 and 4.50 reduce to 15.00, and a charges total of
         * 2.00 makes the price 17.00. With nothing selected, the reduce yields no element,
         * first(null) gives null, the charges are skipped, and the submit row is disabled.
         */
        void update() {
            final List<InvoiceItem> selected = Ix.from(invoiceItems)
                    .filter(InvoiceItem::selected)
                    .toList();

            headerItem.setSelected(selected.size());

            BigDecimal price = Ix.from(selected)
                    .map(InvoiceItem::invoice)
                    .map(Invoice::pendingAmount)
                    .reduce((first, second) -> first.add(second))
                    .first(null);

            if (price != null && additionalCharges != null) {
                price = additionalCharges.add(price);
            }

            submitItem.setPrice(price);

            // All rows are rebound, not just the toggled one, because the header and submit rows
            // change as well.
            adapt.notifyAllItemsChanged();
        }

        /**
         * Returns the selected visible invoices together with the hidden required ones, so the
         * hidden invoices are always paid.
         */
        List<Invoice> selectedInvoices() {
            return Ix.from(invoiceItems)
                    .filter(InvoiceItem::selected)
                    .map(InvoiceItem::invoice)
                    .mergeWith(implicitRequiredInvoices)
                    .toList();
        }

        /**
         * A null charges object or an empty total gives zero. A total that is not a decimal string
         * makes the BigDecimal constructor throw NumberFormatException.
         */
        private static BigDecimal additionalCharges(@NonNull InvoicePayment payment) {
            final InvoiceAdditionalCharges additionalCharges = payment.additionalCharges();
            final String total = additionalCharges != null
                    ? additionalCharges.total()
                    : null;
            return !TextUtils.isEmpty(total)
                    ? new BigDecimal(total)
                    : BigDecimal.ZERO;
        }

        /**
         * The fragment supplies this::pay here.
         */
        interface Callbacks {
            void pay(List<Invoice> invoices);
        }
    }
}
