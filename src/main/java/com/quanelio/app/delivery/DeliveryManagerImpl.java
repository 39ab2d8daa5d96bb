/*
 * Turns the delivery back end's responses into the app's delivery models for the selected
 * contract, and sends the user's delivery changes back. The models cover the next-delivery
 * overview (regular or trial), the editable scheduled delivery with its products and stock, urgent
 * deliveries, stock summaries and the delivery history. The changes sent are notes, schedules,
 * product quantities, urgent requests and empty-bottle pickups. Each request starts from
 * apiBodyWithSelectedContract, which builds an authenticated body when the returned Single is
 * subscribed; write calls add their fields to that body before the DeliveryApi call. Responses are
 * unwrapped with ApiResponse::success and passed to static mapping helpers that default missing
 * values, drop blocks whose required texts are empty and order products by sequence, then name.
 * The only mutable state is the delivery history cached in this singleton, which deliveryHistory
 * reuses until asked to refresh.
 */
package com.quanelio.app.delivery;

import android.text.TextUtils;

import com.quanelio.App;
import com.quanelio.AppMessage;
import com.quanelio.app.account.ContractDelegation;
import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.app.delivery.api.AlertInfoResponse;
import com.quanelio.app.delivery.api.DeliveryApi;
import com.quanelio.app.delivery.api.DeliveryConfirmExit;
import com.quanelio.app.delivery.api.DeliveryHistoryInfoResponse;
import com.quanelio.app.delivery.api.DeliveryProduct;
import com.quanelio.app.delivery.api.DeliveryProductCategory;
import com.quanelio.app.delivery.api.NextDeliveryInfoResponse;
import com.quanelio.app.delivery.api.NextDeliveryResponse;
import com.quanelio.app.delivery.api.NextDeliveryStockSummaryResponse;
import com.quanelio.app.delivery.api.UpdateDeliveryResponse;
import com.quanelio.app.delivery.api.UrgentDeliveryInfoResponse;
import com.quanelio.app.survey.Survey;
import com.quanelio.app.survey.SurveyResponse;
import com.quanelio.app.survey.SurveyResponses;
import com.quanelio.app.survey.SurveyType;
import com.quanelio.app.widget.DeliveryCalendarWidget;
import com.quanelio.core.DialogLabels;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpInt;
import com.quanelio.core.api.php.PhpString;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.utils.CollectionUtils;
import com.quanelio.core.utils.DateTimeUtils;
import com.quanelio.core.utils.IntUtils;
import com.quanelio.core.utils.JsonUtils;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.core.utils.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import io.noties.debug.Debug;
import io.reactivex.Single;

import ix.Ix;
import ix.IxFunction;
import ix.IxFunction3;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDate;

/**
 * Singleton scope gives one instance per injector component, so the cached delivery history below
 * is shared by every caller of that component.
 */
@Singleton
class DeliveryManagerImpl implements DeliveryManager {

    @Inject
    AppMessage appMessage;
    @Inject
    ApiBodyFactory apiBodyFactory;
    @Inject
    DeliveryApi deliveryApi;
    /**
     * Last history built by deliveryHistory; null until the first successful load, then replaced
     * on each later successful fetch.
     */
    private DeliveryHistoryInfo deliveryHistoryInfo;

    @Inject
    DeliveryManagerImpl() {
    }

