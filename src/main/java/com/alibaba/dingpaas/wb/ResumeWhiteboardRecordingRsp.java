/*
 * Holds the reply to a resume request, pairing the request ID with the resume time as an unparsed
 * string.
 */
package com.alibaba.dingpaas.wb;

/**
 * Resume Whiteboard Recording RSP
 */

public final class ResumeWhiteboardRecordingRsp {
    /**
     * Request ID
     */
    public String requestId;

    /**
     * Resume timestamp.
     */
    public String resumeTime;

    /**
     * Stores the arguments as given, without checks, so a null passes straight into the field and
     * prints as "null" in toString.
     */
    public ResumeWhiteboardRecordingRsp(
            String requestId,
            String resumeTime) {
        this.requestId = requestId;
        this.resumeTime = resumeTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getResumeTime() {
        return resumeTime;
    }

    @Override
    public String toString() {
        return "ResumeWhiteboardRecordingRsp{" +
                "requestId=" + requestId +
                "," + "resumeTime=" + resumeTime +
                "}";
    }

    public ResumeWhiteboardRecordingRsp() {
        requestId = "";
        resumeTime = "";
    }
}
