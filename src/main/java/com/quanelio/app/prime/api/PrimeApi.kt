/*
 * Retrofit service for the subscription feature: each method POSTs the given ApiBody to its
 * relative path and returns a Single emitting an ApiResponse whose payload is left as raw,
 * possibly null JSON for the caller to parse.
 */
package com.quanelio.app.prime.api

import com.quanelio.core.api.ApiBody
import com.quanelio.core.api.ApiResponse
import com.google.gson.JsonElement
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PrimeApi {

  @POST("support/prime/subscribe")
  fun createSubscription(@Body body: ApiBody): Single<ApiResponse<JsonElement?>>

  @POST("support/prime-info")
  fun primeInfo(@Body body: ApiBody): Single<ApiResponse<JsonElement?>>

  @POST("support/prime/edit-time")
  fun updateTimeSlot(@Body body: ApiBody): Single<ApiResponse<JsonElement?>>

  @POST("support/prime/cancel-renewal")
  fun cancel(@Body body: ApiBody): Single<ApiResponse<JsonElement?>>

  @POST("support/prime/reactivate")
  fun reactivate(@Body body: ApiBody): Single<ApiResponse<JsonElement?>>

}
