/*
 * Exposes customer-support requests to the app as RxJava Singles and Completables over
 * CustomerSupportApi. Each request method builds an ApiBody from ApiBodyFactory that carries the
 * selected contract delegation, adds its own properties to the body's root object, and calls one
 * endpoint. Most methods then map the success payload into an app data type, often through a
 * private static converter. Two pieces of state outlive a call: contractInfo() stores the
 * ContractInfo it builds for getCurrentContractInfo(), and summerMoveAvailableDates() refills the
 * routes that getRoutesList() returns. Both are written only when the returned Single is
 * subscribed and succeeds, or when setRoutesList is called directly.
 */
package com.quanelio.app.customersupport;

import android.text.TextUtils;

import com.quanelio.AppMessage;
import com.quanelio.app.account.ContractDelegation;
import com.quanelio.app.customersupport.api.ContractInfoResponse;
import com.quanelio.app.customersupport.api.CustomerSupportApi;
import com.quanelio.app.customersupport.api.IncidenceCaseIdResponse;
import com.quanelio.app.customersupport.api.IncidenceCaseResponse;
import com.quanelio.app.customersupport.api.IncidenceNewIdResponse;
import com.quanelio.app.customersupport.api.RequestStopDeliveryResponse;
import com.quanelio.app.customersupport.api.RequestSummerMoveResponse;
import com.quanelio.app.customersupport.api.StopDeliveryResponse;
import com.quanelio.app.customersupport.data.AddressCoordinates;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.data.IncidenceCaseId;
import com.quanelio.app.customersupport.data.PostalCodeInfo;
import com.quanelio.app.customersupport.data.Route;
import com.quanelio.app.customersupport.data.RoutesResponse;
import com.quanelio.app.customersupport.data.StopDelivery;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.app.customersupport.data.SummerMove;
import com.quanelio.app.customersupport.data.SummerMoveAddress;
import com.quanelio.app.customersupport.data.SummerMoveAvailableDatesRequest;
import com.quanelio.app.customersupport.data.SummerMoveRequest;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiBodyFactory;
import com.quanelio.core.api.ApiException;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.utils.DateTimeUtils;
import com.quanelio.core.utils.SafeIx;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * All dependencies arrive by field injection after the empty constructor has run, so none of the
 * injected fields can be used from the constructor.
 */
@Singleton
class CustomerSupportManagerImpl implements CustomerSupportManager {
	/**
	 * Used only to turn a SummerMoveAvailableDatesRequest into a JSON tree, whose entries are then
	 * copied into the request body.
	 */
	@Inject
    Gson gson;

    /**
     * Shows the server messages returned by requestCleaning and stopDeliveryCancel, through
     * checkForMessage.
     */
    @Inject
    AppMessage appMessage;

    @Inject
    CustomerSupportApi customerSupportApi;

    @Inject
    ApiBodyFactory apiBodyFactory;

    /**
     * setRoutesList clears and refills this same list instance rather than replacing it, so a list
     * obtained earlier from getRoutesList also sees later updates.
     */
    List<Route> availableRoutes = new ArrayList<>();

    /**
     * Stays null until a contractInfo() Single succeeds; each later success replaces it with the
     * newly built value.
     */
    ContractInfo currentContractInfo = null;

    @Inject
    CustomerSupportManagerImpl() {}

