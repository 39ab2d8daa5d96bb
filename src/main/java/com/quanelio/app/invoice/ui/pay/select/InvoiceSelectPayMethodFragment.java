/*
 * A payment-method screen for invoices chosen earlier: it lists the total to pay and two method
 * rows, each bound to a PayType. A row tap calls pay, which sends the selected invoices from
 * InvoiceManager together with the type's name. A successful reply goes to openPaymentScreen,
 * which records analytics and hands the InvoicePay to the web payment activity. The selection and
 * the total are read from the injected InvoiceManager, not from fragment arguments.
 */
package com.quanelio.app.invoice.ui.pay.select;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.app.invoice.InvoicePay;
import com.quanelio.app.invoice.ui.pay.InvoicePaymentWebActivity;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.ListItemSingleLine;
import com.quanelio.ui.adapt.ListSectionHeaderItem;

import io.noties.adapt.Adapt;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

// Shown when Bizum is active: pays the invoices selected before with the card (REDSYS) or with Bizum
public class InvoiceSelectPayMethodFragment extends BaseFragment {

    /**
     * Set by the invoices component in onViewCreated and null before that call.
     */
    @Inject InvoiceManager invoiceManager;

    public static InvoiceSelectPayMethodFragment newInstance() {
        return new InvoiceSelectPayMethodFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_pay_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before the list is built, because the header below reads the total
        // from invoiceManager.
        App.component().componentInvoices().inject(this);

        view.findViewById(R.id.app_bar_back).setOnClickListener(v -> requireActivity().onBackPressed());
        final TextView appBarTitle = view.findViewById(R.id.app_bar_title);
        appBarTitle.setText(L10n.strings().account_payment_method());

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        final Adapt adapt = AdaptRecyclerView.init(recyclerView);

        // Sized for the header and the two method rows.
        final List<io.noties.adapt.Item<?>> items = new ArrayList<>(3);
        // The total is read and formatted as euros once, here. The header is not refreshed if the
        // selection changes afterwards.
        items.add(new ListSectionHeaderItem(L10n.strings().invoice_pay_select_submit(
                PriceUtil.formatEuro(invoiceManager.getInvoicesTotalAmount()))));
        items.add(new ListItemSingleLine(L10n.strings().invoice_details_pending_pay_now(), it -> pay(PayType.REDSYS)));
        items.add(new ListItemSingleLine("Bizum", it -> pay(PayType.BIZUM)));
        adapt.setItems(items);
    }

    private void pay(@NonNull PayType payType) {
        final RxTask task = rxTask();

        // Returns while rxTask holds a task for this fragment, so a second tap during a running
        // request sends no second payment.
        if (task.containsTask(this)) {
            return;
        }

        // The method goes to the backend as the enum constant's exact name() string.
        // getSelectedInvoices is read again in openPaymentScreen for the analytics count.
        invoiceManager.pay(invoiceManager.getSelectedInvoices(), payType.name())
                .as(task.taskSingle(this))
                .subscribe(
                        this::openPaymentScreen,
                        this::handleError);
    }

    private void openPaymentScreen(@NonNull InvoicePay invoicePay) {

        // Counts the manager's selection at the time of the reply, not the list object sent in
        // pay.
        Analytics.event().invoicesPay(invoiceManager.getSelectedInvoices().size());

        final Activity activity = requireActivity();
        activity.startActivity(InvoicePaymentWebActivity.makeIntent(activity, invoicePay));
        // Finishing removes this screen, so backing out of the payment page does not return to
        // method selection.
        activity.finish();
    }
}
