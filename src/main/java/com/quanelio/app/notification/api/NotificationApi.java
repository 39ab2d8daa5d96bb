/*
 * Declares the Retrofit endpoints for notifications. Each call returns an RxJava Single wrapping
 * an ApiResponse, and all three use POST, including the fetch of a single item by id.
 */
package com.quanelio.app.notification.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NotificationApi {

    @POST("notification")
    Single<ApiResponse<NotificationListResponse>> getAll(@Body ApiBody payload);

    @POST("notification/{id}")
    Single<ApiResponse<NotificationResponse>> get(@Path("id") long id);

    @POST("notification/mark/all-read")
    Single<ApiResponse<Object>> markAllAsRead(@Body ApiBody body);
}
