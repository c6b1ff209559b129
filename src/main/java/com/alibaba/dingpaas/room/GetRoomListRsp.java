/*
 * Holds one page of room results: the basic info for each room, the total room count and whether
 * more pages remain.
 */
package com.alibaba.dingpaas.room;

import java.util.ArrayList;

/*GetRoomListRsp：获取房间列表请求结果*/
public final class GetRoomListRsp {
    //房间列表
    public ArrayList<RoomBasicInfo> roomBasicInfoList;
    //房间总数量
    public int total;
    //是否还有更多
    public boolean hasMore;

    public GetRoomListRsp(
            ArrayList<RoomBasicInfo> roomBasicInfoList,
            int total,
            boolean hasMore) {
        // Keeps the list reference as passed, so the caller and getRoomBasicInfoList share one
        // list.
        this.roomBasicInfoList = roomBasicInfoList;
        this.total = total;
        this.hasMore = hasMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public ArrayList<RoomBasicInfo> getRoomBasicInfoList() {
        return roomBasicInfoList;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "GetRoomListRsp{" +
                "roomBasicInfoList=" + roomBasicInfoList +
                "," + "total=" + total +
                "," + "hasMore=" + hasMore +
                "}";
    }

    /**
     * Sets total to 0 and hasMore to false but leaves the room list null, which toString prints as
     * roomBasicInfoList=null.
     */
    public GetRoomListRsp() {
        total = 0;
        hasMore = false;
    }

}
