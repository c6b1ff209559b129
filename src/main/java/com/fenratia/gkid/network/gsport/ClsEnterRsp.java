package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

/**
 * Result of joining a class: the school and class the user is now in. data and its parts stay
 * null when omitted, so callers keep their stored values then.
 */
public class ClsEnterRsp extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private SchoolInfoBean school_info;
        private ClassInfoBean class_info;

        public SchoolInfoBean getSchool_info() {
            return school_info;
        }

        public void setSchool_info(SchoolInfoBean school_info) {
            this.school_info = school_info;
        }

        public ClassInfoBean getClass_info() {
            return class_info;
        }

        public void setClass_info(ClassInfoBean class_info) {
            this.class_info = class_info;
        }

        public static class SchoolInfoBean {
            private String school_name;
            private int school_id;

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public int getSchool_id() {
                return school_id;
            }

            public void setSchool_id(int school_id) {
                this.school_id = school_id;
            }
        }

        public static class ClassInfoBean {
            private int grade_no;
            private int grade_id;
            private int class_no;
            private int class_id;

            public int getGrade_no() {
                return grade_no;
            }

            public void setGrade_no(int grade_no) {
                this.grade_no = grade_no;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }

            public int getClass_no() {
                return class_no;
            }

            public void setClass_no(int class_no) {
                this.class_no = class_no;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }
        }
    }
}
