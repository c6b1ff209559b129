/*
 * Watches both hands with DownAndUp monitors and reports movement when at least one has moved far
 * enough up or down; threshold is the hand count minus one, so one hand out of two suffices.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gsport.human.HumanResult;

import java.util.ArrayList;
import java.util.List;

import logging.AppLog;

public class JumpRopeHandMove extends PoseMonitor {
    private String TAG = "JumpRopeHandMove:";

    private boolean goingDown = false;
    private List<DownAndUp> points = new ArrayList<>();
    private int threshold;

    public JumpRopeHandMove() {
        this(FRAME_COUNT_1_SEC);
    }

    public JumpRopeHandMove(int frameCount) {
        super(frameCount);

        points.add(new DownAndUp(HumanResult.BodyIndex.left_hand));
        points.add(new DownAndUp(HumanResult.BodyIndex.right_hand));
        threshold = points.size() - 1;
    }

    @Override
    public void handleNewResult(HumanResult newResult) {
        for (DownAndUp point : points) {
            point.addResult(newResult);
        }
    }

    public boolean isGoingDown() {
        int downCnt = 0;
        for (DownAndUp point : points) {
            // Counts the same per-hand posePerformed results as posePerformed below, so both
            // methods give the same answer for the same state.
            if (point.posePerformed()) {
                downCnt += 1;
            }
        }
        return downCnt >= threshold;
    }

    @Override
    public boolean posePerformed() {
        int performedCnt = 0;
        for (DownAndUp point : points) {
            if (point.posePerformed()) {
                performedCnt += 1;
            }
        }
        AppLog.debug(TAG, "performedCnt: %d", performedCnt);
        return performedCnt >= threshold;
    }
}
