/*
 * Shows one invoice's detail screen. It loads InvoiceDetails for the number stored in the
 * arguments, then builds one flat item list for the main container and a separate pending-payment
 * item for a second container. Rows are added in a fixed order: resume, products, price breakdown
 * with an optional sustainability part, change plan, Aquamigo card, payment section, additional
 * details, footer and pending placeholder. Row callbacks open the PDF, payment, change-plan
 * deeplink and Aquamigo screens. The invoiceManager field must be injected in onViewCreated before
 * fetch runs.
 */
package com.quanelio.app.invoice.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.aquamigo.AquamigoChannel;
import com.quanelio.app.aquamigo.ui.AquamigoActivity;
import com.quanelio.app.aquamigo.ui.AquamigoActivityOldDesign;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.home.ui.AquamigoItemInvoices;
import com.quanelio.app.invoice.Invoice;
import com.quanelio.app.invoice.InvoiceDetails;
import com.quanelio.app.invoice.InvoiceManager;
import com.quanelio.app.invoice.Sustainability;
import com.quanelio.app.invoice.ui.pay.InvoicePayActivity;
import com.quanelio.app.invoice.ui.pdf.InvoicePdfActivity;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.BigDecimalUtils;
import com.quanelio.core.utils.CollectionUtils;
import com.quanelio.core.utils.IxUtil;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.AdaptDividers;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;
import com.quanelio.ui.adapt.ListFooterItem;
import com.quanelio.ui.adapt.ListSectionSeparatorItem;
import com.quanelio.ui.adapt.ListSectionTitleItem;
import com.quanelio.ui.adapt.VerticalSpaceItem;
import com.quanelio.ui.utils.Dimens;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.view.AdaptView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.debug.Debug;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class InvoiceDetailDetailsFragment extends BaseFragment {

    /**
     * Bundle key for the invoice number; invoiceNumber reads it back and throws if it is missing.
     */
    private static final String ARG_NUMBER = "arg.Number";

    public static InvoiceDetailDetailsFragment newInstance(String number) {
        final Bundle args = new Bundle();
        args.putString(ARG_NUMBER, number);
        final InvoiceDetailDetailsFragment fragment = new InvoiceDetailDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    InvoiceManager invoiceManager;

    private TextView appBarTitle;
    private View appBarFaq;
    private Adapt adapt;
    /**
     * Holds at most one pending item, kept apart from the main list.
     */
    private AdaptView pendingAdapt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invoice_detail_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to come before fetch, which dereferences invoiceManager.
        App.component().componentInvoices().inject(this);

        // A saved state means the view is being recreated, so the open event is logged once per
        // real opening.
        if (savedInstanceState == null) {
            Analytics.event().invoiceDetailOpened();
        }

        initAppBar(view);
        adapt = AdaptViewGroup.init(view.findViewById(R.id.container));
        pendingAdapt = AdaptView.init(view.findViewById(R.id.pending_container));

        // Runs on every view creation, so a recreated view loads the details again.
        fetch();
    }

    private void initAppBar(View view) {
        appBarTitle = view.findViewById(R.id.app_bar_title);
        appBarFaq = view.findViewById(R.id.app_bar_faq);
    }

    private void fetch() {
        // rxTask ties the single to this fragment; success goes to bind and failure to
        // handleError.
        invoiceManager.details(invoiceNumber())
                .as(rxTask().taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    private String invoiceNumber() {
        // requireArguments and requireNonNull both throw instead of returning null, so a fragment
        // built without newInstance fails here.
        return Objects.requireNonNull(requireArguments().getString(ARG_NUMBER));
    }

    void navigateAquamigoCallback() {
        showAquamigo();
    }

    private void showAquamigo() {
        // The channel is set before either screen starts.
        App.component().aquamigoManager().setChannel(AquamigoChannel.INVOICES);

        // Only a flag value of exactly 1 selects the new design; any other value opens the old
        // design with an empty string argument.
        final boolean isV2 = App.component()
                .accountManager()
                .currentContract()
                .getAquamigoNewDesign() == 1;

        final Activity activity = requireActivity();

        Intent intent;
        if (isV2) {
            intent = AquamigoActivity.makeIntentAquamigo(activity);
            activity.startActivity(intent);
        } else {
            intent = AquamigoActivityOldDesign.intent(activity, "");
            activity.startActivity(intent);
        }
    }

    /**
     * Rebuilds the whole list on each call; fixed numeric ids and hashes of fixed strings give
     * rows the same ids across rebuilds.
     */
    private void bind(InvoiceDetails details) {
        bindAppBar(details);

        final List<Item<?>> items = new ArrayList<>();

        /*
         * Resume
         */

        items.add(new ListSectionTitleItem(L10n.strings().invoice_details_resume()));
        items.add(new InvoiceDetailResumeItem(details.invoice(), this::download));
        items.add(new ListSectionSeparatorItem(1));

        /*
         * Products
         */

        if (!details.products().isEmpty()) {
            items.add(new ListSectionTitleItem(L10n.strings().invoice_details_products()));
            // Indexing gives each product row its position as id; the compose step then inserts
            // dividers between the rows.
            SafeIx.from(details.products())
                    .compose(IxUtil::indexed)
                    .map(iv -> new InvoiceDetailProductItem(iv.index(), iv.value()))
                    .compose(IxAdaptDividerCompose.contentWithImageDivider())
                    .foreach(items::add);
            items.add(new ListSectionSeparatorItem(2));
            items.add(AdaptDividers.divider(3));
        }

        /*
         * Price details
         */

        items.add(new ListSectionTitleItem(L10n.strings().invoice_details_breakdown()));
        items.add(new InvoiceDetailBreakdownSubtitleItem());

        final Sustainability sustainability = details.sustainability();

        final boolean hasSustainability = sustainability != null;
        final InvoiceDetails.PriceDetails priceDetails = details.priceDetails();

        // The products header appears only when sustainability data exists and the breakdown has
        // sections.
        if (hasSustainability && !CollectionUtils.isEmpty(priceDetails.sections())) {
            items.add(new InvoiceDetailSustainabilityHeaderItem(L10n.strings().invoice_sustainability_products_title()));
        }

        // Each section is flattened into a title row whose id is the section index, followed by
        // its line rows with ids from Objects.hash of section and line index.
        SafeIx.from(priceDetails.sections())
                .compose(IxUtil::indexed)
                .flatMap(ivSection -> {
                    final int sectionIndex = ivSection.index();
                    final InvoiceDetails.Section breakdownSection = ivSection.value();

                    final List<Item<?>> result = new ArrayList<>();
                    result.add(new InvoiceDetailBreakdownSectionItem(sectionIndex, breakdownSection.title()));
                    SafeIx.from(breakdownSection.lines())
                            .compose(IxUtil::indexed)
                            .map(ivLine -> {
                                final InvoiceDetails.Line line = ivLine.value();
                                return new InvoiceDetailBreakdownEntryItem(Objects.hash(sectionIndex, ivLine.index()), line);
                            })
                            .foreach(result::add);
                    return result;
                })
                .foreach(items::add);

        if (hasSustainability) {
            final String sustainabilityPrice = sustainability.getSubtotalPrice();
            // The raw subtotal string passes through sanitize and parse via NullSafe; when the
            // result is null, the products subtotal block below is skipped.
            final BigDecimal sustainabilityPriceValue = NullSafe.create(sustainabilityPrice)
                    .map(PriceUtil::sanitize)
                    .map(BigDecimalUtils::parse)
                    .get();

            Debug.i(String.format("sustainabilityPrice: %s, sustainabilityPriceValue: %s", sustainabilityPrice, sustainabilityPriceValue));

            if (sustainabilityPriceValue != null) {
                // The products subtotal is total minus the sustainability part: if the sanitized
                // strings parse to 25.00 and 5.00, the row shows 20.00 formatted in euros.
                final BigDecimal total = BigDecimalUtils.parse(PriceUtil.sanitize(priceDetails.totalPrice()));

                final BigDecimal productsSubtotal;
                if (total != null) {
                    productsSubtotal = total.subtract(sustainabilityPriceValue);
                } else {
                    Debug.e("InvoiceDetails details.priceDetails.totalPrice() is null, cannot calculate products subtotal");
                    // When the total parses to null, the subtotal row shows zero instead of being
                    // left out.
                    productsSubtotal = BigDecimal.valueOf(0);
                }

                // Hash codes of fixed string literals give these rows the same ids on every bind.
                items.add(new VerticalSpaceItem("product-spacing".hashCode(), Dimens.toPixels(8)));
                items.add(new InvoiceDetailSustainabilitySubtotalItem("products-subtotal".hashCode(), PriceUtil.formatEuro(productsSubtotal)));
            }

            // The bottles header and sustainability row are added even without a parsed price; the
            // sustainability subtotal below needs only the raw string.
            items.add(new InvoiceDetailSustainabilityHeaderItem(L10n.strings().invoice_sustainability_bottles_title()));

            items.add(new InvoiceDetailSustainabilityItem(sustainability));
            if (sustainabilityPrice != null) {
                items.add(new InvoiceDetailSustainabilitySubtotalItem("sustainability-subtotal".hashCode(), sustainabilityPrice));
            }

            // Both branches end with the invoice total, each in a different row type.
            items.add(new InvoiceDetailSustainabilityTotalItem(priceDetails.totalPrice()));
        } else {
            items.add(new InvoiceDetailBreakdownTotalItem(priceDetails.totalPrice()));
        }

        /*
         * Change plan
         */
        if (details.showChangePlan()) {
            items.add(new InvoiceDetailChangePlanItem(this::changePlan));
        }

        /*
         * Aquamigo
         */
        if (details.getAquamigo() != null && details.getAquamigo().testAB()) {
            items.add(new AquamigoItemInvoices(details.getAquamigo(), this::navigateAquamigoCallback));
        }

        /*
         * Payment details
         */
        {
            final InvoiceDetails.DetailSection section = details.paymentSection();
            if (section != null) {
                // Payment rows are added straight into the main list, unlike additional info,
                // which stays inside one expandable item.
                items.addAll(InvoiceDetailSectionItemFactory.create(section));
            }
        }

        /*
         * Additional details
         */
        items.add(new InvoiceDetailAdditionalDetailsItem(details.additionalInfo()));

        /*
         * Footer
         */
        items.add(new ListFooterItem());

        /*
         * Pending
         */
        final Item<?> pendingItem = InvoiceDetailPendingItem.create(
                details.invoice(),
                this::payNow
        );

        // A pending item goes to the separate pending container; without one, that container is
        // cleared so a previous item does not linger.
        if (pendingItem != null) {
            // emit placeholder into main container
            items.add(InvoiceDetailPendingItem.placeholder());

            pendingAdapt.setItem(pendingItem);
        } else {
            pendingAdapt.setItem(null);
        }

        // The main list is replaced in one call after all rows are built.
        adapt.setItems(items);
    }

    private void bindAppBar(InvoiceDetails details) {
        final String title = L10n.strings().invoice_details_screen_title(
                DateFormats.FullDayMonthYear.format(details.invoice().date())
        );

        appBarTitle.setText(title);

        final String faqUrl = details.faqUrl();
        // The FAQ button is hidden unless StringUtils reports the URL as non-empty, and gets a
        // listener only when shown.
        final boolean hasFaq = StringUtils.isNotEmpty(faqUrl);

        ViewUtils.setVisible(appBarFaq, hasFaq);
        if (hasFaq) {
            appBarFaq.setOnClickListener(v -> WebViewRequest.launch(requireActivity(), faqUrl));
        }
    }

    private void download(Invoice invoice) {
        final Activity activity = requireActivity();
        activity.startActivity(InvoicePdfActivity.makeIntent(activity, invoice));
    }

    private void changePlan() {
        Analytics.event().invoiceDetailChangePlanClicked();
        DeeplinkOpen.open(requireActivity(), Deeplink.ChangePlan.INSTANCE);
    }

    private void payNow() {
        final Activity activity = requireActivity();
        activity.startActivity(InvoicePayActivity.makeIntentPayOne(requireActivity(), invoiceNumber()));
        // Finishing the host activity after starting payment removes this screen from the back
        // stack.
        activity.finish();
    }
}
