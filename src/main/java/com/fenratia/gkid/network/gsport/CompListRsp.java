/*
 * Holds a response carrying a list of competitions, each with its own nested participant-status
 * record. A caller reads getData(), then getCompetitions(), then getParticipants_status() on each
 * entry; any of these can be null when it was never set, so the chain needs a null check at every
 * step. The classes only store and return values: nothing is validated, computed or copied, and
 * the list is returned as the same reference that was set.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

import java.util.List;

public class CompListRsp extends BaseRsp {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper between the response and the list; it adds no fields of its own beyond the list.
     */
    public static class DataBean {
        /**
         * Stored and returned by reference, so a caller that changes the list from getCompetitions
         * changes this object's contents too.
         */
        private List<CompetitionsBean> competitions;

        public List<CompetitionsBean> getCompetitions() {
            return competitions;
        }

        public void setCompetitions(List<CompetitionsBean> competitions) {
            this.competitions = competitions;
        }

        /**
         * One competition entry. Field names keep snake_case spelling and the accessors follow it,
         * for example getTake_part_counts, so renaming a field without its accessors breaks the
         * pairing.
         */
        public static class CompetitionsBean {
            /**
             * Identifiers here are strings, not numbers, so comparisons must use equals rather
             * than ==.
             */
            private String competition_id;
            private String competition_title;
            private String data_scope;
            private String default_drill_id;
            /**
             * Primitive, so an unset value reads as false rather than null; the accessor is
             * isFinished, not getFinished.
             */
            private boolean finished;
            private String head_img_url;
            /**
             * Nested object that is null when not set, unlike the int fields beside it, which read
             * as 0.
             */
            private ParticipantsStatusBean participants_status;
            /**
             * Plain int with no named constants here; an unset value reads as 0, which cannot be
             * told apart from an explicit 0.
             */
            private int process_status;
            private String school_name;
            /**
             * take_part_counts and take_part_limits are stored independently, and nothing here
             * checks that counts stays at or below limits. A caller comparing them, for example 12
             * against 10, must handle counts exceeding limits itself.
             */
            private int take_part_counts;
            private int take_part_limits;

            public String getCompetition_id() {
                return competition_id;
            }

            public String getCompetition_title() {
                return competition_title;
            }

            public String getData_scope() {
                return data_scope;
            }

            public String getDefault_drill_id() {
                return default_drill_id;
            }

            public String getHead_img_url() {
                return head_img_url;
            }

            public ParticipantsStatusBean getParticipants_status() {
                return participants_status;
            }

            public int getProcess_status() {
                return process_status;
            }

            public String getSchool_name() {
                return school_name;
            }

            public int getTake_part_counts() {
                return take_part_counts;
            }

            public int getTake_part_limits() {
                return take_part_limits;
            }

            public boolean isFinished() {
                return finished;
            }

            public void setCompetition_id(String competition_id) {
                this.competition_id = competition_id;
            }

            public void setCompetition_title(String competition_title) {
                this.competition_title = competition_title;
            }

            public void setData_scope(String data_scope) {
                this.data_scope = data_scope;
            }

            public void setDefault_drill_id(String default_drill_id) {
                this.default_drill_id = default_drill_id;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }

            public void setHead_img_url(String head_img_url) {
                this.head_img_url = head_img_url;
            }

            public void setParticipants_status(ParticipantsStatusBean participants_status) {
                this.participants_status = participants_status;
            }

            public void setProcess_status(int process_status) {
                this.process_status = process_status;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public void setTake_part_counts(int take_part_counts) {
                this.take_part_counts = take_part_counts;
            }

            public void setTake_part_limits(int take_part_limits) {
                this.take_part_limits = take_part_limits;
            }

            /**
             * Per-competition status object; its two ints read 0 and drill_type reads null when
             * unset.
             */
            public static class ParticipantsStatusBean {
                private int current_user_rank_count;
                private String drill_type;
                private int participants_count;

                public int getCurrent_user_rank_count() {
                    return current_user_rank_count;
                }

                public String getDrill_type() {
                    return drill_type;
                }

                public int getParticipants_count() {
                    return participants_count;
                }

                public void setCurrent_user_rank_count(int current_user_rank_count) {
                    this.current_user_rank_count = current_user_rank_count;
                }

                public void setDrill_type(String drill_type) {
                    this.drill_type = drill_type;
                }

                public void setParticipants_count(int participants_count) {
                    this.participants_count = participants_count;
                }
            }
        }
    }
}
