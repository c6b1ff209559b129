/*
 * Holds one page of room users, the total user count and a flag for whether more users remain.
 * toString prints total before the list, following field order.
 */
package com.alibaba.dingpaas.room;

import java.util.ArrayList;

/*GetRoomUserListRsp：获取用户列表请求结果*/
public final class GetRoomUserListRsp {
    //用户总数
    public int total;
    //用户列表
    public ArrayList<RoomUserModel> userList;
    //是否还有更多
    public boolean hasMore;

    public GetRoomUserListRsp(
            int total,
            ArrayList<RoomUserModel> userList,
            boolean hasMore) {
        this.total = total;
        // Stores the passed list itself, not a copy.
        this.userList = userList;
        this.hasMore = hasMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<RoomUserModel> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        return "GetRoomUserListRsp{" +
                "total=" + total +
                "," + "userList=" + userList +
                "," + "hasMore=" + hasMore +
                "}";
    }

    /**
     * userList stays null here; only total and hasMore get explicit defaults.
     */
    public GetRoomUserListRsp() {
        total = 0;
        hasMore = false;
    }

}
