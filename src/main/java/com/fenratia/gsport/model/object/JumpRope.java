/*
 * Jump rope object holding a pose and a single-leg flag. getFootCenter delegates to the pose and
 * returns null while no pose is set, so callers must handle null. Both setters return this for
 * chaining.
 */
package com.fenratia.gsport.model.object;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * 跳绳
 */
public class JumpRope extends ObjectModel {

    private HumanResult humanResult;
    private boolean singleLeg;

    public PointF getFootCenter() {
        if (humanResult == null) {
            return null;
        } else {
            return humanResult.getFootCenter();
        }
    }

    public HumanResult getHumanResult() {
        return humanResult;
    }

    public boolean isSingleLeg() {
        return singleLeg;
    }

    public JumpRope setHumanResult(HumanResult humanResult) {
        this.humanResult = humanResult;
        return this;
    }

    public JumpRope setSingleLeg(boolean singleLeg) {
        this.singleLeg = singleLeg;
        return this;
    }
}
