/*
 * Adds the account's pin and token form fields to outgoing requests in an OkHttp chain. intercept
 * reads the ApiToken on every call; without a token, the request passes on untouched. With a
 * token, an empty body is replaced by a form holding only the two fields. A multipart body is
 * rebuilt with its parts copied first and the fields appended, and any other body is kept as it
 * is.
 */
package com.quanelio.core.api;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ApiToken;

import dagger.Lazy;

import io.noties.debug.Debug;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class ProtectedApiInterceptor implements Interceptor {

    private final Lazy<AccountManager> accountManagerLazy;

    @Inject
    ProtectedApiInterceptor(Lazy<AccountManager> lazy) {
        accountManagerLazy = lazy;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        final ApiToken token = accountManagerLazy.get().apiToken();

        if (!token.hasToken()) {
            Debug.e("no token available");
            return chain.proceed(chain.request());
        }

        final Request request = chain.request();
        RequestBody body = request.body();

        // generate body or modify existing one
        if (null == body || body.contentLength() == 0L) {
            body = RequestBodyBuilder.create()
                    .formData("pin", token.pin())
                    .formData("token", token.token())
                    .build();
        } else if (body instanceof MultipartBody) {
            // we'll create new  builder, copy parts and add required fields only
            final MultipartBody multiPart = (MultipartBody) body;

            final RequestBodyBuilder builder = RequestBodyBuilder.create();

            final int size = multiPart.size();

            for (int i = 0; i < size; i++) {
                builder.part(multiPart.part(i));
            }

            body = builder
                    .formData("pin", token.pin())
                    .formData("token", token.token())
                    .build();
        }

        // Every request that reaches this point is rebuilt with post(body), so it is sent as POST
        // even if it began as another method. A non-empty body that is not multipart is reposted
        // unchanged.
        return chain.proceed(
                request
                        .newBuilder()
                        .post(body)
                        .build()
        );
    }
}
