// Part of the backend stand-in (see Backend): the Account tab's changes beside its reads (account.json, per contract);
// the debt of the payment reads and the plan change's pending invoices come from the contract's invoices (Invoices).
// Also stands in for the vendor's OCR service (OCRApi, answered without the envelope) and, as a plain page, for the
// payment service's card form (CreditCardAddActivity): the form stores nothing unless a test says the card was
// entered (cardEnteredOnForm), and its finish link is the host BasePaymentWebActivity closes on.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Email, plan change, cards, bank account and billing data of the selected contract; the OCR check of receipts. */
public final class Account implements Area {

    private final Backend backend;
    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<Integer, JsonObject> ocrJobs = new ConcurrentHashMap<>();

    Account(Backend backend) {
        this.backend = backend;
        backend.serve(Backend.PREFIX + "auth/ocr/", exchange -> Backend.send(exchange,
                "application/json; charset=utf-8", ocr(exchange.getRequestURI().getPath()
                        .substring((Backend.PREFIX + "auth/ocr/").length()), Request.read(exchange))));
        backend.serve("/payment/card-form", exchange -> Backend.send(exchange, "text/html; charset=utf-8",
                ("<html><body><form><input name=\"number\"><input name=\"expiry-date\"><input name=\"cvv\"></form>"
                        + "<a href=\"https://pay-finish.example/\">Terminar</a></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** The customer enters a card on the payment service's form: the service stores it for the contract. */
    public void cardEnteredOnForm(String contract, String number, String expiry) {
        synchronized (backend) {
            addCard(backend.answers(contract).getAsJsonObject("card/"), number, expiry);
        }
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "contract/change-email":
                backend.selectedContract(request).addProperty("email", request.field("email"));
                return new JsonObject();
            case "support/request-rate-change": {
                final JsonObject offer = read(request, method);
                if (offer != null) {
                    offer.getAsJsonObject("message").addProperty("hasPendingInvoices",
                            backend.area(Invoices.class).unpaid(request) > 0);
                }
                return offer;
            }
            case "support/apply-rate-change":
                return applyRateChange(backend.answers(request), backend.selectedContract(request),
                        request.json.getAsJsonObject("planNuevo").get("unidadesPlanNuevo").getAsInt());
            case "card/":
            case "payment/bank":
                return withDebt(request, method, "datos de pago");
            case "payment/billing":
                return withDebt(request, method, "datos de facturación");
            case "card/add":
                addCard(backend.answers(request).getAsJsonObject("card/"), request.field("number"),
                        request.field("expiry-date"));
                return new JsonObject();
            case "card/delete": {
                final JsonArray cards = backend.answers(request).getAsJsonObject("card/").getAsJsonArray("cards");
                cards.remove(card(cards, request.field("id")));
                return new JsonObject();
            }
            case "card/set-default-card": {
                final JsonArray cards = backend.answers(request).getAsJsonObject("card/").getAsJsonArray("cards");
                final JsonObject chosen = card(cards, request.field("id"));
                cards.forEach(card -> card.getAsJsonObject().addProperty("default", card == chosen));
                return Backend.member("message", new JsonPrimitive(
                        "Pagarás con la tarjeta " + chosen.get("number").getAsString() + "."));
            }
            case "payment/bank/update": {
                final JsonObject bank = copy(request, backend.answers(request).getAsJsonObject("payment/bank"), "name");
                bank.addProperty("iban", request.field("iban").replaceAll("\\s", "").toUpperCase());
                return bank;
            }
            case "payment/billing/update":
                return copy(request, backend.answers(request).getAsJsonObject("payment/billing"),
                        "name", "address", "city", "postalcode", "nif");
            default:
                return null;
        }
    }

    /**
     * The offered plan with these units becomes the contract's: the next rate-change and details show it, and the
     * contract's description (the change-plan screen's header) and units.
     */
    private static JsonObject applyRateChange(JsonObject answers, JsonObject contract, int units) {
        final JsonObject offer = answers.getAsJsonObject("support/request-rate-change").getAsJsonObject("message");
        JsonObject plan = null;
        for (JsonElement e : offer.getAsJsonArray("planNuevo")) {
            if (e.getAsJsonObject().get("unidadesPlanNuevo").getAsInt() == units) plan = e.getAsJsonObject();
        }
        if (plan == null) throw new Backend.Failure(Backend.ERROR_GENERIC, "Ese plan no está disponible.");
        final String price = plan.get("precioPlanNuevo").getAsString();
        offer.getAsJsonObject("datosCliente").addProperty("unidadesPlanActual", units);
        offer.getAsJsonObject("datosCliente").addProperty("precioPlanActual", price);
        for (JsonElement service : answers.getAsJsonObject("contract/details").getAsJsonArray("servicesContrated")) {
            if (service.getAsJsonObject().get("canChangePlan").getAsBoolean()) {
                service.getAsJsonObject().addProperty("units", units + " unidades");
                for (JsonElement total : service.getAsJsonObject().getAsJsonArray("price").get(0).getAsJsonArray()) {
                    if (total.getAsJsonObject().get("isPrimary").getAsBoolean()) {
                        total.getAsJsonObject().addProperty("price", price);
                    }
                }
            }
        }
        contract.addProperty("waterUnits", units);
        setUnits(contract, "serviceDescription", units);
        for (JsonElement service : contract.getAsJsonArray("ServicesContracted")) {
            if (service.getAsJsonObject().get("canChangePlan").getAsBoolean()) {
                setUnits(service.getAsJsonObject(), "ServiceDescription", units);
            }
        }
        return new JsonObject();
    }

    /** The plan's text with its first number, the units, made these ("4 garrafas cada mes"). */
    private static void setUnits(JsonObject object, String name, int units) {
        object.addProperty(name, object.get(name).getAsString().replaceFirst("\\d+", String.valueOf(units)));
    }

    /** A copy of the read the data keeps for the contract, or null: the data keeps none (the method is missing). */
    private JsonObject read(Request request, String method) {
        final JsonElement kept = backend.answers(request).get(method);
        return kept == null ? null : kept.getAsJsonObject().deepCopy();
    }

    /**
     * The payment read with the contract's debt: how many of its invoices are pending (Invoices), and then the notice
     * that pending invoices stop a change of these data.
     */
    private JsonObject withDebt(Request request, String method, String data) {
        final JsonObject read = read(request, method);
        if (read == null) return null;
        final int debt = backend.area(Invoices.class).unpaid(request);
        read.addProperty("debt", debt);
        if (debt > 0) {
            final JsonObject notice = new JsonObject();
            notice.addProperty("title",
                    debt == 1 ? "Tienes 1 factura pendiente" : "Tienes " + debt + " facturas pendientes");
            notice.addProperty("subtitle", "Para cambiar tus " + data + ", primero paga tus facturas pendientes.");
            notice.add("buttons",
                    Backend.member("confirm", Backend.member("title", new JsonPrimitive("Revisar facturas"))));
            read.add("texts", Backend.member("debt", notice));
        }
        return read;
    }

    private void addCard(JsonObject cardList, String number, String expiry) {
        final JsonObject card = new JsonObject();
        final String digits = number.replaceAll("\\D", "");
        card.addProperty("id", "c-" + ids.incrementAndGet());
        card.addProperty("number", "•••• " + digits.substring(digits.length() - 4));
        card.addProperty("brand", backend.host() + "/images/" + (digits.startsWith("4") ? "visa" : "mastercard") + ".png");
        card.addProperty("text", "Caduca " + expiry);
        card.addProperty("status", "active");
        card.addProperty("default", cardList.getAsJsonArray("cards").isEmpty());
        cardList.getAsJsonArray("cards").add(card);
    }

    private static JsonObject card(JsonArray cards, String id) {
        for (JsonElement e : cards) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Failure(Backend.ERROR_GENERIC, "Esa tarjeta ya no está guardada.");
    }

    /** The request's fields of these names into the kept answer, which is the answer. */
    private static JsonObject copy(Request request, JsonObject into, String... names) {
        for (String name : names) {
            into.addProperty(name, request.field(name));
        }
        return into;
    }

    /**
     * validate/: a job that reads the receipt for the holder's name and the IBAN; status/{id}/: its progress, one step
     * a read, then whether the document shows both.
     */
    private byte[] ocr(String path, Request request) {
        if (path.startsWith("validate")) {
            final String document = request.files.getOrDefault("document", "");
            final int name = document.toLowerCase().contains(request.field("name").trim().toLowerCase()) ? 1 : 0;
            final int iban = document.replaceAll("\\s", "").toUpperCase()
                    .contains(request.field("iban").replaceAll("\\s", "").toUpperCase()) ? 1 : 0;
            final JsonObject texts = new JsonObject();
            texts.add("name", Backend.member("matches", new JsonPrimitive(name)));
            texts.add("iban", Backend.member("matches", new JsonPrimitive(iban)));
            final JsonObject output = Backend.member("texts", texts);
            output.addProperty("verified", name + iban == 2);
            final JsonObject job = Backend.member("output", output);
            job.addProperty("id", ids.incrementAndGet());
            job.addProperty("progress_now", 0);
            job.addProperty("progress_max", 2);
            ocrJobs.put(job.get("id").getAsInt(), job);
            return Backend.member("jobStatusId", job.get("id")).toString().getBytes(StandardCharsets.UTF_8);
        }
        final JsonObject job = ocrJobs.get(Integer.parseInt(path.replaceAll("\\D", ""))).deepCopy();
        job.addProperty("progress_now", job.get("progress_now").getAsInt() + 1);
        ocrJobs.put(job.get("id").getAsInt(), job);
        final boolean finished = job.get("progress_now").getAsInt() >= job.get("progress_max").getAsInt();
        final JsonObject answer = job.deepCopy();
        answer.addProperty("status", finished ? "finished" : "executing");
        if (!finished) answer.remove("output");
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }
}
