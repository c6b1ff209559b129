/*
 * Hit-order drill that tracks which foot the player stands on and changes how green-ball hits are
 * scored. Each pose frame goes to a foot detector; switching from one known foot to the other sets
 * a stopped flag, which a later single-foot green-ball hit clears. Green-ball hits made without a
 * single-foot stance, or before any foot reading exists, get a score of 1.0.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Rect;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SingleFootDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.object.GreenBall;
import com.fenratia.gsport.model.object.ObjectModel;

public final class SingleFootDrill extends BaseHitOrderDrill {
    public SingleFootDetect footDetector;
    public SingleFootDetect.SingleFootInfo lastFootInfo = null;
    public boolean stopped = false;

    @Override
    public boolean drawHumanAction(HumanResult humanResult, int bodyHeight, int sleepTime, boolean alt) {
        // Only an active drill with a non-null pose, and not the alt path, feeds the detector;
        // every call still reaches the base class.
        if (this.drillActive && humanResult != null && !alt) {
            this.footDetector.add(humanResult);
            SingleFootDetect.SingleFootInfo footInfo = this.footDetector.getSingleFootInfo();
            if (footInfo != null) {
                SingleFootDetect.SingleFootInfo singleFootInfo = this.lastFootInfo;
                // The flag is set only when both readings name a foot and the two feet differ.
                if (!(singleFootInfo == null || singleFootInfo.foot == null || singleFootInfo.foot == footInfo.foot)) {
                    this.stopped = true;
                }
                this.lastFootInfo = footInfo;
            }
            SingleFootDetect.SingleFootInfo singleFootInfo2 = this.lastFootInfo;
            if (singleFootInfo2 != null) {
                boolean isSingleFoot = singleFootInfo2.isSingleFoot;
            }
        }
        return super.drawHumanAction(humanResult, bodyHeight, sleepTime, alt);
    }

    @Override
    public boolean isQuickResponse() {
        // A matching playing_type forces quick response; otherwise the base class decides.
        return "single_foot_reponse".equals(getDrillData().playing_type) || super.isQuickResponse();
    }

    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult humanResult) {
        ObjectModel hitDetect = action.hitDetect(rect, humanResult);
        if (hitDetect instanceof GreenBall) {
            SingleFootDetect.SingleFootInfo singleFootInfo = this.lastFootInfo;
            if (singleFootInfo != null) {
                if (singleFootInfo.isSingleFoot) {
                    if (this.stopped) {
                        this.stopped = false;
                    }
                } else {
                    action.setScore(1.0d);
                }
            } else {
                action.setScore(1.0d);
            }
        }
        return hitDetect;
    }

    @Override
    public void startDrill() {
        timeoutPlacedActions();
        // A fresh detector on each start drops pose history from any earlier run, and it exists
        // before super.startDrill runs.
        this.footDetector = new SingleFootDetect(new Drill.DetectConfig());
        super.startDrill();
    }
}
