/*
 * Holds the detail of one course plan as a BaseRsp response. The plan's own strings and counts sit
 * in DataBean, with a coach profile, a user-progress holder and a list of drill groups nested
 * inside it. Every nested object is reached through getters on DataBean, so a reader walks
 * getData() first, then the nested bean, then its fields. Objects and lists stay null until their
 * setters run, and ints default to 0.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CoursePlanInfoRsp extends BaseRsp {

    /**
     * Null until setData runs. Every read of plan detail goes through it, so check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bgimg;
        private String category;
        /**
         * Defaults to 0. Nothing here relates it to the drill_groups size or to
         * user_status.complete_counts.
         */
        private int class_counts;
        /**
         * Null when never set, so a chained call such as getCoach_info().getNickname() throws
         * unless the coach object is present.
         */
        private CoachInfoBean coach_info;
        private String course_plan_id;
        private String desc;
        private String desc_time;
        private String details_h5_url;
        private String long_desc;
        private String name;
        /**
         * Free-form string with no set of allowed values checked here. Callers compare it
         * themselves.
         */
        private String status;
        private String thumbnail;
        /**
         * Null when never set, so reading complete_counts needs a null check on this object first.
         */
        private UserStatusBean user_status;
        /**
         * Holds the plan's drill groups in the order the list was given. The getter returns this
         * same reference, not a copy.
         */
        private List<DrillGroupBean> drill_groups;

        public String getBgimg() {
            return bgimg;
        }

        public String getCategory() {
            return category;
        }

        public int getClass_counts() {
            return class_counts;
        }

        public CoachInfoBean getCoach_info() {
            return coach_info;
        }

        public String getCourse_plan_id() {
            return course_plan_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_time() {
            return desc_time;
        }

        public String getDetails_h5_url() {
            return details_h5_url;
        }

        public String getLong_desc() {
            return long_desc;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public UserStatusBean getUser_status() {
            return user_status;
        }

        public List<DrillGroupBean> getDrill_groups() {
            return drill_groups;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setClass_counts(int class_counts) {
            this.class_counts = class_counts;
        }

        public void setCoach_info(CoachInfoBean coach_info) {
            this.coach_info = coach_info;
        }

        public void setCourse_plan_id(String course_plan_id) {
            this.course_plan_id = course_plan_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDesc_time(String desc_time) {
            this.desc_time = desc_time;
        }

        public void setDetails_h5_url(String details_h5_url) {
            this.details_h5_url = details_h5_url;
        }

        public void setLong_desc(String long_desc) {
            this.long_desc = long_desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUser_status(UserStatusBean user_status) {
            this.user_status = user_status;
        }

        /**
         * Stores the caller's list as is. Later changes the caller makes to that list show through
         * getDrill_groups.
         */
        public void setDrill_groups(List<DrillGroupBean> drill_groups) {
            this.drill_groups = drill_groups;
        }

        /**
         * Coach profile attached to the plan: two strings, null until set.
         */
        public static class CoachInfoBean {

            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Wraps a single progress count. It defaults to 0 when the holder exists but the count was
         * never set.
         */
        public static class UserStatusBean {

            private int complete_counts;

            public int getComplete_counts() {
                return complete_counts;
            }

            public void setComplete_counts(int complete_counts) {
                this.complete_counts = complete_counts;
            }
        }

        /**
         * One drill group within the plan. Its strings are null and its ints are 0 until set.
         */
        public static class DrillGroupBean {

            private String desc_time;
            private String drill_group_id;
            private String name;
            private int session_count;
            /**
             * The group status string is separate from the plan's own status string; nothing here
             * keeps them in step.
             */
            private String status;
            private String thumbnail;
            private String type_desc;
            private String unit_desc;
            private String type_mode;
            /**
             * Plain int with no range check. 0 is both the default and a value a setter may pass.
             */
            private int unit_no;

            public String getDesc_time() {
                return desc_time;
            }

            public String getDrill_group_id() {
                return drill_group_id;
            }

            public String getName() {
                return name;
            }

            public int getSession_count() {
                return session_count;
            }

            public String getStatus() {
                return status;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getType_desc() {
                return type_desc;
            }

            public String getType_mode() {
                return type_mode;
            }

            public String getUnit_desc() {
                return unit_desc;
            }

            public int getUnit_no() {
                return unit_no;
            }

            public void setDesc_time(String desc_time) {
                this.desc_time = desc_time;
            }

            public void setDrill_group_id(String drill_group_id) {
                this.drill_group_id = drill_group_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSession_count(int session_count) {
                this.session_count = session_count;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setType_desc(String type_desc) {
                this.type_desc = type_desc;
            }

            public void setType_mode(String type_mode) {
                this.type_mode = type_mode;
            }

            public void setUnit_desc(String unit_desc) {
                this.unit_desc = unit_desc;
            }

            public void setUnit_no(int unit_no) {
                this.unit_no = unit_no;
            }
        }
    }
}
