/*
 * Retrofit contract for the delivery endpoints: each method POSTs an ApiBody to a path relative to
 * the base URL. Each returns an RxJava Single that emits the wrapped ApiResponse, and the request
 * is made when the Single is subscribed.
 */
package com.quanelio.app.delivery.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeliveryApi {

	@POST("delivery/next-delivery")
	Single<ApiResponse<NextDeliveryResponse>> nextDelivery(@Body ApiBody body);

	@POST("delivery")
	Single<ApiResponse<NextDeliveryInfoResponse>> nextDeliveryInfo(@Body ApiBody body);

	@POST("delivery/add-note")
	Single<ApiResponse<AddDeliveryNoteResponse>> addNextDeliveryNote(@Body ApiBody body);

	/**
	 * Shares UpdateDeliveryResponse with urgentDelivery, so both replies are read into the same
	 * model.
	 */
	@POST("delivery/update")
	Single<ApiResponse<UpdateDeliveryResponse>> updateNextDelivery(@Body ApiBody body);

	@POST("delivery/urgent")
	Single<ApiResponse<UpdateDeliveryResponse>> urgentDelivery(@Body ApiBody body);

	@POST("delivery/summary")
	Single<ApiResponse<NextDeliveryStockSummaryResponse>> nextDeliveryStockSummary(@Body ApiBody body);

	@POST("delivery/last")
	Single<ApiResponse<DeliveryHistoryInfoResponse>> deliveryHistory(@Body ApiBody body);

	@POST("delivery/info-urgent")
	Single<ApiResponse<UrgentDeliveryInfoResponse>> urgentDeliveryInfo(@Body ApiBody body);

	/**
	 * This call and updateSchedule both answer with AlertInfoResponse, which is a code plus a
	 * popup.
	 */
	@POST("delivery/collect-empty-bottles")
	Single<ApiResponse<AlertInfoResponse>> collectEmptyBottles(@Body ApiBody body);

	@POST("delivery/update-schedule")
	Single<ApiResponse<AlertInfoResponse>> updateSchedule(@Body ApiBody body);
}
