package com.quanelio.core.api;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * JSON request body of the protected API, made by {@link ApiBodyFactory}: its {@link #root()} carries the
 * credentials (`token`, `pin`) and, once included, the selected contract (`contract`, `delegation`);
 * callers add their own fields to it.
 */
public abstract class ApiBody extends RequestBody {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final JsonObject root = new JsonObject();

    public JsonObject root() {
        return root;
    }

    public abstract ApiBody includeSelectedContractDelegation();

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(root.toString());
    }
}
