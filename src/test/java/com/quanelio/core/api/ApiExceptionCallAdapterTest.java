package com.quanelio.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanelio.app.account.api.AuthenticationApi;
import com.quanelio.app.account.api.model.ValidateSmsResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionCallAdapterTest {

    private HttpServer server;
    private String answer;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AuthenticationApi api() {
        // as AccountModule builds its Retrofit (ApiModule waits for AccountManager to compile)
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .addCallAdapterFactory(new ApiExceptionCallAdapter(RxJava2CallAdapterFactory.create()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return new ApiBuilder().build(retrofit, AuthenticationApi.class);
    }

    @Test
    public void successGivesThePayload() {
        answer = "{\"success\":{\"token\":\"t-1\"}}";

        final ValidateSmsResponse response = api()
                .validateSms(RequestBodyBuilder.create().formData("smscode", "1234").build())
                .map(ApiResponse::success)
                .blockingGet();

        assertEquals("t-1", response.token());
    }

    @Test
    public void errorBecomesApiException() {
        answer = "{\"error\":{\"code\":619,\"message\":\"Phone not linked\"}}";

        try {
            api().validateSms(RequestBodyBuilder.create().formData("smscode", "1234").build()).blockingGet();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof ApiException);
            final ApiError error = ((ApiException) e.getCause()).apiError();
            assertEquals(619, error.code());
            assertEquals("Phone not linked", error.message());
        }
    }
}
