/*
 * Request body holding only the bingo_uid string, written under that key through the Gson
 * @SerializedName annotation.
 */
package com.fenratia.gkid.network.gsport;

import com.google.gson.annotations.SerializedName;

public class BingoUpgradeReq {

    @SerializedName("bingo_uid")
    private String bingoUid;

    public String getBingoUid() {
        return bingoUid;
    }

    public void setBingoUid(String bingoUid) {
        this.bingoUid = bingoUid;
    }
}
