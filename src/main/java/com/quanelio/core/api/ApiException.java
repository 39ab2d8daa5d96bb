package com.quanelio.core.api;

import androidx.annotation.Nullable;

/**
 * An error answered by the API (the `error` of an {@link ApiResponse}), or an unusable answer (no api error).
 */
public class ApiException extends Exception {

    private final ApiError apiError;

    public ApiException(@Nullable ApiError apiError) {
        super(apiError != null ? apiError.message() : null);
        this.apiError = apiError;
    }

    @Nullable
    public ApiError apiError() {
        return apiError;
    }
}
