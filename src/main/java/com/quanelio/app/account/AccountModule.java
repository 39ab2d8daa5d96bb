/*
 * Tells Dagger how to build the account layer's singletons. It builds two service interfaces
 * through ApiBuilder from the shared RegularApi and ProtectedApi Retrofit instances, a separate
 * OCR service with its own Retrofit, the contract DAO from AppDb, and the AccountManager binding
 * to AccountManagerImpl. Every provider method is @Singleton, so within a component each object is
 * built once.
 */
package com.quanelio.app.account;

import com.quanelio.AppDb;
import com.quanelio.app.account.api.AccountApi;
import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.app.account.api.OCRApi;
import com.quanelio.app.account.db.ContractDao;
import com.quanelio.core.api.ApiBuilder;
import com.quanelio.core.api.ApiExceptionCallAdapter;
import com.quanelio.core.api.ProtectedApi;
import com.quanelio.core.api.RegularApi;
import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class AccountModule {

    /**
     * Uses the RegularApi Retrofit, whereas accountApi uses ProtectedApi; swapping the qualifiers
     * changes which client each service's calls go through.
     */
    @Provides
    @Singleton
    AuthenticationApi authenticationApi(ApiBuilder builder, @RegularApi Retrofit retrofit) {
        return builder.build(retrofit, AuthenticationApi.class);
    }

    @Provides
    @Singleton
    AccountApi accountApi(ApiBuilder builder, @ProtectedApi Retrofit retrofit) {
        return builder.build(retrofit, AccountApi.class);
    }

    @Provides
    @Singleton
    OCRApi ocrApi(Gson gson) {
        // Built without ApiBuilder and without a custom client, so it shares none of the other
        // APIs' client settings. Errors still pass through ApiExceptionCallAdapter around the
        // RxJava 2 adapter, and bodies are parsed with the injected Gson. Retrofit rejects a base
        // URL whose path lacks a trailing slash, so a value set in the property must keep it.
        Retrofit retrofit = new Retrofit.Builder()
                // the quanelio.ocr.base setting names another base (a server on this machine), as ApiModule's does
                .baseUrl(System.getProperty("quanelio.ocr.base", "https://ocr-service.example:2053/api/v4_8/auth/ocr/"))
                .addCallAdapterFactory(new ApiExceptionCallAdapter(RxJava2CallAdapterFactory.create()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(OCRApi.class);
    }

    @Provides
    @Singleton
    ContractDao contractDao(AppDb appDb) {
        // The DAO comes from the shared AppDb, so contract data lives in the app database rather
        // than in a separate store.
        return appDb.contractDao();
    }

    @Provides
    @Singleton
    AccountManager accountManager(AccountManagerImpl impl) {
        // Returns the injected implementation unchanged; @Singleton here caches the AccountManager
        // binding itself.
        return impl;
    }
}
