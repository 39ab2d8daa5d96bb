/*
 * Builds the invoice summary screen as an AdaptViewGroup list. onUpdate runs from onViewCreated,
 * from onResume and when the fragment becomes unhidden, and it checks the current contract: a main
 * contract fetches the summary from InvoiceManager, and any other contract gets a single no-access
 * item. bind turns the InvoiceSummary into section titles, a pending-payment row, a two-invoice
 * charge note, the latest invoices with a change-plan action, a see-more row, and a footer or an
 * empty state. It then replaces the whole list in one setItems call.
 */
package com.quanelio.app.invoice.ui.summary;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.db.Contract;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.app.invoice.InvoiceSummary;
import com.quanelio.app.invoice.ui.detail.InvoiceDetailsActivity;
import com.quanelio.app.invoice.ui.pay.InvoicePayActivity;
import com.quanelio.app.main.MainFragment;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.InvoicesNoAccessItem;
import com.quanelio.ui.adapt.ListEmptyItem;
import com.quanelio.ui.adapt.ListFooterItem;
import com.quanelio.ui.adapt.ListSectionTitleItem;
import com.quanelio.ui.assets.Colors;
import com.quanelio.ui.utils.ViewAnimatorUtilKt;

import dagger.Lazy;

import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvoiceSummaryFragment extends MainFragment {

  public static InvoiceSummaryFragment newInstance() {
    final InvoiceSummaryFragment fragment = new InvoiceSummaryFragment();

    final Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Created in onViewCreated, and its contents are replaced whole by each bind or bindNoAccess
   * call.
   */
  private AdaptViewGroup adapt;

  /**
   * Lazy puts off obtaining AccountManager until the first get(); after that the same instance is
   * returned.
   */
  @Inject
  Lazy<AccountManager> accountManagerLazy;
  @Inject
  InvoiceManager invoiceManager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_main_invoice_summary, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    App.component()
      .componentMain()
      .inject(this);

    adapt = AdaptViewGroup.init((ViewGroup) view.findViewById(R.id.content), TransitionChangeHandler.create());

    // This is the first load, and onResume calls onUpdate again right after it; fetch's
    // running-task check stops that second call from starting a duplicate request.
    onUpdate();
  }

  @Override
  public void onUpdate() {
    super.onUpdate();
    // Only the main contract shows invoices; any other contract gets the no-access message
    // instead.
    if (accountManagerLazy.get().currentContract().getIsMainContract()) {
      fetch();
    } else {
      bindNoAccess();
    }
  }

  private void bindNoAccess() {
    final List<Item<?>> items = new ArrayList<>();

    // The no-access row reuses the pending section title as its text.
    items.add(new InvoicesNoAccessItem(
      L10n.strings().invoice_summary_pending_section_title()
    ));

    adapt.setItems(items);
  }

  @Override
  public void onResume() {
    super.onResume();
    onUpdate();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) onUpdate();
  }

  private void fetch() {
    final RxTask rxTask = rxTask();
    // Returns early while a summary request registered for this fragment is still running, because
    // onUpdate can fire several times in a row.
    if (rxTask.containsTask(this)) {
      return;
    }

    invoiceManager
      .summary()
      .as(rxTask.taskSingle(this))
      .subscribe(
        this::bind,
        this::handleError
      );
  }

  private void bind(InvoiceSummary invoiceSummary) {
    Analytics.event()
      .invoices(
        invoiceSummary.pendingInvoicesSize(),
        -1,
        PriceUtil.formatNoCurrencySymbol(invoiceSummary.pendingAmount())
      );

    final List<Item<?>> items = new ArrayList<>();

    final int invoicesPendingSize = invoiceSummary.pendingInvoicesSize();

    final List<Invoice> latestInvoices = invoiceSummary.latestInvoices();
    final int latestInvoicesSize = latestInvoices.size();

    // The pending section appears only when at least one invoice awaits payment, and its row
    // starts pay-all.
    if (invoicesPendingSize > 0) {
      items.add(new ListSectionTitleItem(
        L10n.strings().invoice_summary_pending_section_title()
      ));
      items.add(InvoiceSummaryPendingPaymentItem.create(
        requireContext(),
        invoicesPendingSize,
        invoiceSummary.pendingAmount(),
        this::payNow
      ));
    }

    if (latestInvoicesSize > 0) {
      // With two or more latest invoices, only the first two go into the charge note; three
      // invoices still combine only indices 0 and 1.
      if (latestInvoicesSize > 1) {
        items.add(InvoiceSummaryDoubleChargeItem.create(
          latestInvoices.get(0),
          latestInvoices.get(1)
        ));
      }

      // The title is pluralized by the number of latest invoices.
      items.add(new ListSectionTitleItem(
        L10n.plurals().invoice_summary_latest_invoice_title(latestInvoicesSize)
      ));

      items.add(new InvoiceSummaryLatestInvoicesItem(
        latestInvoices,
        invoiceSummary.canChangePlan(),
        new InvoiceSummaryLatestInvoicesItem.Callbacks() {

          @Override
          public void onInvoiceClick(Invoice invoice) {
            showInvoiceDetails(invoice);
          }

          @Override
          public void onChangePlan() {
            DeeplinkOpen.open(requireActivity(), Deeplink.ChangePlan.INSTANCE);
          }
        }
      ));
    }

    if (invoiceSummary.canSeeMoreInvoices()) {
      items.add(new InvoiceSummarySeeMoreItem(this::showMoreInvoices));
    }

    // An empty list means there was no pending, latest or see-more content, so the empty state is
    // shown; the footer is added only after real content.
    if (items.isEmpty()) {
      items.add(emptyItem());
    } else {
      items.add(new ListFooterItem());
    }

    // The background fades in only while the list is still empty, so later refreshes keep the
    // background they already have.
    if (adapt.items().isEmpty()) {
      fadeInBackground();
    }

    // Every successful load passes the summary's Bizum flag to InvoiceManager.
    invoiceManager.setBizumState(
      invoiceSummary.isBizumActive()
    );

    adapt.setItems(items);
  }

  private void fadeInBackground() {
    // The parent of the list container gets the fading background; if there is no parent, there is
    // nothing to paint and the animation is skipped.
    final View content = (View) adapt.viewGroup().getParent();
    if (content == null) {
      return;
    }

    final ColorDrawable drawable = new ColorDrawable(Colors.INSTANCE.getListBackground());
    drawable.setAlpha(0);
    content.setBackground(drawable);

    ValueAnimator alpha = ViewAnimatorUtilKt.valueAnimator(content);
    alpha.addUpdateListener(animation -> {
      // Maps the animation fraction 0..1 to alpha 0..255 with rounding; for example, a fraction of
      // 0.5 gives 255*0.5+0.5 = 128.
      drawable.setAlpha((int) (255 * animation.getAnimatedFraction() + 0.5f));
    });
    alpha.setDuration(250L);
    alpha.start();
  }

  private void payNow() {
    startActivity(InvoicePayActivity.makeIntentPayAll(requireContext()));
  }

  private void showInvoiceDetails(Invoice invoice) {
    Analytics.event()
      .invoiceSummaryShowLatestClicked();

    startActivity(InvoiceDetailsActivity.makeIntentDetails(
      requireContext(),
      invoice.number()
    ));
  }

  private void showMoreInvoices() {
    Analytics.event()
      .invoiceSummarySeeMoreClicked();

    startActivity(InvoiceDetailsActivity.makeIntentList(requireContext()));
  }

  private Item<?> emptyItem() {
    final String message;
    // Trial contracts get a different empty-state body, while the title and icon are the same.
    if (Contract.isTrial(accountManagerLazy.get().currentContract())) {
      message = L10n.strings().invoice_list_trial_empty_body();
    } else {
      message = L10n.strings().invoice_list_empty_body();
    }

    return new ListEmptyItem(
      R.drawable.ic_receipt_24dp_white,
      L10n.strings().invoice_list_empty_title(),
      message
    );
  }
}
