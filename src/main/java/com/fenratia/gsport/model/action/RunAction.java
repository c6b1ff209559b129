package com.fenratia.gsport.model.action;

/**
 * this class defines the run action in games.
 */
public class RunAction extends Action {

    /**
     * running step, min value
     */
    private int stepMinMm;

    /**
     * running step, max value
     */
    private int stepMaxMm;

    /**
     * this function provide a way to get run step value
     *
     * @return the value of run step
     */

    public int getStepMaxMm() {
        // Both step bounds are 0 unless assigned, because this class sets neither.
        return stepMaxMm;
    }
    public int getStepMinMm() {
        return stepMinMm;
    }
}
