/*
 * Supplies the bytes for an upload from a local file path. onStart rejects a missing file,
 * openInputStream opens a new stream from the start of the file on each call, and getContentLength
 * reads the current size. The three end callbacks do nothing. The handler keeps no reference to
 * the streams it returns, so the caller must close them.
 */
package com.tech.supercontacts.utils.download;

import com.tech.supercontacts.utils.Glog.GLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileUploadHandler extends BaseUploadHandler {

    private String mUploadPath;

    public FileUploadHandler(String uploadPath) {
        mUploadPath = uploadPath;
    }

    @Override
    protected void onStart(DownloadReq downloadReq) throws DownloadException {
        if (GLog.isColorLevel()) {
            GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "onStart() is called,downloadReq=" + downloadReq + ",mUploadPath=" + mUploadPath);
        }
        File destFile = new File(mUploadPath);
        // The file can still vanish before openInputStream, which reports the same code in that
        // case.
        if(!destFile.exists()){
            throw new DownloadException(DownloadCodeConstants.DOWNLOAD_CODE_FILE_NOT_EXIST, "file not found");
        }
    }

    @Override
    protected InputStream openInputStream(DownloadReq downloadReq) throws DownloadException {
        if (GLog.isColorLevel()) {
            GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "openInputStream() is called");
        }
        try {
            return new FileInputStream(mUploadPath);
        } catch (FileNotFoundException e) {
            if (GLog.isColorLevel()) {
                GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, e.getMessage(), e);
            }
            throw new DownloadException(DownloadCodeConstants.DOWNLOAD_CODE_FILE_NOT_EXIST, e.getMessage());
        }
    }

    @Override
    protected long getContentLength() throws DownloadException {
        File file = new File(mUploadPath);
        // A missing file gives 0 here rather than an exception.
        return file.length();
    }

    @Override
    protected void onFailed(DownloadReq downloadReq, int errorCode) {

    }

    @Override
    protected void onSucceeded(DownloadReq downloadReq) {

    }

    @Override
    protected void onCancelled(DownloadReq downloadReq, int cancelFlag) {

    }

}