    /**
     * Loads the next-delivery overview and picks what to show. A top-level trial wins over
     * everything; otherwise it takes the delivery whose merged contract number equals the selected
     * one, and that delivery's own trial wins over its regular data. The mapping functions are
     * built on each call and applied only inside the response map.
     */
    @Override
    public Single<DeliveriesInfo> deliveriesInfo() {
        // Converters for optional sub-blocks: each one maps a missing block to null instead of
        // failing, so the matching DeliveriesInfo field stays null.
        IxFunction<NextDeliveryInfoResponse.Prime, DeliveriesInfo.Prime> primeFunction = prime -> {
            if (prime == null) {
                return null;
            } else {
                return new DeliveriesInfo.Prime(
                        PhpBool.safeGet(prime.subscribed()),
                        prime.title(),
                        prime.subtitle()
                );
            }
        };
        IxFunction<NextDeliveryInfoResponse.StopDelivery, DeliveriesInfo.StopDelivery> stopDeliveryFunction = delivery -> {
            if (delivery == null) {
                return null;
            } else {
                return new DeliveriesInfo.StopDelivery(
                        PhpBool.safeGet(delivery.enabled()),
                        PhpBool.safeGet(delivery.requested()),
                        PhpBool.safeGet(delivery.hasPendingInvoices())
                );
            }
        };
        IxFunction<NextDeliveryInfoResponse.SummerMove, DeliveriesInfo.SummerMove> summerMoveFunction = move -> {
            if (move == null) {
                return null;
            } else {
                return new DeliveriesInfo.SummerMove(
                        PhpBool.safeGet(move.enabled()),
                        PhpBool.safeGet(move.requested()),
                        PhpBool.safeGet(move.hasPendingInvoices())
                );
            }
        };
        // Copies a matched delivery into a Regular model. The delivery must be non-null, which the
        // caller guarantees by throwing before it gets here. View configuration and contact phone
        // come from the response root, not from the delivery.
        IxFunction3<NextDeliveryInfoResponse.Delivery, ViewConfiguration, String, DeliveriesInfo.Regular> regularFunction = (delivery, configuration, contactPhone) ->
                (DeliveriesInfo.Regular) new DeliveriesInfo.Regular()
                        .setContractNumber(contractNumber(delivery))
                        .setHasUrgentDelivery(PhpBool.safeGet(delivery.hasUrgentDelivery()))
                        .setDeliveryDate(DateTimeUtils.parseDate(delivery.nextDeliveryDate()))
                        .setDeliveryTitle(delivery.titleNextDelivery())
                        .setDeliveryLabel(delivery.nextDeliveryDateText())
                        .setUrgentDeliveryTitle(delivery.titleUrgentDelivery())
                        .setUrgentDeliveryLabel(delivery.labelUrgentDelivery())
                        .setUrgentDeliveryEditable(PhpBool.safeGet(delivery.urgentDeliveryEditable()))
                        .setHistoryTitle(delivery.titleDeliveryHistory())
                        .setHistoryLabel(delivery.labelDeliveryHistory())
                        .setPrime(primeFunction.apply(delivery.prime()))
                        .setHasDeliveryHistory(PhpBool.safeGet(delivery.hasDeliveryHistory()))
                        .setNewDesign(PhpBool.safeGet(delivery.new_design()))
                        .setNextDeliveryDateStatus(delivery.nextDeliveryDateStatus())
                        .setPreviousDelivery(DeliveriesInfoPreviousDelivery.Companion.fromJson(delivery.previous_delivery()))
                        .setNextDeliveryDateScheduleText(delivery.nextDeliveryDateScheduleText())
                        .setEmptyBottlesDelivery(PhpBool.safeGet(delivery.emptyBottlesDelivery()))
                        .setViewConfiguration(configuration)
                        .setContactPhone(contactPhone)
                        .setAddress(delivery.address());

        // Builds the trial model in two shapes. An installed trial gets menu buttons, contact info
        // and call permissions; a pending one may get only install info. Both carry start and end
        // dates plus the root configuration and phone.
        IxFunction3<NextDeliveryInfoResponse.Trial, ViewConfiguration, String, DeliveriesInfo.Trial> trialFunction = (trial, configuration, contactPhone) -> {
            // LocalDate.parse expects ISO yyyy-MM-dd text; a null or malformed value throws here,
            // which turns into an error of the returned Single.
            IxFunction<String, LocalDate> dateFunction = (sequence) -> LocalDate.parse(sequence);
            LocalDate startDate = dateFunction.apply(trial.startDate());
            LocalDate endDate = dateFunction.apply(trial.endDate());

            IxFunction<NextDeliveryInfoResponse.TrialDialog, DeliveriesInfo.Trial.Dialog> dialogFunction = dialog -> {
                if (dialog == null) {
                    return null;
                } else {
                    return new DeliveriesInfo.Trial.Dialog(
                            DeliveriesInfo.Trial.DialogType.of(dialog.type()),
                            dialog.title(),
                            dialog.subtitle()
                    );
                }
            };

            boolean installed = PhpBool.safeGet(trial.installed());
            DeliveriesInfo.Trial trialInfo = new DeliveriesInfo.Trial()
                    .startDate(startDate)
                    .endDate(endDate)
                    .installed(installed);
            // In the installed branch trial.menu() and trial.button() are used directly, so both
            // must be present. A missing salesman only blanks the phone and label.
            if (installed) {
                List<DeliveriesInfo.Trial.Button> menu = Ix.from(trial.menu())
                        .map(menu1 -> new DeliveriesInfo.Trial.Button(
                                menu1.title(),
                                menu1.subtitle(),
                                dialogFunction.apply(menu1.dialog())
                        ))
                        .toList();
                NextDeliveryInfoResponse.TrialButton button = trial.button();
                NextDeliveryInfoResponse.TrialButtonSalesman salesman = button.salesman();
                DeliveriesInfo.Trial.ContactInfo info = new DeliveriesInfo.Trial.ContactInfo(
                        button.description(),
                        salesman != null ? salesman.phone() : "",
                        salesman != null ? salesman.label() : "",
                        button.scheduleCallLabel()
                );
                // Only the first two menu entries are used, by position: index 0 becomes the
                // contact-service button and index 1 the no-water button. With three entries the
                // third is ignored; with one entry the no-water button stays unset.
                for (int i = 0; i < Math.min(menu.size(), 2); i++) {
                    DeliveriesInfo.Trial.Button button1 = menu.get(i);
                    if (i == 0) {
                        trialInfo.buttonContactService(button1);
                    } else {
                        trialInfo.buttonNoWater(button1);
                    }
                }
                // canCallService is fed from canCallSalesman and canRequestWater from
                // canRequestCall.
                trialInfo
                        .contactInfo(info)
                        .canCallService(PhpBool.safeGet(trial.canCallSalesman()))
                        .canRequestWater(PhpBool.safeGet(trial.canRequestCall()))
                        .canCallMe(PhpBool.safeGet(trial.canCallMe()));
            } else { // Not installed case
                // Not installed: install info appears only when the install date may be shown or
                // rescheduled and the menu has a first entry; further entries are ignored.
                boolean canShowInstallDate = PhpBool.safeGet(trial.canShowInstallDate());
                boolean canRescheduleInstallDate = PhpBool.safeGet(trial.can_reschedule_install_date_after_absence());
                NextDeliveryInfoResponse.TrialMenu menu = SafeIx.from(trial.menu()).first(null);
                if ((canShowInstallDate || canRescheduleInstallDate) && menu != null) {
                    // The modify-date URL is passed only when modifying is allowed. The same flag
                    // is also passed as the last argument, while can_see_modify_install_date is
                    // passed on its own.
                    String modifyDateUrl = PhpBool.safeGet(trial.can_modify_install_date()) ? menu.modify_date_url() : null;
                    DeliveriesInfo.Trial.InstallInfo installInfo = new DeliveriesInfo.Trial.InstallInfo(
                            menu.title(),
                            menu.subtitle(),
                            menu.text(),
                            menu.modify_date_title(),
                            modifyDateUrl,
                            PhpBool.safeGet(trial.can_track_install()),
                            PhpBool.safeGet(trial.can_cancel_install()),
                            canRescheduleInstallDate,
                            PhpBool.safeGet(trial.can_see_modify_install_date()),
                            PhpBool.safeGet(trial.can_modify_install_date())
                    );
                    trialInfo.installInfo(installInfo);
                }
            }

            trialInfo.setViewConfiguration(configuration);
            trialInfo.setContactPhone(contactPhone);

            return trialInfo;
        };

        // Read once when deliveriesInfo() is called, not when the Single runs, whereas
        // includeSelectedContractDelegation runs at subscription. The filter below compares
        // against this earlier value.
        String selectedContract = App.component().accountManager().selectedContractNumber();
        return apiBodyWithSelectedContract()
                .flatMap(deliveryApi::nextDeliveryInfo)
                .map(ApiResponse::success)
                .map(response -> {
                    // Selecting right delivery
                    NextDeliveryInfoResponse.Delivery delivery = SafeIx.from(response.deliveries())
                            .filter(delivery1 -> selectedContract.equals(contractNumber(delivery1)))
                            .first(null);
                    // The new-design flag is stored only when a matching delivery exists. It is
                    // stored before the trial check, so it is saved even when a trial is returned.
                    if (delivery != null) {
                        AppPreferences.deliveriesNewDesign.set(PhpBool.safeGet(delivery.new_design()));
                    }

                    NextDeliveryInfoResponse.Trial trial = response.trial();
                    // A top-level trial is returned even when no delivery matches the selected
                    // contract, because this check comes before the not-found error.
                    if (trial != null) {
                        return trialFunction.apply(trial, response.viewConfiguration(), response.contactPhone());
                    }

                    // No match and no trial: the error lists every received contract number. For
                    // example, selected 'A1' with deliveries for B2 and C3 gives a message ending
                    // in received:[B2, C3]. Throwing inside map becomes an error of the returned
                    // Single.
                    if (delivery == null) {
                        List<String> contracts = SafeIx.from(response.deliveries())
                                .map(DeliveryManagerImpl::contractNumber)
                                .toList();
                        throw new DeliveryNotFoundException("Delivery for:'" + selectedContract + "' is not found, received:" + contracts);
                    }

                    trial = delivery.trial();
                    if (trial != null) {
                        return trialFunction.apply(trial, response.viewConfiguration(), response.contactPhone());
                    } else {
                        // Only the regular path copies the root-level stop-delivery, summer-move
                        // and stop/move values; trial results leave them unset.
                        return regularFunction.apply(delivery, response.viewConfiguration(), response.contactPhone())
                                .setDeliveryStopMove(PhpBool.safeGet(response.deliveryStopMove()))
                                .setStopDelivery(stopDeliveryFunction.apply(response.stopDelivery()))
                                .setSummerMove(summerMoveFunction.apply(response.summerMove()));
                    }
                })
                .doOnSuccess(DeliveryCalendarWidget::update);
    }

