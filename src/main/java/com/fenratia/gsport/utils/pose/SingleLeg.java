/*
 * Measures the vertical gap between the two feet on every frame and reports the pose once the
 * sliding average of that gap exceeds 1% of the tallest body-rect height seen.
 */
package com.fenratia.gsport.utils.pose;

import app.collection.SlidingAverage;

import com.fenratia.gsport.human.HumanResult;

import logging.AppLog;

public class SingleLeg extends PoseMonitor {
    private SlidingAverage numberQueue;
    private String TAG = "SingleLeg";
    private float bodySize = -1;

    public SingleLeg(int frameCount) {
        super(frameCount);
        numberQueue = new SlidingAverage(frameCount);
    }

    /**
     * This constructor uses the no-argument PoseMonitor constructor, so the history gets
     * FRAME_COUNT_INFINITE and the average gets a size of -1.
     */
    public SingleLeg() {
        numberQueue = new SlidingAverage(-1);
    }

    @Override
    public void handleNewResult(HumanResult result) {
        var bodyRect = result.getBodyRect(true);
        // A frame with no body rect adds nothing to bodySize or to the average, although addResult
        // has already stored it in the history.
        if (bodyRect == null) {
            return;
        }
        if (bodyRect.height() > bodySize) {
            bodySize = bodyRect.height();
        }

        var leftPoint = result.getBodyPoint(HumanResult.BodyIndex.left_foot);
        var rightPoint = result.getBodyPoint(HumanResult.BodyIndex.right_foot);

        AppLog.debug(TAG, "handleNewResult, left: %f, right: %f", leftPoint.y, rightPoint.y);
        numberQueue.push(Math.abs(leftPoint.y - rightPoint.y));
    }

    @Override
    public boolean posePerformed() {
        AppLog.debug(TAG, "check posePerformed, avg: %f, bodySize: %f, queue size: %d", numberQueue.average(), bodySize, numberQueue.size());
        // For example, a bodySize of 300 gives a cutoff of 3, so an average gap of 5 passes and a
        // gap of 2 fails.
        return numberQueue.average() > bodySize * 0.01;
    }
}
