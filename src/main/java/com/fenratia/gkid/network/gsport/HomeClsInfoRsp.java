/*
 * Models a class summary as a response object. HomeClsInfoRsp extends BaseRsp and adds one
 * DataBean payload holding the class's member total, grade and class numbers, name, rope-count
 * total and head-image list. Callers go through getData() and then the bean's getters; nothing is
 * computed, so each getter returns exactly what was last set.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class HomeClsInfoRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder with no validation; the int fields stay 0 and the String and List fields stay
     * null until something sets them.
     */
    public static class DataBean {

        private int class_member_total_num;
        private int grade_no;
        private int class_no;
        private String class_name;
        /**
         * Held as a String, unlike the int counts beside it, so a caller must parse it before
         * doing arithmetic and must handle a null or non-numeric value.
         */
        private String class_total_rope_count;
        private List<String> class_active_user_head_imgs;

        public int getClass_member_total_num() {
            return class_member_total_num;
        }

        public void setClass_member_total_num(int class_member_total_num) {
            this.class_member_total_num = class_member_total_num;
        }

        public int getGrade_no() {
            return grade_no;
        }

        public void setGrade_no(int grade_no) {
            this.grade_no = grade_no;
        }

        public int getClass_no() {
            return class_no;
        }

        public void setClass_no(int class_no) {
            this.class_no = class_no;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_total_rope_count() {
            return class_total_rope_count;
        }

        public void setClass_total_rope_count(String class_total_rope_count) {
            this.class_total_rope_count = class_total_rope_count;
        }

        public List<String> getClass_active_user_head_imgs() {
            return class_active_user_head_imgs;
        }

        public void setClass_active_user_head_imgs(List<String> class_active_user_head_imgs) {
            this.class_active_user_head_imgs = class_active_user_head_imgs;
        }
    }
}
