/*
 * Data holder for a class offering as parsed from the server: identity, level and type, monitor
 * type and label, a student limit, a duration, selling and running date ranges, and the assigned
 * teacher both as an id and as a nested Teacher object. Every member is a plain getter or setter;
 * no value is derived or validated.
 */
package com.fenratia.gkid.network.user;

public class Clazz {
    private String id;
    private String name;
    /**
     * Int fields default to 0 when their keys are missing.
     */
    private int level;
    /**
     * A free-form string; no fixed set of values is enforced.
     */
    private String type;
    /**
     * monitor_type and monitor_label are separate strings; nothing here maps one to the other.
     */
    private String monitor_type;
    private String monitor_label;
    private int allow_students_count;
    /**
     * A bare int with no unit recorded here.
     */
    private int duration;
    /**
     * The four dates are raw strings; nothing here parses or compares them.
     */
    private String start_sell_date;
    private String end_sell_date;
    private String start_date;
    private String end_date;
    /**
     * teacher_id and teacher are filled independently; nothing keeps teacher_id equal to
     * teacher.id, and either one may be null on its own.
     */
    private String teacher_id;
    private Teacher teacher;

    public int getAllow_students_count() {
        return allow_students_count;
    }

    public int getDuration() {
        return duration;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getEnd_sell_date() {
        return end_sell_date;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMonitor_label() {
        return monitor_label;
    }

    public String getMonitor_type() {
        return monitor_type;
    }

    public String getName() {
        return name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStart_sell_date() {
        return start_sell_date;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getType() {
        return type;
    }

    public void setAllow_students_count(int allow_students_count) {
        this.allow_students_count = allow_students_count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setEnd_sell_date(String end_sell_date) {
        this.end_sell_date = end_sell_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMonitor_label(String monitor_label) {
        this.monitor_label = monitor_label;
    }

    public void setMonitor_type(String monitor_type) {
        this.monitor_type = monitor_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStart_sell_date(String start_sell_date) {
        this.start_sell_date = start_sell_date;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Teacher profile nested in a class: an id, a name, an avatar URL, and a contact id with a
     * barcode image URL.
     */
    public static class Teacher {

        private String id;
        private String name;
        private String avatar_url;
        /**
         * The contact id and barcode URL are strings, null when absent.
         */
        private String wechat_id;
        private String wechat_barcode_url;

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWechat_barcode_url() {
            return wechat_barcode_url;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWechat_barcode_url(String wechat_barcode_url) {
            this.wechat_barcode_url = wechat_barcode_url;
        }

        public void setWechat_id(String wechat_id) {
            this.wechat_id = wechat_id;
        }
    }
}
