package com.quanelio.core.api;

/**
 * Shows the user what went wrong with a request ({@link ApiException} message, network or unknown error).
 */
public interface ApiErrorHandler {

    void handle(Throwable throwable);

    /**
     * Takes a Runnable so the caller can go on once the error has been handled.
     */
    void handleWithCallback(Throwable throwable, Runnable doneCallback);
}
