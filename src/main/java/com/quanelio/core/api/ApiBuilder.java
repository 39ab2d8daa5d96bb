package com.quanelio.core.api;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Creates the API interfaces on the Retrofit (regular or protected) that a module gives.
 */
@Singleton
public class ApiBuilder {

    @Inject
    ApiBuilder() {
    }

    public <T> T build(Retrofit retrofit, Class<T> api) {
        return retrofit.create(api);
    }
}
