// Stand-in for the vendor's backend (BuildConfig.API_BASE), which can't be had here: a small HTTP server on this
// machine with in-memory data loaded from stubs/backend/customers.json. Every method is a POST under /api/v4_8/;
// answers come in the envelope core.api.ApiResponse reads: {"success": <payload>} or {"error": {"code", "message"}}.
// Requests carry their fields as multipart or url-encoded forms, or as the JSON of an ApiBody.
// No SMS can be sent: validate-phone prints the code it makes, and smsCode(phone) hands it to tests.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {

    public static final String PREFIX = "/api/v4_8/";

    /** Error codes the app tells apart (EnterSmsCodeFragment: 619) and the plain failures. */
    static final int ERROR_GENERIC = 600;
    static final int ERROR_PHONE_NOT_LINKED = 619;

    /** Starts on the port given (0 or none: a free one) and prints the base URL the app is pointed at. */
    public static void main(String[] args) throws IOException {
        final Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend/customers.json"));
        System.out.println("backend: " + backend.baseUrl());
    }

    public static Backend start(int port, Path data) throws IOException {
        final Backend backend = new Backend(JsonParser.parseString(Files.readString(data)).getAsJsonObject());
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext(PREFIX, backend::handle);
        backend.server.start();
        return backend;
    }

    private final JsonObject data;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    private Backend(JsonObject data) {
        this.data = data;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject answer;
        try {
            answer = success(answer(method, Request.read(exchange)));
        } catch (Failure f) {
            answer = new JsonObject();
            final JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            answer.add("error", error);
        }
        final byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement answer(String method, Request request) {
        switch (method) {
            case "auth/validate-phone": {
                final JsonObject customer = customerByNif(request.field("nif"));
                final String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(request.field("phone"), code);
                System.out.println("backend: SMS code for " + request.field("phone") + " (NIF "
                        + customer.get("nif").getAsString() + "): " + code);
                return new JsonObject();
            }
            case "auth/validate-sms": {
                final JsonObject customer = checkSmsCode(request);
                if (!hasPhone(customer, request.field("phone"))) {
                    throw new Failure(ERROR_PHONE_NOT_LINKED,
                            "Este teléfono no está asociado a tu NIF. Introduce tu número de contrato.");
                }
                return token(customer);
            }
            case "auth/validate-no-phone": {
                final JsonObject customer = checkSmsCode(request);
                contract(customer, request.field("contract"));
                customer.getAsJsonArray("phones").add(request.field("phone"));
                return token(customer);
            }
            case "auth/set-pin": {
                customerByToken(request.field("token")).addProperty("pin", request.field("pin"));
                return new JsonObject();
            }
            case "auth/login": {
                authenticated(request);
                return new JsonObject();
            }
            case "contract/":
                return member("contracts", authenticated(request).get("contracts"));
            case "push/send-device-id": {
                authenticated(request).addProperty("device_id", request.field("device_id"));
                return new JsonObject();
            }
            case "support/survey/home-delivery": {
                // the answered survey is kept with its score; Home no longer offers it
                final JsonObject home = stored("support/home-info", request).getAsJsonObject();
                if (!home.has("survey")) {
                    throw new Failure(ERROR_GENERIC, "Esta encuesta ya no está disponible.");
                }
                final JsonObject survey = home.remove("survey").getAsJsonObject();
                survey.addProperty("surveyAnswered", true);
                survey.addProperty("surveyScore", Integer.parseInt(request.field("rating")));
                home.add("answeredSurvey", survey);
                return new JsonObject();
            }
            case "notification":
                return member("notifications", authenticated(request).get("notifications"));
            case "notification/mark/all-read": {
                for (JsonElement e : authenticated(request).getAsJsonArray("notifications")) {
                    e.getAsJsonObject().addProperty("is_read", true);
                }
                return new JsonObject();
            }
            default:
                return method.startsWith("notification/")
                        ? readNotification(authenticated(request), method.substring("notification/".length()))
                        : stored(method, request);
        }
    }

    /** A notification of the customer's inbox by its id, marked read now that it is read. */
    private static JsonObject readNotification(JsonObject customer, String id) {
        for (JsonElement e : customer.getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                e.getAsJsonObject().addProperty("is_read", true);
                return e.getAsJsonObject();
            }
        }
        throw new Failure(404, "La notificación no existe.");
    }

    /** What the data file holds for this method and the selected contract. */
    private JsonElement stored(String method, Request request) {
        final JsonObject customer = authenticated(request);
        final String contract = request.field("contract");
        if (contract != null) {
            final JsonObject byContract = customer.getAsJsonObject("byContract");
            final JsonObject answers = byContract != null ? byContract.getAsJsonObject(contract(customer, contract)
                    .get("contract").getAsString()) : null;
            if (answers != null && answers.has(method)) {
                return answers.get(method);
            }
        }
        throw new Failure(404, "Método no disponible: " + method);
    }

    private JsonObject customerByNif(String nif) {
        if (nif != null) {
            for (JsonElement e : data.getAsJsonArray("customers")) {
                if (nif.equalsIgnoreCase(e.getAsJsonObject().get("nif").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure(ERROR_GENERIC, "No encontramos ningún cliente con ese NIF/CIF.");
    }

    private JsonObject checkSmsCode(Request request) {
        final JsonObject customer = customerByNif(request.field("nif"));
        final String code = smsCodes.get(request.field("phone"));
        if (code == null || !code.equals(request.field("smscode"))) {
            throw new Failure(ERROR_GENERIC, "El código no es correcto.");
        }
        return customer;
    }

    private static boolean hasPhone(JsonObject customer, String phone) {
        for (JsonElement e : customer.getAsJsonArray("phones")) {
            if (e.getAsString().equals(phone)) return true;
        }
        return false;
    }

    private static JsonObject contract(JsonObject customer, String number) {
        for (JsonElement e : customer.getAsJsonArray("contracts")) {
            if (e.getAsJsonObject().get("contract").getAsString().equals(number)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(ERROR_GENERIC, "El número de contrato no corresponde a tu NIF.");
    }

    private JsonObject token(JsonObject customer) {
        final String token = UUID.randomUUID().toString();
        tokens.put(token, customer);
        final JsonObject out = new JsonObject();
        out.addProperty("token", token);
        return out;
    }

    private JsonObject customerByToken(String token) {
        final JsonObject customer = token != null ? tokens.get(token) : null;
        if (customer == null) {
            throw new Failure(ERROR_GENERIC, "Tu sesión ha caducado.");
        }
        return customer;
    }

    private JsonObject authenticated(Request request) {
        final JsonObject customer = customerByToken(request.field("token"));
        final String pin = request.field("pin");
        if (pin == null || !customer.has("pin") || !customer.get("pin").getAsString().equals(pin)) {
            throw new Failure(ERROR_GENERIC, "El PIN no es correcto.");
        }
        return customer;
    }

    private static JsonObject success(JsonElement payload) {
        return member("success", payload);
    }

    private static JsonObject member(String name, JsonElement value) {
        final JsonObject out = new JsonObject();
        out.add(name, value);
        return out;
    }

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The fields of a request, whatever its encoding; {@link #json} is the whole JSON body when it is one. */
    static final class Request {
        final Map<String, String> fields = new HashMap<>();
        JsonObject json = new JsonObject();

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
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    final int eq = pair.indexOf('=');
                    if (eq > 0) {
                        request.fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            // a phone number comes with the spaces the phone screen shows or without: the server reads its digits
            request.fields.computeIfPresent("phone", (name, phone) -> phone.replaceAll("\\D", ""));
            for (Map.Entry<String, String> e : request.fields.entrySet()) {
                if (!e.getKey().equals("pin") && !e.getKey().equals("token")) {
                    request.json.addProperty(e.getKey(), e.getValue());
                }
            }
            return request;
        }

        /** Text parts become fields; file parts are kept as their size (the stand-in stores no files). */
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
                request.fields.put(name, headers.contains("filename=\"")
                        ? String.valueOf(value.length())
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
