package com.quanelio.core.api;

/**
 * The envelope of every API answer: `{"success": <payload>}`, or `{"error": {"code": .., "message": ..}}`
 * when the request failed ({@link ApiExceptionCallAdapter} turns the latter into an {@link ApiException}).
 *
 * @param <T> type of the payload
 */
public class ApiResponse<T> {

    private T success;
    private ApiError error;

    public T success() {
        return success;
    }

    ApiError error() {
        return error;
    }

    public boolean isSuccessful() {
        return error == null;
    }
}
