// Part of the backend stand-in (see Backend): Quanelio Prime, the delivery time-slot subscription the vendor bills
// itself (prime.json: each contract's support/prime-info, its time slots and subscription).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * support/prime-info, support/prime/subscribe, edit-time, cancel-renewal and reactivate. Each change is kept in the
 * contract's prime-info and in the Prime item of its deliveries (the `delivery` read), so that both show it. A
 * subscription made here is billed after the next delivery, so it is unpaid during a run (kept under the subscribe
 * method, with the Prime item the deliveries offered before): cancelling it turns it off; cancelling a paid one (in
 * the data) cancels its renewal.
 */
public final class Prime implements Area {

    private static final String INFO = "support/prime-info";
    private static final String SUBSCRIBE = "support/prime/subscribe";

    private final Backend backend;

    Prime(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case INFO:
                return info(request);
            case SUBSCRIBE: {
                final JsonObject info = info(request);
                if (subscribed(info)) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "Ya tienes una suscripción a Quanelio Prime.");
                }
                final JsonObject slot = select(info, request);
                final JsonObject subscription = new JsonObject();
                subscription.addProperty("date_start", LocalDate.now().toString());
                subscription.addProperty("date_end", LocalDate.now().plusYears(1).toString());
                info.add("subscription", subscription);
                final JsonObject unpaid = new JsonObject();
                final JsonObject item = deliveriesItem(request);
                if (item != null) unpaid.add("offer", item.deepCopy());
                backend.answers(request).add(SUBSCRIBE, unpaid);
                showOnDeliveries(request, slot);
                return message("¡Bienvenido a Quanelio Prime! Recibirás tus repartos de " + hours(slot) + ".");
            }
            case "support/prime/edit-time": {
                final JsonObject info = info(request);
                requireSubscription(info);
                showOnDeliveries(request, select(info, request));
                return new JsonObject();
            }
            case "support/prime/cancel-renewal": {
                final JsonObject subscription = requireSubscription(info(request));
                if (flag(subscription, "renewal_cancelled")) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "La renovación ya estaba cancelada.");
                }
                final JsonElement unpaid = backend.answers(request).remove(SUBSCRIBE);
                if (unpaid != null) {
                    turnOff(request, unpaid.getAsJsonObject().getAsJsonObject("offer"));
                    return message("Hemos dado de baja tu suscripción a Quanelio Prime. No se te cobrará nada.");
                }
                final String end = LocalDate.parse(subscription.get("date_end").getAsString())
                        .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
                subscription.addProperty("renewal_cancelled", true);
                subscription.addProperty("cancellation_description", "Tu suscripción finaliza el " + end);
                return message("Hemos cancelado la renovación automática. Tu suscripción sigue activa hasta el "
                        + end + ".");
            }
            case "support/prime/reactivate": {
                final JsonObject subscription = requireSubscription(info(request));
                if (!flag(subscription, "renewal_cancelled")) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "Tu suscripción ya se renueva automáticamente.");
                }
                subscription.addProperty("renewal_cancelled", false);
                subscription.remove("cancellation_description");
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    private JsonObject info(Request request) {
        final JsonObject info = backend.answers(request).getAsJsonObject(INFO);
        if (info == null) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Quanelio Prime no está disponible para tu contrato.");
        }
        return info;
    }

    private static boolean subscribed(JsonObject info) {
        final JsonObject subscription = info.getAsJsonObject("subscription");
        return subscription != null && subscription.has("date_start")
                && !flag(subscription, "turn_off_requested");
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static JsonObject requireSubscription(JsonObject info) {
        if (!subscribed(info)) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "No tienes una suscripción a Quanelio Prime.");
        }
        return info.getAsJsonObject("subscription");
    }

    /** The slot the request names becomes the only one selected. */
    private static JsonObject select(JsonObject info, Request request) {
        final JsonObject wanted = request.json.getAsJsonObject("time_slot");
        JsonObject chosen = null;
        for (JsonElement e : info.getAsJsonArray("time_slots")) {
            final JsonObject slot = e.getAsJsonObject();
            final boolean match = wanted != null && same(slot, wanted, "start") && same(slot, wanted, "end");
            if (match) chosen = slot;
        }
        if (chosen == null) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Esa franja horaria no está disponible.");
        }
        for (JsonElement e : info.getAsJsonArray("time_slots")) {
            e.getAsJsonObject().addProperty("selected", e == chosen);
        }
        return chosen;
    }

    private static boolean same(JsonObject slot, JsonObject wanted, String name) {
        return wanted.has(name) && LocalTime.parse(slot.get(name).getAsString())
                .equals(LocalTime.parse(wanted.get(name).getAsString()));
    }

    /** The subscription is turned off: no slot is kept and the deliveries offer Prime again, as they did before. */
    private void turnOff(Request request, JsonObject offer) {
        final JsonObject info = info(request);
        final JsonObject off = new JsonObject();
        off.addProperty("turn_off_requested", true);
        info.add("subscription", off);
        for (JsonElement e : info.getAsJsonArray("time_slots")) {
            e.getAsJsonObject().addProperty("selected", false);
        }
        final JsonObject item = deliveriesItem(request);
        if (item != null && offer != null) {
            offer.entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
        }
    }

    /** The Prime item of the contract's deliveries shows the subscription and its slot. */
    private void showOnDeliveries(Request request, JsonObject slot) {
        final JsonObject item = deliveriesItem(request);
        if (item == null) return;
        item.addProperty("subscribed", true);
        item.addProperty("subtitle", "Tus repartos de " + hours(slot));
    }

    /** The Prime item of the selected contract's delivery in its `delivery` read, or null where it has none. */
    private JsonObject deliveriesItem(Request request) {
        final JsonObject read = backend.answers(request).getAsJsonObject("delivery");
        if (read == null || !read.has("deliveries")) return null;
        for (JsonElement e : read.getAsJsonArray("deliveries")) {
            final JsonObject delivery = e.getAsJsonObject();
            if (contract(request).equals(delivery.get("contract").getAsString()) && delivery.has("prime")) {
                return delivery.getAsJsonObject("prime");
            }
        }
        return null;
    }

    private String contract(Request request) {
        return backend.selectedContract(request).get("contract").getAsString();
    }

    private static String hours(JsonObject slot) {
        final DateTimeFormatter format = DateTimeFormatter.ofPattern("H:mm");
        return LocalTime.parse(slot.get("start").getAsString()).format(format) + " a "
                + LocalTime.parse(slot.get("end").getAsString()).format(format);
    }

    private static JsonObject message(String message) {
        final JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }
}
