package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * The entrance physical exam of the user and the medal it awards. data and its parts stay null
 * when omitted.
 */
public class EntranceExamInfoRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ExamBean body_exam;
        private MedalBean medal;

        public ExamBean getBody_exam() {
            return body_exam;
        }

        public void setBody_exam(ExamBean body_exam) {
            this.body_exam = body_exam;
        }

        public MedalBean getMedal() {
            return medal;
        }

        public void setMedal(MedalBean medal) {
            this.medal = medal;
        }

        /**
         * Same fields as a body exam in ObneTiaDetailRsp, plus the base of the report URL, to
         * which report_id is appended.
         */
        public static class ExamBean extends ObneTiaDetailRsp.DataBean.ObneTiaBean {
            private String report_base_url;

            public String getReport_base_url() {
                return report_base_url;
            }

            public void setReport_base_url(String report_base_url) {
                this.report_base_url = report_base_url;
            }
        }

        public static class MedalBean {
            private boolean owned;
            private String medal_picture;

            public boolean isOwned() {
                return owned;
            }

            public void setOwned(boolean owned) {
                this.owned = owned;
            }

            public String getMedal_picture() {
                return medal_picture;
            }

            public void setMedal_picture(String medal_picture) {
                this.medal_picture = medal_picture;
            }
        }
    }
}
