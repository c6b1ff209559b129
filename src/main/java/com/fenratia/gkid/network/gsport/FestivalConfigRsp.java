package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Festival theme switch. data is null when the reply has no "data" key.
 */
public class FestivalConfigRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The festival runs from start_time (inclusive) to end_time (exclusive); both are date strings
     * as sent by the server. A missing enabled reads as false.
     */
    public static class DataBean {
        private boolean enabled;
        private String start_time;
        private String end_time;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
