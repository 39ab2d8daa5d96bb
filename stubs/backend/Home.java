// Part of the backend stand-in (see Backend): Home's calls beside its home-info (home.json, per contract).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * home-info less the popups already answered, the popups' answers (answer-modal, survey), the Home survey's answer,
 * the customer's notification inbox and the campaign events the app tracks (tracking/campaign).
 */
public final class Home implements Area {

    private final Backend backend;
    private final List<String> campaignEvents = new ArrayList<>();
    private final Set<String> answeredCampaigns = ConcurrentHashMap.newKeySet();

    Home(Backend backend) {
        this.backend = backend;
    }

    /** The campaign events received, as "source campaign action" (e.g. "modal renove-2026 click"). */
    public synchronized List<String> campaignEvents() {
        return new ArrayList<>(campaignEvents);
    }

    /** The device id the customer's app sent last (push/send-device-id), or null. */
    public String deviceId(String nif) {
        final JsonElement id = backend.customerByNif(nif).get("device_id");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    /** No campaign event received, none answered. */
    @Override
    public synchronized void reset() {
        campaignEvents.clear();
        answeredCampaigns.clear();
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "support/home-info": {
                // a popup whose campaign was clicked or closed is not offered again
                final JsonObject home = homeInfo(request);
                final JsonElement popup = home == null ? null : home.get("popup");
                if (popup != null && popup.getAsJsonObject().has("campaign")
                        && answeredCampaigns.contains(popup.getAsJsonObject().get("campaign").getAsString())) {
                    home.remove("popup");
                }
                return home;
            }
            case "tracking/campaign": {
                synchronized (this) {
                    campaignEvents.add(request.field("source") + " " + request.field("campaign") + " "
                            + request.field("action"));
                }
                if ("modal".equals(request.field("source"))) {
                    answeredCampaigns.add(request.field("campaign"));
                }
                return new JsonObject();
            }
            case "support/answer-modal": {
                // the answered popup is not offered again; the answer's follow-up comes from the data
                final JsonObject home = homeInfo(request);
                if (home == null || !home.has("popup")) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "Esta pregunta ya no está disponible.");
                }
                home.remove("popup");
                return backend.answers(request).getAsJsonObject(method).get(request.field("answer"));
            }
            case "support/survey": {
                // the answer is kept; a popup of this survey is not offered again
                final JsonObject answers = backend.answers(request);
                if (!answers.has("surveyAnswers")) answers.add("surveyAnswers", new JsonArray());
                final JsonObject answer = new JsonObject();
                for (String name : new String[]{"surveyId", "value", "surveyResponseId", "traceId"}) {
                    answer.addProperty(name, request.field(name));
                }
                answers.getAsJsonArray("surveyAnswers").add(answer);
                final JsonObject home = homeInfo(request);
                if (home != null && home.has("popup") && request.field("surveyId") != null
                        && request.field("surveyId").equals(string(home.getAsJsonObject("popup"), "surveyId"))) {
                    home.remove("popup");
                }
                final JsonObject out = new JsonObject();
                out.addProperty("message", "¡Gracias por tu respuesta!");
                return out;
            }
            case "support/survey/home-delivery": {
                // the answered survey is kept with its score; Home no longer offers it
                final JsonObject home = homeInfo(request);
                if (home == null || !home.has("survey")) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "Esta encuesta ya no está disponible.");
                }
                final JsonObject survey = home.remove("survey").getAsJsonObject();
                survey.addProperty("surveyAnswered", true);
                survey.addProperty("surveyScore", Integer.parseInt(request.field("rating")));
                home.add("answeredSurvey", survey);
                return new JsonObject();
            }
            case "notification":
                return Backend.member("notifications", backend.authenticated(request).get("notifications"));
            case "notification/mark/all-read": {
                for (JsonElement e : backend.authenticated(request).getAsJsonArray("notifications")) {
                    e.getAsJsonObject().addProperty("is_read", true);
                }
                return new JsonObject();
            }
            default:
                return method.startsWith("notification/")
                        ? readNotification(backend.authenticated(request), method.substring("notification/".length()))
                        : null;
        }
    }

    private JsonObject homeInfo(Request request) {
        return backend.answers(request).getAsJsonObject("support/home-info");
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : null;
    }

    /** A notification of the customer's inbox by its id, marked read now that it is read. */
    private static JsonObject readNotification(JsonObject customer, String id) {
        for (JsonElement e : customer.getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                e.getAsJsonObject().addProperty("is_read", true);
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Failure(404, "La notificación no existe.");
    }
}
