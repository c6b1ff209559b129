/*
 * Response extending BaseRsp whose DataBean holds a report_base_url and a list of body exams. Each
 * ObneTiaBean exam carries ids, raw start and end time strings, a float sum_score, a status
 * string, a list of ItemBean results, one TeacherInfoBean, the users in completion_patten_users
 * and plain message strings. No field has a @SerializedName, so with a reflective mapper the JSON
 * keys must equal these underscore field names, and renaming a field silently drops its data. The
 * file holds no logic beyond plain getters and setters.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ObneTiaDetailRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored once for the whole response rather than per exam; nothing here combines it with
         * any exam field.
         */
        private String report_base_url;
        /**
         * Null when the key is absent and empty for an empty array; both cases need handling
         * before iterating.
         */
        private List<ObneTiaBean> body_exams;

        public String getReport_base_url() {
            return report_base_url;
        }

        public void setReport_base_url(String report_base_url) {
            this.report_base_url = report_base_url;
        }

        public List<ObneTiaBean> getBody_exams() {
            return body_exams;
        }

        public void setBody_exams(List<ObneTiaBean> body_exams) {
            this.body_exams = body_exams;
        }

        /**
         * One body exam record; sum_score and complete_count are primitives, so when missing they
         * read as 0 rather than null.
         */
        public static class ObneTiaBean {

            private String body_exam_id;
            /**
             * Times stay raw strings with no parsing or ordering check, so nothing here guarantees
             * end_time follows start_time.
             */
            private String end_time;
            private String report_id;
            private String start_time;
            private float sum_score;
            private int complete_count;
            private String status;
            private List<ItemBean> items;
            private TeacherInfoBean teacher_info;
            /**
             * The field name serves as the JSON key, so changing its spelling would stop this list
             * from being filled.
             */
            private List<CompleteUser> completion_patten_users;
            /**
             * Plain strings with no structure; null when the key is absent.
             */
            private List<String> messages;

            public String getBody_exam_id() {
                return body_exam_id;
            }

            public void setBody_exam_id(String body_exam_id) {
                this.body_exam_id = body_exam_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getReport_id() {
                return report_id;
            }

            public void setReport_id(String report_id) {
                this.report_id = report_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public float getSum_score() {
                return sum_score;
            }

            public void setSum_score(float sum_score) {
                this.sum_score = sum_score;
            }

            public int getComplete_count() {
                return complete_count;
            }

            public void setComplete_count(int complete_count) {
                this.complete_count = complete_count;
            }

            /**
             * Returns the stored list itself, so edits through it change this exam.
             */
            public List<CompleteUser> getCompletion_patten_users() {
                return completion_patten_users;
            }

            public void setCompletion_patten_users(List<CompleteUser> completion_patten_users) {
                this.completion_patten_users = completion_patten_users;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<ItemBean> getItems() {
                return items;
            }

            public void setItems(List<ItemBean> items) {
                this.items = items;
            }

            public TeacherInfoBean getTeacher_info() {
                return teacher_info;
            }

            public void setTeacher_info(TeacherInfoBean teacher_info) {
                this.teacher_info = teacher_info;
            }

            public List<String> getMessages() {
                return messages;
            }

            public void setMessages(List<String> messages) {
                this.messages = messages;
            }

            /**
             * Static so Gson can create entries without a ObneTiaBean instance.
             */
            public static class CompleteUser{
                private String nickname;
                private String avatar;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
            /**
             * One measured item within an exam; the float and int fields default to 0 when
             * missing, while the unit, type, status, grade, source and title strings default to
             * null.
             */
            public static class ItemBean {

                private String item_id;
                /**
                 * Value and amount are both kept as floats; nothing here converts between them or
                 * applies display_metric_base to either.
                 */
                private float metric_value;
                private float metric_amount;
                private String metric_unit;
                private String metric_type;

                private String status;
                private String drill_id;
                private String display_metric_unit;
                /**
                 * A missing value yields 0, so any arithmetic that divides by this base needs a
                 * zero guard.
                 */
                private int display_metric_base;
                private String grade_desc;
                private String data_source;
                private String title;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public float getMetric_value() {
                    return metric_value;
                }

                public void setMetric_value(float metric_value) {
                    this.metric_value = metric_value;
                }

                public float getMetric_amount() {
                    return metric_amount;
                }

                public void setMetric_amount(float metric_amount) {
                    this.metric_amount = metric_amount;
                }

                public String getMetric_unit() {
                    return metric_unit;
                }

                public void setMetric_unit(String metric_unit) {
                    this.metric_unit = metric_unit;
                }

                public String getMetric_type() {
                    return metric_type;
                }

                public void setMetric_type(String metric_type) {
                    this.metric_type = metric_type;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getDrill_id() {
                    return drill_id;
                }

                public void setDrill_id(String drill_id) {
                    this.drill_id = drill_id;
                }

                public String getDisplay_metric_unit() {
                    return display_metric_unit;
                }

                public void setDisplay_metric_unit(String display_metric_unit) {
                    this.display_metric_unit = display_metric_unit;
                }

                public int getDisplay_metric_base() {
                    return display_metric_base;
                }

                public void setDisplay_metric_base(int display_metric_base) {
                    this.display_metric_base = display_metric_base;
                }

                public String getGrade_desc() {
                    return grade_desc;
                }

                public void setGrade_desc(String grade_desc) {
                    this.grade_desc = grade_desc;
                }

                public String getData_source() {
                    return data_source;
                }

                public void setData_source(String data_source) {
                    this.data_source = data_source;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * teacher_info itself is null when absent, so check it before reading these three
             * strings.
             */
            public static class TeacherInfoBean {

                private String teacher_user_id;
                private String teacher_name;
                private String teacher_avatar_url;

                public String getTeacher_user_id() {
                    return teacher_user_id;
                }

                public void setTeacher_user_id(String teacher_user_id) {
                    this.teacher_user_id = teacher_user_id;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }

                public String getTeacher_avatar_url() {
                    return teacher_avatar_url;
                }

                public void setTeacher_avatar_url(String teacher_avatar_url) {
                    this.teacher_avatar_url = teacher_avatar_url;
                }
            }
        }
    }
}
