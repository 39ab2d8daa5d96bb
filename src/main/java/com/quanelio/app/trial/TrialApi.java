/*
 * Retrofit declarations for trial support requests, installation cancelling and installer
 * tracking. Every call POSTs an ApiBody and emits a single ApiResponse. The wrapped type is
 * MessagedResponse for the support and cancel calls and a dedicated response class for the two
 * installer calls.
 */
package com.quanelio.app.trial;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;
import com.quanelio.core.api.MessagedResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrialApi {

    @POST("support/trial/request-call")
    Single<ApiResponse<MessagedResponse>> contactService(@Body ApiBody apiBody);

    @POST("support/trial/request-water")
    Single<ApiResponse<MessagedResponse>> requestWater(@Body ApiBody apiBody);

    @POST("delivery/install/cancel")
    Single<ApiResponse<MessagedResponse>> cancelInstallation(@Body ApiBody apiBody);

    /**
     * The reply carries the customer and installer locations, the update interval and the
     * installation window.
     */
    @POST("delivery/trial/installer/activate")
    Single<ApiResponse<TrialDeliveryInstallationResponse>> activateTrackingInstaller(@Body ApiBody apiBody);

    /**
     * The reply carries only the installer's latitude and longitude.
     */
    @POST("delivery/trial/installer/track")
    Single<ApiResponse<TrialDeliveryInstallerTrackResponse>> trackInstaller(@Body ApiBody apiBody);
}
