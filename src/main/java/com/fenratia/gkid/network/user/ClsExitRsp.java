package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Result of leaving the class. data is null when omitted.
 */
public class ClsExitRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * exited is true once the user left; a missing flag reads as false.
     */
    public static class DataBean {
        private boolean exited;

        public boolean isExited() {
            return exited;
        }

        public void setExited(boolean exited) {
            this.exited = exited;
        }
    }
}
