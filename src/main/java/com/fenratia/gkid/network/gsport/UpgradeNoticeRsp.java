package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Notice after the yearly grade upgrade. data is null when the reply has no "data" key.
 */
public class UpgradeNoticeRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * display says whether to show the notice; change_school means the user moved up to a new
     * school and must edit the school info. Missing flags read as false.
     */
    public static class DataBean {
        private boolean display;
        private boolean change_school;
        private int grade_no;
        private int class_no;

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public boolean isChange_school() {
            return change_school;
        }

        public void setChange_school(boolean change_school) {
            this.change_school = change_school;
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
    }
}
