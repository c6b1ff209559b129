/*
 * Base for per-frame pose detectors. Callers pass each HumanResult to addResult, which stores it
 * in a bounded history before calling the subclass's handleNewResult. Callers then ask
 * posePerformed whether the pose occurred.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gsport.human.HumanResult;

import app.collection.BoundedList;

abstract public class PoseMonitor {
    public static int FRAME_COUNT_INFINITE = -1;
    public static int FRAME_COUNT_1_SEC = 30;
    public static int FRAME_COUNT_2_SEC = 30 * 2;

    int frameCount;
    BoundedList<HumanResult> humanResults;

    public PoseMonitor(int frameCount) {
        this.frameCount = frameCount;
        humanResults = new BoundedList<>(frameCount);
    }

    public PoseMonitor() {
        this(FRAME_COUNT_INFINITE);
    }

    public void addResult(HumanResult result) {
        // Adding the result before dispatch makes the current frame the last entry a subclass sees
        // in humanResults.
        humanResults.add(result);
        handleNewResult(result);
    }

    public void clear() {
        // Only the history is emptied; subclass fields such as flags and averages keep their
        // values.
        humanResults.clear();
    }

    abstract public void handleNewResult(HumanResult result);

    abstract public boolean posePerformed();
}
