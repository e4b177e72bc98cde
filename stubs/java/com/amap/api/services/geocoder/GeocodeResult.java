// Stand-in for AMap search (com.amap.api.services): a forward-geocode answer (never produced here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
