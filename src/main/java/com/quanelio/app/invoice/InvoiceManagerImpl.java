/*
 * Turns invoice API responses into app models for a summary, a display list, a payment list,
 * invoice details and a PDF, and sends payment requests. Each request body starts from
 * apiBodyFactory.authenticated(). Summary and list first run checkIfTicketIsPaid, which reports a
 * ticket saved by pay() and then clears it from preferences. Invoice lists in summary and list go
 * through processInvoices, which maps each response with createInvoice and orders by date, then by
 * list priority. The display list can also carry an evolution chart of same-day merged totals. The
 * singleton also holds an in-memory invoice selection with its total, and a flag set through
 * setBizumState.
 */
package com.quanelio.app.invoice;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.invoice.api.InvoiceAdditionalCharges;
import com.quanelio.app.invoice.api.InvoiceApi;
import com.quanelio.app.invoice.api.InvoiceDetailsResponse;
import com.quanelio.app.invoice.api.InvoiceListV2Response;
import com.quanelio.app.invoice.api.InvoicePdfResponse;
import com.quanelio.app.invoice.api.InvoiceResponse;
import com.quanelio.core.SharedPreferencesFactory;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpString;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.BigDecimalUtils;
import com.quanelio.core.utils.CollectionUtils;
import com.quanelio.core.utils.JsonUtils;
import com.quanelio.core.utils.PriceUtil;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.strings.StringsInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.noties.debug.Debug;
import io.reactivex.Single;

import ix.Ix;
import ix.IxFunction;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Year;

@Singleton
public class InvoiceManagerImpl implements InvoiceManager {
    /**
     * Preferences key for the ticket returned by the last pay() call; checkIfTicketIsPaid reads it
     * and removes it.
     */
    private static final String KEY_PENDING_TICKET = "ticket";

    @Inject
    InvoiceApi api;

    @Inject
    AccountManager accountManager;

    @Inject
    ApiBodyFactory apiBodyFactory;

    /**
     * Backed by the "invoicependingticket" preferences file created in the constructor; only the
     * pending ticket key is used.
     */
    private final SharedPreferences preferences;
    /**
     * Selection shared by setSelectedInvoices, getSelectedInvoices and getInvoicesTotalAmount; the
     * same list instance is kept for the object's lifetime and is refilled by copying.
     */
    private final List<Invoice> selectedInvoices = new ArrayList<>();
    /**
     * Kept only in memory and changed only through setBizumState; it starts as false.
     */
    private Boolean isBizumActive = false;

    @Inject
    InvoiceManagerImpl(SharedPreferencesFactory factory) {
        preferences = factory.create("invoicependingticket");
    }

    @Override
    public Single<InvoicePdf> invoicePdf(Invoice invoice) {
        // Wrapping the invoice in Single.just and flatMap delays building the authenticated body
        // until subscription, so each subscription gets a fresh body. The invoice number goes into
        // the getPdf call itself, while the body carries delegation, account code, type, title and
        // pending amount as a plain string.
        return Single
                .just(invoice)
                .flatMap(it -> {
                    final ApiBody apiBody = apiBodyFactory.authenticated();

                    final JsonObject root = apiBody.root();
                    root.addProperty("delegation", invoice.delegation());
                    root.addProperty("accountCode", invoice.accountCode());
                    root.addProperty("invoiceType", invoice.type());

                    root.addProperty("title-document", invoice.title());
                    root.addProperty("pending-amount", invoice.pendingAmount().toString());

                    // The invoice from the response is paired with the requested invoice and the
                    // four label texts of the PDF screen.
                    return api
                            .getPdf(invoice.number(), apiBody)
                            .map(ApiResponse::success)
                            .map(it1 -> new InvoicePdf(
                                    it1.invoice(),
                                    invoice,
                                    createInvoicePdfLabels(it1)
                            ));
                });
    }

    @Override
    public Single<InvoicePayment> payment() {
        // Reuses the payment mode of listInvoices, so the invoices are those visible in payment or
        // not excludable, and the additional charges come back sorted by their order value.
        return listInvoices(true)
                .map(it -> new InvoicePayment(
                        null,
                        it.invoices(),
                        it.additionalCharges()
                ));
    }

