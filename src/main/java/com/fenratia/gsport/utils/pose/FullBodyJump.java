/*
 * Combines UpAndDown monitors for the head, neck and left shoulder, feeding each frame to all of
 * them and voting on their results. threshold is the point count minus two, so with three points a
 * single agreeing point is enough for isGoingDown or posePerformed.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gsport.human.HumanResult;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;

public class FullBodyJump extends PoseMonitor {
    private String TAG = "FullBodyJump:";

    private boolean goingDown = false;
    private List<UpAndDown> points = new ArrayList<>();
    private int threshold;

    public FullBodyJump() {
        this(FRAME_COUNT_1_SEC);
    }

    public FullBodyJump(int frameCount) {
        super(frameCount);

        points.add(new UpAndDown(HumanResult.BodyIndex.head));
        points.add(new UpAndDown(HumanResult.BodyIndex.neck));
        points.add(new UpAndDown(HumanResult.BodyIndex.left_shoulder));
        // Tied to the list size: adding a fourth point would raise the needed votes to two.
        threshold = points.size() - 2;
    }

    @Override
    public void handleNewResult(HumanResult newResult) {
        for (UpAndDown point : points) {
            point.addResult(newResult);
        }
    }

    public boolean isGoingDown() {
        int downCnt = 0;
        for (UpAndDown point : points) {
            if (point.isGoingDown()) {
                downCnt += 1;
            }
        }
        return downCnt >= threshold;
    }

    @Override
    public boolean posePerformed() {
        int performedCnt = 0;
        for (UpAndDown point : points) {
            if (point.posePerformed()) {
                performedCnt += 1;
            }
        }
        AppLog.debug(TAG, "performedCnt: %d", performedCnt);
        return performedCnt >= threshold;
    }
}