    /**
     * Private IllegalStateException subtype raised when the selected contract has no delivery and
     * there is no top-level trial. Its message carries the selected and received contract numbers.
     */
    private static class DeliveryNotFoundException extends IllegalStateException {
        public DeliveryNotFoundException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Loads the editable next delivery. createNextDelivery throws IllegalStateException when the
     * date can't be parsed, and the confirm-exit dialog is attached afterwards, staying null
     * unless it is complete.
     */
    @Override
    public Single<ScheduledDeliveryInfo> scheduledDelivery() {
        return apiBodyWithSelectedContract()
                .flatMap(deliveryApi::nextDelivery)
                .map(ApiResponse::success)
                .map(response -> {
                    ScheduledDeliveryInfo info = createNextDelivery(response);
                    info.setConfirmExit(createConfirmExit(response.confirmExit()));
                    return info;
                });
    }

    /**
     * The note is added as the text property in doOnSuccess, after the body is built and before
     * the request, so each subscription sends it on a fresh body. The result's alert flag and
     * texts come straight from the response.
     */
    @Override
    public Single<AddDeliveryNoteResult> scheduledDeliveryInstructions(String instructions) {
        return apiBodyWithSelectedContract()
                .doOnSuccess(body -> body.root().addProperty("text", instructions))
                .flatMap(deliveryApi::addNextDeliveryNote)
                .map(ApiResponse::success)
                .map(response -> new AddDeliveryNoteResult(
                        PhpBool.safeGet(response.alert()),
                        response.title(),
                        response.message())
                );
    }

    @Override
    public Single<AlertInfoResponse> collectEmptyBottles(Integer emptyBottles) {
        // Gson writes a null count as a JSON null under emptyBottlesQuantity; the response code
        // and alertAnswer become the AlertInfoResponse.
        return apiBodyWithSelectedContract()
                .doOnSuccess(body -> body.root().addProperty("emptyBottlesQuantity", emptyBottles))
                .flatMap(deliveryApi::collectEmptyBottles)
                .map(ApiResponse::success)
                .map(r -> new AlertInfoResponse(r.code(), r.alertAnswer()));
    }

    @Override
    public Single<AlertInfoResponse> updateSchedule(List<String> schedules) {
        // The schedules array is built eagerly when updateSchedule is called, in list order, and
        // the same array is attached on every subscription. A null list fails here, before any
        // Single exists.
        JsonArray array = new JsonArray();
        for (String schedule : schedules) {
            array.add(schedule);
        }
        return apiBodyWithSelectedContract()
                .doOnSuccess(body -> body.root().add("schedules", array))
                .flatMap(deliveryApi::updateSchedule)
                .map(ApiResponse::success)
                .map(r -> new AlertInfoResponse(r.code(), r.alertAnswer()));
    }

    /**
     * Sends the full list of product changes as products. The stock-summary preview below uses the
     * same payload shape, so both endpoints see the same items.
     */
    @Override
    public Single<UpdateDeliveryResponse> updateScheduledDelivery(List<ProductChange> products) {
        return apiBodyWithSelectedContract()
                .map(body -> processUpdateNextDeliveryBody(body, products))
                .flatMap(deliveryApi::updateNextDelivery)
                .map(ApiResponse::success);
    }

    /**
     * Posts the same products payload to the stock-summary endpoint and maps the answer with
     * createStockSummary.
     */
    @Override
    public Single<StockSummary> scheduledDeliveryStockSummary(List<ProductChange> products) {
        return apiBodyWithSelectedContract()
                .map(body -> processUpdateNextDeliveryBody(body, products))
                .flatMap(deliveryApi::nextDeliveryStockSummary).map(ApiResponse::success)
                .map(DeliveryManagerImpl::createStockSummary);
    }

    /**
     * Writes each ProductChange as an object with id and quantity, the quantity taken from amount;
     * for example, id P1 with amount 2 becomes {id: P1, quantity: 2}. The body is changed in place
     * and the same instance is returned.
     */
    private static ApiBody processUpdateNextDeliveryBody(ApiBody body, List<ProductChange> products) {
        JsonArray array = JsonUtils.toJsonArray(products, (object, change) -> {
            object.addProperty("id", change.id());
            object.addProperty("quantity", change.amount());
        });
        body.root().add("products", array);
        return body;
    }

    /**
     * Same products payload as processUpdateNextDeliveryBody, but read from the pending urgent
     * delivery's product list.
     */
    private static ApiBody processRequestUrgentDeliveryBody(ApiBody body, PendingUrgentDelivery pendingUrgentDelivery) {
        JsonArray array = JsonUtils.toJsonArray(pendingUrgentDelivery.products(), (object, change) -> {
            object.addProperty("id", change.id());
            object.addProperty("quantity", change.amount());
        });
        body.root().add("products", array);
        return body;
    }