    @Override
    public Single<ContractInfo> contractInfo()
    {
        // This request uses optionallyAuthenticated, where every other request here uses
        // authenticated; the response's isAuthenticated flag is copied into the result.
        ApiBody body = this.apiBodyFactory.optionallyAuthenticated()
                .includeSelectedContractDelegation();

        return this.customerSupportApi.contactInfo(body)
        		.map(ApiResponse::success)
        		.map(response -> {

        		    // Either section may be null; the branches below check for null before reading
        		    // from it.
        		    ContractInfoResponse.SummerMove summerMove = response.summer_move();
        		    ContractInfoResponse.StopDelivery stopDelivery = response.stopDelivery();

        		    boolean summerMoveExists = false;
        		    boolean stopDeliveryExists = false;

        		    // A requested option wins; otherwise an enabled summer move takes precedence over stop delivery
        		    if(summerMove != null && summerMove.requested()) {

        		        summerMoveExists = true;
        		        stopDeliveryExists = false;

                    } else if(stopDelivery != null && stopDelivery.requested()) {

        		        summerMoveExists = false;
        		        stopDeliveryExists = true;

                    } else {

        		        // Example: neither option requested, with summer move enabled and stop
        		        // delivery enabled, gives summerMoveExists true and stopDeliveryExists
        		        // false, because the second flag also requires !summerMoveExists. In every
        		        // branch at most one of the two flags ends up true.
        		        summerMoveExists = summerMove != null && summerMove.enabled();
        		        stopDeliveryExists = !summerMoveExists && stopDelivery != null && stopDelivery.enabled();
                    }

                    // Built only when summerMoveExists is true, and every branch sets that only
                    // after seeing summerMove non-null, so this cannot dereference a null section;
                    // the same holds for stopDelivery below.
                    ContractInfo.SummerMoveInfo summerMoveInfo = summerMoveExists
                            ? new ContractInfo.SummerMoveInfo(
                                    summerMove.requested(),
                                    summerMove.has_pending_invoices()
                            )
                            : null;

                    ContractInfo.StopDeliveryInfo stopDeliveryInfo = stopDeliveryExists
                            ? new ContractInfo.StopDeliveryInfo(
                                    stopDelivery.requested(),
                                    stopDelivery.has_pending_invoices()
                            )
                            : null;

        		    ContractInfo r = new ContractInfo();
                    r.setScheduleTitle(response.scheduleTitle());
                    r.setScheduleText(response.scheduleText());
                    r.setEmail(response.email());
                    r.setPhone(response.phone());
                    r.setNotifications(response.notifications().value());
                    r.setMessagesUrl(response.messagesUrl());
                    r.setFaqUrl(response.faqUrl());
                    r.setPendingCall(response.pendingCall().value());
                    r.setPendingClean(response.pendingClean().value());
                    r.setPendingRepair(response.pendingRepair().value());
                    r.setAuthenticated(response.isAuthenticated().value());
                    // Each confirmation stays null unless the response has a non-empty title and a
                    // non-empty message for it.
                    r.setRequestCleanConfirmation(requestCleanConfirmation(response));
                    r.setRequestRepairConfirmation(requestRepairConfirmation(response));
                    r.setHelpCenterUrl(response.helpCenterUrl());
                    r.setShowHelpCenter(PhpBool.safeGet(response.show_help_center()));
                    r.setUrlChat(response.url_chat());
                    r.setSummerMoveInfo(summerMoveInfo);
                    r.setStopDeliveryInfo(stopDeliveryInfo);
					r.setRepairFaqUrl(response.repair_faq_url());
					r.setViewConfiguration(response.viewConfiguration());
					r.setDeliveryStopMove(PhpBool.safeGet(response.deliveryStopMove()));
        		    // Stored as a side effect of the mapping, so it changes on each successful
        		    // subscription; a failed call, or one never subscribed, leaves the previous
        		    // value in place.
        		    currentContractInfo = r;

        		    return r;
                });
    }

    @Override
    public Single<String> requestRepair()
    {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The chain ends with get(""), so an empty string is the fallback result.
        return this.customerSupportApi.requestRepair(body)
                .map(response -> NullSafe.create(response)
                        .map(ApiResponse::success)
                        .map(MessagedResponse::message)
                        .get(""));
    }

    @Override
    public Completable requestCleaning()
    {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // doOnSuccess shows the server message before ignoreElement drops the value, so the
        // Completable completes only after the message has been handed to appMessage.
        return this.customerSupportApi.requestCleaning(body)
				.doOnSuccess(this::checkForMessage)
				.ignoreElement();
    }

    @Override
    public Single<StopDelivery> stopDelivery()
    {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return this.customerSupportApi.stopDelivery(body)
                .map(ApiResponse::success)
                .map(CustomerSupportManagerImpl::createStopDelivery);
    }

    @Override
    public Completable stopDeliveryCancel()
    {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // Same pattern as requestCleaning: any message in the success payload is shown, and then
        // the result is discarded.
        return this.customerSupportApi.stopDeliveryCancel(body)
				.doOnSuccess(this::checkForMessage)
				.ignoreElement();
    }

    @Override
    public Single<RequestStopDeliveryResponse> stopDeliveryWithOption(StopDeliveryOption option) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The chosen option is sent by its id alone; none of the other StopDeliveryOption fields
        // go into the body.
        body.root().addProperty("id", option.id());

