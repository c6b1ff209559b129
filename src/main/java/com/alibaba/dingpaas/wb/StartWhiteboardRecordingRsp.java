/*
 * Holds the reply to a start request: the request ID, the start time and the record ID. The
 * recordId returned here is the value the pause, resume and stop requests take, so a caller keeps
 * it for as long as that recording is in use.
 */
package com.alibaba.dingpaas.wb;

/**
 * Start Whiteboard Recording RSP
 */

public final class StartWhiteboardRecordingRsp {
    /**
     * Request ID
     */
    public String requestId;

    /**
     * Recording start time.
     */
    public String startTime;

    /**
     * Whiteboard RecordID
     */
    public String recordId;

    public StartWhiteboardRecordingRsp(
            String requestId,
            String startTime,
            String recordId) {
        this.requestId = requestId;
        this.startTime = startTime;
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "StartWhiteboardRecordingRsp{" +
                "requestId=" + requestId +
                "," + "startTime=" + startTime +
                "," + "recordId=" + recordId +
                "}";
    }

    /**
     * All three fields start as empty strings.
     */
    public StartWhiteboardRecordingRsp() {
        requestId = "";
        startTime = "";
        recordId = "";
    }
}