    @Override
    public Single<InvoicePay> pay(List<Invoice> invoices, String paymentType) {
        // Building the body inside fromCallable creates it per subscription; preparePayBody then
        // adds the invoices array, the payment type and the total.
        return Single.fromCallable(apiBodyFactory::authenticated)

                .map(it -> preparePayBody(it, invoices, paymentType))
                .flatMap(api::pay)

                .map(ApiResponse::success)
                .map(it -> new InvoicePay(it.url(), it.ticket()))
                .doOnSuccess(it -> preferences
                        .edit()
                        .putString(KEY_PENDING_TICKET, it.ticket())
                        .apply()
                );
    }

    @Override
    public Single<InvoiceSummary> summary() {
        // The ticket check runs first and its value is discarded; it only orders the calls, so a
        // stored ticket is reported and cleared before the summary is fetched.
        return checkIfTicketIsPaid()
                .map(it -> apiBodyFactory
                        .authenticated()
                        .includeSelectedContractDelegation()
                )
                .flatMap(api::summary)
                .map(ApiResponse::success)
                .map(it -> {
                    final InvoiceSummary summary = new InvoiceSummary();
                    summary.setCanSeeMoreInvoices(PhpBool.safeGet(it.canSeeMoreInvoices()));
                    summary.setCanChangePlan(PhpBool.safeGet(it.canChangePlan()));

                    // Sorted newest first, then by descending list priority (see processInvoices).
                    final List<Invoice> invoices = processInvoices(it.invoices());

                    final List<Invoice> pendingInvoices = Ix.from(invoices)
                            .filter(Invoice::visibleInPayment)
                            .toList();
                    final int pendingInvoicesSize = pendingInvoices.size();
                    // With no invoice visible in payment, the pending amount is forced to zero
                    // whatever the server sends. Otherwise the server string is parsed, with zero
                    // passed as the fallback.
                    summary.setPendingAmount(
                            pendingInvoicesSize == 0
                                    ? BigDecimal.ZERO
                                    : BigDecimalUtils.parse(it.pendingAmount(), BigDecimal.ZERO)
                    );
                    summary.setPendingInvoicesSize(pendingInvoicesSize);
                    summary.setBizumState(it.isBizumActive());

                    // Up to two latest list-visible invoices are shown when nothing is pending,
                    // and one otherwise. take runs before distinct, so two taken entries with the
                    // same number collapse into one and the list can be shorter than size.
                    final int size = pendingInvoices.isEmpty() ? 2 : 1;
                    summary.setLatestInvoices(Ix
                            .from(invoices)
                            .filter(Invoice::visibleInList)
                            .take(size)
                            .distinct(Invoice::number)
                            .toList()
                    );
                    return summary;
                });
    }

    @Override
    public Single<InvoiceList> list() {
        // Display mode of listInvoices: only list-visible invoices, plus an evolution chart for a
        // single contract with at least two invoices.
        return listInvoices(false);
    }

    @Override
    public void setSelectedInvoices(List<Invoice> selectedInvoices) {
        // Copies the caller's items into the owned list rather than keeping a reference to the
        // caller's list.
        this.selectedInvoices.clear();
        this.selectedInvoices.addAll(selectedInvoices);
    }

    @Override
    public List<Invoice> getSelectedInvoices() {
        return selectedInvoices;
    }

    @Override
    public BigDecimal getInvoicesTotalAmount() {
        // Adds the pending amounts of the current selection; an empty selection gives zero.
        BigDecimal totalAmount = BigDecimal.valueOf(0);
        for (Invoice invoice : selectedInvoices) {
            totalAmount = totalAmount.add(invoice.pendingAmount());
        }

        return totalAmount;
    }

