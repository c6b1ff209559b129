/*
 * Carries the document key and record ID naming the recording that
 * WbManager.resumeWhiteboardRecording should resume, laid out like the pause and stop requests.
 */
package com.alibaba.dingpaas.wb;

/**
 * Resume Whiteboard Recording
 */

public final class ResumeWhiteboardRecordingReq {
    /**
     * Whiteboard document ID
     */
    public String docKey;

    /**
     * Whiteboard RecordID
     */
    public String recordId;

    public ResumeWhiteboardRecordingReq(
            String docKey,
            String recordId) {
        this.docKey = docKey;
        this.recordId = recordId;
    }

    public String getDocKey() {
        return docKey;
    }

    public String getRecordId() {
        return recordId;
    }

    @Override
    public String toString() {
        return "ResumeWhiteboardRecordingReq{" +
                "docKey=" + docKey +
                "," + "recordId=" + recordId +
                "}";
    }

    /**
     * Both fields default to empty strings, not null.
     */
    public ResumeWhiteboardRecordingReq() {
        docKey = "";
        recordId = "";
    }
}
