/*
 * Request object for creating a team race. Its private fields and accessors cover the team, drill,
 * name, description, competition type, start and end times, and a record count limit.
 */
package com.fenratia.gkid.network.club;

public class TeamRaceCreateReq {

    /**
     * This is kept as a String, so no allowed values are checked here.
     */
    private String competition_type;
    private String desc;
    private String drill_id;
    /**
     * Both times are plain Strings. Their format and order are not checked here, so an end before
     * the start passes through unchanged.
     */
    private String end_time;
    private String name;
    /**
     * This starts at 0 when setRecord_count_limit is never called.
     */
    private int record_count_limit;
    private String start_time;
    private String team_id;

    public String getCompetition_type() {
        return competition_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getName() {
        return name;
    }

    public int getRecord_count_limit() {
        return record_count_limit;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setCompetition_type(String competition_type) {
        this.competition_type = competition_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecord_count_limit(int record_count_limit) {
        this.record_count_limit = record_count_limit;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
