/*
 * Holds an introduction to one course plan as a BaseRsp response. The plan's summary fields and
 * counts sit in DataBean, which also carries a list of per-group entries. Each group entry keeps
 * its open and complete states as ints rather than booleans, and holds its own counts. Fields stay
 * null or 0 until their setters run.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CoursePlanIntroRsp extends BaseRsp {

    /**
     * Null until setData runs, so callers check it before reading the summary or groups.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String desc;
        private String desc_time;
        private String course_plan_id;
        private String display_name;
        private String picture;
        /**
         * Plan-level counts default to 0. Nothing here sums them from the group entries, so they
         * may not equal the totals across drill_groups.
         */
        private int trainings_count;
        private int videos_count;
        /**
         * Null when never set. The getter returns this same list reference, so a caller that
         * changes it changes this object.
         */
        private List<DrillGroupsBean> drill_groups;

        public String getDesc() {
            return desc;
        }

        public String getDesc_time() {
            return desc_time;
        }

        public String getCourse_plan_id() {
            return course_plan_id;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public List<DrillGroupsBean> getDrill_groups() {
            return drill_groups;
        }

        public int getTrainings_count() {
            return trainings_count;
        }

        public int getVideos_count() {
            return videos_count;
        }

        public String getPicture() {
            return picture;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDesc_time(String desc_time) {
            this.desc_time = desc_time;
        }

        public void setCourse_plan_id(String course_plan_id) {
            this.course_plan_id = course_plan_id;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setDrill_groups(List<DrillGroupsBean> drill_groups) {
            this.drill_groups = drill_groups;
        }

        public void setTrainings_count(int trainings_count) {
            this.trainings_count = trainings_count;
        }

        public void setVideos_count(int videos_count) {
            this.videos_count = videos_count;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * One drill group inside the plan intro, with its own display strings, counts and state
         * flags.
         */
        public static class DrillGroupsBean {

            private String drill_group_id;
            private String display_name;
            /**
             * Kept as a String, unlike the int counts next to it, so a caller must parse it before
             * doing arithmetic.
             */
            private String day_count;
            private String picture;
            private int trainings_count;
            private int videos_count;
            /**
             * Both state fields are ints that default to 0. No mapping of their values is given
             * here, so callers compare the numbers themselves.
             */
            private int is_open;
            private int is_complete;
            /**
             * Free-form string, null when never set. No grade format is checked here.
             */
            private String score_grade;

            public String getDrill_group_id() {
                return drill_group_id;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDay_count() {
                return day_count;
            }

            public String getPicture() {
                return picture;
            }

            public int getTrainings_count() {
                return trainings_count;
            }

            public int getVideos_count() {
                return videos_count;
            }

            public int getIs_open() {
                return is_open;
            }

            public int getIs_complete() {
                return is_complete;
            }

            public String getScore_grade() {
                return score_grade;
            }

            public void setDrill_group_id(String drill_group_id) {
                this.drill_group_id = drill_group_id;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDay_count(String day_count) {
                this.day_count = day_count;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setTrainings_count(int trainings_count) {
                this.trainings_count = trainings_count;
            }

            public void setVideos_count(int videos_count) {
                this.videos_count = videos_count;
            }

            public void setIs_open(int is_open) {
                this.is_open = is_open;
            }

            public void setIs_complete(int is_complete) {
                this.is_complete = is_complete;
            }

            public void setScore_grade(String score_grade) {
                this.score_grade = score_grade;
            }
        }
    }
}
