/*
 * Wraps a list of drill entries in a response that extends BaseRsp. Each DrillBean carries an
 * availability state, a multi-challenge flag, a display name, an id, a picture and a playing type
 * as plain values, with getters and setters and no logic.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ChallengeDrillsRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Starts null. The setter stores the given list itself, so later changes to that list show
         * through getDrills.
         */
        private List<DrillBean> drills;

        public List<DrillBean> getDrills() {
            return drills;
        }

        public void setDrills(List<DrillBean> drills) {
            this.drills = drills;
        }

        public static class DrillBean {

            /**
             * available_state and playing_type are free-form Strings; no set of allowed values is
             * enforced here.
             */
            private String available_state;
            private boolean challenge_multi_flag;
            private String display_name;
            private String drill_id;
            private String picture;
            private String playing_type;

            public String getAvailable_state() {
                return available_state;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public String getPicture() {
                return picture;
            }

            public String getPlaying_type() {
                return playing_type;
            }

            /**
             * This boolean uses an is-prefixed getter while the others use get; it returns false
             * until setChallenge_multi_flag(true) is called.
             */
            public boolean isChallenge_multi_flag() {
                return challenge_multi_flag;
            }

            public void setAvailable_state(String available_state) {
                this.available_state = available_state;
            }

            public void setChallenge_multi_flag(boolean challenge_multi_flag) {
                this.challenge_multi_flag = challenge_multi_flag;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setPlaying_type(String playing_type) {
                this.playing_type = playing_type;
            }
        }
    }

}
