package com.tech.supercontacts.yx.session;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * Location screens for the IM kit; the app sends no location messages.
 */
public class NimDemoLocationProvider implements LocationProvider {
}
