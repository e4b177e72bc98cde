// Stand-in for AMap search (com.amap.api.services): the address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiStore;

public class RegeocodeAddress {
    /** How far (m) the nearest place may be for its province, city, district and township to count. */
    private static final double AREA_METRES = 50000;

    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String township = "";
    private String cityCode = "";
    private String adCode = "";
    private String nearbyPlace = "";

    /** The area of the nearest known place, and the name of one within radius metres. */
    public static RegeocodeAddress of(double lat, double lng, double radius) {
        RegeocodeAddress address = new RegeocodeAddress();
        PoiStore.Place area = PoiStore.nearest(lat, lng, AREA_METRES);
        if (area != null) {
            address.province = area.province;
            address.city = area.city;
            address.district = area.district;
            address.township = area.township;
            address.cityCode = area.cityCode;
            address.adCode = area.adCode;
            PoiStore.Place near = PoiStore.nearest(lat, lng, radius);
            address.nearbyPlace = near == null ? "" : near.name;
            address.formatAddress = area.province + (area.city.equals(area.province) ? "" : area.city)
                    + area.district + area.township + address.nearbyPlace;
        }
        return address;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    /** Name of the nearest place within the radius asked for, or "". */
    public String getNearbyPlace() {
        return nearbyPlace;
    }
}
