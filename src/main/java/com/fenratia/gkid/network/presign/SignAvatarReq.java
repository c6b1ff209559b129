package com.fenratia.gkid.network.presign;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for an avatar upload URL for one file.
 */
public class SignAvatarReq {

    private String filename;
    // The key has a hyphen, as in the presign answer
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
