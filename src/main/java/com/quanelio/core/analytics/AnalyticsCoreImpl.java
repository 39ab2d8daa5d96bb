/*
 * Records user properties and named events with Firebase Analytics. User id and properties are set
 * directly on the caller's thread. Event calls go through a dynamic proxy that wraps EventImpl and
 * queues each call on one background thread. Each event method builds an optional Bundle of
 * parameters and passes a fixed event name to sendEvent, which hands both to logEvent on the
 * shared FirebaseAnalytics instance. A static helper derives a short digit suffix from a contract
 * string.
 */
package com.quanelio.core.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.noties.debug.Debug;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

/**
 * Package-private and built through the injected constructor, so other code reaches it through the
 * AnalyticsCore interface and the AnalyticsEvent proxy returned by event().
 */
class AnalyticsCoreImpl implements AnalyticsCore {

	/**
	 * Shared by the direct user-property setters and by every event method, which reaches it
	 * through sendEvent.
	 */
	private final FirebaseAnalytics analytics;

	/**
	 * Holds the proxy, not EventImpl itself. A call on it returns at once and the real work runs
	 * later on the single executor thread, so events are logged in the order they were called.
	 */
	private final AnalyticsEvent event;

	@Inject
	AnalyticsCoreImpl(Context context) {
		// A single-thread executor runs queued tasks one at a time, so two events sent back to
		// back cannot be reordered or logged at the same moment.
		this.event = wrapInterfaceAsync(
				AnalyticsEvent.class,
				new EventImpl(),
				Executors.newSingleThreadExecutor());

		// Assigning analytics after the proxy is built causes no problem, because EventImpl reads
		// the outer field only when an event method actually runs, and callers can reach the proxy
		// only through event() once the constructor has returned.
		this.analytics = FirebaseAnalytics.getInstance(context);
	}

	@Override
	public void setUserId(String localClientId) {
		// Runs synchronously on the caller's thread, unlike event calls, so the id is already set
		// when this returns.
		this.analytics.setUserId(localClientId);
	}

	@Override
	public void setUserAccount(String delegacion, String firstContract, String clientMarket, String clientType, String contractDec) {
		this.analytics.setUserProperty("delegation", delegacion);
		this.analytics.setUserProperty("contract", firstContract);
		// Locale.ROOT keeps upper-casing independent of the device language. For example, "client"
		// always becomes "CLIENT", even where the default locale would map the letter i to a
		// dotted capital.
		this.analytics.setUserProperty("client_market", clientMarket.toUpperCase(Locale.ROOT));
		this.analytics.setUserProperty("client_type", clientType.toUpperCase(Locale.ROOT));
		this.analytics.setUserProperty("contract_dec", contractDec);
	}

	@Override
	public void setUserAuthenticatedWithMagicLink() {
		// User properties are strings, so the flag is stored as the text "true" rather than as a
		// boolean. Nothing in this class ever clears it.
		analytics.setUserProperty("is_magic_link", "true");
	}

	@Override
	public AnalyticsEvent event() {
		// Returns the same proxy on every call. Its methods return before the event is logged.
		return event;
	}

	/**
	 * Inner class, so each method can use the outer sendEvent and analytics. When called through
	 * the proxy, these methods run on the executor thread, not the caller's.
	 */
	private class EventImpl implements AnalyticsEvent {

		@Override
		public void firstLogin() {
			sendEvent("First_login");
		}

		@Override
		public void phoneValidation() {
			sendEvent("Phone_validation");
		}

		@Override
		public void smsCode() {
			sendEvent("SMS_code");
		}

		@Override
		public void phoneVerified() {
			sendEvent("Phone_verified");
		}

		@Override
		public void contractVerification() {
			sendEvent("Contract_verification");
		}

		@Override
		public void phoneAdded() {
			sendEvent("Phone_added");
		}

		@Override
		public void firstLoginSuccess() {
			sendEvent("First_login_success");
		}

		@Override
		public void login() {
			sendEvent("Login");
		}

		@Override
		public void pinRestore() {
			sendEvent("PIN_restore");
		}

