/*
 * Describes one exam rank and level: category, exam name, level image, level name and number, rank
 * name and a rank_uuid string, all stored as given.
 */
package com.fenratia.gkid.network.gsport;

public class DanExamRank {

    private String category;
    private String exam_name;
    private String level_img;
    private String level_name;
    /**
     * The only int field, reading 0 when unset; level_name is kept separately and not derived from
     * it.
     */
    private int level_no;
    private String rank_name;
    /**
     * Held as a string with no format check, so comparisons must use equals.
     */
    private String rank_uuid;

    public String getCategory() {
        return category;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getLevel_img() {
        return level_img;
    }

    public String getLevel_name() {
        return level_name;
    }

    public int getLevel_no() {
        return level_no;
    }

    public String getRank_name() {
        return rank_name;
    }

    public String getRank_uuid() {
        return rank_uuid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setLevel_img(String level_img) {
        this.level_img = level_img;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setLevel_no(int level_no) {
        this.level_no = level_no;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public void setRank_uuid(String rank_uuid) {
        this.rank_uuid = rank_uuid;
    }
}
