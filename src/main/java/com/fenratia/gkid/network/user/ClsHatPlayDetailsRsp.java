/*
 * Extends BaseRsp with one data payload: a name string, a rules string, a list of HatInfo entries
 * and a list of StudentBean entries. HatInfo pairs a drill_id and drill_name with a hat_name and
 * hat_picture. StudentBean carries record and drill ids, a user name, picture fields, display
 * metric settings and a float score. Both types carry drill_id, drill_name and hat_picture, but no
 * code here matches a student to a HatInfo entry or copies hat data between them. Nothing is
 * validated, and each list or reference stays null until its setter runs.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsHatPlayDetailsRsp extends BaseRsp {

    /**
     * Null until setData is called, so callers of getData need a null check before reading either
     * list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String play_method_name;
        private String play_method_rules;
        /**
         * Both lists store the caller's reference and return it unchanged; an unset list is null,
         * not empty.
         */
        private List<HatInfo> drill_id_hat_info;
        private List<StudentBean> top_students;

        public String getPlay_method_name() {
            return play_method_name;
        }

        public void setPlay_method_name(String play_method_name) {
            this.play_method_name = play_method_name;
        }

        public String getPlay_method_rules() {
            return play_method_rules;
        }

        public void setPlay_method_rules(String play_method_rules) {
            this.play_method_rules = play_method_rules;
        }

        public List<HatInfo> getDrill_id_hat_info() {
            return drill_id_hat_info;
        }

        public void setDrill_id_hat_info(List<HatInfo> drill_id_hat_info) {
            this.drill_id_hat_info = drill_id_hat_info;
        }

        public List<StudentBean> getTop_students() {
            return top_students;
        }

        public void setTop_students(List<StudentBean> top_students) {
            this.top_students = top_students;
        }

        /**
         * Each entry pairs one drill_id and drill_name with one hat_name and hat_picture; nothing
         * prevents the same drill_id from appearing twice in the list.
         */
        public static class HatInfo {
            private String drill_id;
            private String drill_name;
            private String hat_name;
            private String hat_picture;

            public String getDrill_id() {
                return drill_id;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public String getDrill_name() {
                return drill_name;
            }

            public void setDrill_name(String drill_name) {
                this.drill_name = drill_name;
            }

            public String getHat_name() {
                return hat_name;
            }

            public void setHat_name(String hat_name) {
                this.hat_name = hat_name;
            }

            public String getHat_picture() {
                return hat_picture;
            }

            public void setHat_picture(String hat_picture) {
                this.hat_picture = hat_picture;
            }
        }


        /**
         * Combines a record_id and drill fields with user_name, user_head_img and hat_picture;
         * this hat_picture is stored independently of any HatInfo entry.
         */
        public static class StudentBean {
            private String record_id;
            private String drill_id;
            private String drill_name;
            private String user_name;
            private String metric_type;
            /**
             * display_metric_base is an int and display_metric_unit a String; no method here
             * applies either of them to score.
             */
            private int display_metric_base;
            private String display_metric_unit;

            private String user_head_img;
            private String hat_picture;

            /**
             * A float that defaults to 0f, so a student whose score was never set reads as 0 and
             * looks the same as a real zero.
             */
            private float score;

            public String getRecord_id() {
                return record_id;
            }

            public void setRecord_id(String record_id) {
                this.record_id = record_id;
            }

            public String getMetric_type() {
                return metric_type;
            }

            public void setMetric_type(String metric_type) {
                this.metric_type = metric_type;
            }

            public int getDisplay_metric_base() {
                return display_metric_base;
            }

            public void setDisplay_metric_base(int display_metric_base) {
                this.display_metric_base = display_metric_base;
            }

            public String getDisplay_metric_unit() {
                return display_metric_unit;
            }

            public void setDisplay_metric_unit(String display_metric_unit) {
                this.display_metric_unit = display_metric_unit;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }


            public String getDrill_id() {
                return drill_id;
            }

            public void setDrill_id(String drill_id) {
                this.drill_id = drill_id;
            }

            public String getDrill_name() {
                return drill_name;
            }

            public void setDrill_name(String drill_name) {
                this.drill_name = drill_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_head_img() {
                return user_head_img;
            }

            public void setUser_head_img(String user_head_img) {
                this.user_head_img = user_head_img;
            }

            public String getHat_picture() {
                return hat_picture;
            }

            public void setHat_picture(String hat_picture) {
                this.hat_picture = hat_picture;
            }
        }

    }
}
