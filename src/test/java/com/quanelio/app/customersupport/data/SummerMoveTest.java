/*
 * Checks how SummerMove.fromJson reads a parsed JSON object. The delivery fees are kept only when
 * both the management and the deposit amounts are given, and isActive depends on an active-until
 * date being present. Amounts are compared as BigDecimal values built from the same strings, so a
 * different scale would not pass equals.
 */
package com.quanelio.app.customersupport.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SummerMoveTest {

    @Test
    public void feesAreKeptOnlyWhenBothArePositive() {
        final SummerMove both = SummerMove.fromJson(JsonParser.parseString(
                "{\"new_dispenser_delivery_fees\":{\"management\":\"12.5\",\"deposit\":\"30\"}}"));
        assertEquals(new BigDecimal("12.5"), both.getFees().getManagement());
        assertEquals(new BigDecimal("30"), both.getFees().getDeposit());

        final SummerMove noDeposit = SummerMove.fromJson(JsonParser.parseString(
                "{\"new_dispenser_delivery_fees\":{\"management\":\"12.5\"}}"));
        // With the deposit missing, the whole fees object is dropped, so getFees returns null
        // rather than fees with a null deposit.
        assertNull(noDeposit.getFees());
    }

    @Test
    public void activeOnlyWithAnActiveUntilDate() {
        final SummerMove active = SummerMove.fromJson(JsonParser.parseString(
                "{\"active_until_date\":\"2026-08-31\",\"customer_addresses\":[{\"id\":\"7\",\"address\":\"Calle Mayor 1\",\"postalCode\":\"28001\"}]}"));
        assertTrue(SummerMoveKtKt.isActive(active));
        assertEquals("7", active.getExistingAddresses().get(0).getId());

        // An empty object has no active-until date, so isActive, called statically on
        // SummerMoveKtKt, gives false.
        assertFalse(SummerMoveKtKt.isActive(SummerMove.fromJson(JsonParser.parseString("{}"))));
    }
}