    /**
     * Fetches the urgent-delivery options and builds the UrgentDeliveryInfo through
     * createUrgentDeliveryInfo.
     */
    @Override
    public Single<UrgentDeliveryInfo> urgentDeliveryInfo() {
        return apiBodyWithSelectedContract()
                .flatMap(deliveryApi::urgentDeliveryInfo)
                .map(ApiResponse::success)
                .map(this::createUrgentDeliveryInfo);
    }

    @Override
    public Single<UpdateDeliveryResponse> requestUrgentDelivery(PendingUrgentDelivery pendingUrgentDelivery) {
        return apiBodyWithSelectedContract()
                .map(body -> processRequestUrgentDeliveryBody(body, pendingUrgentDelivery))
                .flatMap(deliveryApi::urgentDelivery)
                .map(ApiResponse::success);
    }

    /**
     * Returns the cached history without a request unless refresh is true or nothing is cached
     * yet. A successful fetch replaces the cache; a failed one leaves the old value.
     */
    @Override
    public Single<DeliveryHistoryInfo> deliveryHistory(boolean refresh) {
        // Copied to a local so the null check and the returned value use the same read of the
        // field.
        DeliveryHistoryInfo deliveryHistoryInfo = this.deliveryHistoryInfo;
        if (!refresh && deliveryHistoryInfo != null) return Single.just(deliveryHistoryInfo);
        return apiBodyWithSelectedContract()
                .flatMap(deliveryApi::deliveryHistory)
                .map(ApiResponse::success)
                .map(DeliveryManagerImpl::buildDeliveryHistoryInfo)
                .doOnSuccess(info -> this.deliveryHistoryInfo = info);
    }

    /**
     * deliveryInfo and its product and category lists are used directly, so they must be present.
     * Categories go through createProductSection, which orders their products.
     */
    private UrgentDeliveryInfo createUrgentDeliveryInfo(UrgentDeliveryInfoResponse infoResponse) {
        UrgentDeliveryInfoResponse.DeliveryInfo deliveryInfo = infoResponse.deliveryInfo();
        List<Product> products = Ix.from(deliveryInfo.products())
                .map(DeliveryManagerImpl::createProduct)
                .toList();

        List<ProductSection> productSections = Ix.from(deliveryInfo.categories())
                .map(DeliveryManagerImpl::createProductSection)
                .toList();

        UrgentDeliveryInfoResponse.Faq faq = deliveryInfo.faq();

        UrgentDeliveryInfo info = new UrgentDeliveryInfo();
        info.title(deliveryInfo.title());
        info.description(deliveryInfo.description());
        info.textMaxDelay(deliveryInfo.textMaxDelay());
        info.editingDelivery(PhpBool.safeGet(deliveryInfo.editingDelivery()));

        info.products(products);
        info.productSections(productSections);
        info.saldoAvisos(infoResponse.saldoAvisos());
        info.saldoAvisosMax(infoResponse.saldoAvisosMax());
        // The warning block is mapped only when the response has one; otherwise urgentWarningInfo
        // stays unset.
        if (infoResponse.urgentWarningInfo() != null)
            info.urgentWarningInfo(createurgentWarningInfo(infoResponse.urgentWarningInfo()));

        if (faq != null) {
            info.faq(faq.url());
        }

        info.confirmExit(createConfirmExit(infoResponse.deliveryConfirmExit()));

        // The cancel dialog needs a message and both button labels and has no title. If any of
        // them is empty, confirmCancel receives null.
        UrgentDeliveryInfoResponse.CancelDelivery cancelDelivery = infoResponse.cancelDelivery();
        DialogLabels cancelAction = null;
        if (cancelDelivery != null
                && !TextUtils.isEmpty(cancelDelivery.message())
                && !TextUtils.isEmpty(cancelDelivery.positiveButton())
                && !TextUtils.isEmpty(cancelDelivery.negativeButton())) {
            cancelAction = new DialogLabels(null,
                    cancelDelivery.message(),
                    cancelDelivery.positiveButton(),
                    cancelDelivery.negativeButton()
            );
        }
        info.confirmCancel(cancelAction);

        // The modify dialog needs a subtitle and both button labels, but its title is passed
        // through even when empty.
        UrgentDeliveryInfoResponse.ModifyDelivery modifyDelivery = infoResponse.modifyDelivery();
        DialogLabels modifyAction = null;
        if (modifyDelivery != null
                && !TextUtils.isEmpty(modifyDelivery.subtitle())
                && !TextUtils.isEmpty(modifyDelivery.positiveButton())
                && !TextUtils.isEmpty(modifyDelivery.negativeButton())) {
            modifyAction = new DialogLabels(modifyDelivery.title(),
                    modifyDelivery.subtitle(),
                    modifyDelivery.positiveButton(),
                    modifyDelivery.negativeButton()
            );
        }
        info.confirmEdit(modifyAction);

        return info;
    }

    /**
     * Copies each field of the warning block in order; it is called only with a non-null block.
     */
    private UrgentWarningInfo createurgentWarningInfo(UrgentDeliveryInfoResponse.UrgentWarningInfo urgentWarningInfo) {
        return new UrgentWarningInfo(
           urgentWarningInfo.image(),
           urgentWarningInfo.title(),
           urgentWarningInfo.texts(),
           urgentWarningInfo.asteriskText(),
           urgentWarningInfo.primaryButton(),
           urgentWarningInfo.secondaryButton(),
           urgentWarningInfo.link()
        );
    }

    /**
     * Single.fromCallable defers building the authenticated body until subscription, so each
     * subscription, a retry included, gets its own body for callers to add fields to.
     * includeSelectedContractDelegation runs on it before any request field is added.
     */
    private Single<ApiBody> apiBodyWithSelectedContract() {
        return Single.fromCallable(apiBodyFactory::authenticated)
                .map(ApiBody::includeSelectedContractDelegation);
    }

    // MERGE DELEGATION WITH CONTRACT
    private static String contractNumber(NextDeliveryInfoResponse.Delivery delivery) {
        // deliveriesInfo compares this merged key with the selected contract number and lists it
        // in its not-found message.
        return ContractDelegation.merge(delivery.delegation(), delivery.contract());
    }

