// Part of the backend stand-in (see Backend): the login flow and the logged-in customer's contracts, the magic links
// and the leads of the screens before login.
// No SMS can be sent: validate-phone prints the code it makes, and smsCode(phone) hands it to tests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * auth/* (NIF, phone, SMS code, PIN), contract/ and push/send-device-id; support/token-link-info (the magic links the
 * customers were sent: their "tokenLinks" in customers.json) and lead-information (the leads are kept).
 */
public final class Login implements Area {

    /** The SMS code was right but the phone is not the customer's (EnterSmsCodeFragment asks for the contract). */
    static final int ERROR_PHONE_NOT_LINKED = 619;

    private final Backend backend;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> leads = new CopyOnWriteArrayList<>();

    Login(Backend backend) {
        this.backend = backend;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The leads received (lead-information), in their order. */
    public List<JsonObject> leads() {
        return leads;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "auth/validate-phone": {
                final JsonObject customer = backend.customerByNif(request.field("nif"));
                final String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(request.field("phone"), code);
                System.out.println("backend: SMS code for " + request.field("phone") + " (NIF "
                        + customer.get("nif").getAsString() + "): " + code);
                return new JsonObject();
            }
            case "auth/validate-sms": {
                final JsonObject customer = checkSmsCode(request);
                if (!hasPhone(customer, request.field("phone"))) {
                    throw new Backend.Failure(ERROR_PHONE_NOT_LINKED,
                            "Este teléfono no está asociado a tu NIF. Introduce tu número de contrato.");
                }
                return backend.token(customer);
            }
            case "auth/validate-no-phone": {
                final JsonObject customer = checkSmsCode(request);
                Backend.contract(customer, request.field("contract"));
                customer.getAsJsonArray("phones").add(request.field("phone"));
                return backend.token(customer);
            }
            case "auth/set-pin": {
                backend.customerByToken(request.field("token")).addProperty("pin", request.field("pin"));
                return new JsonObject();
            }
            case "auth/login": {
                backend.authenticated(request);
                return new JsonObject();
            }
            case "contract/":
                return Backend.member("contracts", backend.authenticated(request).get("contracts"));
            case "push/send-device-id": {
                backend.authenticated(request).addProperty("device_id", request.field("device_id"));
                return new JsonObject();
            }
            case "support/token-link-info":
                return tokenLinkInfo(request.field("token_link"));
            case "lead-information":
                leads.add(request.json);
                return new JsonObject();
            default:
                return null;
        }
    }

    /**
     * The customer a magic link was sent to: a link with tokenApp lets the app go straight to the PIN (a new session
     * token), one sent to a phone carries that phone.
     */
    private JsonObject tokenLinkInfo(String tokenLink) {
        for (JsonElement c : backend.customers()) {
            final JsonObject customer = c.getAsJsonObject();
            for (JsonElement l : customer.has("tokenLinks") ? customer.getAsJsonArray("tokenLinks") : new JsonArray()) {
                final JsonObject link = l.getAsJsonObject();
                if (link.get("token_link").getAsString().equals(tokenLink)) {
                    final JsonObject data = new JsonObject();
                    data.add("nif", customer.get("nif"));
                    if (link.has("phone")) data.add("phone", link.get("phone"));
                    if (link.has("tokenApp")) data.add("tokenApp", backend.token(customer).get("token"));
                    data.addProperty("active", true);
                    return Backend.member("customerData", data);
                }
            }
        }
        throw new Backend.Failure(Backend.ERROR_GENERIC, "El enlace no es válido o ha caducado.");
    }

    private JsonObject checkSmsCode(Request request) {
        final JsonObject customer = backend.customerByNif(request.field("nif"));
        final String code = smsCodes.get(request.field("phone"));
        if (code == null || !code.equals(request.field("smscode"))) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "El código no es correcto.");
        }
        return customer;
    }

    private static boolean hasPhone(JsonObject customer, String phone) {
        for (JsonElement e : customer.getAsJsonArray("phones")) {
            if (e.getAsString().equals(phone)) return true;
        }
        return false;
    }
}
