/*
 * Tracks timing and condition-driven values for interactive steps. begin_time starts the clock and
 * duration limits it. take_time accumulates active time across pause, resume and end, leaving out
 * paused stretches. Condition-driven values are stored as condition_value pairs of Gson maps, and
 * conditionMeet tests one condition map against a Record or against take_time.
 */
package com.fenratia.gsport.model.action;

import com.fenratia.gsport.model.record.Record;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * 所有可交互常用功能逻辑，由该基类实现（ Interaction Action ）
 */
public abstract class ActionModel {
    private static final String TAG = "ActionModel";
    /**
     * Start time in milliseconds, compared with System.currentTimeMillis; it stays zero until set.
     */
    private long begin_time;
    private Long end_time;

    private Long pause_time;  //暂停时间
    private boolean paused;   //计时是否暂停
    private Long resume_time;  //恢复计时时间
    /**
     * Stays null until the first pause or end adds a stretch.
     */
    private Long take_time; //维持时间（毫秒）

    /**
     * Limit in milliseconds measured from begin_time, where null means untimed; it is protected so
     * that Interaction.isFinish can read it directly.
     */
    protected Long duration;
    /**
     * Pairs of condition and value maps read from JSON; the getters use the first pair whose
     * condition meets a Record.
     */
    private List<ConditionValueBean> condition_value;

    /**
     * Checks keys in a fixed order, and the first key present alone decides the result. Ranges are
     * "min..max", where an upper bound of "MAX" means no limit. For example,
     * "drill.succ_count":"2..10" with a record succ_count of 5 gives true, and 11 gives false. A
     * null record fails every condition, including take_time; take_time is skipped while it is
     * still null, and a map with no known key gives false.
     */
    public boolean conditionMeet(LinkedTreeMap condition, Record record){

        //  "drill.succ_count":"2..10"  包括区间边界，下面情况相同

        if(record==null){
            return false;
        }
        if(condition.get("drill.succ_count")!=null){
            String[] succ_count = ((String)condition.get("drill.succ_count")).split("\\.\\.");
            long min = Long.valueOf(succ_count[0]);
            long max = succ_count[1].equalsIgnoreCase("MAX") ?
                    Long.MAX_VALUE : Long.valueOf(succ_count[1]);
            return record.getSucc_count()>=min && record.getSucc_count()<=max;
        }

        if(condition.get("drill.level")!=null){
            String[] level = ((String)condition.get("drill.level")).split("\\.\\.");
            long min = Long.valueOf(level[0]);
            long max = level[1].equalsIgnoreCase("MAX") ?
                    Long.MAX_VALUE : Long.valueOf(level[1]);
            return record.getLevel()>=min && record.getLevel()<=max;
        }

        if(condition.get("take_time")!=null && getTake_time() != null){
            String[] take_time = ((String)condition.get("take_time")).split("\\.\\.");
            long min = Long.valueOf(take_time[0]);
            long max = take_time[1].equalsIgnoreCase("MAX") ?
                    Long.MAX_VALUE : Long.valueOf(take_time[1]);
            return getTake_time() >=min && getTake_time()<=max;
        }

        if(condition.get("drill.combo_count")!=null){
            String[] combo_count = ((String)condition.get("drill.combo_count")).split("\\.\\.");
            long min = Long.valueOf(combo_count[0]);
            long max = combo_count[1].equalsIgnoreCase("MAX") ?
                    Long.MAX_VALUE : Long.valueOf(combo_count[1]);
            return record.getCombo_count()>=min && record.getCombo_count()<=max;
        }

        return false;
    }


    public long getBegin_time() {
        return begin_time;
    }

    public List<ConditionValueBean> getCondition_value() {
        return condition_value;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getEnd_time() {
        return end_time;
    }

    /**
     * Milliseconds left until begin_time plus duration, which turns negative once that time has
     * passed; an untimed model returns Integer.MAX_VALUE. For example, begin 1000, duration 5000
     * and now 4000 give 2000.
     */
    public long getRemainTime() {
        return getDuration()==null?Integer.MAX_VALUE:
                getBegin_time() + getDuration() - System.currentTimeMillis();
    }

    public Long getTake_time() {
        return take_time;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setCondition_value(List<ConditionValueBean> condition_value) {
        this.condition_value = condition_value;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Adds the last active stretch to take_time, measured from resume_time or else from
     * begin_time. For example, with begin 0, a pause at 1000 adds 1000, a resume at 2000 follows,
     * and an end at 3000 adds 1000, so take_time is 2000. The argument is unboxed in the sum, so
     * null throws.
     */
    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
        take_time = (take_time==null?0:take_time) + end_time -
                (resume_time==null?begin_time:resume_time);
    }

    /**
     * Calls that repeat the current state return early, so a stretch is never added twice.
     */
    public void setPaused(boolean paused) {
        if(this.paused==paused)
            return;
        this.paused = paused;
        if(this.paused){
            pause_time=System.currentTimeMillis();
            take_time = (take_time==null?0:take_time)+pause_time -
                    (resume_time==null?begin_time:resume_time);
        } else
            resume_time=System.currentTimeMillis();
    }

    public void setTake_time(Long take_time) {
        this.take_time = take_time;
    }

    /**
     * A paused model never expires; elapsed time is counted from begin_time, so paused stretches
     * still count once it is resumed.
     */
    public boolean timeExpired() {
        if (getDuration() == null) return false;
        if(paused) return false;
        return Math.abs(System.currentTimeMillis() - getBegin_time()) > getDuration();
    }

    /**
     * One condition/value pair; both are Gson maps with keys such as "drill.succ_count" or
     * "probability".
     */
    public static class ConditionValueBean {
        private LinkedTreeMap condition ;
        private LinkedTreeMap value ;

        public LinkedTreeMap getCondition() {
            return condition;
        }

        public LinkedTreeMap getValue() {
            return value;
        }

        public void setCondition(LinkedTreeMap condition) {
            this.condition = condition;
        }

        public void setValue(LinkedTreeMap value) {
            this.value = value;
        }
    }
}
