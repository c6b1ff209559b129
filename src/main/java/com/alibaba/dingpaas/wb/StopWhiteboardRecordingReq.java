/*
 * Carries the document key and record ID of the recording that WbManager.stopWhiteboardRecording
 * should end, in the same layout as the pause and resume requests.
 */
package com.alibaba.dingpaas.wb;

/**
 * Stop Whiteboard Recording 
 */

public final class StopWhiteboardRecordingReq {
    /**
     * Whiteboard document ID
     */
    public String docKey;

    /**
     * Whiteboard RecordID
     */
    public String recordId;

    /**
     * Assigns both values as passed, with no null or empty check.
     */
    public StopWhiteboardRecordingReq(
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
        return "StopWhiteboardRecordingReq{" +
                "docKey=" + docKey +
                "," + "recordId=" + recordId +
                "}";
    }

    public StopWhiteboardRecordingReq() {
        docKey = "";
        recordId = "";
    }
}
