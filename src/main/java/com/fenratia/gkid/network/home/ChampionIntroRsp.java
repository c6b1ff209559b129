/*
 * Holds a champion's profile and training list as a response type built on BaseRsp. A reader goes
 * through getData() to the profile fields and then getTrainings() to each Training entry. Apart
 * from plain getters and setters, the only logic is Training.isAndroidDrill, which checks an
 * entry's available_state string. Nothing here fills the fields; they stay null or 0 until a
 * setter runs.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ChampionIntroRsp extends BaseRsp{

    /**
     * Null until setData runs, so a caller must check it before reading any nested profile or
     * training field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String champion_id;
        private String head_url;
        private String desc;
        private String nickname;
        /**
         * Both counts default to 0 when never set. Nothing here ties training_count to the size of
         * the trainings list, so the two can disagree.
         */
        private int training_count;
        private int followed_count;
        /**
         * Null until set. getTrainings returns this same list reference rather than a copy, so a
         * caller that changes the list changes what this object holds.
         */
        private List<Training> trainings;

        public String getChampion_id() {
            return champion_id;
        }

        public String getDesc() {
            return desc;
        }

        public int getFollowed_count() {
            return followed_count;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getNickname() {
            return nickname;
        }

        public int getTraining_count() {
            return training_count;
        }

        public List<Training> getTrainings() {
            return trainings;
        }

        public void setChampion_id(String champion_id) {
            this.champion_id = champion_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFollowed_count(int followed_count) {
            this.followed_count = followed_count;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTraining_count(int training_count) {
            this.training_count = training_count;
        }

        public void setTrainings(List<Training> trainings) {
            this.trainings = trainings;
        }

        /**
         * One entry in the champion's training list. Each field is a string or an int, set only
         * through its setter.
         */
        public static class Training {

            private String available_state;
            private String display_name;
            private String drill_id;
            /**
             * Defaults to 0 when never set, so 0 can't be told apart from a missing value.
             */
            private int interaction_count;
            private String picture;
            private String playing_type;
            private String training_id;

            public String getAvailable_state() {
                return available_state;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDrill_id() {
                return drill_id;
            }

            public int getInteraction_count() {
                return interaction_count;
            }

            public String getPicture() {
                return picture;
            }

            public String getPlaying_type() {
                return playing_type;
            }

            public String getTraining_id() {
                return training_id;
            }

            /**
             * True only for the exact, case-sensitive strings "android" or "all". For example,
             * "all" gives true and "ANDROID" gives false. Calling equals on the literal means a
             * null available_state returns false instead of throwing.
             */
            public boolean isAndroidDrill() {
                return "android".equals(available_state) || "all".equals(available_state);
            }

            public void setAvailable_state(String available_state) {
                this.available_state = available_state;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public void setInteraction_count(int interaction_count) {
                this.interaction_count = interaction_count;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setPlaying_type(String playing_type) {
                this.playing_type = playing_type;
            }

            public void setTraining_id(String training_id) {
                this.training_id = training_id;
            }


        }
    }
}
