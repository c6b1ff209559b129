/*
 * Response object listing the members who have completed something, with a count and a BaseUser
 * list inside a nested DataBean.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CompleteUserRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * This count is stored apart from the list and is never compared with its size here, so
         * the two can differ.
         */
        private int complete_count;
        private List<BaseUser> complete_members;

        public int getComplete_count() {
            return complete_count;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show through this
         * object.
         */
        public List<BaseUser> getComplete_members() {
            return complete_members;
        }

        public void setComplete_count(int complete_count) {
            this.complete_count = complete_count;
        }

        public void setComplete_members(List<BaseUser> complete_members) {
            this.complete_members = complete_members;
        }
    }

}
