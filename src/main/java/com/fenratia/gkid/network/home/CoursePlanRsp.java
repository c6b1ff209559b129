/*
 * Holds a list of course plan summaries as a BaseRsp response. Each DataBean entry carries an id,
 * a display name, two description strings and a picture, all null until set. The same
 * course_plan_id field also appears in CoursePlanInfoRsp and CoursePlanIntroRsp.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CoursePlanRsp extends BaseRsp {
    /**
     * Null until setData runs. getData returns this same list reference, so callers must check for
     * null and share any changes they make.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One summary entry made only of strings. It has no equals override, so two entries with the
     * same id are still different objects.
     */
    public static class DataBean {

        private String course_plan_id;
        private String display_name;
        private String desc_time;
        private String desc;
        private String picture;

        public String getCourse_plan_id() {
            return course_plan_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_time() {
            return desc_time;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getPicture() {
            return picture;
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

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
