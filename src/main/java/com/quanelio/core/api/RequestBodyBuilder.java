package com.quanelio.core.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds a multipart form body (fields and parts), as sent to the authentication endpoints
 * and by {@link ProtectedApiInterceptor}.
 */
public class RequestBodyBuilder {

    public static RequestBodyBuilder create() {
        return new RequestBodyBuilder();
    }

    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    private RequestBodyBuilder() {
    }

    public RequestBodyBuilder formData(String name, String value) {
        builder.addFormDataPart(name, value);
        return this;
    }

    public RequestBodyBuilder part(MultipartBody.Part part) {
        builder.addPart(part);
        return this;
    }

    public RequestBody build() {
        return builder.build();
    }
}
