/*
 * Declares every analytics event the app can report, one void method per event, so a caller never
 * gets a value back. Callers reach it through Analytics.event(), which returns the object of the
 * installed AnalyticsCore. When BuildConfig.isDevelopmentDebug() is true, that object is a proxy
 * that logs "event", the method name and the arguments, and returns null. Arguments are plain
 * values: strings, primitives, LocalDate and EventData.
 */
package com.quanelio.core.analytics;

import org.threeten.bp.LocalDate;

@SuppressWarnings("unused")
public interface AnalyticsEvent {

    void home(boolean flag);

    void homeInternalNavigation();

    void homeExternalNavigation();

    void myAccount(String section);

    void changeAddress();

    void changePaymentMethod();

    void blogOpen();

    void deliveryProductsUpdate(boolean hasQty);

    void invoiceSummarySeeMoreClicked();

    void invoiceSummaryShowLatestClicked();

    void invoiceShare();

    /**
     * amount is an int, so callers must round or scale any fractional sum before calling.
     */
    void invoicesPay(int amount);

    void showStockInfoNew();

    /**
     * Dates here are Strings in whatever format the caller chooses, unlike nextDeliveryDetail,
     * deliveries and invoiceDetail, which take LocalDate.
     */
    void trialCallNow(String date);

    void trialScheduleCall(String date);

    void urgentDeliveryDetail();

    void urgentDeliveryCancel();

    void displayedNoDeliveryDebtBefore();

    void displayedNoDeliveryDebtAfter();

    void displayedAppSurvey();

    void displayedChangePlanCTA();

    void displayedCtaChangePlanSummary();

    void openChangePlanCTA();

    void cancelChangePlanCTA();

    /**
     * Three values describe one product change. Nothing here enforces a range for id or qty, so
     * any int is passed on.
     */
    void changePlanProduct(int id, int qty, boolean direction);

    void changePlanProductSaved();

    void stopRequestChangePlan();

    void planChange();

    void displayedCtaStockAcumulado();

    void displayedCtaStockAcumuladoAdd();

    void customerSupportOpenBot();

    void customerSupportStopDeliveryOpen();

    void customerSupportStopDeliveryCancel();

    void customerSupportStopDeliveryRequested();

    void customerSupportStopDeliveryPhoneCall();

    /*
     *  Notification Center
     */

    void notifications(int count);

    /**
     * The id here is a long, while changePlanProduct takes an int id, so callers must not narrow
     * it.
     */
    void notificationDetails(long id);

    void notificationsMarkAllAsRead();

    void homePromoOpen(String contentLabel);

    void homeNotificationsOpen(String type, String detailedType);

    void homeDeeplinkNavigation();

    /*
     * Summer Move campaign
     */

    void summerMoveRequest();

    void summerMoveAddressValidationFailedCallCustomerSupport();

    void summerMoveDebtReviewInvoices();
    /*
     * Google Review campaign
     */

    void googleReviewDisplay(String reason);

    void googleReviewCancel(String reason);

    void googleReviewOpen(String reason);

    //Prime new events
    void primeChangeTimeSlot();

    void primeRequestSubscription();

    void deliveryPrime();

    void primeCancelSubscription();

    void primeReactivate();

    /* Lead acquisition campaign */

    void leadCapture();

    void leadCaptureSuccess(String source);

    void coffeeInfoRequestFromHome();

    void coffeeBRequest();

    void coffeeBCancel();

    /**
     * Both ids are Strings passed in the order thingId, then campaignId; coffeeDealOpen takes the
     * same pair in the same order.
     */
    void coffeeDealsPromo(String thingId, String campaignId);

    void coffeeDealOpen(String thingId, String campaignId);

    void phoneCheck(boolean northACE);

    void trialModifyDate();

    void trialUrgentDelivery();

    /**
     * These two names use underscores as they stand. The debug proxy logs the method name exactly,
     * so renaming one changes the logged text.
     */
    void collect_empty_bottles();

    void send_courier_instructions();

    void courierProfile();

