/*
 * Holds the reply to a pause request, pairing the request ID with the pause time, both kept as
 * strings with no parsing or format check.
 */
package com.alibaba.dingpaas.wb;

/**
 * Pause Whiteboard Recording Rsp
 */

public final class PauseWhiteboardRecordingRsp {
    /**
     * Request ID
     */
    public String requestId;

    /**
     * Pause timestamp.
     */
    public String pauseTime;

    public PauseWhiteboardRecordingRsp(
            String requestId,
            String pauseTime) {
        this.requestId = requestId;
        this.pauseTime = pauseTime;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "PauseWhiteboardRecordingRsp{" +
                "requestId=" + requestId +
                "," + "pauseTime=" + pauseTime +
                "}";
    }

    /**
     * Leaves both fields as empty strings so a reply built without arguments has no null members.
     */
    public PauseWhiteboardRecordingRsp() {
        requestId = "";
        pauseTime = "";
    }
}
