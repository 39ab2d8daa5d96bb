package com.quanelio.core.api;

import com.quanelio.BuildConfig;
import com.quanelio.core.api.php.PhpBool;
import com.quanelio.core.api.php.PhpBoolDeserializer;
import com.quanelio.core.api.php.PhpInt;
import com.quanelio.core.api.php.PhpIntDeserializer;
import com.quanelio.core.api.php.PhpString;
import com.quanelio.core.api.php.PhpStringDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the app's networking to Dagger. It offers one Gson that knows the PHP-style wrappers
 * and raw JSON elements. It also offers two singleton Retrofits that share the base URL and
 * timeouts, with the protected one adding ProtectedApiInterceptor. Both turn error envelopes on
 * Singles into ApiException and parse bodies with that Gson. ApiBodyFactory resolves to
 * ProtectedApiBodyFactory.
 */
@dagger.Module
public class ApiModule {

    /**
     * Java system property with the API base URL to use instead of {@link BuildConfig#API_BASE}
     * (a server on this machine for runs and tests).
     */
    private static final String API_BASE_PROPERTY = "quanelio.api.base";

    /**
     * One Gson is shared by both Retrofits, so these adapters apply to every response.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        // These adapters let fields typed PhpBool, PhpInt, PhpString and RawJsonElement accept the
        // loose forms their deserializers handle.
        return new GsonBuilder()
                .registerTypeAdapter(PhpBool.class, new PhpBoolDeserializer())
                .registerTypeAdapter(PhpInt.class, new PhpIntDeserializer())
                .registerTypeAdapter(PhpString.class, new PhpStringDeserializer())
                .registerTypeAdapter(RawJsonElement.class, new RawJsonElementDeserializer())
                .create();
    }

    @Provides
    @Singleton
    @RegularApi
    Retrofit regularApi(Gson gson) {
        // Each Retrofit gets its own client built from a fresh builder, so the interceptor added
        // for the protected Retrofit never reaches this one.
        return retrofit(okhttpClientBuilder().build(), gson);
    }

    @Provides
    @Singleton
    @ProtectedApi
    Retrofit protectedApi(ProtectedApiInterceptor interceptor, Gson gson) {
        return retrofit(okhttpClientBuilder().addInterceptor(interceptor).build(), gson);
    }

    @Provides
    @Singleton
    ApiBodyFactory apiBodyFactory(ProtectedApiBodyFactory factory) {
        return factory;
    }

    /**
     * Unscoped: every call returns a new builder, which is what keeps one client's interceptors
     * out of the other.
     */
    @Provides
    OkHttpClient.Builder okhttpClientBuilder() {
        // API_TIMEOUT is in milliseconds and is applied separately to connect, read and write, so
        // a whole request can take longer than that value.
        return new OkHttpClient.Builder()
                .connectTimeout(BuildConfig.API_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(BuildConfig.API_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(BuildConfig.API_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    /** The API base URL: {@link BuildConfig#API_BASE}, or the one the {@code quanelio.api.base} setting names. */
    public static String apiBase() {
        // The property is read on each call, so a value set after a Retrofit is built does not
        // change that Retrofit.
        return System.getProperty(API_BASE_PROPERTY, BuildConfig.API_BASE);
    }

    private static Retrofit retrofit(OkHttpClient client, Gson gson) {
        // Retrofit's baseUrl throws IllegalArgumentException for a malformed URL or one whose path
        // does not end in '/'.
        return new Retrofit.Builder()
                .baseUrl(apiBase())
                .client(client)
                .addCallAdapterFactory(new ApiExceptionCallAdapter(RxJava2CallAdapterFactory.create()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