    /**
     * Maps the next-delivery response. Only the date is mandatory; the other blocks are optional
     * and are copied, defaulted or dropped one by one.
     */
    private static ScheduledDeliveryInfo createNextDelivery(NextDeliveryResponse delivery) {
        List<InstructionsMenu> instructionsMenu = SafeIx.from(delivery.getInstructionsMenu())
                .map(item -> new InstructionsMenu(
                        item.getIcon(),
                        item.getTitle(),
                        item.getViewId()
                ))
                .toList();

        List<InstructionsViews> views = SafeIx.from(delivery.getViews())
                .map(views1 -> new InstructionsViews(
                        views1.getViewId(),
                        views1.getImage(),
                        views1.getTitle(),
                        views1.getDescription(),
                        views1.getActionButtonText(),
                        views1.getDescriptionList(),
                        views1.getSchudleType(),
                        views1.getScheduleList()
                ))
                .toList();

        List<ProductGroup> groups = SafeIx.from(delivery.groups())
                .map(item -> {
                    List<ProductSection> categories = SafeIx.from(item.categories())
                            .filter(category -> category.products() != null)
                            .map(DeliveryManagerImpl::createProductSection)
                            .toList();

                    List<Product> prod = SafeIx.from(item.products())
                            .map(DeliveryManagerImpl::createProduct)
                            .toList();

                    return new ProductGroup(item.title(), item.description(),
                            NullSafe.create(item.sequence()).map(PhpInt::value).get(99),
                            prod, categories);
                })
                .toList();

        // The date is the one required field: if parseDate gives null, mapping aborts with
        // IllegalStateException naming the raw value, which fails the Single.
        LocalDate date = DateTimeUtils.parseDate(delivery.date());
        if (date == null) {
            throw new IllegalStateException("Cannot parse next delivery date:'" + delivery.date() + "'");
        }
        ScheduledDeliveryInfo ret = new ScheduledDeliveryInfo();
        ret.setCourierInstructions(delivery.note());
        ret.setDate(date);
        // A missing editable flag counts as editable.
        ret.setEditable(
                NullSafe.create(delivery.editable()).map(PhpBool::value).get(Boolean.TRUE)
        );
        ret.setCourierInfo(createCourierInfo(delivery.courierInfo()));
        ret.setCourierInstructionsPlaceholder(delivery.notePlaceholder());
        ret.setStock(createNextDeliveryStock(delivery));
        final NextDeliveryResponse.Faq faq = delivery.faq();
        if (faq != null) ret.setFaq(faq.url());
        ret.setStockUsebanner(createStockUsebanner(delivery.stockUsebanner()));

        ret.setGroups(groups);
        ret.setInstructionsMenu(instructionsMenu);
        ret.setViews(views);

        ret.setPendingInvoices(PhpBool.safeGet(delivery.pendingInvoices()));
        // A missing main-contract flag counts as main contract; only a flag that is present can
        // make it false.
        ret.setIsMainContract(
                delivery.isMainContract() == null || PhpBool.safeGet(delivery.isMainContract())
        );

        // The no-change notice is kept only when it has a non-empty title and at least one
        // product.
        NextDeliveryResponse.NoChange change = delivery.noChange();
        if (change != null) {
            String title = change.title();
            List<NextDeliveryResponse.NoChangeProduct> changeProducts = change.products();
            if (!TextUtils.isEmpty(title) && CollectionUtils.size(changeProducts) > 0) {
                ret.setNoChange(new NoChange(title, Ix.from(changeProducts)
                        .map(item -> new NoChange.Product(item.title(), item.description(), item.image()))
                        .toList()));
            }
        }

        // Summer-move and stop-delivery blocks are copied only when present; otherwise those
        // fields stay unset.
        if (delivery.summerMove() != null) {
            ret.setSummerMove(new ScheduledDeliveryInfo.SummerMove(
                    PhpBool.safeGet(delivery.summerMove().enabled()),
                    PhpBool.safeGet(delivery.summerMove().requested()),
                    PhpBool.safeGet(delivery.summerMove().hasPendingInvoices())
            ));
        }

        if (delivery.stopDelivery() != null) {
            ret.setStopDelivery(new ScheduledDeliveryInfo.StopDelivery(
                    PhpBool.safeGet(delivery.stopDelivery().enabled()),
                    PhpBool.safeGet(delivery.stopDelivery().requested()),
                    PhpBool.safeGet(delivery.stopDelivery().hasPendingInvoices())
            ));
        }

        ret.setDeliveryStopMove(PhpBool.safeGet(delivery.deliveryStopMove()));
        ret.setLastDeliveryUpdated(delivery.lastDeliveryUpdateDate());

        return ret;
    }

    /**
     * Returns a dialog only when the message and both button labels are non-empty; the title is
     * optional. A null block or any missing label gives null, meaning no exit confirmation.
     */
    private static DialogLabels createConfirmExit(DeliveryConfirmExit deliveryConfirmExit) {
        if (deliveryConfirmExit == null) {
            return null;
        }

        String title = deliveryConfirmExit.title();
        String message = deliveryConfirmExit.message();
        String positiveButton = deliveryConfirmExit.positiveButton();
        String negativeButton = deliveryConfirmExit.negativeButton();
        if (TextUtils.isEmpty(message)
                || TextUtils.isEmpty(positiveButton)
                || TextUtils.isEmpty(negativeButton)) {

            return null;
        }
        return new DialogLabels(title, message, positiveButton, negativeButton);
    }

    private static ScheduledDeliveryInfo.StockUsebanner createStockUsebanner(NextDeliveryResponse.StockUsebanner stockUsebanner) {
        if (stockUsebanner == null)
            return null;

        ScheduledDeliveryInfo.StockUsebanner result = new ScheduledDeliveryInfo.StockUsebanner();

        result.setTitle(stockUsebanner.title());
        result.setMessage(stockUsebanner.message());
        result.setImage(stockUsebanner.image());

        result.setButton1Link(stockUsebanner.button1Link());
        result.setButton1Text(stockUsebanner.button1Text());
        result.setButton1LinkType(stockUsebanner.button1LinkType());
        result.setButton1Icon(stockUsebanner.button1Icon());

        result.setButton2Link(stockUsebanner.button2Link());
        result.setButton2Text(stockUsebanner.button2Text());
        result.setButton2LinkType(stockUsebanner.button2LinkType());
        result.setButton2Icon(stockUsebanner.button2Icon());

        return result;
    }

