// Part of the backend stand-in (see Backend): the Deliveries tab's calls (deliveries.json, per contract).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.StringJoiner;

/**
 * The next delivery, the urgent delivery, the courier instructions, the stop of the deliveries and the rating of a
 * past delivery. The reads (delivery, delivery/next-delivery, delivery/info-urgent, delivery/last,
 * support/stop-delivery) come from the data kept for the contract; each write here changes that data, so that the
 * next read shows it, and answers with what the data keeps for the method (its alert, popup or message); an update
 * of the next delivery rewrites the tab's line of it ("4 × Garrafa 18,9 l") from the products it carries.
 */
public final class Deliveries implements Area {

    private final Backend backend;

    Deliveries(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "delivery/summary":
                return summary(request);
            case "delivery/update":
                return update(request);
            case "delivery/urgent":
                return urgent(request);
            case "delivery/add-note":
                nextDelivery(request).addProperty("note", request.field("text"));
                return kept(request, method);
            case "delivery/update-schedule":
                for (JsonElement view : nextDelivery(request).getAsJsonArray("views")) {
                    if ("delivery-schedule".equals(string(view.getAsJsonObject(), "viewId"))) {
                        view.getAsJsonObject().add("schedule", request.json.getAsJsonArray("schedules"));
                    }
                }
                return kept(request, method);
            case "delivery/collect-empty-bottles":
                delivery(request).addProperty("EmptyBottles_delivery", true);
                return kept(request, method);
            case "support/stop-delivery/request":
                requireOption(request, request.field("id"));
                setStopRequested(request, true);
                return kept(request, method);
            case "support/stop-delivery/cancel":
                setStopRequested(request, false);
                return Backend.member("message", new JsonPrimitive(
                        "Hemos anulado la pausa: tus repartos siguen como siempre."));
            case "support/survey":
                return survey(request);
            case "tracking":
            case "g-business/track":
                // kept in the order they come, for a look at what the app reported
                record(request, method);
                return new JsonObject();
            default:
                return null;
        }
    }

    /** What the app reported by this method for the contract (tracking, g-business/track), in order. */
    public JsonArray recorded(String contract, String method) {
        final JsonElement kept = backend.answers(contract).get(method);
        return kept != null ? kept.getAsJsonArray() : new JsonArray();
    }

    private void record(Request request, String method) {
        final JsonObject answers = backend.answers(request);
        if (!answers.has(method)) answers.add(method, new JsonArray());
        final JsonObject entry = request.json.deepCopy();
        for (String credential : new String[]{"token", "pin", "contract", "delegation"}) entry.remove(credential);
        answers.getAsJsonArray(method).add(entry);
    }

    /**
     * The next delivery with the sent quantities: the tab's line and the update's alert ("{products}" in its message)
     * name the products it now carries.
     */
    private JsonElement update(Request request) {
        final JsonObject answer = kept(request, "delivery/update").getAsJsonObject().deepCopy();
        final JsonArray products = products(backend.answers(request), "delivery/next-delivery");
        setQuantities(products, request);
        final StringJoiner carried = new StringJoiner(", ");
        for (JsonElement e : products) {
            final JsonObject product = e.getAsJsonObject();
            if (number(product, "quantity") > 0) {
                carried.add(number(product, "quantity") + " × " + string(product, "productName"));
            }
        }
        delivery(request).addProperty("nextDeliveryDateText", carried.toString());
        final JsonObject alert = answer.getAsJsonObject("alert");
        if (alert != null) {
            alert.addProperty("message", alert.get("message").getAsString().replace("{products}", carried.toString()));
        }
        return answer;
    }

    /** The stock summary of the products as they would be: the next delivery's with the sent quantities. */
    private JsonElement summary(Request request) {
        final JsonObject summary = kept(request, "delivery/summary").getAsJsonObject().deepCopy();
        final JsonArray planned = new JsonArray();
        final JsonArray extra = new JsonArray();
        final JsonArray products = products(backend.answers(request), "delivery/next-delivery");
        for (JsonElement e : products) {
            final JsonObject product = e.getAsJsonObject();
            final int quantity = sentQuantity(request, string(product, "productCode"), number(product, "quantity"));
            if (quantity <= 0) continue;
            final boolean inPlan = flag(product, "isInPlan");
            final JsonObject line = new JsonObject();
            line.addProperty("sequence", (inPlan ? planned : extra).size() + 1);
            line.addProperty("isInPlan", inPlan);
            line.addProperty("productName", string(product, "productName"));
            line.addProperty("productPicture", string(product, "productPicture"));
            line.addProperty("quantity_text", quantity + (quantity == 1 ? " unidad" : " unidades"));
            line.addProperty("price_show", !inPlan && product.has("price"));
            if (!inPlan && product.has("price")) line.addProperty("price_text", string(product, "price") + " €/ud.");
            (inPlan ? planned : extra).add(line);
        }
        final JsonArray sections = new JsonArray();
        sections.add(section("P", "Plan", planned));
        // the extra products' section (X) gets the footer of texts.sections.extra
        if (extra.size() > 0) sections.add(section("X", "Productos adicionales", extra));
        summary.add("sections", sections);
        // the confirmation shows the note kept for the next delivery
        summary.getAsJsonObject("texts").getAsJsonObject("modal").getAsJsonObject("note")
                .add("text", nextDelivery(request).get("note"));
        return summary;
    }

    private static JsonObject section(String id, String title, JsonArray products) {
        final JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("title", title);
        section.add("products", products);
        return section;
    }

    /**
     * Requests, changes or (every quantity 0) cancels the urgent delivery: its products are kept in
     * delivery/info-urgent, which then edits it, and the tab shows it as requested.
     */
    private JsonElement urgent(Request request) {
        final JsonObject answers = backend.answers(request);
        final JsonArray products = products(answers, "delivery/info-urgent");
        setQuantities(products, request);
        boolean requested = false;
        for (JsonElement e : products) {
            requested |= number(e.getAsJsonObject(), "quantity") > 0;
        }
        answers.getAsJsonObject("delivery/info-urgent").getAsJsonObject("delivery-info")
                .addProperty("editingDelivery", requested);
        delivery(request).addProperty("hasUrgentDelivery", requested);
        return requested
                ? kept(request, "delivery/urgent")
                : Backend.member("message", new JsonPrimitive("Hemos cancelado tu reparto urgente."));
    }

    /**
     * The rating of a past delivery (traceId: the delivery), kept with it; other surveys (null) are Home's, which
     * comes after this area.
     */
    private JsonElement survey(Request request) {
        final JsonElement history = backend.answers(request).get("delivery/last");
        if (history == null) return null;
        for (JsonElement e : history.getAsJsonObject().getAsJsonArray("deliveries")) {
            final JsonObject delivery = e.getAsJsonObject();
            final JsonObject survey = delivery.getAsJsonObject("survey");
            if (survey != null && delivery.get("id").getAsString().equals(request.field("traceId"))
                    && survey.getAsJsonObject("surveyConfiguration").get("ID").getAsString()
                    .equals(request.field("surveyId"))) {
                survey.addProperty("surveyAnswered", true);
                survey.addProperty("surveyScore", Integer.parseInt(request.field("value")));
                return Backend.member("message", new JsonPrimitive("¡Gracias por tu valoración!"));
            }
        }
        return null;
    }

    private void requireOption(Request request, String id) {
        for (JsonElement e : kept(request, "support/stop-delivery").getAsJsonObject().getAsJsonArray("options")) {
            final JsonObject option = e.getAsJsonObject();
            if (option.get("id").getAsString().equals(id) && flag(option, "enabled")) return;
        }
        throw new Backend.Failure(Backend.ERROR_GENERIC, "Esta opción no está disponible para tu contrato.");
    }

    /** The stop as the tab, the next delivery and the stop screen read it. */
    private void setStopRequested(Request request, boolean requested) {
        final JsonObject answers = backend.answers(request);
        answers.getAsJsonObject("support/stop-delivery").addProperty("requested", requested);
        answers.getAsJsonObject("delivery").getAsJsonObject("stop_delivery").addProperty("requested", requested);
        final JsonObject next = answers.getAsJsonObject("delivery/next-delivery");
        if (next != null && next.has("stop_delivery")) {
            next.getAsJsonObject("stop_delivery").addProperty("requested", requested);
        }
    }

    /** The answer the data keeps for the method. */
    private JsonElement kept(Request request, String method) {
        final JsonElement kept = backend.answers(request).get(method);
        if (kept == null) throw new Backend.Failure(404, "Método no disponible: " + method);
        return kept;
    }

    private JsonObject nextDelivery(Request request) {
        return kept(request, "delivery/next-delivery").getAsJsonObject();
    }

    /** The selected contract's entry of the tab's deliveries. */
    private JsonObject delivery(Request request) {
        for (JsonElement e : kept(request, "delivery").getAsJsonObject().getAsJsonArray("deliveries")) {
            if (e.getAsJsonObject().get("contract").getAsString().equals(request.field("contract"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "No hay repartos para este contrato.");
    }

    /** Every product of a read: the ones of its sections (or delivery-info) and of their categories. */
    private static JsonArray products(JsonObject answers, String method) {
        final JsonObject read = answers.getAsJsonObject(method);
        final JsonArray groups = new JsonArray();
        if (read.has("sections")) {
            groups.addAll(read.getAsJsonArray("sections"));
        } else {
            groups.add(read.getAsJsonObject("delivery-info"));
        }
        final JsonArray products = new JsonArray();
        for (JsonElement g : groups) {
            final JsonObject group = g.getAsJsonObject();
            if (group.has("products")) products.addAll(group.getAsJsonArray("products"));
            if (group.has("categories")) {
                for (JsonElement c : group.getAsJsonArray("categories")) {
                    products.addAll(c.getAsJsonObject().getAsJsonArray("products"));
                }
            }
        }
        return products;
    }

    private static void setQuantities(JsonArray products, Request request) {
        for (JsonElement e : products) {
            final JsonObject product = e.getAsJsonObject();
            product.addProperty("quantity",
                    sentQuantity(request, string(product, "productCode"), number(product, "quantity")));
        }
    }

    /** The quantity the request sends for the product, or the one it has. */
    private static int sentQuantity(Request request, String id, int otherwise) {
        final JsonElement sent = request.json.get("products");
        if (sent != null) {
            for (JsonElement e : sent.getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().get("quantity").getAsInt();
                }
            }
        }
        return otherwise;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    /** A PHP-style flag as the app reads it (PhpBool): true, 1, "1" or "true". */
    private static boolean flag(JsonObject object, String name) {
        final String value = string(object, name);
        return "true".equals(value) || "1".equals(value);
    }

    private static int number(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsInt() : 0;
    }
}
