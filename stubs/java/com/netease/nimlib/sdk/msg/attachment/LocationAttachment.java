// Stand-in for the NetEase IM SDK's LocationAttachment (in-memory IM in the process)
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A place: latitude, longitude and address; travels as JSON. */
public class LocationAttachment implements MsgAttachment {
    private double latitude, longitude;
    private String address;

    public LocationAttachment() {
    }

    /** Reads the JSON that toJson wrote. */
    public LocationAttachment(String attach) {
        JSONObject o = JSON.parseObject(attach);
        latitude = o.getDoubleValue("lat");
        longitude = o.getDoubleValue("lng");
        address = o.getString("title");
    }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        o.put("lat", latitude);
        o.put("lng", longitude);
        o.put("title", address);
        return o.toJSONString();
    }
}
