/*
 * Holds a reply about one configurable activity: a DataBean with an enabled flag, picture, text,
 * scene name, link and a start/end window given as text timestamps, wrapped in the shared BaseRsp
 * envelope.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.utils.DateUtil;

public class ActivityConfigRsp extends BaseRsp {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean{
        private boolean enabled;
        private String picture;
        private String comments;
        private String scene_name;
        private String start_time;
        private String end_time;
        private String url;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getScene_name() {
            return scene_name;
        }

        public void setScene_name(String scene_name) {
            this.scene_name = scene_name;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Tests the half-open window [start, end), where the start instant counts as inside and
         * the end instant does not. For example, if start parses to 1000 ms and end to 2000 ms, a
         * clock of 1000 gives true and a clock of 2000 gives false. Both strings must follow the
         * yyyy-MM-dd HH:mm:ss pattern passed to DateUtil.parseTime. The enabled flag is not
         * consulted here, so callers that need both conditions must also check isEnabled.
         */
        public boolean isTimeAvailable(){
           long currentTime = System.currentTimeMillis();
           long start = DateUtil.parseTime(start_time,"yyyy-MM-dd HH:mm:ss");
           long end = DateUtil.parseTime(end_time,"yyyy-MM-dd HH:mm:ss");
           return currentTime >= start && currentTime < end;
        }
    }
}
