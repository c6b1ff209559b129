/*
 * Request model pairing a request id with a thumb value; the constructor sets both, and the
 * setters can change either one afterwards.
 */
package com.fenratia.gkid.network.gkid;

public class ThumbReq {
    private int request_id;
    private int thumb;

    public ThumbReq(int request_id, int thumb) {
        this.request_id = request_id;
        this.thumb = thumb;
    }

    public int getRequest_id() {
        return request_id;
    }

    public int getThumb() {
        return thumb;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }
}
