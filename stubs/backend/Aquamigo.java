// Part of the backend stand-in (see Backend): the Aquamigo referrals (aquamigo.json, per contract).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The landing with its invitation counter, the invitations sent and each one's state. */
final class Aquamigo implements Area {

    private final Backend backend;

    Aquamigo(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "aquamigo": {
                final JsonObject answers = backend.answers(request);
                final JsonObject landing = answers.getAsJsonObject("aquamigo").deepCopy();
                landing.addProperty("invitations_number", invitations(answers).size());
                return landing;
            }
            case "aquamigo/send-invitation":
                send(backend.answers(request), request.json, backend.host());
                return new JsonObject();
            case "aquamigo/invitation": {
                final JsonElement invitation = backend.answers(request).getAsJsonObject("aquamigo/invitation")
                        .get(request.field("id"));
                if (invitation == null) {
                    throw new Backend.Failure(404, "La invitación no existe.");
                }
                return invitation;
            }
            default:
                return null;
        }
    }

    private static JsonArray invitations(JsonObject answers) {
        return answers.getAsJsonObject("aquamigo/invitations").getAsJsonArray("contacts");
    }

    /** Each contact becomes a pending invitation (list and state timeline) with the chosen gift. */
    private static void send(JsonObject answers, JsonObject body, String host) {
        String gift = null;
        for (JsonElement e : answers.getAsJsonObject("aquamigo").getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(body.get("gift_id").getAsString())) {
                gift = e.getAsJsonObject().get("name").getAsString();
            }
        }
        if (gift == null) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Este regalo ya no está disponible.");
        }
        for (JsonElement e : body.getAsJsonArray("contacts")) {
            final JsonObject contact = e.getAsJsonObject();
            final String id = "inv-" + answers.getAsJsonObject("aquamigo/invitation").size() + "-"
                    + contact.get("phone").getAsString();
            final JsonObject listed = new JsonObject();
            listed.addProperty("id", id);
            listed.add("name", contact.get("name"));
            listed.addProperty("color", "#F5A623");
            listed.addProperty("text", "Invitación enviada");
            listed.addProperty("status", "Pendiente");
            invitations(answers).add(listed);

            final JsonObject detail = new JsonObject();
            detail.add("name", contact.get("name"));
            detail.add("phone", contact.get("phone"));
            detail.addProperty("gift", gift);
            detail.add("terms", answers.getAsJsonObject("aquamigo").get("url_conditions"));
            final JsonArray states = new JsonArray();
            states.add(state("Invitación enviada", "Hoy", "done", host + "/images/estado-enviada.png"));
            states.add(state("Contrato firmado", "Cuando tu amigo contrate", "pending", host + "/images/estado-contrato.png"));
            states.add(state("Regalo conseguido", "Tras su primer reparto", "off", host + "/images/estado-regalo.png"));
            detail.add("status", states);
            answers.getAsJsonObject("aquamigo/invitation").add(id, detail);
        }
    }

    private static JsonObject state(String name, String text, String status, String icon) {
        final JsonObject state = new JsonObject();
        state.addProperty("name", name);
        state.addProperty("text", text);
        state.addProperty("status", status);
        state.addProperty("icon", icon);
        state.addProperty("color", "#F5A623");
        return state;
    }
}
