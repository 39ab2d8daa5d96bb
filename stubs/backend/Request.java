// Part of the backend stand-in (see Backend): a request's fields, read from its body.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The fields of a request, whatever its encoding; {@link #json} is the whole JSON body when it is one. */
final class Request {
    final Map<String, String> fields = new HashMap<>();
    JsonObject json = new JsonObject();
    final Map<String, String> files = new HashMap<>();

    String field(String name) {
        return fields.get(name);
    }

    static Request read(HttpExchange exchange) throws IOException {
        final Request request = new Request();
        final String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        final byte[] body = exchange.getRequestBody().readAllBytes();
        if (type.startsWith("application/json")) {
            request.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : request.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    request.fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(request, body, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readForm(request, new String(body, StandardCharsets.UTF_8));
        }
        // the query's parameters are fields too (support/validate-postal-code-delivery?postal_code=)
        readForm(request, String.valueOf(exchange.getRequestURI().getRawQuery()));
        // a phone number comes with the spaces the phone screen shows or without: the server reads its digits
        request.fields.computeIfPresent("phone", (name, phone) -> phone.replaceAll("\\D", ""));
        for (Map.Entry<String, String> e : request.fields.entrySet()) {
            if (!e.getKey().equals("pin") && !e.getKey().equals("token")) {
                request.json.addProperty(e.getKey(), e.getValue());
            }
        }
        return request;
    }

    private static void readForm(Request request, String form) {
        for (String pair : form.split("&")) {
            final int eq = pair.indexOf('=');
            if (eq > 0) {
                request.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * Text parts become fields (a part Retrofit's Gson converter wrote is a JSON value); file parts are kept as their
     * size, their contents as text in {@link #files} (the stand-in stores no files).
     */
    private static void readMultipart(Request request, byte[] body, String boundary) {
        final String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            final int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            final String headers = part.substring(0, headersEnd);
            final int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) continue;
            final String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            String value = part.substring(headersEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            final String decoded = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (headers.contains("filename=\"")) {
                request.files.put(name, decoded);
            }
            request.fields.put(name, headers.contains("filename=\"") ? String.valueOf(value.length())
                    : headers.contains("application/json") ? JsonParser.parseString(decoded).getAsString() : decoded);
        }
    }
}
