/*
 * Holds a list of online competition entries. Each entry has an id, a title, a date range, a
 * header image path and a detail page address, all stored as plain strings. Unlike the sibling
 * responses it does not extend BaseRsp, so it carries only this list.
 */
package com.fenratia.gkid.network.gsport;

import java.util.List;

public class OnlineCompetitionRsp {

    /**
     * Package-private, so code in the same package can read or replace it without the accessors;
     * it is null until set.
     */
    List<Bean> online_competitions;

    public List<Bean> getOnline_competitions() {
        return online_competitions;
    }

    public void setOnline_competitions(List<Bean> online_competitions) {
        this.online_competitions = online_competitions;
    }

    public static class Bean{
        /**
         * competition_h5: 比赛详情地址 ,
         * competition_id: 比赛id ,
         * competition_title: 比赛主题 ,
         * date_scope: 起止日期 ,
         * head_img_url: 图片地址
         */

        private String competition_h5;
        private String competition_id;
        private String competition_title;
        /**
         * date_scope holds the whole range as one string; nothing here splits or parses it into
         * start and end dates.
         */
        private String date_scope;
        private String head_img_url;

        public String getCompetition_h5() {
            return competition_h5;
        }

        public String getCompetition_id() {
            return competition_id;
        }

        public String getCompetition_title() {
            return competition_title;
        }

        public String getDate_scope() {
            return date_scope;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public void setCompetition_h5(String competition_h5) {
            this.competition_h5 = competition_h5;
        }

        public void setCompetition_id(String competition_id) {
            this.competition_id = competition_id;
        }

        public void setCompetition_title(String competition_title) {
            this.competition_title = competition_title;
        }

        public void setDate_scope(String date_scope) {
            this.date_scope = date_scope;
        }

        public void setHead_img_url(String head_img_url) {
            this.head_img_url = head_img_url;
        }
    }

}