		@Override
		public void leadCapture() {
			sendEvent("Lead_capture");
		}

		@Override
		public void leadCaptureSuccess(String postalCode) {
			// Each parameterised event builds a fresh Bundle, and every key placed in it becomes a
			// Firebase event parameter name.
			Bundle bundle = new Bundle();
			bundle.putString("postal_code", postalCode);
			sendEvent("Lead_capture_success", bundle);
		}

		@Override
		public void socialNetConnection(String name) {
			Bundle bundle = new Bundle();
			bundle.putString("social_name", name);
			sendEvent("Social_net_conection", bundle);
		}

		@Override
		public void deliveries(String deliveryId, int deliveryCount, LocalDate nextDelivery) {
			Bundle bundle = new Bundle();
			bundle.putString("address_id", deliveryId);
			bundle.putInt("address_count", deliveryCount);
			// LocalDate.toString yields the ISO yyyy-MM-dd form. A null date throws here on the
			// executor thread; the proxy catches and logs the error, and the event is not sent.
			bundle.putString("next_delivery", nextDelivery.toString());
			sendEvent("Deliveries_tab", bundle);
		}

		@Override
		public void nextDeliveryDetail(boolean hasCoffee, LocalDate deliveryDate, String urgent) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("has_coffee", hasCoffee);
			// As in deliveries, the date must be non-null or the event is dropped after the error
			// is logged.
			bundle.putString("date_delivery", deliveryDate.toString());
			bundle.putString("message", urgent);
			sendEvent("Next_delivery_detail", bundle);
		}

		@Override
		public void urgentDeliveryDetail() {
			sendEvent("Urgent_delivery_detail");
		}

		@Override
		public void deliveryInstructions() {
			sendEvent("Delivery_instructions");
		}

		@Override
		public void changeAddress() {
			sendEvent("Address_change");
		}

		@Override
		public void invoices(int pending, int total, String debt) {
			Bundle bundle = new Bundle();
			bundle.putInt("num_invoices_pending_pay", pending);
			bundle.putInt("num_invoices_total", total);
			bundle.putString("debt_amount", debt);
			sendEvent("Invoices_tab", bundle);
		}

		@Override
		public void invoiceDetail(String invoiceId, LocalDate invoiceDate) {
			Bundle bundle = new Bundle();
			bundle.putString("id_invoice", invoiceId);
			bundle.putString("date_invoice", invoiceDate.toString());
			sendEvent("Invoice_detail", bundle);
		}

		@Override
		public void invoicePayNow(boolean fromListScreen) {
			Bundle bundle = new Bundle();
			// The flag is turned into a readable label: true gives "Invoice tab" and false gives
			// "Invoice detail".
			bundle.putString("source", fromListScreen ? "Invoice tab" : "Invoice detail");
			sendEvent("Pay_now", bundle);
		}

		@Override
		public void aquamigoContactList(int contacts, String url) {
			Bundle bundle = new Bundle();
			bundle.putInt("num_contacts", contacts);
			bundle.putString("gift_chosen", url);
			sendEvent("Contact_list", bundle);
		}

		@Override
		public void aquamigoManualInvite() {
			sendEvent("Aquamigo_invitation");
		}

		@Override
		public void home(boolean urgent) {
			Bundle bundle = new Bundle();
			// The flag becomes "Urgent" or "Normal" rather than a boolean parameter.
			bundle.putString("delivery_type", urgent ? "Urgent" : "Normal");
			sendEvent("Home_tab", bundle);
		}

		@Override
		public void myAccount(String matchingName) {
			Bundle bundle = new Bundle();
			bundle.putString("contract_type", matchingName);
			sendEvent("My_account_tab", bundle);
		}

		@Override
		public void myContract() {
			// One call logs two separate events in this order. The single executor thread keeps
			// them adjacent to other queued events.
			sendEvent("My_contract");
			sendEvent("Contract_open");
		}

		@Override
		public void planChange() {
			sendEvent("Plan_change");
		}

