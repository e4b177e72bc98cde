/*
 * Checked exception carrying an integer code and a message; getMessage returns the stored message
 * rather than the superclass's.
 */
package com.tech.supercontacts.net.exception;

/**
 * 服务的外部异常
 *
 */
public class ApiException extends Exception {
    private int code;
    private String mMessage;

    /**
     * Code stays 0 here; the message is copied from the wrapped throwable.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
        mMessage = throwable.getMessage();
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.mMessage = message;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    public int getCode() {
        return code;
    }

}