        return this.customerSupportApi.requestStopDelivery(body)
                .map(ApiResponse::success);
    }

    @Override
    public Single<SummerMove> summerMove()
    {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        return this.customerSupportApi.summerMove(body)
                .map(ApiResponse::success)
                .map(SummerMove::fromJson);
    }

    @Override
    public Single<PostalCodeInfo> summerMoveCheckPostalCode(String postalCode) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The postal code is passed as a separate argument to the API call, not inside the body.
        return this.customerSupportApi.summerMoveCheckPostalCode(body, postalCode)
                .map(response -> {
                    JsonElement element = response.success();
                    // A missing success payload becomes an error: throwing inside map makes the
                    // Single fail with this ApiException instead of passing null to
                    // PostalCodeInfo.fromJson.
                    if (element == null) {
                        throw new ApiException(null);
                    }
                    return PostalCodeInfo.fromJson(element);
                });
    }

    @Override
    public Single<AddressCoordinates> summerMoveValidateNewAddress(SummerMoveAddress address) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The address is nested as one object under new_address, unlike summerMoveRequest, which
        // spreads its fields over the root.
        body.root().add("new_address", address.getJson());

        return this.customerSupportApi.summerMoveValidateAddress(body)
                .map(ApiResponse::success)
                .map(AddressCoordinates::fromJson);
    }

    @Override
    public Single<RequestSummerMoveResponse> summerMoveRequest(SummerMoveRequest request) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // Copies each top-level entry of the request JSON onto the body root; JsonObject.add
        // replaces an existing property of the same name, so a request key equal to one already in
        // the body overrides it.
        Ix.from(request.getJson().entrySet()).foreach(entry -> {
            body.root().add(entry.getKey(), entry.getValue());
        });

        return this.customerSupportApi.summerMoveRequest(body)
                .map(ApiResponse::success);
    }

    @Override
    public Single<RoutesResponse> summerMoveAvailableDates(SummerMoveAvailableDatesRequest request) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The cast requires the request to serialize to a JSON object; Gson turns a null request
        // into JsonNull, and this cast then fails with ClassCastException.
        JsonObject element = (JsonObject) gson.toJsonTree(request);

        Ix.from(element.entrySet()).foreach(entry -> {
            body.root().add(entry.getKey(), entry.getValue());
        });

        // On success the returned routes replace availableRoutes before the subscriber receives
        // the response, so getRoutesList is already current when onSuccess runs.
        return this.customerSupportApi.summerMoveAvailableDates(body)
                .map(ApiResponse::success)
                .map(RoutesResponse::fromJson)
                .doOnSuccess(response -> setRoutesList(response.getRoutes()));
    }

    @Override
    public Completable googleReview(boolean isSuccess) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // true sends DoRating and false sends Cancel, under the response key.
        String response = isSuccess ? "DoRating" : "Cancel";

        body.root().addProperty("response", response);

        // The server reply is ignored; the Completable reports only whether the call succeeded.
        return this.customerSupportApi.googleReview(body).ignoreElement();
    }

	@Override
	public Completable tracking(String code, String value) {
		ApiBody body = this.apiBodyFactory.authenticated()
				.includeSelectedContractDelegation();

		// Gson's addProperty stores a null code or value as JSON null rather than leaving the key
		// out.
		body.root().addProperty("code", code);
		body.root().addProperty("value", value);

		return this.customerSupportApi.tracking(body).ignoreElement();
	}

	/**
	 * A null success payload shows nothing and raises no error.
	 */
	private void checkForMessage(ApiResponse<MessagedResponse> apiResponse) {

		MessagedResponse response = apiResponse.success();
		if (response != null) {
			appMessage.show(response.message());
		}
	}

    private static ContactRequestConfirmation requestCleanConfirmation(ContractInfoResponse response) {

        return requestConfirmation(
                response.confirmCleanTitle(),
                response.confirmCleanMessage()
        );
    }

    private static ContactRequestConfirmation requestRepairConfirmation(ContractInfoResponse response) {

        return requestConfirmation(
                response.confirmRepairTitle(),
                response.confirmRepairMessage()
        );
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a title of Confirm with an empty message, for
     * example, yields null rather than a half-filled confirmation.
     */
    private static ContactRequestConfirmation requestConfirmation(String title, String message) {

        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(message))
            return null;

        return new ContactRequestConfirmation(title, message);
    }

    /**
     * Copies the stop-delivery response field by field: the PHP-style flags pass through
     * PhpBool.safeGet, both dates go through DateTimeUtils.parseDate, and each option becomes a
     * StopDeliveryOption.
     */
    private static StopDelivery createStopDelivery(StopDeliveryResponse response) {

        StopDelivery result = new StopDelivery();

        result.setRequested(PhpBool.safeGet(response.requested));
        result.setCanCancel(PhpBool.safeGet(response.can_cancel));
        result.setNextDeliveryDate(DateTimeUtils.parseDate(response.next_delivery_date));
        result.setFaqUrl(response.faq_url);
        result.setHasPendingDeliveries(PhpBool.safeGet(response.has_pending_delivery));
        result.setCanRequestStopDelivery(PhpBool.safeGet(response.can_request_stop_delivery));
        result.setCannotRequestMorePhoneNumber(response.cannot_request_more_contact_phone);
        result.setAnticipatedNextDeliveryDate(DateTimeUtils.parseDate(response.anticipated_next_delivery_date));

        List<StopDeliveryOption> options = SafeIx.from(response.options)
                .map((option) -> new StopDeliveryOption(
                        option.id,
                        option.title,
                        option.description,
                        option.price,
                        PhpBool.safeGet(option.enabled)
                ))
                .toList();

        result.setOptions(options);

        return result;
    }

    /**
     * Clears first and then copies the given elements, so the list never mixes old and new routes.
     */
    @Override
    public void setRoutesList(List<Route> list) {
        availableRoutes.clear();
        availableRoutes.addAll(list);
    }

    @Override
    public ContractInfo getCurrentContractInfo() {
        return currentContractInfo;
    }

    /**
     * Returns the live field rather than a copy, so changes a caller makes alter the stored
     * routes.
     */
    @Override
    public List<Route> getRoutesList() {
        return availableRoutes;
    }

    @Override
    public Single<IncidenceCase> getIncidenceCase() {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();
        return this.customerSupportApi.incidenceCase(body)
                .map(ApiResponse::success)
                .map(CustomerSupportManagerImpl::createIncidenceCase);
    }

    /**
     * The newCase, delivery and contractPlan entries share the NewCase shape and are converted the
     * same way; each view's texts are copied into a new ArrayList.
     */
    private static IncidenceCase createIncidenceCase(final IncidenceCaseResponse response){

        final String message = response.message();
        final List<IncidenceCase.NewCase> newCase = SafeIx.from(response.newCase())
                .map(e -> new IncidenceCase.NewCase(e.icon(),e.id(),e.text())).toList();
        final List<IncidenceCase.NewCase> delivery = SafeIx.from(response.delivery())
                .map(e -> new IncidenceCase.NewCase(e.icon(),e.id(),e.text())).toList();
        final List<IncidenceCase.NewCase> contractPlan = SafeIx.from(response.contractPlan())
                .map(e -> new IncidenceCase.NewCase(e.icon(),e.id(),e.text())).toList();
        final List<IncidenceCase.View> views = SafeIx.from(response.views())
                .map(e -> new IncidenceCase.View(e.id(),e.title(),new ArrayList<>(e.texts()),e.image(),e.buttonText(),e.buttonLink(),e.subcategory())).toList();
        final String deliverydate = response.nextDeliveryDate();
        final List<IncidenceCase.Case> cases = SafeIx.from(response.cases())
                .map(e -> new IncidenceCase.Case(e.id(),e.type(),e.title(),e.message(),e.date(),e.state(),e.agentResponse(),e.standardRespnse())).toList();

        return new IncidenceCase(message,newCase,delivery,contractPlan,views,deliverydate,cases);
    }

    @Override
    public Single<IncidenceCaseId> getIncidenceCaseId(final String id) {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The case id is passed as a separate API argument next to the body.
        return this.customerSupportApi.incidenceCaseId(body, id)
                .map(ApiResponse::success)
                .map(CustomerSupportManagerImpl::createIncidenceCaseId);
    }

    private static IncidenceCaseId createIncidenceCaseId(IncidenceCaseIdResponse response){

        String title = response.title();
        String status = response.status();
        String date = response.date();
        String footer = response.footer();
        List<IncidenceCaseId.Message> messageList = SafeIx.from(response.messages())
                .map(e -> new IncidenceCaseId.Message(e.sender(),e.date(),e.message())).toList();

        return new IncidenceCaseId(title,status,date,footer,messageList);
    }

    @Override
    public Single<IncidenceNewIdResponse> createIncidence(final String contractNumber, final String subject, final String subcategory, final String description)
    {
        ApiBody body = this.apiBodyFactory.authenticated()
                .includeSelectedContractDelegation();

        // The case's own delegation and contract come from ContractDelegation.of(contractNumber)
        // and are sent as caseDelegation and caseContract, alongside the selected delegation the
        // body factory already added.
        ContractDelegation delegation = ContractDelegation.of(contractNumber);
        body.root().addProperty("caseDelegation", delegation.delegation());
        body.root().addProperty("caseContract", delegation.contractNumber());
        body.root().addProperty("subject", subject);
        body.root().addProperty("subcategory", subcategory);
        body.root().addProperty("description", description);

        return this.customerSupportApi.createIncidence(body)
                .map(ApiResponse::success)
                .map(CustomerSupportManagerImpl::createIncidenceNewIdResponse);
    }

    /**
     * Builds a fresh IncidenceNewIdResponse from the id alone.
     */
    private static IncidenceNewIdResponse createIncidenceNewIdResponse(final IncidenceNewIdResponse response){
        String id = response.id();
        return new IncidenceNewIdResponse(id);
    }
}