		@Override
		public void marketingPopup() {
			sendEvent("Marketing_popup");
		}

		@Override
		public void marketingPopupButton() {
			sendEvent("Popup_button");
		}

		@Override
		public void support(boolean loggedIn, int notifications, boolean calling, boolean hygiene, boolean repair) {
			Bundle bundle = new Bundle();

			bundle.putBoolean("is_authenticated", loggedIn);
			bundle.putInt("num_notifications_unread", notifications);
			bundle.putBoolean("call_requested", calling);
			bundle.putBoolean("sanitation_requested", hygiene);
			bundle.putBoolean("repair_requested", repair);

			sendEvent("Support_tab", bundle);
		}

		@Override
		public void notifications(int count) {
			Bundle bundle = new Bundle();
			bundle.putInt("num_notifications", count);
			sendEvent("Notifications", bundle);
		}

		@Override
		public void creditCardAdd() {
			sendEvent("Card_add");
		}

		@Override
		public void creditCardEdit() {
			sendEvent("Card_edit");
		}

		@Override
		public void creditCardDelete() {
			sendEvent("Card_delete");
		}

		@Override
		public void contractSelector() {
			sendEvent("Contract_selector");
		}

		@Override
		public void paymentMethod(String rawValue) {
			Bundle bundle = new Bundle();
			// TextUtils.isEmpty treats null and "" alike, so a missing value is sent as an empty
			// string rather than as null.
			bundle.putString("payment_type", TextUtils.isEmpty(rawValue) ? "" : rawValue);
			sendEvent("Payment_method", bundle);
		}

		/**
		 * Overload of the two-argument aquamigoContactList. It logs a different event name and
		 * key, and sends no gift value.
		 */
		@Override
		public void aquamigoContactList(int contacts) {
			Bundle bundle = new Bundle();
			bundle.putInt("num_aquamigo_contacts", contacts);
			sendEvent("Aquamigo_contact_list", bundle);
		}

		@Override
		public void aquamigoInvitationDetail() {
			sendEvent("Aquamigo_invitation_detail");
		}

