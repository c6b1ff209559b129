/*
 * Describes one room by its ID, title and owner ID. GetRoomListRsp carries a list of these
 * records, and each record is printed through this toString.
 */
package com.alibaba.dingpaas.room;

/*RoomBasicInfo：房间（直播、视频会议、白板等）基本信息*/
public final class RoomBasicInfo {
    //房间Id
    public String roomId;
    //标题
    public String title;
    //房主ID
    public String ownerId;

    public RoomBasicInfo(
            String roomId,
            String title,
            String ownerId) {
        // Takes three Strings in a row, so swapping roomId and ownerId compiles without complaint.
        this.roomId = roomId;
        this.title = title;
        this.ownerId = ownerId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "RoomBasicInfo{" +
                "roomId=" + roomId +
                "," + "title=" + title +
                "," + "ownerId=" + ownerId +
                "}";
    }

    /**
     * All three strings default to empty, so toString gives
     * RoomBasicInfo{roomId=,title=,ownerId=}.
     */
    public RoomBasicInfo() {
        roomId = "";
        title = "";
        ownerId = "";
    }

}
