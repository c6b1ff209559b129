/*
 * Describes a single home practice as a response object. It extends BaseRsp and wraps a DataBean
 * with the practice's identity, status, text, picture, score limit and target, start and end
 * times, a completed-users count and list, plus two nested beans. TeacherInfoBean holds the
 * assigning teacher and CurUserStatus holds the current user's result, so a caller walks getData()
 * and then getTeacher_info() or getCurrent_user_status(). Each level can be null on its own when
 * its value was never set.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class HomePracticeInfoRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Times and status are kept as raw Strings; nothing here parses them or checks start_time
     * against end_time.
     */
    public static class DataBean {
        private String home_practice_id;
        private String status;
        private String title;
        private String desc;
        private String picture_url;
        private int lower_limit;
        private int target_score;
        private String start_time;
        private String end_time;
        private TeacherInfoBean teacher_info;
        /**
         * Set independently of completion_patten_users, and nothing ties the list's size to this
         * count, so a count of 30 can sit beside a list of 5 entries.
         */
        private int complete_users_count;
        private CurUserStatus current_user_status;
        /**
         * CompleteUserBean comes from this package rather than being nested here; the getter
         * returns the stored list itself.
         */
        private List<CompleteUserBean> completion_patten_users;

        public String getHome_practice_id() {
            return home_practice_id;
        }

        public void setHome_practice_id(String home_practice_id) {
            this.home_practice_id = home_practice_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public int getLower_limit() {
            return lower_limit;
        }

        public void setLower_limit(int lower_limit) {
            this.lower_limit = lower_limit;
        }

        public int getTarget_score() {
            return target_score;
        }

        public void setTarget_score(int target_score) {
            this.target_score = target_score;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(TeacherInfoBean teacher_info) {
            this.teacher_info = teacher_info;
        }

        public int getComplete_users_count() {
            return complete_users_count;
        }

        public void setComplete_users_count(int complete_users_count) {
            this.complete_users_count = complete_users_count;
        }

        public List<CompleteUserBean> getCompletion_patten_users() {
            return completion_patten_users;
        }

        public void setCompletion_patten_users(List<CompleteUserBean> completion_patten_users) {
            this.completion_patten_users = completion_patten_users;
        }

        public CurUserStatus getCurrent_user_status() {
            return current_user_status;
        }

        public void setCurrent_user_status(
                CurUserStatus current_user_status) {
            this.current_user_status = current_user_status;
        }

        /**
         * Every teacher field is a String, including the user id, so ids compare with equals
         * rather than ==.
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

        /**
         * Both ints default to 0 when unset, which reads the same as an explicit zero, so a user
         * with no attempts and a user who scored 0 look alike by exam_points alone; attempt_count
         * of 0 is what separates them.
         */
        public static class CurUserStatus {
            private int exam_points;
            private int attempt_count;

            public int getExam_points() {
                return exam_points;
            }

            public void setExam_points(int exam_points) {
                this.exam_points = exam_points;
            }

            public int getAttempt_count() {
                return attempt_count;
            }

            public void setAttempt_count(int attempt_count) {
                this.attempt_count = attempt_count;
            }
        }
    }
}
