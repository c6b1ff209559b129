/*
 * Holds one drill report response: a status code and message, a DataBean for the report itself,
 * and a separate list of RoomScoreInfoBean entries under room_score_info. DataBean nests a
 * UserInfoBean for the recorded user and a DrillInfoBean describing the drill. Each ranking entry
 * pairs a double score with its own UserInfoBeanX, which has the same two fields as UserInfoBean
 * but is a distinct type. No method here computes anything; all are plain accessors.
 */
package com.fenratia.gkid.network.user;

import java.util.List;

public class DrillReportInfoRsp {

    private int code;
    private String msg;
    /**
     * 排名信息
     */
    private List<RoomScoreInfoBean> room_score_info;

    public int getCode() {
        return code;
    }

    /**
     * Reads the data field declared further down; Java allows a field to be declared after the
     * methods that use it.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * response; null until set.
     */
    public List<RoomScoreInfoBean> getRoom_score_info() {
        return room_score_info;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRoom_score_info(List<RoomScoreInfoBean> room_score_info) {
        this.room_score_info = room_score_info;
    }

    /**
     * Null until setData runs, so getData may return null.
     */
    private DataBean data;


    public static class DataBean {

        /**
         * Stored as a double, while score_grade is a separate string; nothing here keeps the two
         * in step.
         */
        private double score;
        private String score_grade;
        private String record_time;
        /**
         * Int that reads 0 when unset; this class sets no unit for it.
         */
        private int duration;
        private String video_url;
        /**
         * The getter is named isIs_deleted, built from the field name, so renaming the field also
         * changes the accessor pair that callers use.
         */
        private boolean is_deleted;

        private UserInfoBean user_info;

        private DrillInfoBean drill_info;
        /**
         * Reads 0 when unset, so a zero count and a missing count look the same.
         */
        private int success_count;

        public double getScore() {
            return score;
        }

        public String getScore_grade() {
            return score_grade;
        }

        public String getRecord_time() {
            return record_time;
        }

        public int getDuration() {
            return duration;
        }

        public String getVideo_url() {
            return video_url;
        }

        public boolean isIs_deleted() {
            return is_deleted;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public DrillInfoBean getDrill_info() {
            return drill_info;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setScore_grade(String score_grade) {
            this.score_grade = score_grade;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setIs_deleted(boolean is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public void setDrill_info(DrillInfoBean drill_info) {
            this.drill_info = drill_info;
        }

        public void setSuccess_count(int success_count) {
            this.success_count = success_count;
        }

        /**
         * Has the same shape as RoomScoreInfoBean.UserInfoBeanX but is a separate class, so
         * instances can't be passed between the two without copying the fields.
         */
        public static class UserInfoBean {
            private String nick_name;
            private String head_img_url;

            public String getNick_name() {
                return nick_name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }
        }

        public static class DrillInfoBean {
            private String name;
            private String display_name;
            private String desc_time;
            private String desc;
            private String background_picture;
            private String video;
            /**
             * Stored and returned by reference with no copy; null when never set.
             */
            private List<String> labels;
            /**
             * Int factor that reads 0 when unset; no code here applies it to a score.
             */
            private int upgrade_factor;

            public String getName() {
                return name;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public String getDesc_time() {
                return desc_time;
            }

            public String getDesc() {
                return desc;
            }

            public String getBackground_picture() {
                return background_picture;
            }

            public String getVideo() {
                return video;
            }

            public List<String> getLabels() {
                return labels;
            }

            public int getUpgrade_factor() {
                return upgrade_factor;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setDesc_time(String desc_time) {
                this.desc_time = desc_time;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setBackground_picture(String background_picture) {
                this.background_picture = background_picture;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setLabels(List<String> labels) {
                this.labels = labels;
            }

            public void setUpgrade_factor(int upgrade_factor) {
                this.upgrade_factor = upgrade_factor;
            }
        }
    }

    /**
     * One ranking entry holding a double score and the user it belongs to. Entries carry no rank
     * index, so position in the list is the only order.
     */
    public static class RoomScoreInfoBean {

        private double score;
        private UserInfoBeanX user_info;

        public double getScore() {
            return score;
        }

        public UserInfoBeanX getUser_info() {
            return user_info;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setUser_info(UserInfoBeanX user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBeanX {

            private String nick_name;
            private String head_img_url;

            public String getNick_name() {
                return nick_name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }
        }
    }
}
