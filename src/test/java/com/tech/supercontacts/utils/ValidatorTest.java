/*
 * Fixes isMobile's rule: exactly eleven digits, a leading 1 and a second digit from 3 to 9, with
 * no surrounding spaces. Empty and null input give false instead of an exception.
 */
package com.tech.supercontacts.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void isMobileAcceptsElevenDigitNumbersFrom13To19Only() {
        assertTrue(Validator.isMobile("13800138000"));
        assertTrue(Validator.isMobile("19912345678"));
        // A second digit of 2 fails even though the length is right.
        assertFalse(Validator.isMobile("12800138000"));
        // Ten digits here and twelve on the next line both fail, so the length must be exactly
        // eleven.
        assertFalse(Validator.isMobile("1380013800"));
        assertFalse(Validator.isMobile("138001380001"));
        assertFalse(Validator.isMobile("1380013800a"));
        assertFalse(Validator.isMobile(" 13800138000"));
        assertFalse(Validator.isMobile(""));
        assertFalse(Validator.isMobile(null));
    }
}
