package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * The user's state for one course plan. data is null when omitted.
 */
public class CoursePlanStatusRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status is the plan state as the server names it; null when omitted.
     */
    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
