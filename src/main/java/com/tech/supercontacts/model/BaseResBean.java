/*
 * Base envelope that BaseResArrayBean and BaseResObjBean extend with their data.
 */
package com.tech.supercontacts.model;

import java.io.Serializable;

/**
 * Response envelope {"code","msg"}; code 0 means the call went through.
 */
public class BaseResBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A code that is never set stays 0, which this also reads as success.
     */
    public boolean isOk() {
        return code == 0;
    }
}
