/*
 * Callbacks for the stages of an upload, mirroring DownloadListener and likewise passing the
 * DownloadReq being sent.
 */
package com.tech.supercontacts.utils.download;

public interface UploadListener {

    void onUploadStart(DownloadReq downloadReq);

    void onUploadCancel(DownloadReq downloadReq);

    void onUploadPause(DownloadReq downloadReq);

    void onUploadSuccess(DownloadReq downloadReq);

    void onUploadProgress(DownloadReq downloadReq);

    void onUploadFail(DownloadReq downloadReq);

}
