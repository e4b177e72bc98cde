package com.tech.supercontacts.model;

import java.util.List;

/**
 * Response envelope whose "data" is a list; "count" is the total number of rows on the server.
 */
public class BaseResArrayBean<T> extends BaseResBean {
    private List<T> data;
    private int count;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
