// Part of the backend stand-in (see Backend): Home's calls beside its home-info (home.json, per contract).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The Home survey's answer and the customer's notification inbox. */
final class Home implements Area {

    private final Backend backend;

    Home(Backend backend) {
        this.backend = backend;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "support/survey/home-delivery": {
                // the answered survey is kept with its score; Home no longer offers it
                final JsonObject home = backend.answers(request).getAsJsonObject("support/home-info");
                if (!home.has("survey")) {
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
