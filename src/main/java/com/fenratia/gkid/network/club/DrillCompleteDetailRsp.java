/*
 * Gives the completion details for one drill as a response object. A nested DataBean holds the
 * drill's id, name and picture plus two BaseUser lists: one for members who completed the drill
 * and one for those who did not. All members are plain fields with accessors and no logic.
 */
package com.fenratia.gkid.network.club;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class DrillCompleteDetailRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String drill_id;
        private String drill_name;
        private String picture;
        /**
         * The two lists are separate fields with no check between them here. Nothing stops a user
         * from appearing in both lists, and either list can be null.
         */
        private List<BaseUser> complete_details;
        private List<BaseUser> no_complete_details;

        public List<BaseUser> getComplete_details() {
            return complete_details;
        }

        public String getDrill_id() {
            return drill_id;
        }

        public String getDrill_name() {
            return drill_name;
        }

        public List<BaseUser> getNo_complete_details() {
            return no_complete_details;
        }

        public String getPicture() {
            return picture;
        }

        public void setComplete_details(List<BaseUser> complete_details) {
            this.complete_details = complete_details;
        }

        public void setDrill_id(String drill_id) {
            this.drill_id = drill_id;
        }

        public void setDrill_name(String drill_name) {
            this.drill_name = drill_name;
        }

        public void setNo_complete_details(List<BaseUser> no_complete_details) {
            this.no_complete_details = no_complete_details;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

    }
}
