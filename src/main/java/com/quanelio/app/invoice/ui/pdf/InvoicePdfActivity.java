/*
 * Shows one invoice as a PDF. onCreate reads the Invoice from the launch intent, injects
 * InvoiceManager and Downloader, and binds the app bar and the pay-now card; fetch then asks the
 * manager for an InvoicePdf. showDetails fills the labels and the pay-now card, then downloads the
 * PDF URL, and display loads the downloaded File into the PDFView and turns on sharing. Both
 * requests run through rxTask().taskSingle(this). onLoadingStateChanged drives appBarProgressView,
 * which is assigned before fetch starts.
 */
package com.quanelio.app.invoice.ui.pdf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.app.invoice.InvoicePdf;
import com.quanelio.app.invoice.ui.pay.InvoicePayActivity;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.download.Downloader;
import com.quanelio.core.utils.ShareUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.pdf.PdfOnDrawDecoration;
import com.quanelio.ui.progress.AppBarProgressView;
import com.quanelio.ui.utils.ViewUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import javax.inject.Inject;

public class InvoicePdfActivity extends BaseActivity {

  /**
   * Extra key under which makeIntent stores the parcelable Invoice and onCreate reads it back.
   */
  private static final String ARG_INVOICE = "arg.Invoice";

  /**
   * Start the activity with this intent; if the extra is missing, onCreate finishes at once.
   */
  public static Intent makeIntent(Context context, Invoice invoice) {
    final Intent startIntent = new Intent(context, InvoicePdfActivity.class);
    startIntent.putExtra(ARG_INVOICE, invoice);
    return startIntent;
  }

  private AppBarProgressView appBarProgressView;

  private View payNowGroup;
  private TextView appBarTitle;
  private TextView payNowTitle;
  private TextView payNowDescription;
  private TextView payNowSubmit;

  @Inject
  InvoiceManager invoiceManager;

  @Inject
  Downloader downloader;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Invoice invoice = getIntent().getParcelableExtra(ARG_INVOICE);
    // A missing invoice ends the activity before injection and layout, so in that case none of the
    // fields are initialised.
    if (invoice == null) {
      finish();
      return;
    }

    // Injection has to come before fetch, because fetch uses invoiceManager.
    App.component()
      .componentInvoices()
      .inject(this);

    setContentView(R.layout.activity_invoice_detail);

    // The title from the intent is shown only until showDetails replaces it with
    // labels.screenTitle().
    initAppBar(invoice.title());

    initPayNow();

    appBarProgressView = findViewById(R.id.app_bar_loading);

    fetch(invoice);
  }

  private void initAppBar(String defaultTitle) {
    findViewById(R.id.app_bar_back).setOnClickListener(v -> onBackPressed());
    appBarTitle = findViewById(R.id.app_bar_title);
    // A null or empty title falls back to the localized generic invoice string.
    if (TextUtils.isEmpty(defaultTitle)) {
      appBarTitle.setText(L10n.strings().invoice());
    } else {
      appBarTitle.setText(defaultTitle);
    }
  }

  private void initPayNow() {
    payNowGroup = findViewById(R.id.pay_now_card);
    payNowTitle = payNowGroup.findViewById(R.id.pay_now_title);
    payNowDescription = payNowGroup.findViewById(R.id.pay_now_description);
    payNowSubmit = payNowGroup.findViewById(R.id.pay_now_submit);
  }

  private void fetch(Invoice invoice) {
    invoiceManager
      .invoicePdf(invoice)
      .as(rxTask().taskSingle(this))
      .subscribe(
        this::showDetails,
        t -> {
          // If the invoice PDF data cannot be loaded, the screen closes after the error is
          // handled, because there is nothing to show.
          handleErrorWithCallback(t, this::finish);
        }
      );
  }

  private void showDetails(InvoicePdf invoicePdf) {
    final Invoice invoice = invoicePdf.invoice();
    final InvoicePdf.Labels labels = invoicePdf.labels();

    final boolean visibleInPayment = invoice.visibleInPayment();
    // The pay-now card is bound and shown only when visibleInPayment is true; otherwise setVisible
    // hides it below.
    if (visibleInPayment) {
      payNowTitle.setText(labels.payTitle());
      payNowDescription.setText(labels.payDescription());
      payNowSubmit.setText(labels.payButton());
      payNowSubmit.setOnClickListener(v -> payNow(invoice));
      // After the card has been laid out, the PDF container's bottom padding grows by the card
      // height to leave room for it; for example, bottom padding 16 and card height 120 give
      // 2*16+120 = 152.
      ViewUtils.whenReady(
        payNowGroup,
        view -> {
          View pdfContainer = findViewById(R.id.pdf_container);
          pdfContainer.setPadding(
            pdfContainer.getPaddingLeft(),
            pdfContainer.getPaddingTop(),
            pdfContainer.getPaddingRight(),
            (2 * pdfContainer.getPaddingBottom()) + view.getHeight()
          );
        }
      );
    } else {
      // Drops any listener set by an earlier binding.
      payNowSubmit.setOnClickListener(null);
    }
    appBarTitle.setText(labels.screenTitle());

    ViewUtils.setVisible(payNowGroup, visibleInPayment);

    Analytics.event()
      .invoiceDetail(invoice.number(), invoice.date());

    // The PDF is downloaded only after the details arrive, because its URL comes from the
    // InvoicePdf. A download error is handled without closing the screen, so the labels stay
    // visible.
    downloader
      .download(invoicePdf.pdfUrl())
      .as(rxTask().taskSingle(this))
      .subscribe(
        this::display,
        this::handleError
      );
  }

  private void payNow(final Invoice invoice) {
    // Finishing here means leaving the payment screen does not return to this PDF.
    startActivity(InvoicePayActivity.makeIntentPayOne(this, invoice.number()));
    finish();
  }

  private void display(final File file) {
    final PDFView pdfView = findViewById(R.id.pdf);

    // The share button becomes visible only once a downloaded file exists to send.
    final View share = findViewById(R.id.app_bar_share);
    share.setOnClickListener(v -> shareFile(file));
    ViewUtils.setVisible(share, true);

    // Opens on the first page. The gap between pages is a quarter of content_padding in pixels,
    // and PdfOnDrawDecoration draws over each page.
    pdfView
      .fromFile(file)
      .defaultPage(0)
      .enableDoubletap(true)
      .enableSwipe(true)
      .onDraw(PdfOnDrawDecoration.create(this))
      .spacing(getResources().getDimensionPixelSize(R.dimen.content_padding) / 4)
      .load();
  }

  private void shareFile(File file) {
    Analytics.event()
      .invoiceShare();

    ShareUtils.sendFile(this, file, "application/pdf");
  }

  @Override
  public void onLoadingStateChanged(boolean isLoading) {
    appBarProgressView.setLoading(isLoading);
  }
}
