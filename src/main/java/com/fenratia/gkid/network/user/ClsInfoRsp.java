/*
 * Extends BaseRsp with a data payload of grade_no, total_students, school_name, class_no,
 * class_token and a nested TeacherInfo. It carries the same values as ClsInfoBean except
 * class_name and fullname_required, but its TeacherInfo is a separate nested type, so neither
 * object can be assigned to the other and conversion must go field by field.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class ClsInfoRsp extends BaseRsp {

    /**
     * Null until setData is called; every read of the payload goes through this reference.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The int fields default to 0, so an unset grade_no or class_no looks the same as a value
         * of 0.
         */
        private int grade_no;
        private int total_students;
        private String school_name;
        private int class_no;
        private String class_token;
        /**
         * Null until set, so callers should check for null before reading name and head_img_url.
         */
        private TeacherInfo teacher_info;

        public int getGrade_no() {
            return grade_no;
        }

        public void setGrade_no(int grade_no) {
            this.grade_no = grade_no;
        }

        public int getTotal_students() {
            return total_students;
        }

        public void setTotal_students(int total_students) {
            this.total_students = total_students;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public int getClass_no() {
            return class_no;
        }

        public void setClass_no(int class_no) {
            this.class_no = class_no;
        }

        public String getClass_token() {
            return class_token;
        }

        public void setClass_token(String class_token) {
            this.class_token = class_token;
        }

        public TeacherInfo getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(TeacherInfo teacher_info) {
            this.teacher_info = teacher_info;
        }

        public static class TeacherInfo {

            private String name;
            private String head_img_url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }
        }
    }
}
