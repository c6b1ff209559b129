/*
 * Runs a two-stage check: each frame goes to a PectoralStretchP1 monitor until it reports its
 * pose, then that monitor is dropped and a PectoralStretchP2 monitor takes over.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gsport.human.HumanResult;

public class PectoralStretch extends PoseMonitor {
    private String TAG = "PectoralStretch";
    private PectoralStretchP1 p1;
    private PectoralStretchP2 p2;

    public PectoralStretch() {
        this(FRAME_COUNT_1_SEC);
    }

    private PectoralStretch(int frameCount) {
        super(frameCount);
        p1 = new PectoralStretchP1(frameCount);
    }

    public boolean IsStretchP1() {
        return p1 != null;
    }

    public boolean IsStretchP2() {
        return p2 != null;
    }

    @Override
    public void handleNewResult(HumanResult newResult) {
        if (p1 != null) {
            p1.addResult(newResult);
            if (p1.posePerformed()) {
                p1 = null;
                p2 = new PectoralStretchP2(frameCount);
            }
        }
        // Not an else: the frame that completes the first stage is also the first frame given to
        // the new second-stage monitor.
        if (p2 != null) {
            p2.addResult(newResult);
        }
    }

    @Override
    public boolean posePerformed() {
        return p2 != null && p2.posePerformed();
    }
}
