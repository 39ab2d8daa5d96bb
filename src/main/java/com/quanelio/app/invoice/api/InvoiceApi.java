/*
 * Declares the Retrofit endpoints for invoices. Every call is a POST that carries an ApiBody and
 * returns an RxJava Single wrapping an ApiResponse, so no request is sent until the Single is
 * subscribed. The details and PDF calls put the invoice number into the path.
 */
package com.quanelio.app.invoice.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvoiceApi {
    @POST("invoice/summary")
    Single<ApiResponse<InvoiceSummaryResponse>> summary(@Body ApiBody requestBody);

    /**
     * Uses a raw ApiResponse, so no typed payload is parsed from this response.
     */
    @POST("invoice/check-if-ticket-is-paid")
    Single<ApiResponse> checkIfTicketIsPaid(@Body ApiBody requestBody);

    @POST("invoice/pay-invoices")
    Single<ApiResponse<InvoicePayResponse>> pay(@Body ApiBody requestBody);

    @POST("invoice/list")
    Single<ApiResponse<InvoiceListV2Response>> list(@Body ApiBody requestBody);

    @POST("invoice/details/{number}")
    Single<ApiResponse<InvoiceDetailsResponse>> details(@Path("number") String number, @Body ApiBody requestBody);

    @POST("invoice/{number}")
    Single<ApiResponse<InvoicePdfResponse>> getPdf(@Path("number") String number, @Body ApiBody requestBody);
}
