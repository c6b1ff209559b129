/*
 * Requests one page of a conference's users by conference id, page index and page size, with the
 * same fields as ListApplyLinkMicUserReq.
 */
package com.alibaba.dingpaas.rtc;

public final class ListConfUserReq {
    public String confId;
    public int pageIndex;
    public int pageSize;

    public ListConfUserReq(String confId, int pageIndex, int pageSize) {
        this.confId = confId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getConfId() {
        return confId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String toString() {
        // For new ListConfUserReq("c1", 2, 20) the output is
        // ListConfUserReq{confId=c1,pageIndex=2,pageSize=20}.
        return "ListConfUserReq{" +
                "confId=" + confId +
                "," + "pageIndex=" + pageIndex +
                "," + "pageSize=" + pageSize +
                "}";
    }

    /**
     * Starts with confId "" and both paging values at 0.
     */
    public ListConfUserReq() {
        this.confId = "";
        this.pageIndex = 0;
        this.pageSize = 0;
    }
}
