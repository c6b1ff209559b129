/*
 * Holds one week's worth of identifiers, counts and a percentage as a plain mutable record, with
 * every private field read and written through a matching getter and setter that pass the value
 * straight through with no checks or conversion. The int and double fields read as 0 until set,
 * while the String fields and star_number read as null. The two nested classes declare no members,
 * so nothing in the outer class reads or stores them.
 */
package com.fenratia.gkid.network.user;

public class Weekly {
    private String id;
    private String level;
    private String course_type;
    private String child_id;
    private String start_of_week;
    /**
     * Typed as Object rather than int like total_star_number, so the setter accepts any value and
     * a caller of getStar_number has to check or cast what it gets back; it stays null until set.
     */
    private Object star_number;
    /**
     * The only fractional field; it is stored as given, so no range such as 0 to 100 or 0 to 1 is
     * enforced here.
     */
    private double star_outnumber_percent;
    private int week_num;
    private int total_star_number;
    private int total_sentence_count;
    private int total_words_count;
    /**
     * The per-week counts below have total counterparts above, but nothing in this class ties one
     * to the other, so a week count larger than its total is stored as is.
     */
    private int sentence_count;
    private int mouth_open_total;
    private int mouth_open;
    private int words_count;
    private int days_count;

    public String getChild_id() {
        return child_id;
    }

    public String getCourse_type() {
        return course_type;
    }

    public int getDays_count() {
        return days_count;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public int getMouth_open() {
        return mouth_open;
    }

    public int getMouth_open_total() {
        return mouth_open_total;
    }

    public int getSentence_count() {
        return sentence_count;
    }

    public Object getStar_number() {
        return star_number;
    }

    public double getStar_outnumber_percent() {
        return star_outnumber_percent;
    }

    public String getStart_of_week() {
        return start_of_week;
    }

    public int getTotal_sentence_count() {
        return total_sentence_count;
    }

    public int getTotal_star_number() {
        return total_star_number;
    }

    public int getTotal_words_count() {
        return total_words_count;
    }

    public int getWeek_num() {
        return week_num;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setDays_count(int days_count) {
        this.days_count = days_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMouth_open(int mouth_open) {
        this.mouth_open = mouth_open;
    }

    public void setMouth_open_total(int mouth_open_total) {
        this.mouth_open_total = mouth_open_total;
    }

    public void setSentence_count(int sentence_count) {
        this.sentence_count = sentence_count;
    }

    public void setStar_number(Object star_number) {
        this.star_number = star_number;
    }

    public void setStar_outnumber_percent(double star_outnumber_percent) {
        this.star_outnumber_percent = star_outnumber_percent;
    }

    public void setStart_of_week(String start_of_week) {
        this.start_of_week = start_of_week;
    }

    public void setTotal_sentence_count(int total_sentence_count) {
        this.total_sentence_count = total_sentence_count;
    }

    public void setTotal_star_number(int total_star_number) {
        this.total_star_number = total_star_number;
    }

    public void setTotal_words_count(int total_words_count) {
        this.total_words_count = total_words_count;
    }

    public void setWeek_num(int week_num) {
        this.week_num = week_num;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public static class PictureBookDetailBean {
    }

    public static class ScheduleDetailBean {
    }
}
