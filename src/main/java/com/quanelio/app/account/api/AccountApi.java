/*
 * Declares the Retrofit endpoints behind the account screens: contracts, home and sustainability
 * info, contract changes, payment and billing data, bank and billing-to-bank updates with an
 * attached file, saved credit cards, rate-change plans, and OCR status and validation. Every call
 * is a POST whose path is relative to the client's base URL. Each result arrives as an RxJava
 * Single, so nothing is sent until a caller subscribes. Most calls send one ApiBody as the request
 * body and get an ApiResponse back. The three multipart calls send form parts instead, and the two
 * OCR calls return their payload types without the ApiResponse wrapper.
 */
package com.quanelio.app.account.api;

import com.quanelio.app.account.api.model.BankResponse;
import com.quanelio.app.account.api.model.BillingInfoResponse;
import com.quanelio.app.account.api.model.BillingToBankResponse;
import com.quanelio.app.account.api.model.ContractDetails;
import com.quanelio.app.account.api.model.ContractPlan;
import com.quanelio.app.account.api.model.ContractResponse;
import com.quanelio.app.account.api.model.CreditCardsResponse;
import com.quanelio.app.account.api.model.HomeInfoResponse;
import com.quanelio.app.account.api.model.OCRResponse;
import com.quanelio.app.account.api.model.PaymentResponse;
import com.quanelio.app.account.api.model.SustainabilityResponse;
import com.quanelio.app.account.api.model.ValidateOCR;
import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface AccountApi {

    ///////////
    // MAIN
    ///////////
    @POST("contract/")
    Single<ApiResponse<ContractResponse>> contracts();

    /**
     * Hits the same contract/ endpoint as the no-argument overload, but lets the caller supply the
     * request body itself.
     */
    @Deprecated
    @POST("contract/")
    Single<ApiResponse<ContractResponse>> contracts(@Body RequestBody empty);

    @POST("support/home-info")
    Single<ApiResponse<HomeInfoResponse>> homeInfo(@Body ApiBody body);

    @POST("sustainability")
    Single<ApiResponse<SustainabilityResponse>> sustainability(@Body ApiBody body);

    ///////////////////////
    // MY CONTRACT
    ///////////////////////
    @POST("support/request-service")
    Single<ApiResponse> requestService(@Body ApiBody body);

    /**
     * This call and the other calls typed with a bare ApiResponse carry no typed payload, so
     * callers can check the outcome but cannot read a model from it.
     */
    @POST("support/apply-rate-change")
    Single<ApiResponse> changeContractPlan(@Body ApiBody body);

    @POST("support/survey/home-delivery")
    Single<ApiResponse> homeDelivery(@Body ApiBody body);

    @POST("contract/details")
    Single<ApiResponse<ContractDetails>> planDetails(@Body ApiBody body);

    @POST("contract/change-email")
    Single<ApiResponse> changeEmail(@Body ApiBody body);

    ///////////////////////
    // PAYMENT AND BILLING
    ///////////////////////
    @POST("payment")
    Single<ApiResponse<PaymentResponse>> paymentInfo(@Body ApiBody body);

    @POST("payment/bank")
    Single<ApiResponse<BankResponse>> bankInfo(@Body ApiBody body);

    /**
     * Sends each text field as its own multipart part named after its annotation, with the file as
     * a further part. The file part has no name in its annotation because Retrofit requires a
     * MultipartBody.Part to bring its own name and headers.
     */
    @POST("payment/bank/update")
    @Multipart
    Single<ApiResponse<BankResponse>> bankInfoUpdate(
            @Part("token") String token,
            @Part("pin") String pin,
            @Part("contract") String contract,
            @Part("delegation") String delegation,
            @Part("name") String name,
            @Part("iban") String iban,
            @Part MultipartBody.Part file);

    @POST("payment/billing")
    Single<ApiResponse<BillingInfoResponse>> paymentBillingInfo(@Body ApiBody body);

    @POST("payment/billing/update")
    Single<ApiResponse<BillingInfoResponse>> paymentBillingInfoUpdate(@Body ApiBody body);

    /**
     * Takes the same parts as bankInfoUpdate, except that the account number goes under the part
     * name CCC instead of iban, and the reply is a BillingToBankResponse.
     */
    @POST("payment/billing-to-bank")
    @Multipart
    Single<ApiResponse<BillingToBankResponse>> billingToBank(
            @Part("token") String token,
            @Part("pin") String pin,
            @Part("contract") String contract,
            @Part("delegation") String delegation,
            @Part("name") String name,
            @Part("CCC") String ccc,
            @Part MultipartBody.Part file);

    // CREDIT CARD
    ///////////////

    @POST("card/")
    Single<ApiResponse<CreditCardsResponse>> creditCards(@Body ApiBody body);

    @POST("card/add")
    Single<ApiResponse> addNewCreditCard(@Body ApiBody body);

    @POST("card/delete")
    Single<ApiResponse> deleteCreditCard(@Body ApiBody body);

    /**
     * Unlike addNewCreditCard and deleteCreditCard, this call yields a typed MessagedResponse
     * payload.
     */
    @POST("card/set-default-card")
    Single<ApiResponse<MessagedResponse>> selectCreditCardAsPrimary(@Body ApiBody body);





    /////////////
    // CHANGE RATE
    /////////////

    @POST("support/request-rate-change")
    Single<ApiResponse<ContractPlan>> contractPlan(@Body ApiBody body);

    /////////
    // RATE OCR
    /////////////

    @POST("auth/ocr/status/{jobStatusId}")
    Single<OCRResponse> status(
            @Body ApiBody body,
            @Path("jobStatusId") Integer jobStatusId
    );

    /**
     * Returns ValidateOCR directly rather than inside ApiResponse, just as the status call above
     * returns a bare OCRResponse, so callers read these results without unwrapping. The status
     * call fills jobStatusId into the path, and Retrofit rejects a null id instead of sending the
     * request. The parts here match bankInfoUpdate.
     */
    @POST("auth/ocr/validate")
    @Multipart
    Single<ValidateOCR> validate(
            @Part("token") String token,
            @Part("pin") String pin,
            @Part("contract") String contract,
            @Part("delegation") String delegation,
            @Part("name") String name,
            @Part("iban") String iban,
            @Part MultipartBody.Part file
    );
}
