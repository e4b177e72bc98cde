/*
 * Holds the status codes a transfer moves through and the values it reports back: temp file path,
 * bytes moved, total length, progress, error code, response headers and upload result.
 */
package com.tech.supercontacts.utils.download;

import java.util.List;
import java.util.Map;

public class DownloadResultInfo {

    public static final int STATUS_INITIAL = 1000;

    /**
     * SEND statuses form a 100x series and RECV statuses a 200x series with matching last digits.
     * DownloadReq treats FINISHED, ERROR, CANCEL and PAUSE of both series as states that block
     * cancel changes.
     */
    public static final int STATUS_SEND_REQUEST = 1001;
    public static final int STATUS_SEND_START = 1002;
    public static final int STATUS_SEND_PROCESS = 1003;
    public static final int STATUS_SEND_FINISHED = 1004;
    public static final int STATUS_SEND_ERROR = 1005;
    public static final int STATUS_SEND_CANCEL = 1006;
    public static final int STATUS_SEND_PAUSE = 1007;

    public static final int STATUS_RECV_REQUEST = 2001;
    public static final int STATUS_RECV_START = 2002;
    public static final int STATUS_RECV_PROCESS = 2003;
    public static final int STATUS_RECV_FINISHED = 2004;
    public static final int STATUS_RECV_ERROR = 2005;
    public static final int STATUS_RECV_CANCEL = 2006;
    public static final int STATUS_RECV_PAUSE = 2007;

    public String downloadTempFilePath;

    public long transferSize;

    public long contentLength;

    public int progress;

    public int errorCode;

    public Map<String, List<String>> respHeaderMap;

    public String uploadResult;

}