    void trialFaq();

    void trialContactRequest();

    void trialChurnContact();

    void showDeliveriesCalendar();

    /**
     * LocalDate is the org.threeten.bp backport type, not java.time, so callers holding java.time
     * values must convert first.
     */
    void nextDeliveryDetail(boolean returnEnabled, LocalDate date, String timePeriod);

    /*
     * Analytics plan contract
     */

    void sendEventData(EventData eventData);

    void myContract();

    void contractSelector();

    /*
      Analytics service info
     */

    void serviceInfoOpen();

    void urgentDelivery();

    void deliveries(String home, int notPaid, LocalDate deliveryDate);

    void urgentDeliveryFaqOpened();

    void deliveryFaqOpened();

    void deliveryStockSummary();

    void categoryDetail();

    void creditCardAdd();

    void creditCardDelete();

    void creditCardExpiryActionReview();

    void creditCardExpiryActionClose();

    void urgentDeliveryProductsUpdate(boolean hasQty);

    void deliveryHistory();

    void deliveryHistoryDetails();

    void deliveryHistoryDetailsFaq();

    void sendEmail();

    void invoicePayNow(boolean navigation);

    void invoiceDetailOpened();

    void invoiceDetailChangePlanClicked();

    void paymentMethod(String method);

    /*
     * Analytics invoices
     */
    void invoices(int qty, int promotion, String paid);

    void invoiceDetail(String type, LocalDate expiryDate);


    // Analytics creditCardEdit
    void creditCardEdit();

    /*
     * Analytics payment bank details
     */

    void paymentBankDetailsEdit();

    /*
     * Analytics payment bank details
     */

    void paymentBankDetailsCall();

    /*
     * Analytics payment bank details
     */

    void paymentBankDetailsRequest();

    void contractDetailsFaq();

    void paymentBillingInfo();

    void repeatDelivery();

    void paymentBillingInfoEdit();

    /*
     * Analytics Support
     */

    void support(boolean zoneADE, int askingCategories, boolean hasPhone, boolean hasEmail, boolean hasCaliber);

    void trialTrackInstaller();

    void trialCancelInstallation();

    void marketingPopup();

    void marketingPopupButton();

    void contractVerification();

    void onboardingDialog();

    void onboardingDialogButton();

    /*
     * In-App Updates Tracking
     */

    void appUpdateDialog();

    void appUpdateDialogButton();

    /*
     * Aquamigos
     */

    void aquamigoContactList(int qty);

    /**
     * Overload of aquamigoContactList. The debug proxy logs both overloads under the same method
     * name.
     */
    void aquamigoContactList(int qty, String filter);

    void aquamigoManualInvite();

    void aquamigoManualInviteSent();

    void aquamigoContractsInvite(int qty, String filter);

    void aquamigoInvitationDetail();

    /*
     * New Analytics Login
     */

    void magicLinkSmsOpen();

    void magicLinkPhoneOpen();

    void smsCode();

    void magicLinkPinOpen();

    void magicLinkPinBack();

    void phoneValidation();

    /**
     * method, here and in socialNetConnection, is a free-form String; this interface enforces no
     * set of allowed values.
     */
    void loginAccess(String method);

    void phoneVerified();

    void socialNetConnection(String method);

    void phoneAdded();

    void login();

    void planDetailsOpened();

    void firstLogin();

    void firstLoginSuccess();

    void pinRestore();

    void deliveryPodOpen();

    void creditCardExpiryDialog();

    void urgentDeliveryChangePlan();

    void accountChangeEmail();

    // Analytics Sustainability
    void sustainability_open();

    /**
     * Each new method here must also be implemented by every AnalyticsCore's event object; the
     * proxy in AnalyticsCoreDebug handles it without change.
     */
    void supportHowItWorks();
    void supportIncidencesOpened();
    void supportOpenFaq();
    void deliveryInstructions();

    void supportRepairRequested();
    void supportCleaningRequested();
    void supportCallRequested();
    void supportHelpCenterOpened();

    void sendMessage();
}
