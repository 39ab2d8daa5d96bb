/*
 * Checks DeliveriesInfoPreviousDelivery.fromJson on the two shapes of its payload: a JSON array
 * means there is no previous delivery and gives null, and an object gives the parsed card.
 */
package com.quanelio.app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeliveriesInfoTest {

    /** the "last delivery" card and its repeat request: the backend sends [] when there is none */
    @Test
    public void previousDeliveryFromJson() {
        assertNull(DeliveriesInfoPreviousDelivery.fromJson(JsonParser.parseString("[]")));

        final DeliveriesInfoPreviousDelivery previous = DeliveriesInfoPreviousDelivery.fromJson(JsonParser.parseString(
                "{\"type\":\"urgent\",\"date\":\"3 dic\",\"can_repeat\":true,"
                        + "\"products\":[{\"id\":\"20L\",\"title\":\"Botella 20 l\",\"amount\":3,\"image\":\"i\"},{\"title\":\"sin id\"}]}"));

        // The lowercase type string maps to the Urgent constant of the Type enum.
        assertEquals(DeliveriesInfoPreviousDelivery.Type.Urgent, previous.getType());
        assertTrue(previous.getCanRepeat());
        // Of the two product entries, the one without an id is dropped, so one product is left,
        // and its amount is read as a number.
        assertEquals(1, previous.getProducts().size());
        assertEquals("20L", previous.getProducts().get(0).getId());
        assertEquals(3, previous.getProducts().get(0).getAmount());
    }
}
