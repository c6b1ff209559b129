/*
 * Carries a course plan and one drill group to play. The DataBean holds the plan's display name
 * and ids together with a DrillGroupBean, which lists BaseDrill entries alongside display text,
 * image strings, type fields and a unit number. BaseDrill is the same element type that
 * HomeworkDetailRsp keys in its map and that PlayDrillRsp holds singly. Every accessor is a plain
 * read or write; unset strings read as null and unit_no reads as 0.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class PlanPlayRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String course_plan_display_name;
        /**
         * course_plan_id and user_course_plan_id are two separate strings, and setting one does
         * not touch the other.
         */
        private String course_plan_id;

        /**
         * Null until set, and the drill list is reachable only through it.
         */
        private DrillGroupBean drill_group;
        private String user_course_plan_id;

        public String getCourse_plan_display_name() {
            return course_plan_display_name;
        }

        public void setCourse_plan_display_name(String course_plan_display_name) {
            this.course_plan_display_name = course_plan_display_name;
        }

        public String getCourse_plan_id() {
            return course_plan_id;
        }

        public void setCourse_plan_id(String course_plan_id) {
            this.course_plan_id = course_plan_id;
        }

        public DrillGroupBean getDrill_group() {
            return drill_group;
        }

        public void setDrill_group(DrillGroupBean drill_group) {
            this.drill_group = drill_group;
        }

        public String getUser_course_plan_id() {
            return user_course_plan_id;
        }

        public void setUser_course_plan_id(String user_course_plan_id) {
            this.user_course_plan_id = user_course_plan_id;
        }

        public static class DrillGroupBean {
            /**
             * bgimg and thumbnail are independent image strings; nothing links or checks them.
             */
            private String bgimg;
            private String desc;
            private String desc_time;
            private String display_name;
            private String drill_group_id;
            /**
             * Held as a string, not a number, so summing kilocalories across groups needs parsing
             * first.
             */
            private String kilocalories;
            private String thumbnail;
            private String type_desc;
            private String type_mode;
            private String unit_desc;
            /**
             * The only numeric field in the group; it reads 0 when unset.
             */
            private int unit_no;

            /**
             * The list keeps the order it was given. The getter returns the same list object, so
             * edits by one caller are visible to every holder of this bean.
             */
            private List<BaseDrill> drills;

            public String getBgimg() {
                return bgimg;
            }

            public void setBgimg(String bgimg) {
                this.bgimg = bgimg;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDesc_time() {
                return desc_time;
            }

            public void setDesc_time(String desc_time) {
                this.desc_time = desc_time;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getDrill_group_id() {
                return drill_group_id;
            }

            public void setDrill_group_id(String drill_group_id) {
                this.drill_group_id = drill_group_id;
            }

            public String getKilocalories() {
                return kilocalories;
            }

            public void setKilocalories(String kilocalories) {
                this.kilocalories = kilocalories;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getType_desc() {
                return type_desc;
            }

            public void setType_desc(String type_desc) {
                this.type_desc = type_desc;
            }

            public String getType_mode() {
                return type_mode;
            }

            public void setType_mode(String type_mode) {
                this.type_mode = type_mode;
            }

            public String getUnit_desc() {
                return unit_desc;
            }

            public void setUnit_desc(String unit_desc) {
                this.unit_desc = unit_desc;
            }

            public int getUnit_no() {
                return unit_no;
            }

            public void setUnit_no(int unit_no) {
                this.unit_no = unit_no;
            }

            public List<BaseDrill> getDrills() {
                return drills;
            }

            public void setDrills(List<BaseDrill> drills) {
                this.drills = drills;
            }


        }
    }
}
