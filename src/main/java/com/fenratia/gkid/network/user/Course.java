/*
 * Holds one course record as a flat set of fields with a getter and setter each, and no logic,
 * validation or cross-field checks. Values are stored exactly as passed. So days_elapsed and
 * days_remaining, or start_time and expire_time, may disagree with each other without any error.
 */
package com.fenratia.gkid.network.user;

public class Course {

    private String child_id;
    private String course_type;
    private String course_type_desc;
    /**
     * The int and long fields default to 0 until set, so a 0 read back can't be told apart from a
     * value that was never supplied.
     */
    private int course_week_no;
    /**
     * Creation and update times are kept as strings, while start and expire times are longs; this
     * class does no conversion between the two forms.
     */
    private String created_time;
    private int days_elapsed;
    private int days_remaining;
    private int duration_in_week;
    private long expire_time;
    private int id;
    private int last_gc_order;
    private int level;
    private int level_duration;
    private String owner_id;
    private String owner_type;
    private int package_id;
    /**
     * Typed as Object, as are refund and suspended, so any value, including null, may be stored;
     * callers must check the runtime type before casting.
     */
    private Object prev_purchase_exp_id;
    private int purchase_id;
    private Object refund;
    private long start_time;
    private String summary;
    private Object suspended;
    private String updated_time;

    public String getChild_id() {
        return child_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getCourse_type_desc() {
        return course_type_desc;
    }

    public int getCourse_week_no() {
        return course_week_no;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getDays_elapsed() {
        return days_elapsed;
    }

    public int getDays_remaining() {
        return days_remaining;
    }

    public int getDuration_in_week() {
        return duration_in_week;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public int getId() {
        return id;
    }

    public int getLast_gc_order() {
        return last_gc_order;
    }

    public int getLevel() {
        return level;
    }

    public int getLevel_duration() {
        return level_duration;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public int getPackage_id() {
        return package_id;
    }

    /**
     * Returns the Object as stored; a cast to a specific type fails at runtime if the stored value
     * has another type.
     */
    public Object getPrev_purchase_exp_id() {
        return prev_purchase_exp_id;
    }

    public int getPurchase_id() {
        return purchase_id;
    }

    public Object getRefund() {
        return refund;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getSummary() {
        return summary;
    }

    public Object getSuspended() {
        return suspended;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setCourse_type_desc(String course_type_desc) {
        this.course_type_desc = course_type_desc;
    }

    public void setCourse_week_no(int course_week_no) {
        this.course_week_no = course_week_no;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDays_elapsed(int days_elapsed) {
        this.days_elapsed = days_elapsed;
    }

    /**
     * No range check is made, so negative counts are stored as given.
     */
    public void setDays_remaining(int days_remaining) {
        this.days_remaining = days_remaining;
    }

    public void setDuration_in_week(int duration_in_week) {
        this.duration_in_week = duration_in_week;
    }

    /**
     * Accepts any long, including values earlier than start_time; no ordering is enforced.
     */
    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_gc_order(int last_gc_order) {
        this.last_gc_order = last_gc_order;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_duration(int level_duration) {
        this.level_duration = level_duration;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setPrev_purchase_exp_id(Object prev_purchase_exp_id) {
        this.prev_purchase_exp_id = prev_purchase_exp_id;
    }

    public void setPurchase_id(int purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setRefund(Object refund) {
        this.refund = refund;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Like the other Object setters, no type is enforced, so the later reader decides how to
     * interpret the value.
     */
    public void setSuspended(Object suspended) {
        this.suspended = suspended;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }
}
