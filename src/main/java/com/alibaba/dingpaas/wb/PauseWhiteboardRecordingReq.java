/*
 * Carries the document key and record ID for one pause request, which
 * WbManager.pauseWhiteboardRecording takes together with a callback; the fields are public, so
 * callers may set them directly instead of using the two-argument constructor.
 */
package com.alibaba.dingpaas.wb;

/**
 * Pause Whiteboard Recording
 */

public final class PauseWhiteboardRecordingReq {
    /**
     * Whiteboard document ID
     */
    public String docKey;

    /**
     * Whiteboard RecordID：Return from Start Whiteboard Recording interface
     */
    public String recordId;

    public PauseWhiteboardRecordingReq(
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
        return "PauseWhiteboardRecordingReq{" +
                "docKey=" + docKey +
                "," + "recordId=" + recordId +
                "}";
    }

    /**
     * Starts both fields as empty strings, not null.
     */
    public PauseWhiteboardRecordingReq() {
        docKey = "";
        recordId = "";
    }
}
