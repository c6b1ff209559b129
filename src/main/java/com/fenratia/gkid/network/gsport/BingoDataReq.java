/*
 * Request body with only a bingo_uid key. setBingoUid returns this, so creating and setting can
 * chain in one expression.
 */
package com.fenratia.gkid.network.gsport;

import com.google.gson.annotations.SerializedName;

public class BingoDataReq {
    @SerializedName("bingo_uid")
    private String bingoUid;

    public String getBingoUid() {
        return bingoUid;
    }

    public BingoDataReq setBingoUid(String bingoUid) {
        this.bingoUid = bingoUid;
        return this;
    }
}