    /**
     * Courier info needs a display name and at least one courier with an image. Blank image
     * entries are removed, couriers left with none are dropped, and if none remain the whole block
     * is null. For example, couriers with images ["", "a.png"] and [""] keep only the first, with
     * one image.
     */
    private static CourierInfo createCourierInfo(NextDeliveryResponse.CourierInfo response) {
        if (response == null) {
            return null;
        }
        String displayName = response.displayName();
        if (TextUtils.isEmpty(displayName)) {
            return null;
        }

        List<Courier> couriers = SafeIx.from(response.couriers())
                .map(courier -> {
                    List<String> images = SafeIx.from(courier.images())
                            .filter(s -> !TextUtils.isEmpty(s))
                            .toList();
                    Courier model = new Courier();
                    model.setName(courier.name());
                    model.setMotto(courier.description());
                    model.setImages(images);
                    return model;
                })
                .filter(value -> !value.getImages().isEmpty())
                .toList();
        if (couriers.isEmpty()) {
            return null;
        }

        CourierInfo info = new CourierInfo();
        info.setDisplayName(displayName);
        info.setCouriers(couriers);
        return info;
    }

    /**
     * SINGLE only when showCheck is present and true; a missing flag means MULTIPLE.
     */
    private static ProductSelectionType createProductSelectionType(PhpBool v) {
        return v != null && v.value()
                ? ProductSelectionType.SINGLE
                : ProductSelectionType.MULTIPLE;
    }

    /**
     * Maps one product; its sequence goes through createSequence, so a missing or non-numeric
     * sequence becomes Integer.MAX_VALUE.
     */
    private static Product createProduct(final DeliveryProduct entity) {
        Product model = new Product();

        model.setId(entity.id());
        model.setName(entity.name());
        model.setDescription(entity.description());
        model.setImageUrl(entity.image());
        // quantity is used without a null check, so each product must carry one.
        model.setAmount(entity.quantity().value());
        model.setSelectionType(createProductSelectionType(entity.showCheck()));
        model.setSequence(createSequence(entity.sequence()));
        model.setFamily(entity.family());

        PhpBool enabled = entity.enabled();
        // Unlike the other flags here, a missing enabled flag counts as enabled.
        model.setEnabled(enabled == null || enabled.value());
        model.setType(PhpBool.safeGet(entity.isThermalBottle())
                ? ProductType.THERMAL_BOTTLE
                : ProductType.REGULAR
        );


        final String price = entity.price();

        // Decimal commas become dots, so 1,50 becomes 1.50; a null or empty price leaves the price
        // unset.
        if (!TextUtils.isEmpty(price)) {
            model.setPrice(price.replace(',', '.'));
        }

        model.setMaxAmount(entity.maxQuantity());
        model.setInPlan(PhpBool.safeGet(entity.isInPlan()));

        {
            JsonElement value;
            // volume_out_of_3 is a slash-separated list: "1/2/3" gives [1, 2, 3], entries that
            // IntUtils.parseInt turns into null are skipped, and a list left empty stores null.
            // Non-primitive values are ignored, and any exception is only logged, leaving the
            // volumes unset.
            value = entity.volume_out_of_3();
            if (value != null && value instanceof JsonPrimitive) {
                try {
                    List<Integer> list = Ix.fromArray(value.getAsString().split("\\/"))
                            .map(IntUtils::parseInt)
                            .filter(integer -> integer != null)
                            .toList();
                    model.setCoffeeVolumes(list.isEmpty() ? null : list);
                } catch (Throwable tr) {
                    Debug.e(tr, "coffee_volume");
                }
            }

            // Read as an int only when primitive; a value getAsInt can't convert throws, which is
            // logged and leaves the intensity unset.
            value = entity.intensity_out_of_5();
            if (value != null && value instanceof JsonPrimitive) {
                try {
                    model.setCoffeeIntensity(value.getAsInt());
                } catch (Throwable tr) {
                    Debug.e(tr, "coffee_intensity");
                }
            }
        }

        return model;
    }

    /**
     * Products in a section are ordered with compare: by sequence, then by name.
     */
    private static ProductSection createProductSection(final DeliveryProductCategory entity) {
        List<Product> products = Ix.from(entity.products())
                .map(DeliveryManagerImpl::createProduct)
                .orderBy(DeliveryManagerImpl::compare)
                .toList();

        ProductSection model = new ProductSection();

        model.setName(entity.name());
        model.setImageUrl(entity.image());
        model.setProducts(products);
        model.setSequence(createSequence(entity.sequence()));
        model.setPromo(createProductSectionPromo(entity.promo()));
        model.setConfirmation(createProductSectionConfirmation(entity));
        model.setDescription(entity.description());

        return model;
    }

    /**
     * Parses a numeric sequence. Null, empty or non-numeric values give Integer.MAX_VALUE so they
     * sort after every numbered item: "4" gives 4, while "x" logs the error and gives
     * Integer.MAX_VALUE.
     */
    private static int createSequence(PhpString value) {
        String stringValue = value == null ? null : value.value();
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Integer.parseInt(stringValue);
            } catch (NumberFormatException exception) {
                Debug.e(exception);
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * A promo is kept only when it has at least one image; otherwise the section gets null.
     */
    private static ProductSectionPromo createProductSectionPromo(final DeliveryProductCategory.Promo entity) {
        if (entity == null) {
            return null;
        }

        final List<String> images = entity.images();
        if (images == null || images.size() <= 0) {
            return null;
        }

        return new ProductSectionPromo(
                entity.title(),
                entity.description(),
                images
        );
    }

    /**
     * A confirmation is built only when both the single and the plural texts are non-empty; if
     * either is missing the section has none.
     */
    private static ProductSectionConfirmation createProductSectionConfirmation(
            DeliveryProductCategory entity) {
        String title_sin = entity.confirmSingle();
        String title_pl = entity.confirmMultiple();

        if ((TextUtils.isEmpty(title_sin) && TextUtils.isEmpty(title_pl))
                || TextUtils.isEmpty(title_sin) || TextUtils.isEmpty(title_pl))
            return null;

        ProductSectionConfirmation confirmation = new ProductSectionConfirmation(title_sin, title_pl);
        confirmation.validate();
        return confirmation;
    }

    /**
     * Stock is null when the block is missing or when neither stock nor summary access is granted.
     */
    private static Stock createNextDeliveryStock(final NextDeliveryResponse delivery) {
        NextDeliveryResponse.Stock entity = delivery.stock();
        if (entity == null) {
            return null;
        }

        final boolean canAccessStock = PhpBool.safeGet(entity.canAccessStock());
        final boolean canAccessStockSummary = PhpBool.safeGet(entity.canAccessSummary());
        if (!canAccessStock && !canAccessStockSummary) {
            return null;
        }

        return new Stock()
                .setPlanUnitsText(entity.plan_units_text())
                .setStockUnitsText(entity.stock_units_text())
                .setStockPlaceholderText(entity.stock_placeholder_text())
                .setCanAccessStock(canAccessStock)
                .setCanAccessStockSummary(canAccessStockSummary)
                .setMoreInfo(createStockMoreInfo(entity))
                .setPlanUnits(PhpInt.safeGet(entity.plan_units()))
                .setConsumeTypeText(entity.consumeType())
                .setStockUnits(PhpInt.safeGet(entity.stock_units()));
    }

    /**
     * More info needs a button, a title and a description; the icon is optional.
     */
    private static Stock.MoreInfo createStockMoreInfo(final NextDeliveryResponse.Stock entity) {
        NextDeliveryResponse.StockMoreInfo info = entity.more_info();
        if (info == null) {
            return null;
        }

        final String button = info.button();
        final String title = info.title();
        final String message = info.description();
        if (TextUtils.isEmpty(button) || TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            return null;
        }

        final String icon = info.icon();
        return new Stock.MoreInfo()
                .setButton(button)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message);
    }

