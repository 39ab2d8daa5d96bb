// Stand-in for the vendor's backend (BuildConfig.API_BASE), which can't be had here: a small HTTP server on this
// machine with in-memory data. Every method is a POST under /api/v4_8/; answers come in the envelope
// core.api.ApiResponse reads: {"success": <payload>} or {"error": {"code", "message"}}.
// Requests carry their fields as multipart or url-encoded forms, or as the JSON of an ApiBody (Request).
// The data: stubs/backend/customers.json holds the customers and their contracts; each other .json file beside it
// holds one area's answers per contract number ({"1001": {"<method>": <payload>}}). "{host}" in the data stands for
// this server's address: the images and pages the data names are served by it (/images/: the files in the images
// folder beside the data, /pages/: a plain page). "{today}", "{today+N}" and "{today-N}" stand for the server's day,
// N days on or back. Each area of the app answers its methods in its own class (Area); a method no area knows is
// answered from the data kept for the selected contract.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class Backend {

    public static final String PREFIX = "/api/v4_8/";

    /** The plain failure (the app shows its message). */
    static final int ERROR_GENERIC = 600;

    /** Starts on the port given (0 or none: a free one) and prints the base URL the app is pointed at. */
    public static void main(String[] args) throws IOException {
        final Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/backend/customers.json"));
        System.out.println("backend: " + backend.baseUrl());
    }

    /** Serves the customers of this data file, with the areas' answers of the .json files beside it. */
    public static Backend start(int port, Path data) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final Backend backend = new Backend(server, data);
        server.createContext(PREFIX, backend::handle);
        final Path images = data.toAbsolutePath().getParent().resolve("images");
        server.createContext("/images/", exchange -> {
            final Path image = images.resolve(exchange.getRequestURI().getPath().substring("/images/".length()));
            if (Files.isRegularFile(image)) {
                send(exchange, "image/png", Files.readAllBytes(image));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.createContext("/pages/", exchange -> send(exchange, "text/html; charset=utf-8",
                ("<html><body><h1>" + exchange.getRequestURI().getPath() + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
        server.start();
        return backend;
    }

    private final HttpServer server;
    private final Path dataFile;
    private JsonObject data;
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final List<Area> areas;

    private Backend(HttpServer server, Path data) throws IOException {
        this.server = server;
        this.dataFile = data;
        this.areas = List.of(new Login(this), new Deliveries(this), new Home(this), new Invoices(this),
                new Support(this), new Account(this), new Aquamigo(this), new Coffee(this),
                new Prime(this), new Trial(this));
        reset();
    }

    /** The data as its files hold it, every change undone: a test's own call, so that it starts from the data. */
    public synchronized void reset() throws IOException {
        this.data = read(dataFile).getAsJsonObject();
        answers.clear();
        areas.forEach(Area::reset);
        try (Stream<Path> files = Files.list(dataFile.toAbsolutePath().getParent())) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                if (file.toString().endsWith(".json") && !file.equals(dataFile.toAbsolutePath())) {
                    for (Map.Entry<String, JsonElement> e : read(file).getAsJsonObject().entrySet()) {
                        final JsonObject kept = answers.computeIfAbsent(e.getKey(), k -> new JsonObject());
                        e.getValue().getAsJsonObject().entrySet().forEach(m -> kept.add(m.getKey(), m.getValue()));
                    }
                }
            }
        }
    }

    public String baseUrl() {
        return host() + PREFIX;
    }

    /** This server's address, as the data names it ("{host}"). */
    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The area of this type, for a test's own calls. */
    public <T> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) return type.cast(area);
        }
        throw new IllegalArgumentException(type.getName());
    }

    public void stop() {
        server.stop(0);
    }

    private JsonElement read(Path file) throws IOException {
        final Matcher day = Pattern.compile("\\{today([+-]\\d+)?}")
                .matcher(Files.readString(file).replace("{host}", host()));
        return JsonParser.parseString(day.replaceAll(m -> LocalDate.now()
                .plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String method = exchange.getRequestURI().getPath().substring(PREFIX.length());
        JsonObject answer;
        try {
            answer = member("success", answer(method, Request.read(exchange)));
        } catch (Failure f) {
            answer = new JsonObject();
            final JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("message", f.getMessage());
            answer.add("error", error);
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Serves this path with the handler (an area's own files). */
    void serve(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement answer(String method, Request request) {
        for (Area area : areas) {
            final JsonElement answer = area.answer(method, request);
            if (answer != null) return answer;
        }
        if (request.field("contract") != null && answers(request).has(method)) {
            return answers(request).get(method);
        }
        throw new Failure(404, "Método no disponible: " + method);
    }

    /** What the data holds per method for the selected contract of an authenticated request (changes persist). */
    JsonObject answers(Request request) {
        return answers(selectedContract(request).get("contract").getAsString());
    }

    /** What the data holds per method for this contract number. */
    JsonObject answers(String contract) {
        return answers.computeIfAbsent(contract, k -> new JsonObject());
    }

    /** The contract the request names, of its authenticated customer. */
    JsonObject selectedContract(Request request) {
        return contract(authenticated(request), request.field("contract"));
    }

    /** The customers of the data file, as customers.json holds them. */
    JsonArray customers() {
        return data.getAsJsonArray("customers");
    }

    JsonObject customerByNif(String nif) {
        if (nif != null) {
            for (JsonElement e : customers()) {
                if (nif.equalsIgnoreCase(e.getAsJsonObject().get("nif").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure(ERROR_GENERIC, "No encontramos ningún cliente con ese NIF/CIF.");
    }

    static JsonObject contract(JsonObject customer, String number) {
        for (JsonElement e : customer.getAsJsonArray("contracts")) {
            if (e.getAsJsonObject().get("contract").getAsString().equals(number)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(ERROR_GENERIC, "El número de contrato no corresponde a tu NIF.");
    }

    /** A new session token for the customer. */
    JsonObject token(JsonObject customer) {
        final String token = UUID.randomUUID().toString();
        tokens.put(token, customer);
        final JsonObject out = new JsonObject();
        out.addProperty("token", token);
        return out;
    }

    JsonObject customerByToken(String token) {
        final JsonObject customer = token != null ? tokens.get(token) : null;
        if (customer == null) {
            throw new Failure(ERROR_GENERIC, "Tu sesión ha caducado.");
        }
        return customer;
    }

    /** The customer of the request's token, when its PIN is the customer's. */
    JsonObject authenticated(Request request) {
        final JsonObject customer = customerByToken(request.field("token"));
        final String pin = request.field("pin");
        if (pin == null || !customer.has("pin") || !customer.get("pin").getAsString().equals(pin)) {
            throw new Failure(ERROR_GENERIC, "El PIN no es correcto.");
        }
        return customer;
    }

    static JsonObject member(String name, JsonElement value) {
        final JsonObject out = new JsonObject();
        out.add(name, value);
        return out;
    }

    /** An error answer: its code and the message the app shows. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
