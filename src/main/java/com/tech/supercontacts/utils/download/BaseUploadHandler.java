/*
 * Abstract source for uploads. onStart checks the request, openInputStream supplies the bytes and
 * getContentLength their size, and onFailed, onSucceeded or onCancelled receive the outcome. Only
 * the first three may throw DownloadException.
 */
package com.tech.supercontacts.utils.download;

import java.io.InputStream;

/**
 * 上传处理基类
 */
public abstract class BaseUploadHandler {

    protected abstract void onStart(DownloadReq downloadReq) throws DownloadException;

    protected abstract InputStream openInputStream(DownloadReq downloadReq) throws DownloadException;

    protected abstract long getContentLength() throws DownloadException;

    protected abstract void onFailed(DownloadReq downloadReq, int errCode);

    protected abstract void onSucceeded(DownloadReq downloadReq);

    protected abstract void onCancelled(DownloadReq downloadReq, int cancelFlag);

}
