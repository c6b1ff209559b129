/*
 * Request body carrying only the live id under the JSON key live_id; its setter returns this for
 * chaining.
 */
package com.fenratia.gkid.network.live;

import com.google.gson.annotations.SerializedName;

public class EnterLiveReq {

    @SerializedName("live_id")
    private String liveId;

    public String getLiveId() {
        return liveId;
    }

    public EnterLiveReq setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }
}
