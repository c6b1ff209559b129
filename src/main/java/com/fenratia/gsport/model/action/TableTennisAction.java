/*
 * Decides when a table tennis action may register a hit: its begin time plus an area hint and a
 * move duration, less 100. Each value comes from the first condition value that carries it and
 * whose condition holds for the record. The value is then cached, so the record matters only until
 * a lookup succeeds.
 */
package com.fenratia.gsport.model.action;

import com.fenratia.gsport.model.record.Record;

public class TableTennisAction extends Action {

    /**
     * this variable is used provide target space for user to move
     * 此变量用于提示用户乒乓球距离
     */
    private Integer areaHint;
    /**
     * this variable is used to provide time duration to move
     * 此变量用于提供乒乓球飞到自身的距离所用的时间
     */
    private Integer moveDuration;

    public boolean canHit(Record record) {
        return System.currentTimeMillis() >= getCanHitStartMills(record);
    }

    public Integer getAreaHint(Record record) {
        if (areaHint != null) {
            return areaHint;
        }

        if (this.getCondition_value() == null) {
            return null;
        }
        for (ActionModel.ConditionValueBean conditionValueBean : this.getCondition_value()) {
            if (conditionValueBean.getValue().get("areaHint") != null
                    && conditionMeet(conditionValueBean.getCondition(), record)) {
                this.areaHint = ((Double) conditionValueBean.getValue().get("areaHint")).intValue();
                return this.areaHint;
            }
        }
        return null;

    }

    public long getCanHitStartMills(Record record) {
        // Example: begin 5000, areaHint 200 and moveDuration 600 give 5700, so canHit turns true
        // once the clock reaches that time.
        return getBegin_time() + getAreaHint(record) + getMoveDuration(record) - 100;
    }

    public Integer getMoveDuration(Record record) {
        if (moveDuration != null) {
            return moveDuration;
        }

        if (this.getCondition_value() == null) {
            return null;
        }
        for (ActionModel.ConditionValueBean conditionValueBean : this.getCondition_value()) {
            // A condition value that lacks the key or fails its condition is skipped. With no
            // match, null is returned and nothing is cached, so the next call searches again.
            if (conditionValueBean.getValue().get("moveDuration") != null
                    && conditionMeet(conditionValueBean.getCondition(), record)) {
                this.moveDuration = ((Double) conditionValueBean.getValue().get("moveDuration")).intValue();
                return moveDuration;
            }
        }
        return null;
    }
}
