/*
 * Checks that L10n picks plural forms by locale and quantity, and that the strings of the locales
 * tried here match the asserted texts.
 */
package com.quanelio.strings;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class L10nTest {

    @After
    public void tearDown() {
        // The locale is static; it is reset after each test so that later tests don't inherit it.
        L10n.setLocale(null);
    }

    @Test
    public void pluralsFollowTheLocaleAndQuantity() {
        L10n.setLocale(new Locale("es"));
        assertEquals("1 unidad", L10n.plurals().units_count(1));
        assertEquals("3 unidades", L10n.plurals().units_count(3));

        L10n.setLocale(new Locale("fr"));
        // French is expected to give the Spanish plural text.
        assertEquals("0 unidades", L10n.plurals().units_count(0));

        L10n.setLocale(new Locale("xa"));
        assertEquals("2 üñîðåðëš", L10n.plurals().units_count(2));
        // This locale's strings are expected to equal the Spanish ones.
        assertEquals(new Strings_es().deliveries_prime_new(), L10n.strings().deliveries_prime_new());
    }
}
