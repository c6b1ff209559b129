/*
 * Holds the detail of one drill as a BaseRsp response. DataBean gathers display strings, metric
 * settings, counters, a challenge flag, several lists of text and video entries, and a list of
 * rank records. Each list is exposed as the same reference it was set with. Everything is null,
 * false or 0 until its setter runs.
 */
package com.fenratia.gkid.network.home;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class DrillDetailRsp extends BaseRsp{

    /**
     * Null until setData runs, so callers check it before reading any drill field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String display_name;
        private String drill_type;
        private String intro_picture;
        /**
         * The metric unit string and the int base are stored separately. This class does no
         * conversion or formatting with them.
         */
        private String display_metric_unit;
        private String desc_time;
        private String orientation;
        private String metric_type;
        private String report_base_url;
        /**
         * Defaults to false when never set. Its getter follows the "is" boolean naming instead of
         * "get".
         */
        private boolean can_challenge;
        private int display_metric_base;
        /**
         * Both counters default to 0. Nothing here relates participants to plays.
         */
        private int num_participants;
        private int num_played;
        /**
         * Each text and video list is null when never set. Callers need to check for null before
         * iterating, and an empty list is kept as empty.
         */
        private List<String> intro_videos;
        private List<String> detail_description;
        private List<String> detail_rule;
        private List<String> detail_criterion;
        private List<String> video;
        /**
         * Despite its name, this holds typed DrillRankBean records, not raw text. The getter
         * returns this same list reference.
         */
        private List<DrillRankBean> ranks_json;

        public String getDesc_time() {
            return desc_time;
        }

        public List<String> getDetail_criterion() {
            return detail_criterion;
        }

        public List<String> getDetail_description() {
            return detail_description;
        }

        public List<String> getDetail_rule() {
            return detail_rule;
        }

        public int getDisplay_metric_base() {
            return display_metric_base;
        }

        public String getDisplay_metric_unit() {
            return display_metric_unit;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public String getDrill_type() {
            return drill_type;
        }

        public String getIntro_picture() {
            return intro_picture;
        }

        public List<String> getIntro_videos() {
            return intro_videos;
        }

        public String getMetric_type() {
            return metric_type;
        }

        public int getNum_participants() {
            return num_participants;
        }

        public int getNum_played() {
            return num_played;
        }

        public String getOrientation() {
            return orientation;
        }

        public List<DrillRankBean> getRanks_json() {
            return ranks_json;
        }

        public String getReport_base_url() {
            return report_base_url;
        }

        public List<String> getVideo() {
            return video;
        }

        public boolean isCan_challenge() {
            return can_challenge;
        }

        public void setCan_challenge(boolean can_challenge) {
            this.can_challenge = can_challenge;
        }

        public void setDesc_time(String desc_time) {
            this.desc_time = desc_time;
        }

        public void setDetail_criterion(List<String> detail_criterion) {
            this.detail_criterion = detail_criterion;
        }

        public void setDetail_description(List<String> detail_description) {
            this.detail_description = detail_description;
        }

        public void setDetail_rule(List<String> detail_rule) {
            this.detail_rule = detail_rule;
        }

        public void setDisplay_metric_base(int display_metric_base) {
            this.display_metric_base = display_metric_base;
        }

        public void setDisplay_metric_unit(String display_metric_unit) {
            this.display_metric_unit = display_metric_unit;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public void setDrill_type(String drill_type) {
            this.drill_type = drill_type;
        }

        public void setIntro_picture(String intro_picture) {
            this.intro_picture = intro_picture;
        }

        public void setIntro_videos(List<String> intro_videos) {
            this.intro_videos = intro_videos;
        }

        public void setMetric_type(String metric_type) {
            this.metric_type = metric_type;
        }

        public void setNum_participants(int num_participants) {
            this.num_participants = num_participants;
        }

        public void setNum_played(int num_played) {
            this.num_played = num_played;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        /**
         * Stores the caller's list as is, so later changes to that list show through
         * getRanks_json.
         */
        public void setRanks_json(List<DrillRankBean> ranks_json) {
            this.ranks_json = ranks_json;
        }

        public void setReport_base_url(String report_base_url) {
            this.report_base_url = report_base_url;
        }

        /**
         * Stores the reference directly, like the other list setters, so the caller and this
         * object share one list.
         */
        public void setVideo(List<String> video) {
            this.video = video;
        }
    }
}
