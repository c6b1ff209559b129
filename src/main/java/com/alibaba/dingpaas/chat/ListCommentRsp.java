/*
 * Holds one page of comments plus the total count and a more-pages flag, as public fields with
 * getters and a name=value toString.
 */
package com.alibaba.dingpaas.chat;

import java.util.ArrayList;

public final class ListCommentRsp {

    public ListCommentRsp(int total,
                          boolean hasMore,
                          ArrayList<CommentModel> commentModelList) {
        super();
        this.total = total;
        this.hasMore = hasMore;
        // The list is kept by reference, so getCommentModelList returns the caller's list and
        // changes to it show here.
        this.commentModelList = commentModelList;
    }

    public ArrayList<CommentModel> getCommentModelList() {
        return commentModelList;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        StringBuilder os = new StringBuilder();
        os.append("ListCommentRsp").append("{");
        os.append("total").append("=").append(total).append(",");
        os.append("hasMore").append("=").append(hasMore).append(",");
        // ArrayList prints as [..] using each CommentModel's own toString, or as null when no list
        // was set.
        os.append("commentModelList").append("=").append(commentModelList);
        os.append("}");
        return os.toString();
    }

    public ListCommentRsp() {
    }

    public int total = 0;
    public boolean hasMore = false;
    /**
     * The list is null on a no-argument instance, so callers must check it before iterating.
     */
    public ArrayList<CommentModel> commentModelList;
}
