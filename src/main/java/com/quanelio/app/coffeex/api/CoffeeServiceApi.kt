/*
 * Declares the Retrofit POST endpoints for the coffee flow; each takes an ApiBody and emits the
 * untyped JsonElement payload inside ApiResponse, leaving parsing to callers.
 */
package com.quanelio.app.coffeex.api

import com.quanelio.core.api.ApiBody
import com.quanelio.core.api.ApiResponse
import com.google.gson.JsonElement
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CoffeeServiceApi {

  @POST("coffee/info")
  fun info(@Body body: ApiBody): Single<ApiResponse<JsonElement>>

  @POST("coffee/request")
  fun request(@Body body: ApiBody): Single<ApiResponse<JsonElement>>

  @POST("coffee/confirm")
  fun resume(@Body body: ApiBody): Single<ApiResponse<JsonElement>>

}
