/*
 * Holds a user's school placement: user id, region, school name and type, grade and class numbers
 * and ids, and a class name. It also keeps a verification flag, a join key, times and two
 * behaviour flags. hasSchool and hasClass turn the numeric school and class ids into yes or no
 * answers, so callers test placement through ids rather than names.
 */
package com.fenratia.gkid.network.user;

public class UserSchoolInfo {

    private String user_id;
    private String province;
    private String city;
    private String district;
    /**
     * The school name string and school_id are stored separately. hasSchool reads only the id, so
     * a filled-in name with id 0 still reports no school.
     */
    private String school;
    private int school_type;
    /**
     * Grade and class numbers are kept apart from grade_id and class_id; only class_id feeds
     * hasClass.
     */
    private int grade_no;
    private int class_no;
    private int grade_id;
    private int class_id;
    private String class_name;
    private boolean verified;
    private String enter_class_key;
    private String created_time;
    private String updated_time;
    /**
     * Flags default to false when omitted. The getters use camelCase names while the setters keep
     * the underscore names.
     */
    private boolean homework_ai_cheat;
    private boolean need_frame_dropping;

    public String getUser_id() {
        return user_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getSchool() {
        return school;
    }

    public int getSchool_type() {
        return school_type;
    }

    public int getGrade_no() {
        return grade_no;
    }

    public int getClass_no() {
        return class_no;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getEnter_class_key() {
        return enter_class_key;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public boolean isHomeworkAiCheat() {
        return homework_ai_cheat;
    }

    public boolean isNeedFrameDropping() {
        return need_frame_dropping;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchool_type(int school_type) {
        this.school_type = school_type;
    }

    public void setGrade_no(int grade_no) {
        this.grade_no = grade_no;
    }

    public void setClass_no(int class_no) {
        this.class_no = class_no;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setEnter_class_key(String enter_class_key) {
        this.enter_class_key = enter_class_key;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setHomework_ai_cheat(boolean homework_ai_cheat) {
        this.homework_ai_cheat = homework_ai_cheat;
    }

    public void setNeed_frame_dropping(boolean need_frame_dropping) {
        this.need_frame_dropping = need_frame_dropping;
    }

    /**
     * True only for a school_id above 0; the default of 0 and any negative id give false.
     */
    public boolean hasSchool(){
        return school_id > 0;
    }

    /**
     * True only when class_id is above 0. For example, 12 gives true, and 0, the value when the
     * key is missing, gives false.
     */
    public boolean hasClass(){
        return class_id > 0;
    }

    /**
     * Declared below the methods that read it, which Java allows; it stays 0 until set or read
     * from the response.
     */
    private int school_id;

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    /** The child's id in the school (JSON key child_id); InfoAndRightActivity passes it to the read page. */
    private String child_id;

    /**
     * Getter only, with no setter, so callers cannot change child_id after it is read from the
     * response.
     */
    public String getChild_id() {
        return child_id;
    }
}
