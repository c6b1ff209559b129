package com.fenratia.gsport.model.action;

import android.graphics.Rect;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.object.ObjectModel;

/**
 * this is used when the user interrupts the game or some error happens
 */
public class InterruptAction extends Action {

    /**
     * Every interrupt is flagged as an error and gets its begin time at construction.
     */
    public InterruptAction() {
        setBegin_time(System.currentTimeMillis());
        setIs_error(true);
    }

    @Override
    public void setEnd_time(Long end_time) {
        // end time is ignored
    }

    /**
     * An interrupt never reports a hit.
     */
    @Override
    public ObjectModel hitDetect(Rect humanRect, HumanResult result) {
        return null;
    }
}
