/*
 * Holds a team race's result data: its name, status, type and competition id, the Drill it uses,
 * and its display metric settings. It also holds the current user's score and rank and a list of
 * Rank entries, each with a score, nickname and avatar. Unlike the other Rsp classes here, it does
 * not extend BaseRsp, so it carries only these fields. Every member is a plain field with
 * accessors, and no ordering, lookup or score math is done here.
 */
package com.fenratia.gkid.network.club;

import java.util.List;

public class TeamRaceRecordRsp {

    private String name;
    private Drill drill;
    private String status;
    private String type;
    private CurrentUser current_user;
    private String metric_type;
    /**
     * The display base and unit are stored as given, and no scores are converted against them in
     * this class.
     */
    private int display_metric_base;
    private String display_metric_unit;
    private String competition_id;
    /**
     * The list is kept in the order it was set. This class neither sorts it by all_score nor
     * checks it against current_user.
     */
    private List<Rank> ranks;

    public String getCompetition_id() {
        return competition_id;
    }

    public CurrentUser getCurrent_user() {
        return current_user;
    }

    public int getDisplay_metric_base() {
        return display_metric_base;
    }

    public String getDisplay_metric_unit() {
        return display_metric_unit;
    }

    public Drill getDrill() {
        return drill;
    }

    public String getMetric_type() {
        return metric_type;
    }

    public String getName() {
        return name;
    }

    public List<Rank> getRanks() {
        return ranks;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public void setCurrent_user(CurrentUser current_user) {
        this.current_user = current_user;
    }

    public void setDisplay_metric_base(int display_metric_base) {
        this.display_metric_base = display_metric_base;
    }

    public void setDisplay_metric_unit(String display_metric_unit) {
        this.display_metric_unit = display_metric_unit;
    }

    public void setDrill(Drill drill) {
        this.drill = drill;
    }

    public void setMetric_type(String metric_type) {
        this.metric_type = metric_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRanks(List<Rank> ranks) {
        this.ranks = ranks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Identifies the race's drill by id and image, both Strings that stay null if unset.
     */
    public static class Drill {
        private String drill_id;
        private String drill_image;

        public String getDrill_id() {
            return drill_id;
        }

        public String getDrill_image() {
            return drill_image;
        }

        public void setDrill_id(String drill_id) {
            this.drill_id = drill_id;
        }

        public void setDrill_image(String drill_image) {
            this.drill_image = drill_image;
        }

    }

    public static class CurrentUser {
        private int all_score;
        /**
         * The rank is a String while all_score is an int, so the rank text is passed through as
         * set and not parsed here.
         */
        private String rank;

        public int getAll_score() {
            return all_score;
        }

        public String getRank() {
            return rank;
        }

        public void setAll_score(int all_score) {
            this.all_score = all_score;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

    }

    public static class Rank {
        /**
         * Scores are ints that default to 0, so an entry with no score set reads as 0.
         */
        private int all_score;
        private String nick_name;
        private String avatar;

        public int getAll_score() {
            return all_score;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setAll_score(int all_score) {
            this.all_score = all_score;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

    }
}
