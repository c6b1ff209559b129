/*
 * Carries how long each quick-jump step lasts, 500 by default, with a getter and setter.
 */
package com.fenratia.gsport.model.action;

public class QuickJumpAction extends Action {
    private int duration_per_step = 500;

    public int getDuration_per_step() {
        return duration_per_step;
    }

    public void setDuration_per_step(int duration_per_step) {
        this.duration_per_step = duration_per_step;
    }
}
