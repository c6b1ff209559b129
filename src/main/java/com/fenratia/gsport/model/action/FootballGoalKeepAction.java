/*
 * Works out when a goalkeeping action may register a hit: its begin time plus an area hint and a
 * move duration, less 20. Both values are looked up from the condition values whose condition
 * holds for the given record. They are then cached in fields, so later calls reuse the first match
 * whatever record is passed.
 */
package com.fenratia.gsport.model.action;

import com.fenratia.gsport.model.record.Record;

public class FootballGoalKeepAction extends Action {

    private Integer areaHint;
    private Integer moveDuration;
    private boolean bothHands;

    public boolean canHit(Record record){
        return System.currentTimeMillis() >= getCanHitStartMills(record);
    }

    public Integer getAreaHint(Record record) {
        if(areaHint != null){
            return areaHint;
        }

        if(this.getCondition_value() == null){
            return null;
        }
        for (ActionModel.ConditionValueBean conditionValueBean : this.getCondition_value()) {
            if (conditionValueBean.getValue().get("areaHint") != null
                    && conditionMeet(conditionValueBean.getCondition(), record)) {
                // The stored value is read as a Double and truncated to int, so 350.9 becomes 350.
                this.areaHint = ((Double) conditionValueBean.getValue().get("areaHint")).intValue();
                return this.areaHint;
            }
        }
        return null;

    }

    public long getCanHitStartMills(Record record) {
        // Example: begin 10000, areaHint 300 and moveDuration 700 give 10980. Both lookups need a
        // match, since a null cannot be unboxed into the sum.
        return getBegin_time() + getAreaHint(record) + getMoveDuration(record) - 20;
    }

    public Integer getMoveDuration(Record record) {
        if(moveDuration != null){
            return moveDuration;
        }

        if(this.getCondition_value() == null){
            return null;
        }
        for (ActionModel.ConditionValueBean conditionValueBean : this.getCondition_value()) {
            if (conditionValueBean.getValue().get("moveDuration") != null
                    && conditionMeet(conditionValueBean.getCondition(), record)) {
                this.moveDuration = ((Double) conditionValueBean.getValue().get("moveDuration")).intValue();
                return moveDuration;
            }
        }
        return null;
    }

    public boolean isBothHands() {
        return bothHands;
    }

    public void setBothHands(boolean bothHands) {
        this.bothHands = bothHands;
    }
}
