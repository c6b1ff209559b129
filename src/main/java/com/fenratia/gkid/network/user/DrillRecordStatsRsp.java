/*
 * Extends BaseRsp with a data payload of training statistics: six int totals plus a DrillBean that
 * groups three per-drill highlights. Each highlight names a drill by drill_id and display_name;
 * two of them carry a double rank and one carries an int count. The classes only hold values and
 * compute nothing between totals and highlights, so any relation between them comes from whoever
 * fills them.
 */
package com.fenratia.gkid.network.user;

import com.fenratia.gkid.network.mall.BaseRsp;

public class DrillRecordStatsRsp extends BaseRsp {

    /**
     * Null until setData is called, so callers must check it before reading any total.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The six totals are independent ints that default to 0; nothing here derives one from
         * another, for example minutes from training days.
         */
        private int jump_count;
        private int total_minutes;
        private int training_days;
        private int trainings_count;
        private int all_scores;
        private int burned_calories;
        /**
         * Null until set, as is each of its three highlight entries, so a reader needs a null
         * check at each level: data, then drill, then most_rate, least_rate or most_count.
         */
        private DrillBean drill;

        public int getAll_scores() {
            return all_scores;
        }

        public int getBurned_calories() {
            return burned_calories;
        }

        public DrillBean getDrill() {
            return drill;
        }

        public int getJump_count() {
            return jump_count;
        }

        public int getTotal_minutes() {
            return total_minutes;
        }

        public int getTraining_days() {
            return training_days;
        }

        public int getTrainings_count() {
            return trainings_count;
        }

        public void setAll_scores(int all_scores) {
            this.all_scores = all_scores;
        }

        public void setBurned_calories(int burned_calories) {
            this.burned_calories = burned_calories;
        }

        public void setDrill(DrillBean drill) {
            this.drill = drill;
        }

        public void setJump_count(int jump_count) {
            this.jump_count = jump_count;
        }

        public void setTotal_minutes(int total_minutes) {
            this.total_minutes = total_minutes;
        }

        public void setTraining_days(int training_days) {
            this.training_days = training_days;
        }

        public void setTrainings_count(int trainings_count) {
            this.trainings_count = trainings_count;
        }

        /**
         * Holds exactly three named highlight slots rather than a list, so adding another
         * highlight means adding a new field, getter and setter here.
         */
        public static class DrillBean {

            private MostRateBean most_rate;
            private LeastRateBean least_rate;
            private MostCountBean most_count;

            public LeastRateBean getLeast_rate() {
                return least_rate;
            }

            public MostCountBean getMost_count() {
                return most_count;
            }

            public MostRateBean getMost_rate() {
                return most_rate;
            }

            public void setLeast_rate(LeastRateBean least_rate) {
                this.least_rate = least_rate;
            }

            public void setMost_count(MostCountBean most_count) {
                this.most_count = most_count;
            }

            public void setMost_rate(MostRateBean most_rate) {
                this.most_rate = most_rate;
            }

            /**
             * MostRateBean and LeastRateBean have the same three fields but are separate classes.
             * A value of one can't be passed where the other is expected, so code handling both
             * must be written twice or go through their getters.
             */
            public static class MostRateBean {

                private String drill_id;
                private String display_name;
                /**
                 * A double, so fractional values such as 0.75 are kept; it reads 0.0 when unset.
                 */
                private double rank;

                public String getDisplay_name() {
                    return display_name;
                }

                public String getDrill_id() {
                    return drill_id;
                }

                public double getRank() {
                    return rank;
                }

                public void setDisplay_name(String display_name) {
                    this.display_name = display_name;
                }

                public void setDrill_id(String drill_id) {
                    this.drill_id = drill_id;
                }

                public void setRank(double rank) {
                    this.rank = rank;
                }
            }

            public static class LeastRateBean {

                private String drill_id;
                private String display_name;
                private double rank;

                public String getDisplay_name() {
                    return display_name;
                }

                public String getDrill_id() {
                    return drill_id;
                }

                public double getRank() {
                    return rank;
                }

                public void setDisplay_name(String display_name) {
                    this.display_name = display_name;
                }

                public void setDrill_id(String drill_id) {
                    this.drill_id = drill_id;
                }

                public void setRank(double rank) {
                    this.rank = rank;
                }
            }

            /**
             * Differs from the two rate classes by holding an int count in place of the double
             * rank.
             */
            public static class MostCountBean {

                private String drill_id;
                private String display_name;
                /**
                 * Whole-number count that reads 0 when unset.
                 */
                private int count;

                public int getCount() {
                    return count;
                }

                public String getDisplay_name() {
                    return display_name;
                }

                public String getDrill_id() {
                    return drill_id;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setDisplay_name(String display_name) {
                    this.display_name = display_name;
                }

                public void setDrill_id(String drill_id) {
                    this.drill_id = drill_id;
                }
            }
        }
    }
}
