/*
 * Declares a second pair of OCR calls, status and validate, that send the token as a URL query
 * parameter rather than as a body field or form part. Retrofit leaves a null token out of the URL.
 * The file goes as a self-named multipart part beside name and iban.
 */
package com.quanelio.app.account.api;

import com.quanelio.app.account.api.model.OCRResponse;
import com.quanelio.app.account.api.model.ValidateOCR;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OCRApi {

    @POST("status/{jobStatusId}/")
    Single<OCRResponse> status(
            @Path("jobStatusId") Integer jobStatusId,
            @Query("token") String token
    );

    @POST("validate/")
    @Multipart
    Single<ValidateOCR> validate(
            @Query("token") String token,
            @Part("name") String name,
            @Part("iban") String iban,
            @Part MultipartBody.Part file
    );
}
