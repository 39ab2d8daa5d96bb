/*
 * Checks the three ways Deeplink turns incoming data into a destination: parseLink for full URIs
 * with the app's scheme, parseLinkSchemaless for paths that come without a scheme, and parsePush
 * for push data maps. Each destination is a singleton instance, so assertSame checks identity. A
 * known name maps to its own destination, an unknown name falls back to Generic, and input that is
 * not one of the app's links gives null.
 */
package com.quanelio.app.deeplink;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    @Test
    public void appLinksNameTheirPlace() {
        assertSame(Deeplink.Deliveries.INSTANCE, Deeplink.parseLink("quanelio://deliveries"));
        assertSame(Deeplink.Invoices.INSTANCE, Deeplink.parseLink("quanelio://invoices"));
        assertSame(Deeplink.Account.INSTANCE, Deeplink.parseLink("quanelio://account"));
        assertSame(Deeplink.ChangePlan.INSTANCE, Deeplink.parseLink("quanelio://change_plan"));
        assertSame(Deeplink.Support.INSTANCE, Deeplink.parseLink("quanelio://support"));
        assertSame(Deeplink.Prime.INSTANCE, Deeplink.parseLink("quanelio://prime"));
        assertSame(Deeplink.PaymentCreditCards.INSTANCE, Deeplink.parseLink("quanelio://payment_credit_cards"));
        // scheme and name in any case, with a path or query after the name
        assertSame(Deeplink.Invoices.INSTANCE, Deeplink.parseLink("Quanelio://Invoices/2024?utm_source=promo"));
    }

    @Test
    public void appLinkWithAnUnknownNameOpensTheApp() {
        assertSame(Deeplink.Generic.INSTANCE, Deeplink.parseLink("quanelio://news"));
        // An empty name after the scheme still counts as an app link and gives Generic rather than
        // null.
        assertSame(Deeplink.Generic.INSTANCE, Deeplink.parseLink("quanelio://"));
    }

    @Test
    public void otherLinksAreNoDeeplinks() {
        // Other schemes, web links ending in a known name and strings without a scheme all give
        // null, and null input gives null instead of throwing.
        assertNull(Deeplink.parseLink("https://www.water-supplier.example/prime"));
        assertNull(Deeplink.parseLink("aquaserviceinternal://support_call_now"));
        assertNull(Deeplink.parseLink("prime"));
        assertNull(Deeplink.parseLink(null));
    }

    @Test
    public void branchPathsComeWithoutScheme() {
        // A leading slash or a query after the name does not change the match.
        assertSame(Deeplink.ChangePlan.INSTANCE, Deeplink.parseLinkSchemaless("/change_plan"));
        assertSame(Deeplink.Prime.INSTANCE, Deeplink.parseLinkSchemaless("prime?campaign=x"));
        assertSame(Deeplink.Generic.INSTANCE, Deeplink.parseLinkSchemaless("home"));
        // An empty path gives null, unlike an unknown name, which gives Generic.
        assertNull(Deeplink.parseLinkSchemaless(""));
    }

    @Test
    public void pushTypeNamesThePlace() {
        final Map<String, String> data = new HashMap<>();
        data.put("body", "Your delivery is on its way");
        // Push data counts only once it has a type entry; other keys alone give null.
        assertNull(Deeplink.parsePush(data));

        data.put("type", "deliveries");
        assertSame(Deeplink.Deliveries.INSTANCE, Deeplink.parsePush(data));

        assertSame(Deeplink.Generic.INSTANCE, Deeplink.parsePush(Collections.singletonMap("type", "news")));
    }
}
