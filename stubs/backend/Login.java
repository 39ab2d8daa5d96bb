// Part of the backend stand-in (see Backend): the login flow and the logged-in customer's contracts.
// No SMS can be sent: validate-phone prints the code it makes, and smsCode(phone) hands it to tests.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** auth/* (NIF, phone, SMS code, PIN), contract/ and push/send-device-id. */
public final class Login implements Area {

    /** The SMS code was right but the phone is not the customer's (EnterSmsCodeFragment asks for the contract). */
    static final int ERROR_PHONE_NOT_LINKED = 619;

    private final Backend backend;
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Login(Backend backend) {
        this.backend = backend;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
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
            default:
                return null;
        }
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
