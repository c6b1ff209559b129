/*
 * Holds names, a grade number, a class number, a student total, a class_token string, a nested
 * TeacherInfo and a fullname_required flag. Its fields match ClsInfoRsp.DataBean plus class_name
 * and fullname_required, but the two nested TeacherInfo types are distinct classes, so moving data
 * between the two means copying each field by hand.
 */
package com.fenratia.gkid.network.user;

public class ClsInfoBean {
    private String class_name;
    private int grade_no; // 年级次
    private int total_students; // 班级总人数

    private String school_name;
    private int class_no;
    /**
     * Kept as an opaque String and returned exactly as set.
     */
    private String class_token;
    /**
     * Null until set; getTeacher_info returns the stored reference.
     */
    private TeacherInfo teacher_info;
    /**
     * Defaults to false, so an instance built without setting it reads as not required.
     */
    private boolean fullname_required;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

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

    public boolean isFullname_required() {
        return fullname_required;
    }

    public void setFullname_required(boolean fullname_required) {
        this.fullname_required = fullname_required;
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
