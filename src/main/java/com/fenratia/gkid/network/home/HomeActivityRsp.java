/*
 * Holds the reply of the home tab request, which HomeService.getHomeActivities parses into this
 * type: the base response wraps a DataBean, which wraps a single HomeCupBean of display settings.
 * Each level can be null, so readers must check data and then home_cup before reading any field.
 * There is no logic beyond getters and setters, and values are kept exactly as set.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

public class HomeActivityRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only carries home_cup; a missing one stays null.
     */
    public static class DataBean {

        private HomeCupBean home_cup;

        public HomeCupBean getHome_cup() {
            return home_cup;
        }

        public void setHome_cup(HomeCupBean home_cup) {
            this.home_cup = home_cup;
        }

        /**
         * Flat set of a category, an enabled flag, start and end time strings, and display texts
         * and links.
         */
        public static class HomeCupBean {

            private String category;
            /**
             * Primitive, so it reads false when never set.
             */
            private boolean enabled;
            /**
             * Kept as raw strings; nothing here parses them or compares them with enabled, so any
             * time-window check is left to callers.
             */
            private String start_time;
            private String end_time;
            private String url;
            private String comments;
            private String page_title;
            private String picture;
            private String scene_name;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getPage_title() {
                return page_title;
            }

            public void setPage_title(String page_title) {
                this.page_title = page_title;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getScene_name() {
                return scene_name;
            }

            public void setScene_name(String scene_name) {
                this.scene_name = scene_name;
            }
        }
    }
}