    /**
     * Values are looked up through the texts chain. Screen title and button label default to an
     * empty string, while alert, direction, modal and footer stay null when any link is missing;
     * sections and banners default to empty lists.
     */
    private static StockSummary createStockSummary(final NextDeliveryStockSummaryResponse response) {
        NullSafe<NextDeliveryStockSummaryResponse.Texts> safe = NullSafe.create(response.texts());

        final String screenTitle = safe
                .map(NextDeliveryStockSummaryResponse.Texts::header)
                .map(NextDeliveryStockSummaryResponse.HeaderText::title)
                .get("");
        final String buttonLabel = safe
                .map(NextDeliveryStockSummaryResponse.Texts::buttons)
                .map(NextDeliveryStockSummaryResponse.ButtonsText::title)
                .get("");

        final StockSummary.Alert alert = safe
                .map(NextDeliveryStockSummaryResponse.Texts::alert)
                .map(entity -> new StockSummary.Alert(entity.title(), entity.subtitle(), entity.icon()))
                .get();

        final StockSummary.Direction direction = safe
                .map(NextDeliveryStockSummaryResponse.Texts::address)
                .map(address -> new StockSummary.Direction(address.title(), address.subtitle()))
                .get();

        final IxFunction<NextDeliveryStockSummaryResponse.Section, StockSummary.Section> sectionFunction =
                section -> {
                    String type;
                    String sectionId = section.id();
                    // A section without an id gets the empty type string.
                    type = sectionId != null ? sectionId : "";

                    // The price text is passed only when price_show is set; otherwise it is null.
                    IxFunction<NextDeliveryStockSummaryResponse.SectionProduct, StockSummary.SectionProduct> productFunction =
                            product -> new StockSummary.SectionProduct(
                                    product.productPicture(),
                                    product.quantity_text(),
                                    product.productName(),
                                    PhpBool.safeGet(product.price_show()) ? product.price_text() : null,
                                    PhpBool.safeGet(product.isInPlan())
                            );
                    List<StockSummary.SectionProduct> products =
                            SafeIx.from(section.products())
                                    .orderBy(NextDeliveryStockSummaryResponse.SectionProduct::sequence)
                                    .map(productFunction)
                                    .toList();

                    return new StockSummary.Section(
                            new StockSummary.SectionType(type),
                            section.title(),
                            products
                    );
                };

        List<StockSummary.Section> sections = NullSafe.create(response.sections())
                .map(Ix::from)
                .map(ix -> ix.map(sectionFunction).toList())
                .get(Collections.emptyList());

        List<StockSummary.Banner> banners = NullSafe.create(response.banners())
                .map(Ix::from)
                .map(ix -> ix.map(entity ->
                        new StockSummary.Banner(
                                entity.title(),
                                entity.message(),
                                entity.image(),
                                entity.link(),
                                entity.linkType()
                        )
                ).toList())
                .get(Collections.emptyList());

        final StockSummary.Modal modal = safe
                .map(NextDeliveryStockSummaryResponse.Texts::modal)
                .map(modal1 -> {
                    IxFunction<NextDeliveryStockSummaryResponse.ModalNote, StockSummary.Note> noteFunction =
                            note -> new StockSummary.Note(
                                    note.title(),
                                    note.subtitle(),
                                    note.icon(),
                                    note.text()
                            );
                    // Once a modal block exists, its buttons object is used directly for the back,
                    // confirm and success labels, so it must be present.
                    return new StockSummary.Modal(
                            modal1.title(),
                            noteFunction.apply(modal1.note()),
                            modal1.buttons().back(),
                            modal1.buttons().confirm(),
                            modal1.buttons().confirmSuccessLabel()
                    );
                })
                .get();

        final String footerText = safe
                .map(NextDeliveryStockSummaryResponse.Texts::sections)
                .map(NextDeliveryStockSummaryResponse.SectionText::extra)
                .map(NextDeliveryStockSummaryResponse.SectionText.Extra::subtitle)
                .get();

        return new StockSummary()
                .setScreenTitle(screenTitle)
                .setButtonLabel(buttonLabel)
                .setAlert(alert)
                .setDirection(direction)
                .setSections(sections)
                .setBanners(banners)
                .setModal(modal)
                .setFooterText(footerText);
    }

    /**
     * Ascending sequence, with ties broken by name: (2, "B") and (2, "A") order as A then B, and
     * any numbered product comes before one at Integer.MAX_VALUE.
     */
    private static int compare(Product l, Product r) {
        int compare = Integer.compare(l.sequence(), r.sequence());
        return 0 == compare ? l.name().compareTo(r.name()) : compare;
    }

