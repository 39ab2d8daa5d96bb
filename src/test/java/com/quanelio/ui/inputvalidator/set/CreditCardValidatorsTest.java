/*
 * Builds validator chains from InputValidator: text to String, then the card-number length and
 * Luhn steps, the expiry step or the CVV step. It checks both accepted inputs and the kind of
 * error for rejected ones. error runs a chain and returns its exception, so each test can tell a
 * user error, which has a message, from an internal error that wraps another exception. Each
 * helper builds a fresh chain, so no state is carried between asserts.
 */
package com.quanelio.ui.inputvalidator.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quanelio.ui.inputvalidator.InputValidator;
import com.quanelio.ui.inputvalidator.InputValidatorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreditCardValidatorsTest {

    /**
     * Length is checked before Luhn, so a number of the wrong length fails before its checksum is
     * looked at.
     */
    private static InputValidator<String> number() {
        return InputValidator.<CharSequence>create()
                .map(ToString.create())
                .map(new CreditCardNumberLength())
                .map(new CreditCardNumberLuhn());
    }

    private static InputValidator<String> expiry() {
        return InputValidator.<CharSequence>create()
                .map(ToString.create())
                .map(new CreditCardExpiry());
    }

    private static InputValidator<String> cvv() {
        return InputValidator.<CharSequence>create()
                .map(ToString.create())
                .map(new CreditCardCvv());
    }

    private static InputValidatorException error(InputValidator<?> validator, String input) {
        try {
            validator.validate(input);
        } catch (InputValidatorException e) {
            return e;
        }
        // fail throws, so the return below exists only because the method must return a value.
        fail("expected an error for '" + input + "'");
        return null;
    }

    @Test
    public void numberNeedsLengthAndLuhnChecksum() throws InputValidatorException {
        assertEquals("4111111111111111", number().validate("4111111111111111"));
        assertTrue(number().isValid("5500000000000004"));

        // checksum broken by the last digit: a user error with a message
        final InputValidatorException luhn = error(number(), "4111111111111112");
        assertFalse(luhn.isInternalError());
        assertEquals(" ", luhn.message().get(RuntimeEnvironment.getApplication()));

        // valid checksum but too short / too long
        assertFalse(error(number(), "00000000000").isInternalError());
        assertFalse(error(number(), "00000000000000000000").isInternalError());
    }

    @Test
    public void numberWithOtherCharactersIsAnInternalError() {
        // the Luhn step parses digits: a space is not a user message but a wrapped failure
        final InputValidatorException e = error(number(), "4111 1111 1111 1111");
        assertTrue(e.isInternalError());
        assertTrue(e.getCause() instanceof NumberFormatException);
    }

    @Test
    public void expiryIsMonthSlashYearCleanedOfOtherCharacters() throws InputValidatorException {
        assertEquals("1/25", expiry().validate("1/25"));
        assertEquals("12/2030", expiry().validate("12/2030"));
        // Spaces are dropped, but the leading zero of the month is kept.
        assertEquals("01/25", expiry().validate(" 01 / 25 "));

        assertFalse(expiry().isValid("13/25"));
        assertFalse(expiry().isValid("00/25"));
        assertFalse(expiry().isValid("01/15"));
        // Without the slash, the value is rejected.
        assertFalse(expiry().isValid("0125"));
        // A one-digit year is a user error with a message, not an internal error.
        assertFalse(error(expiry(), "01/2").isInternalError());
    }

    @Test
    public void cvvNeedsThreeCharacters() throws InputValidatorException {
        assertEquals("123", cvv().validate("123"));
        // Two characters is a user error.
        assertFalse(error(cvv(), "12").isInternalError());
    }
}
