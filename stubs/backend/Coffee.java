// Part of the backend stand-in (see Backend): the coffee service (coffee.json, per contract; the offers in customers.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/** The coffee order's summary and request, and the request of a contract's offered service. */
final class Coffee implements Area {

    private final Backend backend;

    Coffee(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "coffee/confirm":
                return resume(backend.answers(request), request.json);
            case "coffee/request": {
                int boxes = 0;
                for (JsonElement e : request.json.getAsJsonArray("coffee_products")) {
                    boxes += e.getAsJsonObject().get("amount").getAsInt();
                }
                requested(backend.selectedContract(request));
                return Backend.member("message", new JsonPrimitive(
                        "¡Pedido recibido! Te llevaremos " + boxes + " cajas de café con tu próximo reparto."));
            }
            case "support/request-service":
                requested(backend.selectedContract(request));
                return new JsonObject();
            default:
                return null;
        }
    }

    /** The contract's offered services are requested now: contract/ says so from here on. */
    private static void requested(JsonObject contract) {
        for (JsonElement e : contract.getAsJsonArray("offerServices")) {
            e.getAsJsonObject().addProperty("requested", 1);
        }
    }

    /** The chosen products with their prices, and the break-down of the order. */
    private static JsonObject resume(JsonObject answers, JsonObject body) {
        final JsonObject prices = answers.getAsJsonObject("coffee/confirm").getAsJsonObject("prices");
        final JsonObject info = answers.getAsJsonObject("coffee/info");
        final JsonArray products = new JsonArray();
        final JsonArray entries = new JsonArray();
        int total = 0;
        for (String list : new String[]{"coffee_products", "additional_products"}) {
            if (!body.has(list)) continue;
            int sum = 0;
            for (JsonElement e : body.getAsJsonArray(list)) {
                final String id = e.getAsJsonObject().get("id").getAsString();
                final int amount = e.getAsJsonObject().get("amount").getAsInt();
                final JsonObject product = product(info.getAsJsonArray(list), id);
                final JsonObject chosen = new JsonObject();
                chosen.add("image", product.get("image"));
                chosen.addProperty("title", amount + " × " + product.get("title").getAsString());
                chosen.add("description", product.get("description"));
                chosen.addProperty("regular_price", euros(amount * prices.get(id).getAsInt()));
                products.add(chosen);
                sum += amount * prices.get(id).getAsInt();
            }
            entries.add(entry(list.equals("coffee_products") ? "Café" : "Productos adicionales", euros(sum)));
            total += sum;
        }
        entries.add(entry("Envío con tu reparto", "Gratis"));
        final JsonObject breakDown = new JsonObject();
        breakDown.add("entries", entries);
        breakDown.addProperty("total_amount", euros(total));
        final JsonObject resume = new JsonObject();
        resume.add("products", products);
        resume.add("break_down", breakDown);
        return resume;
    }

    private static JsonObject product(JsonArray catalogue, String id) {
        for (JsonElement e : catalogue) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Failure(Backend.ERROR_GENERIC, "Este producto ya no está disponible.");
    }

    private static JsonObject entry(String title, String price) {
        final JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("price", price);
        return entry;
    }

    private static String euros(int cents) {
        return String.format(new Locale("es", "ES"), "%.2f €", cents / 100.0);
    }
}
