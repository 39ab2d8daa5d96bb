package com.quanelio.core.api;

/**
 * The `error` object of an {@link ApiResponse}: `{"code": 619, "message": "..."}`.
 */
public class ApiError {

    private int code;
    private String message;

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
