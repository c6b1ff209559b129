/*
 * Carries only the document key for starting a recording; no record ID exists yet, since
 * StartWhiteboardRecordingRsp is where one comes back.
 */
package com.alibaba.dingpaas.wb;

/**
 * Start Whiteboard Recording
 */

public final class StartWhiteboardRecordingReq {
    /**
     * Whiteboard document ID
     */
    public String docKey;

    public StartWhiteboardRecordingReq(
            String docKey) {
        this.docKey = docKey;
    }

    public String getDocKey() {
        return docKey;
    }

    @Override
    public String toString() {
        return "StartWhiteboardRecordingReq{" +
                "docKey=" + docKey +
                "}";
    }

    /**
     * Defaults docKey to an empty string.
     */
    public StartWhiteboardRecordingReq() {
        docKey = "";
    }
}