    /**
     * The flag chooses between the payment view and the display view of the same list response;
     * both first run the pending ticket check.
     */
    private Single<InvoiceList> listInvoices(boolean payment) {
        return checkIfTicketIsPaid()
                .map(it -> apiBodyFactory
                        .authenticated()
                        .includeSelectedContractDelegation()
                )
                .flatMap(api::list)
                .map(ApiResponse::success)
                .map(it -> {
                    final InvoiceList invoiceList = new InvoiceList();
                    if (payment) {
                        final List<Invoice> invoices = processInvoices(it.invoices());

                        // An invoice is kept when it is visible in payment or cannot be excluded
                        // from payment, so invoices that must be paid stay even without the
                        // visible flag.
                        final List<Invoice> visibleInvoices = SafeIx
                                .from(invoices)
                                .filter(f -> f.visibleInPayment() || !f.canExcludeFromPayment())
                                .toList();
                        invoiceList.setInvoices(visibleInvoices);
                        invoiceList.setAdditionalCharges(
                                processAdditionalCharges(it.additionalCharges()));
                    } else {
                        // The contract count decides both how responses map to invoices and
                        // whether a chart is built.
                        final boolean hasManyContracts = accountManager.hasMultipleContracts();
                        final IxFunction<InvoiceListV2Response.InvoiceResponseAddon, Invoice> function;
                        if (hasManyContracts) {
                            // with several contracts the delivery address is shown as description
                            function = i -> {
                                final Invoice invoice = createInvoice(i);

                                NullSafe
                                        .create(i)
                                        .map(InvoiceListV2Response.InvoiceResponseAddon::delivery)
                                        .map(InvoiceListV2Response.InvoiceDelivery::address)
                                        .apply(invoice::description);
                                return invoice;
                            };
                        } else {
                            function = InvoiceManagerImpl::createInvoice;
                        }

                        // Only invoices visible in list remain, in the date-then-priority order
                        // from processInvoices.
                        final List<Invoice> invoices = Ix.from(processInvoices(it.invoices(),
                                function))
                                .filter(Invoice::visibleInList)
                                .toList();
                        invoiceList.setInvoices(invoices);
                        // No chart is built with several contracts or with fewer than two visible
                        // invoices; for example, a single visible invoice leaves the chart null.
                        invoiceList.setEvolutionChart(
                                hasManyContracts || invoices.size() < 2
                                        ? null
                                        : createEvolutionChart(it));
                    }
                    return invoiceList;
                });
    }

    @Override
    public Single<InvoiceDetails> details(String invoiceNumber) {
        // Unlike the other requests, this body is built when details is called rather than at
        // subscription, and no pending ticket check runs first.
        final ApiBody apiBody = apiBodyFactory.authenticated().includeSelectedContractDelegation();
        return api
                .details(invoiceNumber, apiBody)
                .map(ApiResponse::success)
                .map(InvoiceManagerImpl::createInvoiceDetails);
    }

    @Override
    public void setBizumState(Boolean state) {
        this.isBizumActive = state;
    }

    @Override
    public Boolean getBizumState() {
        return this.isBizumActive;
    }

    /**
     * Emits only a placeholder byte; callers use it to put the ticket check before their own
     * request.
     */
    private Single<Byte> checkIfTicketIsPaid() {
        final String pendingTicket = preferences.getString(KEY_PENDING_TICKET, null);
        // TextUtils.isEmpty treats null as empty, so a missing key means no check request is made.
        final boolean hasPendingTicket = !TextUtils.isEmpty(pendingTicket);

        // With a stored ticket, sends it in an authenticated body and maps any response to 0. An
        // error also resumes with 0, so this chain never fails, and the ticket is removed after
        // that one attempt whether or not the call succeeded. Without a ticket, 0 is emitted at
        // once.
        return hasPendingTicket
                ? Single
                .fromCallable(apiBodyFactory::authenticated)
                .map(body -> {
                    body.root().addProperty("ticket", pendingTicket);
                    return body;
                })
                .flatMap(api::checkIfTicketIsPaid)
                .map(it -> (byte) 0)
                .onErrorResumeNext(Single.just((byte) 0))
                .doOnSuccess(it -> preferences.edit().remove(KEY_PENDING_TICKET).apply())
                : Single.just((byte) 0);
    }

