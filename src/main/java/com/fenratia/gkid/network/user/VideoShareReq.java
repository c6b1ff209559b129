/*
 * Request body for shareVideo, pairing a drill record id with a sharing flag.
 */
package com.fenratia.gkid.network.user;

public class VideoShareReq {
    public String record_id;
    public boolean is_sharing;

    public VideoShareReq(String record_id, boolean is_sharing) {
        this.record_id = record_id;
        this.is_sharing = is_sharing;
    }
}
