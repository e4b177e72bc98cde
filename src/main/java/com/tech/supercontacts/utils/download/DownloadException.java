/*
 * An IOException that also carries a DownloadCodeConstants code, so it passes through IOException
 * handling while getCode still tells which step failed.
 */
package com.tech.supercontacts.utils.download;

import java.io.IOException;

public class DownloadException extends IOException {

    private int mCode;

    public DownloadException(int code, String detailMsg) {
        super(detailMsg);
        mCode = code;
    }

    public DownloadException(int code, String detailMsg, Throwable cause) {
        super(detailMsg, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
