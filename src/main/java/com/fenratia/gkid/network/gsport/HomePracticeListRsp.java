/*
 * Lists home practices as a response object: it extends BaseRsp and wraps a DataBean whose single
 * field is a list of HomePractice entries. Each entry repeats most of the single-practice fields
 * and adds completion, session and movement-duration numbers. Teacher data uses its own nested
 * TeacherInfo type with the same three fields as the single-practice response's TeacherInfoBean,
 * but the two are distinct classes and are not assignable to each other.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class HomePracticeListRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when never set; an empty list and a null both mean no entries, but only the null
         * needs a guard before iterating.
         */
        private List<HomePractice> home_practices;

        public List<HomePractice> getHome_practices() {
            return home_practices;
        }

        public void setHome_practices(List<HomePractice> home_practices) {
            this.home_practices = home_practices;
        }

        /**
         * One row of the list; like every bean here it only stores values, and its int counters
         * default to 0 when unset.
         */
        public static class HomePractice {
            private String home_practice_id;
            private String status;
            private String title;
            private String picture_url;
            private int lower_limit;
            private int target_score;
            private String start_time;
            private String end_time;
            // Field name matches the JSON key spelling; exposed as complete_count
            private int compelete_count;
            /**
             * session_count, move_duration and compelete_count are independent ints that no code
             * here derives from one another, so a ratio such as compelete_count / session_count
             * must guard against session_count being 0 to avoid ArithmeticException.
             */
            private int session_count;
            private int move_duration;
            private TeacherInfo teacher_info;
            private int complete_users_count;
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

            /**
             * Only the accessors carry the corrected spelling; renaming the field itself would
             * break the match with the key spelling noted above, while renaming these methods
             * leaves the stored name untouched.
             */
            public int getComplete_count() {
                return compelete_count;
            }

            public void setComplete_count(int complete_count) {
                this.compelete_count = complete_count;
            }

            public int getSession_count() {
                return session_count;
            }

            public void setSession_count(int session_count) {
                this.session_count = session_count;
            }

            public int getMove_duration() {
                return move_duration;
            }

            public void setMove_duration(int move_duration) {
                this.move_duration = move_duration;
            }

            public TeacherInfo getTeacher_info() {
                return teacher_info;
            }

            public void setTeacher_info(TeacherInfo teacher_info) {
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

            /**
             * Separate from HomePracticeInfoRsp's TeacherInfoBean despite identical fields, so
             * converting between the two means copying the three Strings one by one.
             */
            public static class TeacherInfo {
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
