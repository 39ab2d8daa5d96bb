// Part of the backend stand-in (see Backend): the customer support calls (support.json). What the support service
// offers anyone (contact channels, case categories, summer-move options and the area it serves) is kept under
// "public"; each contract's own part (pending requests, cases, its summer move) under its number.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/** Contact info, cleaning and repair requests, support cases and the summer move. */
final class Support implements Area {

    /** The summer move's new address is not one the service can deliver to. */
    static final int ERROR_ADDRESS_NOT_SERVED = 701;

    private final Backend backend;

    Support(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "support/contact-info":
                // logged out (or no contract named): what the service tells anyone
                if (request.field("contract") == null) return publicAnswer(method);
                final JsonObject info = merged(request, method);
                info.addProperty("is_authenticated", true);
                final JsonObject contract = backend.selectedContract(request);
                info.add("viewConfiguration", contract.has("viewConfiguration")
                        ? contract.get("viewConfiguration") : new JsonObject());
                return info;
            case "support/request-cleaning":
                return requested(request, method, "pending_clean");
            case "support/request-repair":
                return requested(request, method, "pending_repair");
            case "case": {
                final JsonObject cases = merged(request, method);
                cases.add("nextDeliveryDate", backend.selectedContract(request).get("nextDeliveryDate"));
                return cases;
            }
            case "case/create":
                return createCase(request);
            case "support/summer-move":
                return merged(request, method);
            case "support/validate-postal-code-delivery": {
                final String code = request.field("postal_code");
                backend.authenticated(request);
                final JsonObject served = publicAnswer(method);
                // a postal code the service doesn't deliver to has no province
                return served.has(code) ? served.get(code) : Backend.member("postal_code", new JsonPrimitive(code));
            }
            case "support/summer-move/validate-new-address":
                backend.authenticated(request);
                return Backend.member("coordinates", servedAddress(request.json.getAsJsonObject("new_address")));
            case "support/summer-move/available-dates":
                backend.authenticated(request);
                return routes(request.field("postalCode"), LocalDate.parse(request.field("initialDate")),
                        Integer.parseInt(request.field("quantity")));
            case "support/summer-move/request":
                return requestSummerMove(request);
            default:
                return method.startsWith("case/") ? caseThread(request, method) : null;
        }
    }

    /** What the data keeps for anyone under this method (a copy: the answer may be added to). */
    private JsonObject publicAnswer(String method) {
        return backend.answers("public").getAsJsonObject(method).deepCopy();
    }

    /** The contract's own answer to the method, made empty when the data holds none (changes are kept in it). */
    private JsonObject own(Request request, String method) {
        final JsonObject answers = backend.answers(request);
        if (!answers.has(method)) answers.add(method, new JsonObject());
        return answers.getAsJsonObject(method);
    }

    /** The public answer with the contract's own fields over it. */
    private JsonObject merged(Request request, String method) {
        final JsonObject answer = publicAnswer(method);
        own(request, method).entrySet().forEach(e -> answer.add(e.getKey(), e.getValue().deepCopy()));
        return answer;
    }

    /** A contact request: once made it is pending (contact-info says so) and another one is refused. */
    private JsonElement requested(Request request, String method, String pending) {
        final JsonObject info = own(request, "support/contact-info");
        if (info.has(pending) && info.get(pending).getAsBoolean()) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Ya tienes una solicitud en curso. Te llamaremos pronto.");
        }
        info.addProperty(pending, true);
        return publicAnswer(method);
    }

    /** A new case of one of the customer's contracts: listed in its cases, with its thread under case/{id}. */
    private JsonElement createCase(Request request) {
        final String number = Backend.contract(backend.authenticated(request), request.field("caseContract"))
                .get("contract").getAsString();
        final String description = request.field("description");
        if (description == null || description.trim().isEmpty()) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Cuéntanos qué ha pasado.");
        }
        final JsonObject answers = backend.answers(number);
        if (!answers.has("case")) answers.add("case", new JsonObject());
        if (!answers.getAsJsonObject("case").has("cases")) answers.getAsJsonObject("case").add("cases", new JsonArray());
        final JsonArray cases = answers.getAsJsonObject("case").getAsJsonArray("cases");
        final String id = number + "-" + (cases.size() + 1);
        final LocalDateTime now = LocalDateTime.now();

        final JsonObject listed = new JsonObject();
        listed.addProperty("id", id);
        listed.addProperty("type", request.field("subcategory"));
        listed.addProperty("title", request.field("subject"));
        listed.addProperty("message", description);
        listed.addProperty("date", now.atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")));
        listed.addProperty("state", "new");
        cases.add(listed);

        // the thread: the customer's message, then the service's first answers (support.json)
        final JsonObject thread = publicAnswer("case/create");
        thread.addProperty("title", request.field("subject"));
        thread.addProperty("status", "new");
        thread.addProperty("date", now.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
        final JsonArray messages = new JsonArray();
        final JsonObject message = new JsonObject();
        message.addProperty("sender", "user");
        message.addProperty("message", description);
        messages.add(message);
        messages.addAll(thread.getAsJsonArray("messages"));
        for (JsonElement e : messages) {
            e.getAsJsonObject().addProperty("date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        }
        thread.add("messages", messages);
        answers.add("case/" + id, thread);
        return Backend.member("id", new JsonPrimitive(id));
    }

    /** A case's thread, whichever of the customer's contracts it was opened for. */
    private JsonElement caseThread(Request request, String method) {
        for (JsonElement contract : backend.authenticated(request).getAsJsonArray("contracts")) {
            final JsonObject answers = backend.answers(contract.getAsJsonObject().get("contract").getAsString());
            if (answers.has(method)) return answers.get(method);
        }
        throw new Backend.Failure(404, "No encontramos esta incidencia.");
    }

    /** The coordinates of an address the service delivers to; any other is refused with 701. */
    private JsonObject servedAddress(JsonObject address) {
        for (JsonElement e : backend.answers("public").getAsJsonArray("support/summer-move/validate-new-address")) {
            final JsonObject served = e.getAsJsonObject();
            if (served.get("postal_code").getAsString().equals(address.get("postal_code").getAsString())
                    && served.get("address").getAsString().equalsIgnoreCase(address.get("address").getAsString().trim())) {
                return served.getAsJsonObject("coordinates");
            }
        }
        throw new Backend.Failure(ERROR_ADDRESS_NOT_SERVED, "No podemos repartir en esta dirección.");
    }

    /** The next delivery days (as many as asked) of the route that serves the postal code, from the date on. */
    private JsonObject routes(String postalCode, LocalDate from, int quantity) {
        final JsonObject routes = backend.answers("public").getAsJsonObject("support/summer-move/available-dates");
        final JsonArray out = new JsonArray();
        if (routes.has(postalCode)) {
            final JsonObject route = routes.getAsJsonObject(postalCode);
            LocalDate day = from.with(TemporalAdjusters.nextOrSame(DayOfWeek.valueOf(route.get("weekday").getAsString())));
            for (int i = 0; i < quantity; i++, day = day.plusWeeks(1)) {
                final JsonObject date = new JsonObject();
                date.add("warehouse", route.get("warehouse"));
                date.addProperty("postalCode", Integer.parseInt(postalCode));
                date.addProperty("deliveryDate", day.toString());
                date.add("route", route.get("route"));
                out.add(date);
            }
        }
        return Backend.member("routes", out);
    }

    /** The move is kept: the next summer-move read shows it active until its end, and contact-info as requested. */
    private JsonElement requestSummerMove(Request request) {
        final JsonObject summerMove = merged(request, "support/summer-move");
        final JsonObject address = request.json.getAsJsonObject("address");
        if (address.has("new_address")) {
            servedAddress(address.getAsJsonObject("new_address"));
        } else if (!has(summerMove, "customer_addresses", address.get("existing_address_id"))) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "La dirección elegida no es una de tus direcciones.");
        }
        if (!has(summerMove, "delivery_options", request.json.get("delivery_option"))) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Elige cómo quieres recibir tus pedidos.");
        }
        own(request, "support/summer-move").add("active_until_date", request.json.get("date_end"));
        final JsonObject info = own(request, "support/contact-info");
        final JsonObject state = info.has("summer_move") ? info.getAsJsonObject("summer_move")
                : publicAnswer("support/contact-info").getAsJsonObject("summer_move");
        state.addProperty("requested", true);
        info.add("summer_move", state);
        return publicAnswer("support/summer-move/request");
    }

    /** Whether the list of the summer move holds an item of this id. */
    private static boolean has(JsonObject summerMove, String list, JsonElement id) {
        if (summerMove.has(list)) {
            for (JsonElement e : summerMove.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("id").equals(id)) return true;
            }
        }
        return false;
    }
}
