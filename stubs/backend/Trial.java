// Part of the backend stand-in (see Backend): the service's business trial (a trial dispenser installed at a
// prospect's home), over each trial contract's data in trial.json: its `delivery` read (the trial, its installation
// and menu), its home-info, where the installer starts and what the contract becomes once signed. The installer, the
// call centre and the salesman are outside: the installer moves on between the app's polls; what the call centre
// agrees and what the salesman signs reach the stand-in through a test's own call.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * support/trial/request-call (one pending call per contract, kept under its method), support/trial/request-water,
 * delivery/install/cancel, delivery/trial/installer/activate and delivery/trial/installer/track (where the installer
 * is, kept under its method once the tracking is on).
 */
public final class Trial implements Area {

    private static final String CALL = "support/trial/request-call";
    private static final String ACTIVATE = "delivery/trial/installer/activate";
    private static final String TRACK = "delivery/trial/installer/track";

    private final Backend backend;

    Trial(Backend backend) {
        this.backend = backend;
    }

    /** The call centre called back and agreed this installation date with the customer; the app learns it by push. */
    public void installationAgreed(String contract, LocalDate date) {
        backend.answers(contract).remove(CALL);
        final JsonObject trial = trial(backend.answers(contract));
        for (String flag : new String[]{"can_show_install_date", "can_see_modify_install_date",
                "can_modify_install_date", "can_cancel_install"}) {
            trial.addProperty(flag, 1);
        }
        trial.addProperty("can_reschedule_install_date_after_absence", 0);
        final JsonObject installation = installation(trial);
        installation.addProperty("title", "Instalación de tu dispensador");
        final String day = date.format(DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", new Locale("es", "ES")));
        installation.addProperty("subtitle", Character.toUpperCase(day.charAt(0)) + day.substring(1));
    }

    /** The salesman signed the trial's contract: the contract and its answers become what the data says they become. */
    public void contractSigned(String contract) {
        final JsonObject answers = backend.answers(contract);
        final JsonObject signed = answers.getAsJsonObject("trial/contract-signed");
        final JsonObject kept = Backend.contract(backend.customerByNif(signed.get("nif").getAsString()), contract);
        signed.getAsJsonObject("contract").entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
        signed.getAsJsonObject("answers").entrySet().forEach(e -> answers.add(e.getKey(), e.getValue()));
        answers.remove(CALL);
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case CALL: {
                if (backend.answers(request).has(CALL)) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC,
                            "Ya nos has pedido que te llamemos: te llamaremos muy pronto.");
                }
                backend.answers(request).add(CALL, message("Te llamaremos en las próximas 24 horas."));
                return backend.answers(request).get(CALL);
            }
            case "support/trial/request-water": {
                final JsonObject trial = trial(backend.answers(request));
                if (!flag(trial, "installed") || !flag(trial, "can_request_call")) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "Ya tienes un reparto de agua en camino.");
                }
                trial.addProperty("can_request_call", 0);
                return message("Te llevaremos 2 garrafas en las próximas 48 horas.");
            }
            case "delivery/install/cancel": {
                final JsonObject trial = trial(backend.answers(request));
                if (flag(trial, "installed") || !flag(trial, "can_cancel_install")) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC, "Ya no es posible cancelar la instalación.");
                }
                for (String flag : new String[]{"can_modify_install_date", "can_see_modify_install_date",
                        "can_cancel_install", "can_track_install"}) {
                    trial.addProperty(flag, 0);
                }
                final JsonObject installation = installation(trial);
                installation.addProperty("title", "Instalación cancelada");
                installation.addProperty("subtitle", "Has cancelado la instalación de tu dispensador");
                installation.remove("text");
                return new JsonObject();
            }
            case ACTIVATE: {
                final JsonObject answers = backend.answers(request);
                if (!flag(trial(answers), "can_track_install") || !answers.has(ACTIVATE)) {
                    throw new Backend.Failure(Backend.ERROR_GENERIC,
                            "Podrás seguir a tu instalador el día de la instalación.");
                }
                final JsonObject tracking = answers.getAsJsonObject(ACTIVATE);
                final JsonObject installer = tracking.getAsJsonObject("installer");
                answers.add(TRACK, installer.getAsJsonObject("lastKnownLocation").deepCopy());
                return tracking;
            }
            case TRACK:
                return moveInstaller(backend.answers(request));
            default:
                return null;
        }
    }

    /** The installer has come half the way left to the customer's home since the last poll. */
    private static JsonObject moveInstaller(JsonObject answers) {
        final JsonObject installer = answers.getAsJsonObject(TRACK);
        if (installer == null) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "El seguimiento del instalador no está activado.");
        }
        final JsonObject home = answers.getAsJsonObject(ACTIVATE).getAsJsonObject("customer")
                .getAsJsonObject("location");
        for (String axis : new String[]{"latitude", "longitude"}) {
            final double at = installer.get(axis).getAsDouble();
            installer.addProperty(axis, at + (home.get(axis).getAsDouble() - at) / 2);
        }
        return installer.deepCopy();
    }

    private static JsonObject trial(JsonObject answers) {
        final JsonObject delivery = answers.getAsJsonObject("delivery");
        if (delivery == null || !delivery.has("trial")) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Tu contrato no está en periodo de prueba.");
        }
        return delivery.getAsJsonObject("trial");
    }

    /** The installation shown to a trial not yet installed: the first entry of its menu. */
    private static JsonObject installation(JsonObject trial) {
        return trial.getAsJsonArray("menu").get(0).getAsJsonObject();
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsInt() == 1;
    }

    private static JsonObject message(String message) {
        final JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }
}
