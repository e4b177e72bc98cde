package com.tech.supercontacts.utils;

/**
 * Input checks.
 */
public class Validator {

    /**
     * A mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("^1[3-9][0-9]{9}$");
    }
}
