/*
 * Returns one page of ConfUserModel entries with a hasMore flag and a total count, each stored as
 * the constructor receives it.
 */
package com.alibaba.dingpaas.rtc;

import java.util.ArrayList;

public final class ListApplyLinkMicUserRsp {
    public ArrayList<ConfUserModel> userList;
    public boolean hasMore;
    /**
     * An int set independently of the list; nothing here ties it to userList.size().
     */
    public int totalCount;

    public ListApplyLinkMicUserRsp(ArrayList<ConfUserModel> userList, boolean hasMore, int totalCount) {
        this.userList = userList;
        this.hasMore = hasMore;
        this.totalCount = totalCount;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<ConfUserModel> getUserList() {
        return userList;
    }

    @Override
    public String toString() {
        return "ListApplyLinkMicUserRsp{" +
                "userList=" + userList +
                "," + "hasMore=" + hasMore +
                "," + "totalCount=" + totalCount +
                "}";
    }

    /**
     * Leaves userList null while hasMore is false and totalCount 0, so callers iterating
     * getUserList must check for null first.
     */
    public ListApplyLinkMicUserRsp() {
        this.hasMore = false;
        this.totalCount = 0;
    }
}
