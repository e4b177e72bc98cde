package com.tech.supercontacts.model;

/**
 * Text of a QR code, as JSON: type (user or team) and the id it points at.
 */
public class QRCodeBean {
    private String type;
    private String businessid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }
}
