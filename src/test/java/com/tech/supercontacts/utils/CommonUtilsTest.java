/*
 * Pins down isLetterDigit as the password rule: only letters and digits are allowed, and at least
 * one of each must be present.
 */
package com.tech.supercontacts.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void passwordMustMixLettersAndDigitsOnly() {
        assertTrue(CommonUtils.isLetterDigit("abc123"));
        assertTrue(CommonUtils.isLetterDigit("1a2B3c"));
        assertFalse(CommonUtils.isLetterDigit("abcdef"));
        assertFalse(CommonUtils.isLetterDigit("123456"));
        // A space or an underscore fails even when both letters and digits are present, so extra
        // characters are rejected, not just a missing kind.
        assertFalse(CommonUtils.isLetterDigit("abc 123"));
        assertFalse(CommonUtils.isLetterDigit("abc_123"));
    }
}
