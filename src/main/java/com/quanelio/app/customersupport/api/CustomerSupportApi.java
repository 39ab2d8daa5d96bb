/*
 * Declares the Retrofit endpoints for the support area. Every call is a POST whose request body is
 * an ApiBody, and each returns an RxJava Single that either emits the decoded ApiResponse once or
 * signals an error. Paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.quanelio.app.customersupport.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerSupportApi {
    @POST("support/contact-info")
    Single<ApiResponse<ContractInfoResponse>> contactInfo(@Body ApiBody body);

    @POST("support/request-repair")
    Single<ApiResponse<MessagedResponse>> requestRepair(@Body ApiBody body);

    @POST("support/request-cleaning")
    Single<ApiResponse<MessagedResponse>> requestCleaning(@Body ApiBody body);

    @POST("case")
    Single<ApiResponse<IncidenceCaseResponse>> incidenceCase(@Body ApiBody body);

    /**
     * The id argument replaces the {id} segment, so an id of "42" posts to case/42.
     */
    @POST("case/{id}")
    Single<ApiResponse<IncidenceCaseIdResponse>> incidenceCaseId(@Body ApiBody body, @Path("id") String id);

    @POST("case/create")
    Single<ApiResponse<IncidenceNewIdResponse>> createIncidence(@Body ApiBody body);

    @POST("support/stop-delivery")
    Single<ApiResponse<StopDeliveryResponse>> stopDelivery(@Body ApiBody body);

    @POST("support/stop-delivery/cancel")
    Single<ApiResponse<MessagedResponse>> stopDeliveryCancel(@Body ApiBody body);

    @POST("support/stop-delivery/request")
    Single<ApiResponse<RequestStopDeliveryResponse>> requestStopDelivery(@Body ApiBody body);

    /**
     * This is a raw ApiResponse with no type argument, so callers of tracking and googleReview get
     * no typed payload.
     */
    @POST("tracking")
    Single<ApiResponse> tracking(@Body ApiBody body);

    @POST("g-business/track")
    Single<ApiResponse> googleReview(@Body ApiBody body);

    /**
     * Every summer-move call except summerMoveRequest returns an untyped JsonElement, which
     * callers must read field by field themselves.
     */
    @POST("support/summer-move")
    Single<ApiResponse<JsonElement>> summerMove(@Body ApiBody body);

    @POST("support/summer-move/available-dates")
    Single<ApiResponse<JsonElement>> summerMoveAvailableDates(@Body ApiBody body);

    @POST("support/summer-move/validate-new-address")
    Single<ApiResponse<JsonElement>> summerMoveValidateAddress(@Body ApiBody body);

    @POST("support/summer-move/request")
    Single<ApiResponse<RequestSummerMoveResponse>> summerMoveRequest(@Body ApiBody body);

    /**
     * postalCode is sent as the postal_code query parameter, in addition to the body.
     */
    @POST("support/validate-postal-code-delivery")
    Single<ApiResponse<JsonElement>> summerMoveCheckPostalCode(@Body ApiBody body, @Query("postal_code") String postalCode);
}
