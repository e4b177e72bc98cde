/*
 * Resumes a download by adding a Range header "bytes=N-" in onStart, where N is
 * getExistContentLength(), so 4096 bytes on hand gives "bytes=4096-".
 */
package com.tech.supercontacts.utils.download;

public abstract class ContinuableDownloadHandler extends BaseDownloadHandler{

    protected abstract long getExistContentLength();

    @Override
    protected void onStart(DownloadReq downloadReq) throws DownloadException {
        downloadReq.addHeader(DownloadReq.RANGE, "bytes=" + getExistContentLength() + "-");
    }
}
