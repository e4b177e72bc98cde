/*
 * Describes one transfer, download or upload, and carries its state through the transfer classes:
 * the URL, the handler that produces or consumes the bytes, request headers, free-form attributes,
 * a listen key naming who should hear about it, and the result info. Identity rests only on id, so
 * equals and hashCode treat two requests with the same id as one transfer. Cancellation is a flag
 * guarded by the status, since setCancelLocked changes it only while the status is not a finished,
 * error, cancel or pause state. The package-private Locked methods take no lock themselves.
 */
package com.tech.supercontacts.utils.download;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tech.supercontacts.utils.Glog.utils.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DownloadReq {

    /**
     * Header name that ContinuableDownloadHandler fills with a byte range.
     */
    public static final String RANGE = "Range";
    public static final int DOWNLOAD_TYPE_DOWNLOAD = 1;
    public static final int DOWNLOAD_TYPE_UPLOAD = 2;
    public static final int CANCEL_FLAG_PAUSE = 1;
    public static final int CANCEL_FLAG_CANCEL = 2;

    public int retryCount = -1;

    public String id;

    public String realUrl;

    public Object[] defDownloadHandlerConstructorArgs;

    public BaseUploadHandler uploadHandler;

    public Object[] defUploadHandlerConstructorArgs;

    public int downloadType = DOWNLOAD_TYPE_DOWNLOAD;

    public String listenKey;

    public String mediaType = "application/octet-stream";

    public DownloadResultInfo downloadResultInfo;

    public BaseDownloadHandler downloadHandler;

    private ArrayList<Pair<String, String>> headerList = null;

    private HashMap<String, Object> attrMap;

    private boolean mCancel = false;

    private int mStatus = DownloadResultInfo.STATUS_INITIAL;

    int tempCancelFlag;

    Call okCall;

    public DownloadReq(String id, String realUrl, Activity listenAct, BaseDownloadHandler downloadHandler) {
        this.realUrl = realUrl;
        this.id = id;
        // The listen key is the class name, so every instance of that Activity class shares one
        // key, and listenAct must not be null.
        this.listenKey = listenAct.getClass().getCanonicalName();
        this.downloadHandler = downloadHandler;
    }

    public DownloadReq(String id, String realUrl, Fragment listenFrag, BaseDownloadHandler downloadHandler) {
        this.realUrl = realUrl;
        this.id = id;
        this.listenKey = listenFrag.getClass().getCanonicalName();
        this.downloadHandler = downloadHandler;
    }

    public DownloadReq(String id, String realUrl, String listenKey, BaseDownloadHandler downloadHandler) {
        this.realUrl = realUrl;
        this.id = id;
        this.listenKey = listenKey;
        this.downloadHandler = downloadHandler;
    }

    /**
     * Keys that are null, empty or only whitespace are ignored. A key already present, compared
     * case-sensitively, keeps its place and gets the new value, so the list never holds a key
     * twice.
     */
    public void addHeader(String key, String value) {
        if (key == null || key.trim().length() == 0) {
            return;
        }

        if (headerList == null) {
            headerList = new ArrayList<>();
        }

        boolean isExist = false;
        for (Pair<String, String> pair : headerList) {
            if (pair.first.equals(key)) {
                pair.second = value;
                isExist = true;
                break;
            }
        }

        if (!isExist) {
            headerList.add(new Pair<>(key, value));
        }
    }

    /**
     * Returns null until a header has been added.
     */
    public List<Pair<String, String>> getHeaders() {
        return headerList;
    }

    public void addAttr(String key, Object value) {
        if (attrMap == null) {
            attrMap = new HashMap<>();
        }
        attrMap.put(key, value);
    }

    /**
     * Returns null both when no attribute was ever added and when the key is absent.
     */
    public Object getAttr(String key) {
        if (attrMap == null) {
            return null;
        }
        return attrMap.get(key);
    }

    /**
     * A null or empty map is ignored, and keys already present are overwritten by the given ones.
     */
    public void addAttrs(Map<String, Object> attrs) {
        if (attrs == null || attrs.size() == 0) {
            return;
        }

        if (attrMap == null) {
            attrMap = new HashMap<>();
        }
        attrMap.putAll(attrs);
    }

    public Map<String, Object> getAttrs() {
        return attrMap;
    }

    /**
     * Returns whether the status allowed the change, and on false mCancel keeps its old value. The
     * flag can be cleared as well as set.
     */
    boolean setCancelLocked(boolean cancel) {
        boolean cancelable = isCancelable(mStatus);
        if (cancelable) {
            mCancel = cancel;
        }
        return cancelable;
    }

    private boolean isCancelable(int status) {
        int[] states = new int[]{
                DownloadResultInfo.STATUS_SEND_ERROR,
                DownloadResultInfo.STATUS_SEND_CANCEL,
                DownloadResultInfo.STATUS_SEND_PAUSE,
                DownloadResultInfo.STATUS_SEND_FINISHED,
                DownloadResultInfo.STATUS_RECV_ERROR,
                DownloadResultInfo.STATUS_RECV_CANCEL,
                DownloadResultInfo.STATUS_RECV_PAUSE,
                DownloadResultInfo.STATUS_RECV_FINISHED
        };
        // binarySearch needs a sorted array. For example 2003, RECV_PROCESS, is absent, so idx is
        // negative and the request is cancelable, while 1004, SEND_FINISHED, is found and blocks
        // the change.
        Arrays.sort(states);

        int idx = Arrays.binarySearch(states, status);
        return idx < 0;
    }

    boolean isCancelLocked() {
        return mCancel;
    }

    void setStatusLocked(int status) {
        this.mStatus = status;
    }

    int getStatusLocked() {
        return mStatus;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DownloadReq)) {
            return false;
        }
        DownloadReq req = (DownloadReq) obj;
        // The == test also makes two requests with null ids equal.
        return this.id == req.id || (this.id != null && this.id.equals(req.id));

    }

    @Override
    public int hashCode() {
        // Hashes only id to stay consistent with equals, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DownloadReq{");
        builder.append("downloadType=")
                .append(downloadType)
                .append(",id=")
                .append(id)
                .append(",url=")
                .append(realUrl)
                .append(",listenKey=")
                .append(listenKey)
                .append(",mCancel=")
                .append(mCancel)
                .append(",mStatus=")
                .append(mStatus);

        builder.append("}");
        return builder.toString();
    }

}
