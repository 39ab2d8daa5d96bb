// Part of the backend stand-in (see Backend): the Invoices tab's calls, over each contract's invoices (invoices.json:
// invoice/summary's own fields, invoice/list, invoice/details/<number>), and the invoice PDFs (/invoices/<number>.pdf,
// a small PDF made here). The payment pages (Redsys card, Bizum) belong to an outside billing service: a plain page
// stands in for them (/pages/); its ticket stays unpaid until a test's own call (completePayment) pays it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** invoice/summary, invoice/details/{number}, invoice/{number}, invoice/pay-invoices, invoice/check-if-ticket-is-paid. */
public final class Invoices implements Area {

    private static final String DETAILS = "invoice/details/";
    private static final String PDF = "/invoices/";

    /** A payment begun on the billing service's page: the invoices it pays, once the service says it is paid. */
    private static final class Ticket {
        final JsonObject customer;
        final List<JsonObject> invoices = new ArrayList<>();
        volatile boolean paid;

        Ticket(JsonObject customer) {
            this.customer = customer;
        }
    }

    private final Backend backend;
    private final Map<String, Ticket> tickets = new ConcurrentHashMap<>();

    Invoices(Backend backend) {
        this.backend = backend;
        backend.serve(PDF, exchange -> Backend.send(exchange, "application/pdf",
                pdf("Factura " + exchange.getRequestURI().getPath().substring(PDF.length()).replace(".pdf", ""))));
    }

    /** How many of the selected contract's invoices are pending (the debt the Account area's reads show). */
    int unpaid(Request request) {
        int unpaid = 0;
        for (JsonElement e : invoices(backend.answers(request))) {
            if (pending(e.getAsJsonObject())) unpaid++;
        }
        return unpaid;
    }

    /** The billing service takes the payment of this ticket (the customer paid on its page). */
    public void completePayment(String ticket) {
        tickets.get(ticket).paid = true;
    }

    @Override
    public JsonElement answer(String method, Request request) {
        switch (method) {
            case "invoice/summary":
                return summary(backend.answers(request));
            case "invoice/pay-invoices":
                return pay(request);
            case "invoice/check-if-ticket-is-paid":
                return check(request);
            case "invoice/list":
                return null; // the data's answer
            default:
                if (method.startsWith(DETAILS)) {
                    return details(backend.answers(request), method.substring(DETAILS.length()));
                }
                return method.startsWith("invoice/") ? pdfLink(request, method.substring("invoice/".length())) : null;
        }
    }

    /** The summary's own fields with the contract's invoices and what is pending of them (none: no invoices). */
    private static JsonObject summary(JsonObject answers) {
        final JsonObject summary = answers.has("invoice/summary")
                ? answers.getAsJsonObject("invoice/summary").deepCopy() : new JsonObject();
        final JsonArray invoices = invoices(answers);
        BigDecimal pending = BigDecimal.ZERO;
        for (JsonElement e : invoices) {
            if (pending(e.getAsJsonObject())) pending = pending.add(e.getAsJsonObject().get("expiredDebt").getAsBigDecimal());
        }
        summary.addProperty("pending", pending.toPlainString());
        summary.add("invoices", invoices);
        return summary;
    }

    /** The invoice of the list with what its details add (products, breakdown, delivery, payment, billing...). */
    private static JsonObject details(JsonObject answers, String number) {
        final JsonObject details = answers.has(DETAILS + number)
                ? answers.getAsJsonObject(DETAILS + number).deepCopy() : new JsonObject();
        final JsonObject invoice = invoice(answers, number).deepCopy();
        if (details.has("invoice")) {
            details.getAsJsonObject("invoice").entrySet().forEach(e -> invoice.add(e.getKey(), e.getValue()));
        }
        details.add("invoice", invoice);
        return details;
    }

    /** Where the invoice's PDF is (its contract is the account code), with the labels of the PDF screen. */
    private JsonObject pdfLink(Request request, String number) {
        final JsonObject contract = Backend.contract(backend.authenticated(request), request.field("accountCode"));
        final JsonObject invoice = invoice(backend.answers(contract.get("contract").getAsString()), number);
        final JsonObject out = new JsonObject();
        out.addProperty("invoice", backend.host() + PDF + number + ".pdf");
        out.addProperty("title-screen", invoice.get("textDocument").getAsString());
        out.addProperty("text-title", "Tienes esta factura pendiente");
        out.addProperty("text-description", "Págala ahora con tarjeta de forma segura.");
        out.addProperty("text-button", "Pagar ahora");
        return out;
    }

    /** A ticket for the pending invoices sent, and the billing service's page where the customer pays them. */
    private JsonObject pay(Request request) {
        final JsonObject customer = backend.authenticated(request);
        final Ticket ticket = new Ticket(customer);
        for (JsonElement e : request.json.getAsJsonArray("invoices")) {
            final JsonObject sent = e.getAsJsonObject();
            final JsonObject contract = Backend.contract(customer, sent.get("accountCode").getAsString());
            final JsonObject invoice = invoice(backend.answers(contract.get("contract").getAsString()),
                    sent.get("invoiceNumber").getAsString());
            if (!pending(invoice)) {
                throw new Backend.Failure(Backend.ERROR_GENERIC,
                        "La factura " + invoice.get("number").getAsString() + " ya está pagada.");
            }
            ticket.invoices.add(invoice);
        }
        if (ticket.invoices.isEmpty()) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "Selecciona al menos una factura.");
        }
        final String id = UUID.randomUUID().toString();
        tickets.put(id, ticket);
        final JsonObject out = new JsonObject();
        out.addProperty("ticket", id);
        out.addProperty("url", backend.host() + "/pages/pago-" + request.field("payType").toLowerCase() + "/" + id);
        return out;
    }

    /** Asks the billing service about the ticket: paid, its invoices are paid now; unpaid, an error. */
    private JsonObject check(Request request) {
        final Ticket ticket = tickets.get(String.valueOf(request.field("ticket")));
        if (ticket == null || ticket.customer != backend.authenticated(request)) {
            throw new Backend.Failure(404, "No encontramos ese pago.");
        }
        if (!ticket.paid) {
            throw new Backend.Failure(Backend.ERROR_GENERIC, "El pago no se ha completado.");
        }
        for (JsonObject invoice : ticket.invoices) {
            invoice.addProperty("expiredDebt", "0");
            invoice.addProperty("payable", false);
            invoice.addProperty("visibleInPayDocuments", false);
            invoice.addProperty("status", "PAGADA");
            invoice.addProperty("labelStatusColor", "#388E3C");
            invoice.addProperty("textDescriptionDocument", "Pagada");
            invoice.remove("textDebtDetail");
        }
        tickets.remove(String.valueOf(request.field("ticket")));
        return new JsonObject();
    }

    private static boolean pending(JsonObject invoice) {
        return invoice.get("visibleInPayDocuments").getAsBoolean()
                && invoice.get("expiredDebt").getAsBigDecimal().signum() > 0;
    }

    private static JsonArray invoices(JsonObject answers) {
        return answers.has("invoice/list")
                ? answers.getAsJsonObject("invoice/list").getAsJsonArray("invoices") : new JsonArray();
    }

    private static JsonObject invoice(JsonObject answers, String number) {
        for (JsonElement e : invoices(answers)) {
            if (e.getAsJsonObject().get("number").getAsString().equals(number)) return e.getAsJsonObject();
        }
        throw new Backend.Failure(404, "No encontramos la factura " + number + ".");
    }

    /** A one-page PDF showing the text. */
    private static byte[] pdf(String text) {
        final String content = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
        final String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        final StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        final StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        final int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
