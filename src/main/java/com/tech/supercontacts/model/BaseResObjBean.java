package com.tech.supercontacts.model;

/**
 * Response envelope whose "data" is one object.
 */
public class BaseResObjBean<T> extends BaseResBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
