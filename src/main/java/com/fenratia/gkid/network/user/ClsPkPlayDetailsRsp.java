/*
 * Response type extending BaseRsp whose payload describes one play method: its name and rules
 * text, the caller's own counts for today, and a list of top students, each with a score, a head
 * image and a name. All types are plain holders with getter and setter pairs and no derived
 * values.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class ClsPkPlayDetailsRsp extends BaseRsp{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, and the nested counts can only be reached through this reference.
         */
        private ScoreBean my_score;
        private String play_method_name;
        private String play_method_rules;
        /**
         * Order is kept as received; the code does not sort by score.
         */
        private List<StudentBean> top_students;

        public ScoreBean getMy_score() {
            return my_score;
        }

        public void setMy_score(ScoreBean my_score) {
            this.my_score = my_score;
        }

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

        public List<StudentBean> getTop_students() {
            return top_students;
        }

        public void setTop_students(List<StudentBean> top_students) {
            this.top_students = top_students;
        }

        public static class ScoreBean {
            /**
             * Both counts are primitive ints that read 0 when unset. Nothing keeps the win count
             * at or below the total, and any ratio a caller takes must handle a total of 0, as in
             * 0 wins out of 0.
             */
            private int today_total_pk_times;
            private int today_win_pk_times;

            public int getToday_total_pk_times() {
                return today_total_pk_times;
            }

            public void setToday_total_pk_times(int today_total_pk_times) {
                this.today_total_pk_times = today_total_pk_times;
            }

            public int getToday_win_pk_times() {
                return today_win_pk_times;
            }

            public void setToday_win_pk_times(int today_win_pk_times) {
                this.today_win_pk_times = today_win_pk_times;
            }
        }

        public static class StudentBean {
            /**
             * Int score; each student entry carries no id, only a display name and an image.
             */
            private int score;
            private String user_head_img;
            private String user_name;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getUser_head_img() {
                return user_head_img;
            }

            public void setUser_head_img(String user_head_img) {
                this.user_head_img = user_head_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
