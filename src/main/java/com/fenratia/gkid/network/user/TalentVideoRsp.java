/*
 * Stores one recorded drill video as strings: its record and drill ids and names, group,
 * orientation, video and report URLs and record time. Each absent key leaves its field null, and
 * no value is parsed or checked.
 */
package com.fenratia.gkid.network.user;

public class TalentVideoRsp {

    private String record_id;
    private String drill_id;
    private String drill_name;
    private String group_name;
    /**
     * Orientation is text, not an enum, so comparisons must match the exact spelling the response
     * uses.
     */
    private String orientation;
    private String video_url;
    private String report_url;
    /**
     * Recording time is kept as the raw string; any date parsing, and handling its failure,
     * belongs to callers.
     */
    private String record_time;

    public String getRecord_id() {
        return record_id;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public String getDrill_name() {
        return drill_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getReport_url() {
        return report_url;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public void setDrill_name(String drill_name) {
        this.drill_name = drill_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }
}
