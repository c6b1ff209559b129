/*
 * Holds a parsed response that describes one group of drills: the group's name and description
 * plus a list of drill entries, each with ids, a display name, counts, pictures and two state
 * strings. The outer class adds a data object to whatever BaseRsp carries, DataBean holds the
 * group fields and the list, and GroupBean is one list element. None of the fields carry
 * @SerializedName, so any name-based JSON mapper must see keys spelled exactly as the snake_case
 * field names, and renaming a field leaves it unset without any error.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class SmallSortGroupRsp extends BaseRsp {

    /**
     * Stays null when the payload has no data object, so callers need a null check before reading
     * the group.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String group_desc;
        private String group_name;

        /**
         * Null, not empty, when the key is missing, while an empty array in the payload gives an
         * empty list, so both cases need handling before iterating.
         */
        private List<GroupBean> drills;

        public List<GroupBean> getDrills() {
            return drills;
        }

        public String getGroup_desc() {
            return group_desc;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setDrills(List<GroupBean> drills) {
            this.drills = drills;
        }

        public void setGroup_desc(String group_desc) {
            this.group_desc = group_desc;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public static class GroupBean {

            private String drill_id;
            private String display_name;
            /**
             * The three counts are primitive ints, so a missing or null value reads back as 0 and
             * cannot be told apart from a real zero.
             */
            private int duration_seconds;
            private int session_count;
            private int play_count;
            private String drill_group_id;
            /**
             * Two separate picture strings are kept; nothing here picks one, so the caller decides
             * which to show.
             */
            private String drill_picture;
            private String picture;
            /**
             * Both state fields are free strings, and no set of allowed values is checked here.
             */
            private String playing_type;
            private String available_state;

            public String getAvailable_state() {
                return available_state;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDrill_group_id() {
                return drill_group_id;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public String getDrill_picture() {
                return drill_picture;
            }

            public int getDuration_seconds() {
                return duration_seconds;
            }

            public String getPicture() {
                return picture;
            }

            public int getPlay_count() {
                return play_count;
            }

            public String getPlaying_type() {
                return playing_type;
            }

            public int getSession_count() {
                return session_count;
            }

            public void setAvailable_state(String available_state) {
                this.available_state = available_state;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDrill_group_id(String drill_group_id) {
                this.drill_group_id = drill_group_id;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public void setDrill_picture(String drill_picture) {
                this.drill_picture = drill_picture;
            }

            public void setDuration_seconds(int duration_seconds) {
                this.duration_seconds = duration_seconds;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setPlay_count(int play_count) {
                this.play_count = play_count;
            }

            public void setPlaying_type(String playing_type) {
                this.playing_type = playing_type;
            }

            public void setSession_count(int session_count) {
                this.session_count = session_count;
            }
        }
    }
}