    /**
     * Adds to the body a JSON array with one object per invoice, the payment type, and the total
     * of the pending amounts, with amounts as plain strings. Example: pending amounts 12.50 and
     * 7.25 give the total "19.75".
     */
    private static ApiBody preparePayBody(ApiBody body,
                                          List<Invoice> invoices,
                                          String paymentType) {

        final JsonArray invoicesJson = JsonUtils.toJsonArray(invoices, (jsonObject, invoice) -> {
            jsonObject.addProperty("delegation", invoice.delegation());
            jsonObject.addProperty("accountCode", invoice.accountCode());
            jsonObject.addProperty("invoiceNumber", invoice.number());
            jsonObject.addProperty("amount", invoice.pendingAmount().toString());
            jsonObject.addProperty("invoiceType", invoice.type());
        });

        // The reduce starts from zero, so an empty invoice list gives a total of "0".
        final BigDecimal totalAmount = Ix
                .from(invoices)
                .map(Invoice::pendingAmount)
                .reduce(
                        () -> BigDecimal.ZERO,
                        BigDecimal::add
                )
                .first();

        body.root().add("invoices", invoicesJson);
        body.root().addProperty("payType", paymentType);
        body.root().addProperty("total", totalAmount.toString());
        return body;
    }

    /**
     * Maps each response with createInvoice, then sorts the same way as the generic overload.
     */
    private static List<Invoice> processInvoices(List<? extends InvoiceResponse> invoices) {
        return processInvoices(invoices, InvoiceManagerImpl::createInvoice);
    }

    // 1) sort invoices descending by date
    // 2) sort them by list priority (desc), keeping the date order for equal priorities
    private static <T extends InvoiceResponse> List<Invoice> processInvoices(List<T> invoices,
                                                                             IxFunction<T, Invoice> function) {
        // Null or empty input yields an immutable empty list, without mapping anything.
        if (invoices == null || invoices.isEmpty()) {
            return Collections.emptyList();
        }

        // 1)
        final List<Invoice> outputList = Ix
                .from(invoices)
                .map(function)
                .orderBy((left, right) -> right.date().compareTo(left.date()))
                .toList();

        // 2) the position in the date-sorted list is the tie-breaker, so the result
        // does not depend on the stability of the ordering implementation
        return Ix.range(0, outputList.size())
                // transform into a pair of position -> invoice
                .map(it -> Pair.create(it, outputList.get(it)))
                .orderBy((left, right) -> {
                    // 1) top-1: order by priority (desc)
                    final int order = Integer.compare(
                            right.second.listPriority(),
                            left.second.listPriority()
                    );
                    // Example: A (March, priority 0), B (February, priority 1) and C (January,
                    // priority 1) are first ordered A, B, C by date. Priority then gives B, C, A,
                    // and B stays ahead of C because of its earlier date position.
                    if (order != 0) {
                        return order;
                    }

                    // 2) top-2: order by original position (asc)
                    return left.first.compareTo(right.first);
                })
                .map(it -> it.second)
                .toList();
    }

    /**
     * Copies the four label texts from the PDF response in a fixed order.
     */
    private static InvoicePdf.Labels createInvoicePdfLabels(InvoicePdfResponse response) {
        return new InvoicePdf.Labels(
                response.screenTitle(),
                response.payTitle(),
                response.payDescription(),
                response.payButton()
        );
    }

    /**
     * Sorts the item list of the given object in place by ascending order value and returns that
     * same object; a null object or a null item list passes through unchanged.
     */
    private static InvoiceAdditionalCharges processAdditionalCharges(InvoiceAdditionalCharges it) {
        final List<InvoiceAdditionalCharges.Item> items = it == null ? null : it.items();
        if (items != null) {
            Collections.sort(items, (o1, o2) -> {
                final int o1Order = o1.order();
                final int o2Order = o2.order();
                return o1Order < o2Order ? -1 : o1Order == o2Order ? 0 : 1;
            });
        }
        return it;
    }

