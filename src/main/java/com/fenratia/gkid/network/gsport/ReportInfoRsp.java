package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Summary of one drill record, used to build the report share. data is null when the reply has no
 * "data" key.
 */
public class ReportInfoRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * score is in the drill's own unit (millimetres, milliseconds or a count); score_duration is
     * in milliseconds. Missing numbers read as 0 and missing flags as false.
     */
    public static class DataBean {
        private String record_id;
        private int score;
        private long score_duration;
        private int success_count;
        private boolean is_deleted;
        private boolean record_screen;
        private DrillInfoBean drill_info;
        /** "yyyy-MM-dd HH:mm:ss"; the share poster reads it with score_grade. */
        private String record_time;
        private String score_grade;

        public String getRecord_time() {
            return record_time;
        }

        public String getScore_grade() {
            return score_grade;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public long getScore_duration() {
            return score_duration;
        }

        public void setScore_duration(long score_duration) {
            this.score_duration = score_duration;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public void setSuccess_count(int success_count) {
            this.success_count = success_count;
        }

        public boolean isIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(boolean is_deleted) {
            this.is_deleted = is_deleted;
        }

        public boolean isRecord_screen() {
            return record_screen;
        }

        public void setRecord_screen(boolean record_screen) {
            this.record_screen = record_screen;
        }

        public DrillInfoBean getDrill_info() {
            return drill_info;
        }

        public void setDrill_info(DrillInfoBean drill_info) {
            this.drill_info = drill_info;
        }

        public static class DrillInfoBean {
            private String name;
            private String display_name;
            // Unit of the score, e.g. "millimeter"
            private String drill_type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getDrill_type() {
                return drill_type;
            }

            public void setDrill_type(String drill_type) {
                this.drill_type = drill_type;
            }
        }
    }
}
