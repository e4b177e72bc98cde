package com.tech.supercontacts.model;

import java.io.Serializable;

/**
 * Dictionary item (industry, area, report reason): id and display value.
 */
public class TradesBean implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