		@Override
		public void phoneCheck(boolean phoneCheck) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("phone_client", phoneCheck);
			sendEvent("Phone_check", bundle);
		}

		@Override
		public void loginAccess(String method) {
			Bundle bundle = new Bundle();
			bundle.putString("method", method);
			sendEvent("Login_access", bundle);
		}

		@Override
		public void blogOpen() {
			sendEvent("Blog_open");
		}

		@Override
		public void serviceInfoOpen() {
			sendEvent("Service_info_open");
		}

		@Override
		public void courierProfile() {
			sendEvent("Rz_info_open");
		}

		@Override
		public void deliveryPodOpen() {
			Bundle bundle = new Bundle();

			// The empty Bundle means this event carries no parameters, the same outcome as the
			// single-argument sendEvent.
			sendEvent("Coffee_pods_open", bundle);
		}

		@Override
		public void urgentDelivery() {
			sendEvent("Urgent_delivery_order");
		}

		@Override
		public void urgentDeliveryCancel() {
			sendEvent("Urgent_delivery_cancel");
		}

		@Override
		public void deliveryProductsUpdate(boolean fromDashboard) {
			Bundle bundle = new Bundle();
			// The key "save" carries the caller's flag. The same key is used by
			// urgentDeliveryProductsUpdate and changePlanProduct.
			bundle.putBoolean("save", fromDashboard);
			sendEvent("Delivery_update", bundle);
		}

		@Override
		public void urgentDeliveryProductsUpdate(boolean fromUrgentDeliveryScreen) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("save", fromUrgentDeliveryScreen);
			sendEvent("Urgent_delivery_update", bundle);
		}

		@Override
		public void categoryDetail() {
			sendEvent("Category_detail");
		}

		@Override
		public void invoicesPay(int forPay) {
			Bundle bundle = new Bundle();
			bundle.putInt("num_invoices", forPay);
			sendEvent("Invoice_pay", bundle);
		}

		@Override
		public void invoiceShare() {
			sendEvent("Invoice_share");
		}

		@Override
		public void aquamigoContractsInvite(int contactsToInvite, String contact) {
			Bundle bundle = new Bundle();
			bundle.putInt("num_contacts_invited", contactsToInvite);
			bundle.putString("source", contact);
			sendEvent("Contact_invite", bundle);
		}

		@Override
		public void accountChangeEmail() {
			sendEvent("Email_edit");
		}

		@Override
		public void changePlanProduct(int initialQuantity, int endQuantity, boolean fromDashboard) {
			Bundle bundle = new Bundle();
			// Both quantities are sent as given; no difference between them is computed here.
			bundle.putInt("old_amount", initialQuantity);
			bundle.putInt("new_amount", endQuantity);
			bundle.putBoolean("save", fromDashboard);
			sendEvent("Change_plan_product", bundle);
		}

		@Override
		public void changePlanProductSaved() {
			sendEvent("Change_plan_save");
		}

		@Override
		public void stopRequestChangePlan() {
			sendEvent("Stop_request_change_plan");
		}

		@Override
		public void displayedCtaStockAcumulado() {
			sendEvent("Displayed_CTA_StockAcumulado");
		}

		@Override
		public void displayedCtaStockAcumuladoAdd() {
			sendEvent("Displayed_CTA_StockAcumulado_add");
		}

		@Override
		public void displayedCtaChangePlanSummary() {
			sendEvent("Displayed_CTA_ChangePlan_Summary");
		}

		@Override
		public void notificationDetails(long notificationId) {
			Bundle bundle = new Bundle();
			// putLong keeps the full 64-bit id, so it is not narrowed to int.
			bundle.putLong("notification_id", notificationId);
			sendEvent("Notification_open", bundle);
		}

		@Override
		public void supportCallRequested() {
			sendEvent("Call_request");
		}

		@Override
		public void supportCleaningRequested() {
			sendEvent("Sanitation_request");
		}

		@Override
		public void supportRepairRequested() {
			sendEvent("Repair_request");
		}

		@Override
		public void supportOpenFaq() {
			sendEvent("Questions_open");
		}

		@Override
		public void magicLinkPhoneOpen() {
			sendEvent("Magic_link_phone_open");
		}

		@Override
		public void magicLinkSmsOpen() {
			sendEvent("Magic_link_sms_open");
		}

		@Override
		public void magicLinkPinOpen() {
			sendEvent("Magic_link_pin_open");
		}

		@Override
		public void magicLinkPinBack() {
			sendEvent("Magic_link_pin_back");
		}

		@Override
		public void trialFaq() {
			sendEvent("Questions_trial");
		}

		@Override
		public void trialContactRequest() {
			sendEvent("Contract_request_trial");
		}

		@Override
		public void trialUrgentDelivery() {
			sendEvent("Urgent_delivery_trial");
		}

		@Override
		public void trialCallNow(String buttonSource) {
			Bundle bundle = new Bundle();
			bundle.putString("button_source", buttonSource);
			sendEvent("Call_now_trial", bundle);
		}

		@Override
		public void trialScheduleCall(String source) {
			Bundle bundle = new Bundle();
			bundle.putString("button_source", source);
			sendEvent("Call_request_trial", bundle);
		}

		@Override
		public void notificationsMarkAllAsRead() {
			sendEvent("Notification_all_read");
		}

		@Override
		public void homeInternalNavigation() {
			sendEvent("Cover_open");
		}

		@Override
		public void planDetailsOpened() {
			sendEvent("Plan_details_opened");
		}

		@Override
		public void sendEmail() {
			sendEvent("Send_email");
		}

		@Override
		public void sendMessage() {
			sendEvent("Send_message");
		}

		@Override
		public void paymentBankDetailsEdit() {
			sendEvent("Bank_details_edit");
		}

		@Override
		public void paymentBankDetailsRequest() {
			sendEvent("Bank_details_request");
		}

		@Override
		public void paymentBankDetailsCall() {
			sendEvent("Bank_details_call");
		}

		@Override
		public void paymentBillingInfoEdit() {
			sendEvent("Billing_info_edit");
		}

		@Override
		public void supportHelpCenterOpened() {
			sendEvent("Open_help_desk");
		}

		@Override
		public void deliveryFaqOpened() {
			sendEvent("Open_delivery_questions");
		}

		@Override
		public void urgentDeliveryFaqOpened() {
			sendEvent("Open_urgent_delivery_questions");
		}

		@Override
		public void supportHowItWorks() {
			sendEvent("Open_how_it_works");
		}

		@Override
		public void deliveryStockSummary() {
			sendEvent("Delivery_summary");
		}

		@Override
		public void deliveryHistory() {
			sendEvent("Open_delivery_history");
		}

		@Override
		public void deliveryHistoryDetails() {
			sendEvent("Open_delivery_history_detail");
		}

		@Override
		public void contractDetailsFaq() {
			sendEvent("Open_contract_details_questions");
		}

		@Override
		public void displayedAppSurvey() {
			sendEvent("Displayed_AppSurvey");
		}

		@Override
		public void deliveryHistoryDetailsFaq() {
			sendEvent("Open_delivery_history_detail_questions");
		}

		@Override
		public void invoiceSummaryShowLatestClicked() {
			sendEvent("Open_recent_invoice");
		}

		@Override
		public void invoiceDetailOpened() {
			sendEvent("Open_detail_invoice");
		}

		@Override
		public void invoiceDetailChangePlanClicked() {
			sendEvent("Open_invoices_changeplan");
		}

		@Override
		public void invoiceSummarySeeMoreClicked() {
			sendEvent("Open_last_invoices");
		}

		@Override
		public void trialCancelInstallation() {
			sendEvent("Cancel_trial_installation");
		}

		@Override
		public void trialModifyDate() {
			sendEvent("Modify_trial_installation");
		}

		@Override
		public void trialTrackInstaller() {
			sendEvent("Trial_track_installer");
		}

		@Override
		public void customerSupportStopDeliveryOpen() {
			sendEvent("Stop_request_land");
		}

		@Override
		public void customerSupportStopDeliveryRequested() {
			sendEvent("Stop_request");
		}

		@Override
		public void customerSupportStopDeliveryPhoneCall() {
			sendEvent("Stop_request_call");
		}

		@Override
		public void customerSupportStopDeliveryCancel() {
			sendEvent("Stop_request_cancel");
		}

		@Override
		public void homeExternalNavigation() {
			sendEvent("Home_image_open_external_link");
		}

		@Override
		public void homeDeeplinkNavigation() {
			sendEvent("Home_image_open_deeplink");
		}

		@Override
		public void customerSupportOpenBot() {
			sendEvent("Open_bot");
		}

		@Override
		public void aquamigoManualInviteSent() {
			sendEvent("Manual_invite");
		}

		@Override
		public void trialChurnContact() {
			sendEvent("Ccontact_churn_trial");
		}

		@Override
		public void paymentBillingInfo() {
			sendEvent("Billing_info");
		}

		@Override
		public void summerMoveRequest() {
			sendEvent("Summer_Move_request");
		}

		@Override
		public void summerMoveAddressValidationFailedCallCustomerSupport() {
			sendEvent("Summer_Move_call");
		}

		@Override
		public void summerMoveDebtReviewInvoices() {
			sendEvent("Summer_Move_debt");
		}

		@Override
		public void appUpdateDialog() {
			sendEvent("App_update_popup");
		}

		@Override
		public void appUpdateDialogButton() {
			sendEvent("App_update_primary_popup");
		}

		@Override
		public void onboardingDialog() {
			sendEvent("Onboarding_popup");
		}

		@Override
		public void onboardingDialogButton() {
			sendEvent("Onboarding_primary_popup");
		}

		@Override
		public void deliveryPrime() {
			sendEvent("Delivery_quanelio_prime");
		}

		@Override
		public void primeRequestSubscription() {
			sendEvent("Delivery_Quanelio_Prime_request");
		}

		@Override
		public void primeChangeTimeSlot() {
			sendEvent("Delivery_Quanelio_Prime_Management");
		}

		@Override
		public void primeCancelSubscription() {
			sendEvent("Delivery_Quanelio_Prime_Cancel_Renewal");
		}

		@Override
		public void primeReactivate() {
			sendEvent("Delivery_Quanelio_Prime_Reactivate");
		}

		@Override
		public void creditCardExpiryDialog() {
			sendEvent("Credit_card_expiry");
		}

		@Override
		public void creditCardExpiryActionReview() {
			sendEvent("Credit_card_expiry_update");
		}

		@Override
		public void creditCardExpiryActionClose() {
			sendEvent("Credit_card_expiry_close");
		}

		@Override
		public void googleReviewDisplay(String source) {
			Bundle bundle = new Bundle();
			// The same empty-string substitution as paymentMethod applies to each of the three
			// Google review events, so a null source never reaches the bundle.
			bundle.putString("source", TextUtils.isEmpty(source) ? "" : source);
			sendEvent("Displayed_Google_Business", bundle);
		}

		@Override
		public void googleReviewOpen(String source) {
			Bundle bundle = new Bundle();
			bundle.putString("source", TextUtils.isEmpty(source) ? "" : source);
			sendEvent("Open_Google_Business", bundle);
		}

		@Override
		public void googleReviewCancel(String source) {
			Bundle bundle = new Bundle();
			bundle.putString("source", TextUtils.isEmpty(source) ? "" : source);
			sendEvent("Cancel_Google_Business", bundle);
		}

		@Override
		public void repeatDelivery() {
			sendEvent("Repeat_delivery");
		}

		@Override
		public void showStockInfoNew() {
			sendEvent("Open_stock_info");
		}

		@Override
		public void showDeliveriesCalendar() {
			sendEvent("Open_deliveries_calendar");
		}

		@Override
		public void coffeeBRequest() {
			sendEvent("CoffeeB_info_request");
		}

		@Override
		public void coffeeBCancel() {
			sendEvent("CoffeeB_info_cancel_request");
		}

		@Override
		public void coffeeInfoRequestFromHome() {
			sendEvent("Coffee_info_request_home");
		}

		@Override
		public void homePromoOpen(String data) {
			Bundle bundle = new Bundle();
			bundle.putString("campaign", data);
			sendEvent("Promo_open", bundle);
		}

		@Override
		public void homeNotificationsOpen(String type, String detailedType) {
			Bundle bundle = new Bundle();
			bundle.putString("type", type);
			// The key text includes the typographic quote characters literally, so the parameter
			// name sent is exactly that string.
			bundle.putString("’type_notification’", detailedType);
			sendEvent("Home_notification_open", bundle);
		}

		@Override
		public void displayedChangePlanCTA() {
			sendEvent("Displayed_CTA_ChangePlan");
		}

		@Override
		public void openChangePlanCTA() {
			sendEvent("Open_CTA_ChangePlan");
		}

		@Override
		public void cancelChangePlanCTA() {
			sendEvent("Cancel_CTA_ChangePlan");
		}

		@Override
		public void urgentDeliveryChangePlan() {
			sendEvent("Urgent_delivery_change_plan");
		}

		@Override
		public void send_courier_instructions() {
			sendEvent("Send_courier_instructions");
		}

		@Override
		public void collect_empty_bottles() {
			sendEvent("Collect_empty_bottles");
		}

		@Override
		public void sustainability_open() {
			sendEvent("Sustainability_open");
		}

		@Override
		public void coffeeDealOpen(String source, String serviceId) {
			Bundle bundle = new Bundle();
			// The two coffee-deal events share these keys and differ only in event name.
			bundle.putString("source_coffee", source);
			bundle.putString("service", serviceId);
			sendEvent("Coffee_deals_open", bundle);
		}

		@Override
		public void coffeeDealsPromo(String source, String serviceId) {
			Bundle bundle = new Bundle();
			bundle.putString("source_coffee", source);
			bundle.putString("service", serviceId);
			sendEvent("Coffee_deals_promo", bundle);
		}

		@Override
		public void changePaymentMethod() {
			sendEvent("Change_payment_method");
		}

		@Override
		public void supportIncidencesOpened() {
			sendEvent("Salesforce_open");
		}

		@Override
		public void displayedNoDeliveryDebtBefore() {
			sendEvent("Displayed_NoDelivery_debt_before");
		}

		@Override
		public void displayedNoDeliveryDebtAfter() {
			sendEvent("Displayed_NoDelivery_debt_after");
		}

		/**
		 * Builds an event from a generic string map. The entry whose key matches the event-name
		 * key, ignoring case, supplies the event name; every other entry becomes a string
		 * parameter. For example, a map holding that key with value "Promo_open" plus "campaign"
		 * -> "spring" logs Promo_open with campaign=spring.
		 */
		@Override
		public void sendEventData(EventData eventData) {
			Bundle bundle = new Bundle();
			String eventName = null;

			Map<String, String> data = eventData.getData();
			for (Map.Entry<String, String> entry : data.entrySet()) {

				String key = entry.getKey();
				// equalsIgnoreCase makes the name key match in any letter case. A null key would
				// throw here. If several keys match, the one iterated last wins, which depends on
				// the map's iteration order.
				if (key.equalsIgnoreCase(BundleData.EVENT_NAME.getValue())) {
					eventName = entry.getValue();
					// Skipping the name entry keeps it out of the parameters, so it is sent only
					// as the event name.
					continue;
				}

				bundle.putString(entry.getKey(), entry.getValue());
			}

			// Without a name entry, nothing is logged; only an info message is written and the
			// collected parameters are discarded.
			if (eventName != null) {
				sendEvent(eventName, bundle);
			} else {
				Debug.i("Error sending event");
			}
		}
    }

	/**
	 * Bundle.EMPTY is a shared empty bundle, so parameterless events allocate nothing.
	 */
	private void sendEvent(String event) {
		sendEvent(event, Bundle.EMPTY);
	}

	/**
	 * The single point where every event reaches Firebase. Through the proxy it runs on the
	 * executor thread.
	 */
	private void sendEvent(String event, Bundle bundle) {
		analytics.logEvent(event, bundle);
	}

	// Returns the last two digits found in the contract, in their original order
	static String createContractDec(String contract) {
		// Scans from the end and collects at most two digits. For "AB-1234X5", the scan takes '5',
		// skips 'X', takes '4', then stops and returns "45". With one digit the result is that
		// digit, and with none it is "".
		StringBuilder builder = new StringBuilder(3);
		// The loop ends when two digits are held or the start of the string is passed. A null
		// contract throws at length().
		for (int i=contract.length() - 1; i >= 0 && builder.length() < 2; i--) {
			char c = contract.charAt(i);
			if (Character.isDigit(c)) {
				// Inserting at index 0 restores left-to-right order, because the digits are met in
				// reverse.
				builder.insert(0, c);
			}
		}
		return builder.toString();
	}

	/**
	 * Wraps an interface implementation so that all its methods are invoked asynchronously
	 * on the given executor
	 */
	@SuppressWarnings("unchecked")
	private static <T> T wrapInterfaceAsync(Class<? extends T> i, T t, Executor execute) {
		// The proxy implements only interface i and forwards each call on it to the invocation
		// handler below, including Object methods such as toString.
		return (T) Proxy.newProxyInstance(
				i.getClassLoader(),
				new Class[]{i},
				(proxy, method, args) -> {
					// The handler only queues a task, so the caller never waits for the target
					// method and never sees its exceptions.
					execute.execute(() -> {
						try {
							// The args array is captured by the task. An exception from the target
							// arrives wrapped by reflection and is caught below, so one failing
							// event does not stop later queued tasks.
							method.invoke(t, args);
						} catch (Throwable e) {
							// Failures are only logged; the event call is not retried.
							Debug.e(e);
						}
					});
					// The real return value is never available at this point because the call has
					// not run yet. For the void event methods the caller ignores it.
					return null;
				});
	}
}
