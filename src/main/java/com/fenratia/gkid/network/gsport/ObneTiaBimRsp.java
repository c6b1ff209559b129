/*
 * Response that extends BaseRsp with one DataBean payload holding a computed bmi together with the
 * body_exam_item_id, gender, height and weight it relates to, the same fields ObneTiaBmiReq sends
 * plus bmi and grade_desc. No field carries an annotation, so a reflective JSON mapper binds them
 * by their exact underscore names, and renaming a field stops it from being filled.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ObneTiaBimRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive float: a missing bmi reads as 0.0, indistinguishable from a real zero; height
         * and weight likewise read 0.
         */
        private float bmi;
        private String body_exam_item_id;
        private String gender;
        private String grade_desc;
        private int height;
        private int weight;

        public float getBmi() {
            return bmi;
        }

        public void setBmi(float bmi) {
            this.bmi = bmi;
        }

        public String getBody_exam_item_id() {
            return body_exam_item_id;
        }

        public void setBody_exam_item_id(String body_exam_item_id) {
            this.body_exam_item_id = body_exam_item_id;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGrade_desc() {
            return grade_desc;
        }

        public void setGrade_desc(String grade_desc) {
            this.grade_desc = grade_desc;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
