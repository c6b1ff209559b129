/*
 * Gson-mapped model of a course listing response that holds three lists: available courses,
 * packages and plans, each a static nested bean with plain getters and setters. The fields use
 * snake_case so that, under Gson's default naming, each JSON key matches its field name directly,
 * and only the package list needs an explicit key. Every class here implements Serializable, so a
 * whole response, lists included, can pass through Java serialization. A list element type without
 * it would fail when written. A missing JSON key leaves reference fields null and int fields 0.
 */
package com.fenratia.gkid.network.gkid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourseListRsp implements Serializable {


    /**
     * Null, not empty, when the key is absent from the JSON, so callers that iterate it must check
     * first.
     */
    private List<AvailableCourseBean> available_course;
    /**
     * The JSON key is package, which is a reserved word in Java, so the field takes another name
     * and this annotation restores the key.
     */
    @SerializedName("package")
    private List<PackageBean> packages;
    private List<PlansBean> plans;

    public List<AvailableCourseBean> getAvailable_course() {
        return available_course;
    }

    public List<PackageBean> getPackages() {
        return packages;
    }

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setAvailable_course(List<AvailableCourseBean> available_course) {
        this.available_course = available_course;
    }

    public void setPackages(List<PackageBean> packages) {
        this.packages = packages;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    /**
     * Every field is a String, so Gson also accepts JSON numbers or booleans here and stores their
     * text: a price sent as 199 is read back as "199", not as a number.
     */
    public static class AvailableCourseBean implements Serializable {
        private String course_key;
        private String description;
        private String detail_url;
        private String episode;
        private String name;
        /**
         * Kept as text next to price_label, so any arithmetic on it needs a parse first, and a
         * non-numeric value would make that parse throw.
         */
        private String price;
        private String price_label;
        private String reminder;
        private String saled;
        private String type;

        public String getCourse_key() {
            return course_key;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getEpisode() {
            return episode;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_label() {
            return price_label;
        }

        public String getReminder() {
            return reminder;
        }

        public String getSaled() {
            return saled;
        }

        public String getType() {
            return type;
        }

        public void setCourse_key(String course_key) {
            this.course_key = course_key;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public void setEpisode(String episode) {
            this.episode = episode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_label(String price_label) {
            this.price_label = price_label;
        }

        public void setReminder(String reminder) {
            this.reminder = reminder;
        }

        public void setSaled(String saled) {
            this.saled = saled;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Mixes text fields with two ints; id and level become 0 when their keys are missing, so a
     * real 0 cannot be told apart from an absent value.
     */
    public static class PackageBean implements Serializable {
        private String basic;
        private String course_type;
        /**
         * Timestamps stay as the raw text the server sends, and nothing in this class parses them
         * as dates.
         */
        private String created_time;
        private String description;
        private String display_name;
        private int id;
        private int level;
        private String status;
        private String updated_time;

        public String getBasic() {
            return basic;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setBasic(String basic) {
            this.basic = basic;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }
    }

    /**
     * Plan entry whose prices are ints, unlike the String prices of AvailableCourseBean. A JSON
     * value with a fraction, such as 9.9, makes Gson throw when it reads an int field, while 10
     * reads as 10.
     */
    public static class PlansBean implements Serializable {
        private String apple_product_id;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON token at read time: a
         * string becomes String, a number becomes Double, an object becomes a map, and null stays
         * null. Callers must check the type before they cast.
         */
        private Object comment;
        private String course_type;
        private String created_time;
        private int id;
        /**
         * Stored separately from price and price_off, and nothing here derives one from the
         * others, so the three can disagree if the server sends them that way.
         */
        private int monthly_price_after_off;
        /**
         * Also untyped, and it follows the same Gson type rules as comment.
         */
        private Object origin;
        /**
         * period_display is a separate String field, and neither field is computed from the other.
         */
        private int period;
        private String period_display;
        private int price;
        /**
         * A String, unlike the int price, so it holds the text exactly as sent rather than a
         * number.
         */
        private String price_off;
        private String status;
        private String updated_time;

        public String getApple_product_id() {
            return apple_product_id;
        }

        /**
         * Returns the untyped value as Gson produced it, so a cast to a specific type can fail
         * with ClassCastException.
         */
        public Object getComment() {
            return comment;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getCreated_time() {
            return created_time;
        }

        public int getId() {
            return id;
        }

        public int getMonthly_price_after_off() {
            return monthly_price_after_off;
        }

        public Object getOrigin() {
            return origin;
        }

        public int getPeriod() {
            return period;
        }

        public String getPeriod_display() {
            return period_display;
        }

        public int getPrice() {
            return price;
        }

        public String getPrice_off() {
            return price_off;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdated_time() {
            return updated_time;
        }

        public void setApple_product_id(String apple_product_id) {
            this.apple_product_id = apple_product_id;
        }

        public void setComment(Object comment) {
            this.comment = comment;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMonthly_price_after_off(int monthly_price_after_off) {
            this.monthly_price_after_off = monthly_price_after_off;
        }

        public void setOrigin(Object origin) {
            this.origin = origin;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPeriod_display(String period_display) {
            this.period_display = period_display;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPrice_off(String price_off) {
            this.price_off = price_off;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }
    }
}
