/*
 * Runs AuthenticationApi against a local HTTP server. The API is built by ApiBuilder from
 * ApiModule's Gson and regular API, and the server answers every request with the JSON held in
 * answer and records the request path. setUp starts the server and sets the quanelio.api.base
 * system property to its URL, and tearDown clears that property. The tests show that a "success"
 * envelope yields its payload through ApiResponse::success, and that an "error" envelope fails the
 * call with an ApiException that carries the error's code and message.
 */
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

@RunWith(RobolectricTestRunner.class)
public class ApiModuleTest {

    private HttpServer server;
    private String answer;
    private String path;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the loopback address keeps the server off
        // other interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One handler serves every path. answer must be set before a call is made, because
        // getBytes on a null answer throws inside the handler.
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body is fully known up front, so its exact byte count is sent as the response
            // length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The base ends in /api/, so the endpoint's path lands under it, as the first test's check
        // of "/api/auth/validate-sms" shows.
        System.setProperty("quanelio.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    @After
    public void tearDown() {
        // The property is cleared so that later tests in the same JVM do not point at a server
        // that has stopped.
        System.clearProperty("quanelio.api.base");
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    private AuthenticationApi api() {
        // A new module is made on each call, so every test builds its API after setUp has set the
        // base property.
        final ApiModule module = new ApiModule();
        return new ApiBuilder().build(module.regularApi(module.provideGson()), AuthenticationApi.class);
    }

    @Test
    public void successGivesThePayload() {
        answer = "{\"success\":{\"token\":\"t-1\"}}";

        final ValidateSmsResponse response = api()
                .validateSms(RequestBodyBuilder.create().formData("smscode", "1234").build())
                .map(ApiResponse::success)
                .blockingGet();

        assertEquals("t-1", response.token());
        assertEquals("/api/auth/validate-sms", path);
    }

    @Test
    public void errorBecomesApiException() {
        answer = "{\"error\":{\"code\":619,\"message\":\"Phone not linked\"}}";

        try {
            api().validateSms(RequestBodyBuilder.create().formData("smscode", "1234").build()).blockingGet();
            // This line is reached only if the error envelope did not fail the call.
            fail();
        } catch (RuntimeException e) {
            // The ApiException is expected as the cause of a RuntimeException, which is how
            // blockingGet surfaces a checked exception.
            assertTrue(e.getCause() instanceof ApiException);
            final ApiError error = ((ApiException) e.getCause()).apiError();
            assertEquals(619, error.code());
            assertEquals("Phone not linked", error.message());
        }
    }
}
