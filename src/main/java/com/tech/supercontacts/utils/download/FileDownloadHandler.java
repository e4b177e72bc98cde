/*
 * Writes a download to a file at a fixed path. onStart creates missing parent folders and opens
 * the output stream kept in mFos, onDataArrived writes each chunk to it in order, and each of the
 * three end callbacks closes it. On cancel the file is also deleted, while on pause it is kept.
 * The stream lives in the instance from onStart to the end callback, so one handler serves one
 * transfer at a time.
 */
package com.tech.supercontacts.utils.download;

import com.tech.supercontacts.utils.Glog.GLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileDownloadHandler extends ContinuableDownloadHandler {

    private String mDestPath;

    private FileOutputStream mFos;

    public FileDownloadHandler(String destPath) {
        mDestPath = destPath;
    }

    @Override
    protected long getExistContentLength() {
        // File.length() gives 0 for a missing file, so a fresh download reports no existing
        // content.
        return new File(mDestPath).length();
    }

    @Override
    protected void onStart(DownloadReq downloadReq) throws DownloadException {
        if (GLog.isColorLevel()) {
            GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "onStart() is called,downloadReq=" + downloadReq + ",mDestPath=" + mDestPath);
        }
        File destFile = new File(mDestPath);
        File parent = destFile.getParentFile();
        // getParentFile is null for a bare file name, which needs no folders, and a failed mkdirs
        // is reported as DOWNLOAD_CODE_MK_DIR_FAIL.
        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                if (GLog.isColorLevel()) {
                    GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "make dirs failed");
                }
                throw new DownloadException(DownloadCodeConstants.DOWNLOAD_CODE_MK_DIR_FAIL, "make dirs failed");
            }
        }
        String rangeHeader = null;
        if (destFile.exists() && destFile.length() > 0) {
            rangeHeader = "bytes=" + destFile.length() + "-";
        }

        // A path that cannot be opened for writing, such as a directory, is reported as
        // DOWNLOAD_CODE_FILE_NOT_EXIST.
        try {
            mFos = new FileOutputStream(destFile, false);
        } catch (FileNotFoundException e) {
            throw new DownloadException(DownloadCodeConstants.DOWNLOAD_CODE_FILE_NOT_EXIST, e.getMessage(), e);
        }
    }

    @Override
    protected void onDataArrived(DownloadReq downloadReq, byte[] data, int off, int len) throws DownloadException {
        try {
            // Writes data[off] through data[off + len - 1], and relies on onStart having opened
            // mFos.
            mFos.write(data, off, len);
        } catch (IOException e) {
            throw new DownloadException(DownloadCodeConstants.DOWNLOAD_CODE_WRITE_FILE_FAIL, e.getMessage(), e);
        }
    }

    @Override
    protected void onFailed(DownloadReq downloadReq, int errCode) {
        if (GLog.isColorLevel()) {
            GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "onFailed() is called,downloadReq=" + downloadReq + ",errorCode=" + errCode);
        }
        closeOutputStream(mFos);
    }

    /**
     * Skips a null stream, as when onStart failed before opening it, and swallows close errors so
     * the end callbacks never throw.
     */
    private void closeOutputStream(OutputStream os) {
        if (os == null) {
            return;
        }

        try {
            os.close();
        } catch (IOException e) {
        }
    }

    @Override
    protected void onSucceeded(DownloadReq downloadReq) {
        if (GLog.isColorLevel()) {
            GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "onSucceeded() is called,downloadReq=" + downloadReq);
        }
        closeOutputStream(mFos);
    }

    @Override
    protected void onCancelled(DownloadReq downloadReq, int cancelFlag) {
        if (GLog.isColorLevel()) {
            GLog.log("DownloadService", GLog.COLOR_LOG_LEVEL, "onCancelled() is called,downloadReq=" + downloadReq + ",cancelFlag=" + cancelFlag);
        }
        closeOutputStream(mFos);
        // Any flag other than pause or cancel only closes the stream.
        if (cancelFlag == DownloadReq.CANCEL_FLAG_PAUSE) {
            // pausing keeps the file on disk
        } else if (cancelFlag == DownloadReq.CANCEL_FLAG_CANCEL) {
            new File(mDestPath).delete();
        }
    }

}
