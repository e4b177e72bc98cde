/*
 * Callbacks for the stages of a download, each given the DownloadReq so the receiver can read its
 * id and downloadResultInfo.
 */
package com.tech.supercontacts.utils.download;

public interface DownloadListener {

    void onDownloadStart(DownloadReq downloadReq);

    void onDownloadCancel(DownloadReq downloadReq);

    void onDownloadPause(DownloadReq downloadReq);

    void onDownloadSuccess(DownloadReq downloadReq);

    void onDownloadProgress(DownloadReq downloadReq);

    void onDownloadFail(DownloadReq downloadReq);
}
