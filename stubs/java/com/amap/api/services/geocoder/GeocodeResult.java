// Stand-in for AMap search (com.amap.api.services): a forward-geocode answer (never produced here).
// geocoding is asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
