/*
 * Holds one scheduled course entry for a child: ids, course order and type, level, name, status,
 * timing and review flags. Each field has a plain getter and setter. Only the rate accessor does
 * more than return its field: rate is stored as Object and read back as a nullable Double. Times
 * are split between the text fields created_time and updated_time and the long field scheduled_at,
 * and nothing here converts between them.
 */
package com.fenratia.gkid.network.user;

public class Schedule {

    private String child_id;
    private String course_brief_desc;
    private int course_order;
    private String course_type;
    private String created_time;
    private String general_course_id;
    /**
     * Text id here, whereas Order uses an int id.
     */
    private String id;
    private boolean is_course_generated;
    private boolean is_cur_week;
    private boolean is_reviewed;
    /**
     * Stored as text here, while Order keeps its level as an int.
     */
    private String level;
    private String name;
    /**
     * Reads 0 until set; nothing in this class checks it against an Order package or id.
     */
    private int purchase_expire_id;
    /**
     * Kept as Object so that a missing rate can stay null and whatever setRate receives is stored
     * untouched. getRate then expects that value to be a Double.
     */
    private Object rate;
    private String review_schedule_id;
    /**
     * Long value that defaults to 0; it is not derived from created_time or updated_time.
     */
    private long scheduled_at;
    /**
     * Int that defaults to 0, with no range enforced.
     */
    private int star_number;
    /**
     * Free text; no fixed set of status values is enforced here.
     */
    private String status;
    private String updated_time;
    private String user_course_id;

    public String getChild_id() {
        return child_id;
    }

    public String getCourse_brief_desc() {
        return course_brief_desc;
    }

    public int getCourse_order() {
        return course_order;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getGeneral_course_id() {
        return general_course_id;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getPurchase_expire_id() {
        return purchase_expire_id;
    }

    /**
     * Returns null when no rate is stored; otherwise it casts the stored object to Double. So a
     * rate must be set as a Double: setRate(4.5) boxes to Double and reads back as 4.5, whereas
     * setRate(4) boxes to Integer, which the cast rejects.
     */
    public Double getRate() {
        if (rate == null){
            return null;
        }
        return (Double) rate;
    }

    public String getReview_schedule_id() {
        return review_schedule_id;
    }

    public long getScheduled_at() {
        return scheduled_at;
    }

    public int getStar_number() {
        return star_number;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public String getUser_course_id() {
        return user_course_id;
    }

    /**
     * Accessor named by putting "is" before the field name is_course_generated, following the same
     * pattern as isIs_cur_week and isIs_reviewed.
     */
    public boolean isIs_course_generated() {
        return is_course_generated;
    }

    public boolean isIs_cur_week() {
        return is_cur_week;
    }

    public boolean isIs_reviewed() {
        return is_reviewed;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setCourse_brief_desc(String course_brief_desc) {
        this.course_brief_desc = course_brief_desc;
    }

    public void setCourse_order(int course_order) {
        this.course_order = course_order;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setGeneral_course_id(String general_course_id) {
        this.general_course_id = general_course_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_course_generated(boolean is_course_generated) {
        this.is_course_generated = is_course_generated;
    }

    public void setIs_cur_week(boolean is_cur_week) {
        this.is_cur_week = is_cur_week;
    }

    public void setIs_reviewed(boolean is_reviewed) {
        this.is_reviewed = is_reviewed;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPurchase_expire_id(int purchase_expire_id) {
        this.purchase_expire_id = purchase_expire_id;
    }

    /**
     * Accepts any object. Only null or a Double can later be read back through getRate.
     */
    public void setRate(Object rate) {
        this.rate = rate;
    }

    public void setReview_schedule_id(String review_schedule_id) {
        this.review_schedule_id = review_schedule_id;
    }

    public void setScheduled_at(long scheduled_at) {
        this.scheduled_at = scheduled_at;
    }

    public void setStar_number(int star_number) {
        this.star_number = star_number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setUser_course_id(String user_course_id) {
        this.user_course_id = user_course_id;
    }
}
