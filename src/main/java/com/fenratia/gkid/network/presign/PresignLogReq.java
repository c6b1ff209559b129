package com.fenratia.gkid.network.presign;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for an upload URL for one client log file.
 */
public class PresignLogReq {

    private String filename;
    // The key has a hyphen, as in the presign answers
    @SerializedName("content-type")
    private String contenttype;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getContenttype() {
        return contenttype;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }
}
