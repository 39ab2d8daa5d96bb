/*
 * Declares the Retrofit endpoints of the Aquamigo feature. Each one POSTs an ApiBody and emits one
 * ApiResponse as an RxJava Single, and invitationStatus keeps its payload as untyped JSON.
 */
package com.quanelio.app.aquamigo.api;

import com.quanelio.core.api.ApiBody;
import com.quanelio.core.api.ApiResponse;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AquamigoApi {

	@POST("aquamigo")
	Single<ApiResponse<AquamigoGiftsResponse>> gifts(@Body ApiBody body);

	@POST("aquamigo/send-invitation")
	Single<ApiResponse> invite(@Body ApiBody body);

	@POST("aquamigo/invitations")
	Single<ApiResponse<AquamigoInvitationsResponse>> invitations(@Body ApiBody body);

	@POST("aquamigo/invitation")
	Single<ApiResponse<JsonElement>> invitationStatus(@Body ApiBody body);
}
