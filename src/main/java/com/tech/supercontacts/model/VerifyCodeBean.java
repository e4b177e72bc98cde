package com.tech.supercontacts.model;

/**
 * Data of the SMS code request: the code sent (yzm).
 */
public class VerifyCodeBean {
    private String yzm;

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
