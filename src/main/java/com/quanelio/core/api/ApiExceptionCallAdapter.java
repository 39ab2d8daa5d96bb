/*
 * Retrofit asks get() for an adapter for each API method. The adapter from the wrapped factory is
 * kept and wrapped. Singles it produces are mapped through check, which throws ApiException for an
 * ApiResponse whose error is set; other adapted types pass through unchanged.
 */
package com.quanelio.core.api;

import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Wraps the call adapters of another factory (RxJava2): a {@link Single} that emits an {@link ApiResponse}
 * holding an error fails with an {@link ApiException} instead.
 */
public class ApiExceptionCallAdapter extends CallAdapter.Factory {

    private final CallAdapter.Factory factory;

    public ApiExceptionCallAdapter(CallAdapter.Factory factory) {
        this.factory = factory;
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<?, ?> adapter = factory.get(returnType, annotations, retrofit);
        // Null tells Retrofit this factory cannot handle the return type, so Retrofit moves on to
        // the next registered factory.
        if (adapter == null) {
            return null;
        }
        return new ApiExceptionAdapter<>(adapter);
    }

    private static Object check(Object value) throws ApiException {
        // Values that are not an ApiResponse are returned as they are. Throwing inside map turns
        // the Single into an error carrying the ApiError, or a null ApiError if the envelope had
        // none.
        if (value instanceof ApiResponse && !((ApiResponse<?>) value).isSuccessful()) {
            throw new ApiException(((ApiResponse<?>) value).error());
        }
        return value;
    }

    private static class ApiExceptionAdapter<R> implements CallAdapter<R, Object> {

        private final CallAdapter<R, ?> adapter;

        ApiExceptionAdapter(CallAdapter<R, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public Type responseType() {
            // Keeps the wrapped adapter's response type, so the converter still parses the body
            // into the same type.
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            final Object adapted = adapter.adapt(call);
            // Only Single gets the error check; an Observable or any other adapted type reaches
            // the caller without it.
            if (adapted instanceof Single) {
                return ((Single<?>) adapted).map(ApiExceptionCallAdapter::check);
            }
            return adapted;
        }
    }
}
