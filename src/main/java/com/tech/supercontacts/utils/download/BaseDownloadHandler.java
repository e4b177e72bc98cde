/*
 * Abstract sink for downloaded bytes. onStart prepares it, onDataArrived receives each chunk as
 * the slice data[off, off+len), and onFailed, onSucceeded or onCancelled end the transfer. Only
 * the first two may throw DownloadException.
 */
package com.tech.supercontacts.utils.download;

/**
 * 下载处理基类
 */
public abstract class BaseDownloadHandler {

    protected abstract void onStart(DownloadReq downloadReq) throws DownloadException;
    protected abstract void onDataArrived(DownloadReq downloadReq, byte[] data, int off,
                                          int len) throws DownloadException;
    protected abstract void onFailed(DownloadReq downloadReq, int errCode);
    protected abstract void onSucceeded(DownloadReq downloadReq);
    protected abstract void onCancelled(DownloadReq downloadReq, int cancelFlag);
}
