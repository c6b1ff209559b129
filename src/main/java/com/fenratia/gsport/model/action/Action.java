/*
 * Serves as the base for one detectable exercise step inside an interaction; subclasses override
 * hitDetect to report which target object a detected person touched. Gson builds it
 * polymorphically through getTypeFactory, choosing the subclass from the JSON field "action".
 * Outcomes go through onHit and onTimeout, which deactivate the action, stamp end_time (adding to
 * take_time in ActionModel) and bump one of the success, error or fail counters. Duration,
 * probability and score can be fixed in the data, or resolved from condition_value against a
 * Record and then cached.
 */
package com.fenratia.gsport.model.action;

import android.graphics.Rect;
import android.util.Log;

import com.fenratia.gkid.utils.RuntimeTypeAdapterFactory;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Body;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.object.ViewProxy;
import com.fenratia.gsport.model.record.Record;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class Action extends ActionModel {
    private static final String TAG = "Action";
    private List<ObjectModel> target_object;
    /**
     * Runtime view handle; it is transient, so it is not part of the JSON.
     */
    private transient ViewProxy viewProxy;
    /**
     * Marks a hit on this action as an error, so onHit counts it in error_count instead of
     * succ_count.
     */
    private boolean is_error;
    private Double probability;

    /**
     * Registers each concrete subclass so that JSON whose "action" field names it is built as that
     * type; a new subclass needs to be registered here to be selected by that field.
     */
    public static <T extends Action> RuntimeTypeAdapterFactory<Action> getTypeFactory() {
        RuntimeTypeAdapterFactory<Action> rt = new RuntimeTypeAdapterFactory<>(Action.class, "action");
        rt.registerSubtype(TouchBallAction.class);
        rt.registerSubtype(BasketballAction.class);
        rt.registerSubtype(JumpRopeAction.class);
        rt.registerSubtype(RunAction.class);
        rt.registerSubtype(FootballHitPointAction.class);
        rt.registerSubtype(FootballGoalKeepAction.class);

        rt.registerSubtype(HighKneesAction.class);
        rt.registerSubtype(PullUpAction.class);
        rt.registerSubtype(SquatJacksAction.class);
        rt.registerSubtype(QuickJumpAction.class);
        rt.registerSubtype(AgilityHurdlesAction.class);
        rt.registerSubtype(KneelingPushUpAction.class);
        rt.registerSubtype(LungeAction.class);

        rt.registerSubtype(MoveAction.class);

        rt.registerSubtype(BonusAction.class);

        rt.registerSubtype(VolleyballPassAction.class);
        rt.registerSubtype(StandAndReachAction.class);
        rt.registerSubtype(TableTennisAction.class);
        rt.registerSubtype(HitAction.class);
        rt.registerSubtype(BallHitPointAction.class);

        rt.registerSubtype(StandingOnOneFootAction.class);
        rt.registerSubtype(SeesawAction.class);
        rt.registerSubtype(LyingLegRaiseAction.class);
        rt.registerSubtype(SparrowAction.class);
        rt.registerSubtype(ShuttleRunAction.class);
        return rt;
    }

    private transient String action;
    private boolean active =true;
    /**
     * Outcome counters, which are transient and so exist only at runtime.
     */
    private transient int succ_count;
    private transient int fail_count;
    private transient int error_count;

    /**
     * This one-argument overload returns false for every condition; the getters below call the
     * two-argument form from ActionModel instead.
     */
    public boolean conditionMeet(LinkedTreeMap condition) {
        return false;
    }

    public String getAction() {
        return action;
    }

    public List<Body> getBody() {
        return body;
    }

    private List<Body> body;
    private transient Double distance;
    private Double score;


    public Double getDistance() {
        return distance;
    }

    /**
     * A fixed duration wins. Otherwise the first entry with a duration key whose condition meets
     * the record is stored through setDuration and returned, so the timer methods in ActionModel
     * then use that value as well.
     */
    public Long getDuration(Record record) {
        if(super.getDuration()!=null)
            return super.getDuration();
        if(getCondition_value()!=null)
        for (ConditionValueBean conditionValueBean : getCondition_value()) {
            if(conditionValueBean.getValue().get("duration")!=null)
            if(conditionMeet(conditionValueBean.getCondition(), record)) {
                setDuration((long) (double) conditionValueBean.getValue().get("duration"));
                return super.getDuration();
            }
        }
        return null;
    }

    public int getError_count() {
        return error_count;
    }

    public int getFail_count() {
        return fail_count;
    }

    /**
     * Unlike the other getters, this one also caches a miss: if at least one entry has a
     * probability key but none matches, probability becomes 0.0. For example, entries for
     * succ_count 0..2 and 3..MAX with a record succ_count of 5 yield the second value, while with
     * only the first entry the result is 0.0. If no entry has the key, it returns null and caches
     * nothing.
     */
    public Double getProbability(Record record) {
        if(this.probability!=null)
            return this.probability;
        if(getCondition_value()!=null) {
            boolean conditionError = false;
            for (ConditionValueBean conditionValueBean : getCondition_value()) {
                if(conditionValueBean.getValue().get("probability")!=null)
                    if(conditionMeet(conditionValueBean.getCondition(), record)) {
                        setProbability((double) conditionValueBean.getValue().get("probability"));
                        return this.probability;
                    } else{
                        conditionError = true;
                    }
            }
            if(conditionError){
                setProbability(0.0);
                return this.probability;
            }
        }
        return null;
    }

    public Double getScore(Record record) {
        if(this.score!=null)
            return this.score;
        if(getCondition_value()!=null)
        for (ConditionValueBean conditionValueBean : getCondition_value()) {
            if(conditionValueBean.getValue().get("score")!=null)
            if(conditionMeet(conditionValueBean.getCondition(), record)) {
                // The value is cast to Double, so the map value must be a Double, as Gson produces
                // for JSON numbers.
                this.score = (Double) conditionValueBean.getValue().get("score");
                return this.score;
            }
        }
        return null;
    }

    public int getSucc_count() {
        return succ_count;
    }

    public List<ObjectModel> getTarget_object() {
        return target_object;
    }

    public ViewProxy getViewProxy() {
        return viewProxy;
    }

    /**
     * The base version returns null, meaning no hit; subclasses compare the person rectangle and
     * the detection result against their targets and return the object that was touched.
     */
    public ObjectModel hitDetect(Rect human, HumanResult humanResult) {
        return null;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isIs_error() {
        return is_error;
    }

    /**
     * Ends the action as a hit: it becomes inactive, the end time is set to now, and then the
     * error or success counter goes up depending on is_error.
     */
    public void onHit() {
        setActive(false);
        setEnd_time(System.currentTimeMillis());
        if (is_error)
            error_count++;
        else
            succ_count++;
    }

    /**
     * Ends the action as a timeout and counts one failure.
     */
    public void onTimeout() {
        setActive(false);
        setEnd_time(System.currentTimeMillis());
        fail_count++;
    }

    /**
     * Removes the view and every target object, then deactivates the action so that isActive
     * reports false.
     */
    public void remove() {
        Log.i(TAG, "remove: ");
        if (viewProxy != null)
            viewProxy.removeView();
        if (getTarget_object() != null) {
            for (ObjectModel objectModel : getTarget_object()) {
                objectModel.remove();
            }
        }
        setActive(false);
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBody(List<Body> body) {
        this.body = body;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }


    public void setError_count(int error_count) {
        this.error_count = error_count;
    }

    public void setFail_count(int fail_count) {
        this.fail_count = fail_count;
    }

    public void setIs_error(boolean is_error) {
        this.is_error = is_error;
    }

    public void setProbability(Double probability) {
        this.probability = probability;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setSucc_count(int succ_count) {
        this.succ_count = succ_count;
    }



    public void setTarget_object(List<ObjectModel> target_object) {
        this.target_object = target_object;
    }

    public void setViewProxy(ViewProxy viewProxy) {
        this.viewProxy = viewProxy;
    }
}
