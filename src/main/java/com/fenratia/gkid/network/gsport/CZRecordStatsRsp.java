/*
 * Carries six integer training totals in a public DataBean field; with no accessors, readers use
 * data and its fields directly.
 */
package com.fenratia.gkid.network.gsport;

import com.fenratia.gkid.network.mall.BaseRsp;

public class CZRecordStatsRsp extends BaseRsp {

    public DataBean data;

    public static class DataBean {

        public int all_scores;
        public int trainings_count;
        public int training_days;
        public int jump_count;
        public int total_minutes;
        public int burned_calories;
    }

}
