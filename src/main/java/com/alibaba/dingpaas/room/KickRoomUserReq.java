/*
 * Names the user to remove from a room. The no-argument form leaves kickUserId null, which
 * toString prints as kickUserId=null.
 */
package com.alibaba.dingpaas.room;

/*KickRoomUserReq：踢人请求*/
public final class KickRoomUserReq {
    //被踢人ID
    public String kickUserId;

    public KickRoomUserReq(
            String kickUserId) {
        this.kickUserId = kickUserId;
    }

    public String getKickUserId() {
        return kickUserId;
    }

    @Override
    public String toString() {
        return "KickRoomUserReq{" +
                "kickUserId=" + kickUserId +
                "}";
    }

    public KickRoomUserReq() {
    }

}
