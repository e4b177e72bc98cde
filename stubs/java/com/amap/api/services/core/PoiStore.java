// Stand-in for AMap search (com.amap.api.services): the sample place data the searches run over.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small sample file (amap-pois.json on the class path) in place of AMap's servers. Not a class of the library.
 */
public final class PoiStore {
    /** rCode of a search that worked. */
    public static final int SUCCESS = 1000;

    /** One place of the data file. */
    public static final class Place {
        public String id;
        public String name;
        public String type;
        public double lat;
        public double lng;
        public String address;
        public String province;
        public String city;
        public String cityCode;
        public String district;
        public String adCode;
        public String township;

        public boolean inCity(String cityOrCode) {
            return cityOrCode.equals(cityCode) || cityOrCode.equals(adCode)
                    || city.startsWith(cityOrCode) || cityOrCode.startsWith(city);
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
            item.setProvinceName(province);
            item.setCityName(city);
            item.setAdName(district);
            item.setCityCode(cityCode);
            item.setAdCode(adCode);
            item.setTypeDes(type);
            return item;
        }
    }

    private static List<Place> sPlaces;

    private PoiStore() {
    }

    /**
     * Loaded once from the class path and then kept; a missing file gives an empty list, as a read
     * error does, so every search here runs over this file and never reaches AMap's servers.
     */
    public static synchronized List<Place> places() {
        if (sPlaces == null) {
            List<Place> places = new ArrayList<>();
            try (InputStream in = PoiStore.class.getResourceAsStream("/amap-pois.json")) {
                if (in != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    JSONArray array = JSON.parseArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        places.add(o.toJavaObject(Place.class));
                    }
                }
            } catch (IOException e) {
                // no data: every search finds nothing
            }
            sPlaces = Collections.unmodifiableList(places);
        }
        return sPlaces;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The place nearest to the point within maxMetres, or null. */
    public static Place nearest(double lat, double lng, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place place : places()) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }
}
