/*
 * Tests how the credentials held by AccountManager reach request bodies: ProtectedApiInterceptor
 * rewrites plain and multipart bodies, and ProtectedApiBodyFactory builds JSON bodies.
 * accountManager fakes the manager, send pushes a POST through an OkHttp client whose last
 * interceptor captures the request instead of using the network, and formData reads a multipart
 * body back into a map from name to value. The field sent holds the request seen by the most
 * recent send, so each test reads it right after the call.
 */
package com.quanelio.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.ApiToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtectedApiTest {

    /**
     * The capturing interceptor writes this field on every call, so it only ever describes the
     * latest send.
     */
    private Request sent;

    /**
     * The proxy answers only apiToken and selectedContractNumber, and any other method throws, so
     * a test fails loudly if the code under test needs more of AccountManager.
     */
    private static AccountManager accountManager(String token, String pin, String selectedContract) {
        final ApiToken apiToken = new ApiToken() {
            @Override
            public String token() {
                return token;
            }

            @Override
            public String pin() {
                return pin;
            }

            // This is true only when both token and pin are present, so accountManager(null, null,
            // ...) stands for a user without a token.
            @Override
            public boolean hasToken() {
                return token != null && pin != null;
            }
        };
        // A dynamic proxy can implement AccountManager because it is an interface, and this needs
        // no fuller fake.
        return (AccountManager) Proxy.newProxyInstance(AccountManager.class.getClassLoader(), new Class[]{AccountManager.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "apiToken":
                    return apiToken;
                case "selectedContractNumber":
                    return selectedContract;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    // sends the body through ProtectedApiInterceptor, keeps what would go on the wire
    private RequestBody send(AccountManager accountManager, RequestBody body) throws IOException {
        // Interceptors run in the order they are added, so ProtectedApiInterceptor rewrites the
        // request before the second one captures it. The second interceptor never calls proceed
        // and returns a canned 200 with "{}", so no connection is made.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ProtectedApiInterceptor(() -> accountManager))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder()
                            .request(sent)
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{}"))
                            .build();
                })
                .build();
        // The URL is never contacted, and close releases the canned response body.
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/contract/").post(body).build()).execute().close();
        return sent.body();
    }

    /**
     * This expects a MultipartBody, and the cast throws on any other body. For a header form-data;
     * name="file"; filename="proof.jpg", start is the index of name=" plus 6, the length of
     * name=", and the name runs up to the next quote, which gives file. If a name repeats, only
     * the last value is kept.
     */
    private static Map<String, String> formData(RequestBody body) throws IOException {
        final Map<String, String> map = new HashMap<>();
        for (MultipartBody.Part part : ((MultipartBody) body).parts()) {
            final String disposition = part.headers().get("Content-Disposition");
            final int start = disposition.indexOf("name=\"") + 6;
            final String name = disposition.substring(start, disposition.indexOf('"', start));
            final Buffer buffer = new Buffer();
            // For a file part the map holds its content and not its filename: "jpg" for proof.jpg.
            part.body().writeTo(buffer);
            map.put(name, buffer.readUtf8());
        }
        return map;
    }

    @Test
    public void interceptorPutsStoredPinAndTokenIntoEmptyAndMultipartBodies() throws IOException {
        // The pin is passed exactly as stored, and the body must carry that same string.
        final AccountManager accountManager = accountManager("t-1", "MTIzNA==", null);

        // An empty body without a content type comes out as a multipart body holding only two
        // parts, token and pin.
        final Map<String, String> empty = formData(send(accountManager, RequestBody.create(null, new byte[0])));
        assertEquals(2, empty.size());
        assertEquals("t-1", empty.get("token"));
        assertEquals("MTIzNA==", empty.get("pin"));
        // Rewriting the body keeps the request method.
        assertEquals("POST", sent.method());

        final RequestBody multipart = RequestBodyBuilder.create()
                .formData("name", "Ana")
                .part(MultipartBody.Part.createFormData("file", "proof.jpg", RequestBody.create(MediaType.get("image/jpeg"), "jpg")))
                .build();
        final Map<String, String> parts = formData(send(accountManager, multipart));
        // The count is the two parts of the request plus the two credentials, which makes 4.
        assertEquals(4, parts.size());
        assertEquals("Ana", parts.get("name"));
        assertEquals("jpg", parts.get("file"));
        assertEquals("t-1", parts.get("token"));
        assertEquals("MTIzNA==", parts.get("pin"));
    }

    @Test
    public void interceptorLeavesBodiesAloneWithoutToken() throws IOException {
        final RequestBody empty = RequestBody.create(null, new byte[0]);
        // Without a token the interceptor passes on the very same object, which assertSame checks
        // beyond equal content.
        assertSame(empty, send(accountManager(null, null, null), empty));
    }

    @Test
    public void apiBodyCarriesCredentialsAndSelectedContract() throws IOException {
        final ProtectedApiBodyFactory factory = new ProtectedApiBodyFactory();
        // The field is assigned directly, and each get on this lambda builds a new fake.
        factory.accountManagerLazy = () -> accountManager("t-1", "MTIzNA==", "D7||C42");

        // "D7||C42" is split at "||": D7 goes to the delegation and C42 to the contract, as the
        // assertions below show.
        final ApiBody body = factory.authenticated().includeSelectedContractDelegation();
        body.root().addProperty("email", "a@b.es");
        // sent as it is: it carries the credentials itself
        final RequestBody sentBody = send(factory.accountManagerLazy.get(), body);
        // The interceptor leaves an ApiBody untouched, so the exact instance comes out.
        assertSame(body, sentBody);

        final Buffer buffer = new Buffer();
        sentBody.writeTo(buffer);
        final JsonObject json = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        assertEquals("t-1", json.get("token").getAsString());
        assertEquals("MTIzNA==", json.get("pin").getAsString());
        assertEquals("C42", json.get("contract").getAsString());
        assertEquals("D7", json.get("delegation").getAsString());
        assertEquals("a@b.es", json.get("email").getAsString());
        // The body is declared as JSON with an explicit UTF-8 charset.
        assertEquals("application/json; charset=utf-8", sentBody.contentType().toString());
    }

    @Test
    public void optionalBodyWithoutTokenCarriesNoCredentialsNorContract() throws IOException {
        final ProtectedApiBodyFactory factory = new ProtectedApiBodyFactory();
        factory.accountManagerLazy = () -> accountManager(null, null, "D7||C42");

        // Without a token, asking for the selected contract and delegation adds nothing, even
        // though a contract is selected, so the body serializes to "{}".
        final ApiBody body = factory.optionallyAuthenticated().includeSelectedContractDelegation();

        final Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("{}", buffer.readUtf8());
    }
}