    /**
     * Builds the app invoice from any response type. pending is true only when the invoice is
     * payable and its pending amount is above zero, so a payable invoice with 0 pending is not
     * pending.
     */
    private static Invoice createInvoice(InvoiceResponse it) {
        // Parsed once and used both for the stored pending amount and for the pending flag.
        final BigDecimal pendingAmount = parseAmount(it.pendingAmount());

        final Invoice invoice = new Invoice()
                .number(it.number())
                .status(PhpString.safeGet(it.status()))
                .statusColor(parseColor(PhpString.safeGet(it.statusColor())))
                .pendingAmount(pendingAmount)
                .pending(it.payable().value() && pendingAmount.compareTo(BigDecimal.ZERO) > 0)
                .delegation(it.delegation())
                .accountCode(it.accountCode())
                .date(parseDate(it.date()))
                .type(it.invoiceType())
                .paymentSelectionDetail(it.textDebtDetail())
                .visibleInList(PhpBool.safeGet(it.visibleInList()))
                .visibleInPayment(PhpBool.safeGet(it.visibleInPayment()))
                .canExcludeFromPayment(PhpBool.safeGet(it.canExcludeFromPayment()))
                .title(it.textDocument())
                .description(it.textDescriptionDocument())
                .setAmount(parseAmount(it.amount()))
                .setCanDownloadPDF(PhpBool.safeGet(it.canDowloadPDF()));

        // List priority is set outside the builder chain; processInvoices sorts on it.
        invoice.setListPriority(it.listPriority());

        return invoice;
    }

    // parses dates in the form dd/MM/yy
    private static LocalDate parseDate(String date) {
        // Expects three slash-separated numeric parts: fewer parts, non-digit text or a null
        // string throw. The two-digit year is added to 2000, so a year part of 24 becomes year
        // 2024.
        final String[] dmy = date.split("/");
        final int day = Integer.parseInt(dmy[0]);
        final int month = Integer.parseInt(dmy[1]);
        final int year = Integer.parseInt(dmy[2]);
        return LocalDate.of(2000 + year, month, day);
    }