    /**
     * Builds the history model. Each label comes from an optional chain of text blocks, while the
     * deliveries list maps each delivery's survey and products.
     */
    private static DeliveryHistoryInfo buildDeliveryHistoryInfo(DeliveryHistoryInfoResponse r) {
        NullSafe<DeliveryHistoryInfoResponse.Texts> safe = NullSafe.create(r.texts);
        NullSafe<DeliveryHistoryInfoResponse.Texts.Empty> empty = safe.map(texts -> texts.empty);
        NullSafe<DeliveryHistoryInfoResponse.Texts.Delivery> deliveryHeader = safe.map(texts -> texts.delivery);
        DeliveryHistoryInfo.ListLabels listLabels = new DeliveryHistoryInfo.ListLabels()
                .setEmptyTitle(empty.map(empty1 -> empty1.title).get())
                .setEmptySubtitle(empty.map(empty1 -> empty1.subtitle).get())
                .setHeaderLabel(deliveryHeader.map(delivery -> delivery.title).get())
                .setDeliveryNormal(deliveryHeader.map(delivery -> delivery.normal).get())
                .setDeliveryUrgent(deliveryHeader.map(delivery -> delivery.urgent).get());

        NullSafe<DeliveryHistoryInfoResponse.Texts.Details> details = safe
                .map(texts -> texts.details);
        NullSafe<DeliveryHistoryInfoResponse.Texts.Details.Delivery> detailDelivery =
                details.map(details1 -> details1.delivery);
        DeliveryHistoryInfo.DetailsLabels detailsLabels = new DeliveryHistoryInfo.DetailsLabels()
                .setAddressLabel(details.map(details1 -> details1.address)
                        .map(address -> address.title).get())
                .setDeliveryNormalLabel(detailDelivery.map(delivery -> delivery.normal).get())
                .setDeliveryUrgentLabel(detailDelivery.map(delivery -> delivery.urgent).get())
                .setProductsLabel(details.map(details1 -> details1.products)
                        .map(products -> products.title)
                        .get()
                )
                .setHelpLabel(details.map(details1 -> details1.help)
                        .map(help -> help.title)
                        .get()
                );

        NullSafe<DeliveryHistoryInfoResponse.Texts.Details.Survey> detailsWithSurvey = safe
                .map(texts -> texts.details)
                .map(details1 -> details1.survey);
        NullSafe<DeliveryHistoryInfoResponse.Texts.Details.Survey.Filled> surveyFilled =
                detailsWithSurvey.map(survey -> survey.filled);
        NullSafe<DeliveryHistoryInfoResponse.Texts.Details.Survey.Options> surveyOptions =
                detailsWithSurvey.map(survey -> survey.options);
        // These survey labels also supply the additional response message used by each past survey
        // below.
        DeliveryHistoryInfo.SurveyLabels surveyLabels = new DeliveryHistoryInfo.SurveyLabels()
                .setPendingTitle(detailsWithSurvey.map(survey -> survey.title).get())
                .setPendingSubtitle(detailsWithSurvey.map(survey -> survey.subtitle).get())
                .setPendingButton(detailsWithSurvey.map(survey -> survey.button).get())
                .setRespondedTitle(surveyFilled.map(filled -> filled.title).get())
                .setRespondedSubtitle(surveyFilled.map(filled -> filled.subtitle).get())
                .setAdditionalResponseTitle(surveyOptions.map(options -> options.head).get())
                .setAdditionalResponseMessage(surveyOptions.map(options -> options.title).get())
                .setSuccessMessage(detailsWithSurvey.map(survey -> survey.success).get());

        // Maps a delivery's survey. Null input gives null, and a survey whose configuration has no
        // ID is dropped as null even if it was answered.
        IxFunction<DeliveryHistoryInfoResponse.Delivery.Survey, PastDelivery.PastSurvey> pastSurveyFunction =
                pastSurvey -> {
                    if (pastSurvey == null) {
                        return null;
                    }
                    // The rating is the score only when answered: answered with score 4 gives 4,
                    // and unanswered gives 0 whatever the score.
                    int rating = PhpBool.safeGet(pastSurvey.surveyAnswered)
                            ? pastSurvey.surveyScore
                            : 0;


                    NullSafe<DeliveryHistoryInfoResponse.Delivery.Survey.Configuration> surveyConfiguration =
                            NullSafe.create(pastSurvey).map(pastSurvey1 -> pastSurvey1.surveyConfiguration);
                    String id = surveyConfiguration
                            .map(configuration -> configuration.ID)
                            .get();
                    if (id == null) {
                        return null;
                    }
                    // The minimum score to ask defaults to 0 and multiple responses default to
                    // true. Each response number is turned into a string id, so 2 becomes "2".
                    Survey survey = new Survey(
                            id,
                            SurveyType.of(surveyConfiguration.map(configuration -> configuration.surveyType).get()),

                            new SurveyResponses(
                                    surveyLabels != null
                                            ? surveyLabels.additionalResponseMessage()
                                            : "",
                                    surveyConfiguration.map(configuration -> configuration.minimunScoreToAsk)
                                            .get(0),
                                    surveyConfiguration.map(configuration -> configuration.canAcceptMultipleResponses)
                                            .map(PhpBool::safeGet)
                                            .get(true),
                                    SafeIx.from(pastSurvey.surveyResponses)
                                            .map(response -> new SurveyResponse(
                                                    String.valueOf(response.responseNumber),
                                                    response.responseText
                                            ))
                                            .toList()
                            )
                    );
                    return new PastDelivery.PastSurvey(rating, survey);
                };

        // Null deliveries and null products are skipped. The raw date is parsed into a LocalDate,
        // while the display date goes through StringUtils.nonNullOrEmpty.
        List<PastDelivery> deliveries = SafeIx.from(r.deliveries)
                .filter(delivery -> delivery != null)
                .map(delivery -> new PastDelivery(
                        delivery.id,
                        DateTimeUtils.parseDate(delivery.date_raw),
                        StringUtils.nonNullOrEmpty(delivery.date),
                        PhpBool.safeGet(delivery.isUrgent),
                        delivery.address,
                        pastSurveyFunction.apply(delivery.survey),
                        SafeIx.from(delivery.products)
                                .filter(product -> product != null)
                                .map(product -> new PastDelivery.Product(
                                        product.productCode,
                                        product.description,
                                        product.picture,
                                        product.quantity
                                ))
                                .toList()
                ))
                .toList();

        // Missing support or FAQ blocks give empty URLs.
        String messagesUrl = NullSafe.create(r.support)
                .map(support -> support.url)
                .get("");
        String faqUrl = NullSafe.create(r.faqs)
                .map(faq -> faq.url)
                .get("");



        // The survey visibility flag comes from canSeeDeliveryRating, and the anticipated next
        // delivery date is parsed from its raw field.
        return new DeliveryHistoryInfo()
                .setListLabels(listLabels)
                .setDetailsLabels(detailsLabels)
                .setSurveyLabels(surveyLabels)
                .setCanSeeDeliverySurvey(PhpBool.safeGet(r.canSeeDeliveryRating))
                .setDeliveries(deliveries)
                .setMessagesUrl(messagesUrl)
                .setFaqUrl(faqUrl)
                .setAnticipatedNextDeliveryDate(DateTimeUtils.parseDate(r.anticipated_next_delivery_date));
    }
}
