/*
 * Holds the reply to a stop request, pairing the request ID with the stop time, which is kept as
 * an unparsed string.
 */
package com.alibaba.dingpaas.wb;

/**
 * Stop Whiteboard Recording RSP
 */

public final class StopWhiteboardRecordingRsp {
    /**
     * Request ID
     */
    public String requestId;

    /**
     * Stop timestamp.
     */
    public String stopTime;

    public StopWhiteboardRecordingRsp(
            String requestId,
            String stopTime) {
        this.requestId = requestId;
        this.stopTime = stopTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStopTime() {
        return stopTime;
    }

    @Override
    public String toString() {
        return "StopWhiteboardRecordingRsp{" +
                "requestId=" + requestId +
                "," + "stopTime=" + stopTime +
                "}";
    }

    /**
     * Both fields default to empty strings so a reply built without arguments holds no nulls.
     */
    public StopWhiteboardRecordingRsp() {
        requestId = "";
        stopTime = "";
    }
}