    private static int parseColor(String color) {
        // Null or empty text, and any text that Color.parseColor rejects, both give 0, which as a
        // color int is fully transparent. A parse failure is only logged.
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Throwable e) {
                Debug.e(e);
            }
        }

        return 0;
    }

    private static BigDecimal parseAmount(String input) {
        // Null or empty input gives zero; any other text goes to the BigDecimal constructor, which
        // throws on non-numeric text.
        return !TextUtils.isEmpty(input)
                ? new BigDecimal(input)
                : BigDecimal.ZERO;
    }

    /**
     * Builds one chart entry per day, oldest day first. List-visible invoices become holders;
     * holders with the same date are merged, keeping the first id and adding amounts, discounts
     * and product totals. Each part is then scaled against the largest day total. Example: two
     * invoices on one day with amounts 20 and 15 become one entry with amount 35.
     */
    private static InvoiceEvolutionChart createEvolutionChart(InvoiceListV2Response it) {
        // A missing totals object counts as zero for all three products; each field is parsed with
        // zero passed as the fallback.
        final IxFunction<? super InvoiceListV2Response.InvoiceProductTotals, ProductTotals>
                productTotals = totals -> {
            if (totals == null) return new ProductTotals(
                    BigDecimal.ZERO,
                    BigDecimal.ZERO,
                    BigDecimal.ZERO
            );

            return new ProductTotals(
                    BigDecimalUtils.parse(totals.water(), BigDecimal.ZERO),
                    BigDecimalUtils.parse(totals.coffee(), BigDecimal.ZERO),
                    BigDecimalUtils.parse(totals.others(), BigDecimal.ZERO)
            );
        };

        // invoices of the same day are merged into one holder
        final List<InvoiceHolder> invoices = Ix
                .from(CollectionUtils.nonNull(it.invoices()))
                .filter(addon -> PhpBool.safeGet(addon.visibleInList()))
                .map(addon -> new InvoiceHolder(
                        addon.number(),
                        BigDecimalUtils.parse(addon.amount(), BigDecimal.ZERO),
                        BigDecimalUtils.parse(addon.discountAmount(), BigDecimal.ZERO),
                        parseDate(addon.date()),
                        productTotals.apply(addon.productTotals())
                ))
                .groupBy(it1 -> it1.date)
                .map(holders -> holders
                        .reduce((left, right) -> new InvoiceHolder(
                                left.id,
                                left.amount.add(right.amount),
                                left.discount.add(right.discount),
                                left.date,
                                left.productTotals.plus(right.productTotals)
                        ))
                        .first()
                )
                .orderBy(it1 -> it1.date)
                .toList();

        // Scales values against the largest positive value of amount plus discount among the
        // merged days; with no positive day, the maximum stays zero.
        final class Percentage {
            final BigDecimal maximum;

            Percentage() {
                // get the maximum price from all the invoices of every day,
                // some may have discounts and some may not, so we include it
                maximum = Ix
                        .from(invoices)
                        .map(it -> it.amount.add(it.discount))
                        .filter(it -> it.compareTo(BigDecimal.ZERO) > 0)
                        .max()
                        .first(BigDecimal.ZERO);
            }

            /**
             * Calculates the share of the input value relative to the maximum, floored to
             * two decimals. Non-positive values give 0.
             */
            float calculate(BigDecimal amount) {
                // Non-positive amounts return before the division. Example: with a maximum of 120,
                // an amount of 50 gives 0.4166, floored to 0.41, and an amount of 30 gives 0.25.
                if (amount.compareTo(BigDecimal.ZERO) <= 0) return 0F;

                final BigDecimal decimal = amount.divide(maximum, 2, RoundingMode.FLOOR);
                return decimal.floatValue();
            }
        }

        final Percentage percentage = new Percentage();

        final List<InvoiceEvolutionChart.Entry> outputList = new ArrayList<>(invoices.size() + 1);

        // Holds the year of the previous entry, so only the first entry of each year gets a label.
        Year previousYear = null;

        for (InvoiceHolder holder : invoices) {
            // Example: two days in 2023 followed by one day in 2024 get the labels "2023", null
            // and "2024".
            final Year year = Year.from(holder.date);

            final BigDecimal amount = holder.amount;
            // the year label is only shown on the first entry of each year
            final String label = previousYear == null || !previousYear.equals(year)
                    ? year.toString()
                    : null;

            final ProductTotals totals = holder.productTotals;
            // A discount item is only drawn when the water, coffee and other totals add up exactly
            // to the day's amount. Otherwise its share is 0 and the filter below drops it.
            final float discount = totals.sum().equals(amount)
                    ? percentage.calculate(holder.discount)
                    : 0F;

            // Items come in a fixed order (water, coffee, other, discount), each carrying its
            // share of the maximum.
            final Ix<InvoiceEvolutionChart.EntryItem> sequence = Ix.fromArray(
                    new InvoiceEvolutionChart.EntryItem(
                            InvoiceEvolutionChart.ItemType.Water,
                            percentage.calculate(totals.water)
                    ),
                    new InvoiceEvolutionChart.EntryItem(
                            InvoiceEvolutionChart.ItemType.Coffee,
                            percentage.calculate(totals.coffee)
                    ),
                    new InvoiceEvolutionChart.EntryItem(
                            InvoiceEvolutionChart.ItemType.Other,
                            percentage.calculate(totals.others)
                    ),
                    new InvoiceEvolutionChart.EntryItem(
                            InvoiceEvolutionChart.ItemType.Discount,
                            discount
                    )
            );

            // Items with a zero share are removed, so a day with only water and no discount has
            // one item.
            final List<InvoiceEvolutionChart.EntryItem> entryItems = sequence
                    .filter(i -> Float.compare(i.percentage(), 0F) > 0)
                    .toList();

            final String shortDayMonth = DateFormats.ShortDayMonth.format(holder.date);
            final String formatEuro = PriceUtil.formatEuro(amount);
            // The discount share goes into the entry even when the discount item was dropped
            // above.
            final float discountPercentage = percentage.calculate(holder.discount);

            outputList.add(new InvoiceEvolutionChart.Entry(
                    holder.id,
                    label,
                    entryItems,
                    shortDayMonth,
                    formatEuro,
                    discountPercentage
            ));

            previousYear = year;
        }

        return new InvoiceEvolutionChart(outputList);
    }

    /**
     * Builds the details model: the invoice through createInvoice, then products, price sections,
     * and optional delivery, payment, billing and sustainability blocks. Delivery and billing go
     * into the additional info list in that order, while payment and sustainability have their own
     * setters.
     */
    private static InvoiceDetails createInvoiceDetails(InvoiceDetailsResponse it) {
        final InvoiceDetails details = new InvoiceDetails();
        details.setShowChangePlan(PhpBool.safeGet(it.canChangePlan()));

        final InvoiceDetailsResponse.Invoice invoice = it.invoice();
        final Invoice thisInvoice = createInvoice(invoice);
        details.setInvoice(thisInvoice);

        // Each product response maps to quantity text, name and picture, keeping the response
        // order.
        final List<InvoiceDetails.Product> products = SafeIx
                .from(invoice.products())
                .map(it1 -> new InvoiceDetails.Product(
                        it1.quantityText(),
                        it1.productName(),
                        it1.productPicture()
                ))
                .toList();
        details.setProducts(products);

        // Each section keeps its lines in order. A line keeps its price text only when priceShow
        // is true, and gets null otherwise.
        final List<InvoiceDetails.Section> sections = SafeIx
                .from(invoice.details())
                .map(it1 -> new InvoiceDetails.Section(
                        it1.section(),
                        SafeIx
                                .from(it1.lines())
                                .map(it2 -> new InvoiceDetails.Line(
                                        it2.title(),
                                        it2.subtitle(),
                                        PhpBool.safeGet(it2.priceShow())
                                                ? it2.priceText()
                                                : null
                                ))
                                .toList()
                ))
                .toList();

        // The total line is the invoice amount string parsed and formatted as euros.
        details.setPriceDetails(new InvoiceDetails.PriceDetails(
                sections,
                PriceUtil.formatEuro(BigDecimalUtils.parse(invoice.amount()))
        ));

        final StringsInterface strings = L10n.strings();
        // Collects the delivery and billing sections, in that order, for setAdditionalInfo.
        final List<InvoiceDetails.DetailSection> infos = new ArrayList<>(4);

        // delivery
        NullSafe
                .create(invoice.delivery())
                .map(it1 -> {
                    // The contract entry joins contract and delegation with "||", skipping empty
                    // ones, and is empty when both are empty. Each delivery note becomes "id -
                    // text" with empty parts skipped, and notes are joined by new lines. Entries
                    // whose description ends up empty are dropped.
                    final List<InvoiceDetails.DetailInfo> detailInfos = Ix
                            .fromArray(
                                    new InvoiceDetails.DetailInfo(
                                            strings.invoice_details_additional_info_delivery_contract_number(),
                                            Ix
                                                    .fromArray(it1.contract(), it1.delegation())
                                                    .filter(StringUtils::isNotEmpty)
                                                    .join("||")
                                                    .first("")
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.delivery_address(),
                                            it1.address()
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.invoice_details_additional_info_delivery_notes(),
                                            SafeIx.from(it1.deliveryNotes())
                                                    .map(it2 -> Ix
                                                            .fromArray(it2.id(), it2.text())
                                                            .filter(StringUtils::isNotEmpty)
                                                            .join(" - ")
                                                            .first("")
                                                    )
                                                    .filter(StringUtils::isNotEmpty)
                                                    .join("\n")
                                                    .first("")
                                    )
                            )
                            .filter(i -> StringUtils.isNotEmpty(i.description()))
                            .toList();

                    // When no entry has a description, null is returned and no delivery section is
                    // added.
                    return detailInfos.isEmpty() ? null : new InvoiceDetails.DetailSection(
                            strings.invoice_details_additional_info_delivery_section(),
                            detailInfos
                    );
                })
                .apply(detailSection -> {
                    if (detailSection != null) infos.add(detailSection);
                });

        // payment
        NullSafe.create(invoice.payment())
                .map(it1 -> {

                    // The reference entry has an empty title, and only the reference and IBAN
                    // entries pass true as a third argument. Entries without a description are
                    // dropped.
                    final List<InvoiceDetails.DetailInfo> detailInfos = Ix
                            .fromArray(
                                    new InvoiceDetails.DetailInfo(
                                            it1.type(),
                                            it1.details()
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            "",
                                            it1.reference(),
                                            true
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.iban(),
                                            it1.iban(),
                                            true
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.swift(),
                                            it1.swift()
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.invoice_details_additional_info_payment_date(),
                                            it1.dueDate()
                                    )
                            )
                            .filter(i -> StringUtils.isNotEmpty(i.description()))
                            .toList();


                    // This section is built with an extra true argument and goes to
                    // setPaymentSection, not to the additional info list.
                    return detailInfos.isEmpty() ? null : new InvoiceDetails.DetailSection(
                            strings.invoice_details_additional_info_payment_section(),
                            detailInfos,
                            true
                    );
                })
                .apply(detailSection -> {
                    if (detailSection != null) details.setPaymentSection(detailSection);
                });

        // billing
        NullSafe
                .create(invoice.billing())
                .map(it1 -> {
                    // Name, address and identification entries; those without a description are
                    // dropped.
                    final List<InvoiceDetails.DetailInfo> detailInfos = Ix
                            .fromArray(
                                    new InvoiceDetails.DetailInfo(
                                            strings.first_and_second_name(),
                                            it1.name()
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.invoice_details_additional_info_billing_address(),
                                            it1.address()
                                    ),
                                    new InvoiceDetails.DetailInfo(
                                            strings.invoice_details_additional_info_billing_identification_document(),
                                            it1.vat()
                                    )
                            )
                            .filter(i -> StringUtils.isNotEmpty(i.description()))
                            .toList();
                    return detailInfos.isEmpty() ? null : new InvoiceDetails.DetailSection(
                            strings.invoice_details_additional_info_billing_section(),
                            detailInfos
                    );
                })
                .apply(detailSection -> {
                    if (detailSection != null) infos.add(detailSection);
                });

        // sustainability, only shown when both delivered and collected entries exist
        NullSafe
                .create(invoice.sustainability())
                .map(it1 -> {

                    // A missing entry maps to null. Otherwise the units are kept, the unit price
                    // gets a euro sign if it lacks one and is placed in the localized per-unit
                    // text, and the total price gets a euro sign if it lacks one.
                    final IxFunction<? super
                            InvoiceDetailsResponse.SustainabilityEntry,
                            Sustainability.Entry> mapper = ser -> {
                        if (ser == null) return null;

                        return new Sustainability.Entry(
                                ser.units(),
                                NullSafe
                                        .create(PriceUtil.addEuroCurrencySymbolIfMissing(ser.unitPrice()))
                                        .map(strings::invoice_sustainability_bottles_price_unit)
                                        .get(),
                                PriceUtil.addEuroCurrencySymbolIfMissing(ser.totalPrice())
                        );
                    };

                    final Sustainability sustainability = new Sustainability(
                            mapper.apply(it1.delivered()),
                            mapper.apply(it1.collected()),
                            PriceUtil.addEuroCurrencySymbolIfMissing(it1.total())
                    );

                    // A null delivered or collected entry discards the whole block, so
                    // sustainability is set only when both exist.
                    return sustainability.getDelivered() == null
                            || sustainability.getCollected() == null
                            ? null
                            : sustainability;
                })
                .apply(sustainability -> {
                    if (sustainability != null) details.setSustainability(sustainability);
                });

        // The info list is set even when neither delivery nor billing produced a section.
        details.setAdditionalInfo(infos);
        details.setFaqUrl(it.help());
        details.setAquamigo(it.getAquamigo());

        return details;
    }
}
