package com.tech.supercontacts.yx.contact;

/**
 * Customisation of the IM kit's contact screens.
 */
public class ContactHelper {

    /**
     * The app lists its contacts on its own screens, not on the kit's, so there is nothing to
     * customise.
     */
    public static void init() {
    }
}
