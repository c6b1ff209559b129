/*
 * Request body naming a bingo by bingo_uid, plus an id and a boxed position that can be null.
 * Gson's SerializedName fixes each JSON key, so the Java field names can change without altering
 * the wire format.
 */
package com.fenratia.gkid.network.gsport;

import com.google.gson.annotations.SerializedName;

public class BingoBitReq {
    @SerializedName("bingo_uid")
    private String bingoUid;

    @SerializedName("position")
    private Integer position;

    @SerializedName("id")
    private String id;

    public String getBingoUid() {
        return bingoUid;
    }

    public String getId() {
        return id;
    }

    public Integer getPosition() {
        return position;
    }

    public void setBingoUid(String bingoUid) {
        this.bingoUid = bingoUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
