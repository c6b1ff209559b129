/*
 * Tracks the vertical position of one body point across frames and decides whether it has moved
 * far enough relative to body height. handleNewResult grows bodySize and finds turning points in y
 * from the current sample and the two before it. At each turn it flips goingUp and keeps the
 * largest range seen while rising (upDistance) and while falling (downDistance). posePerformed
 * compares those ranges with a fraction of bodySize.
 */
package com.fenratia.gsport.utils.pose;

import android.graphics.RectF;

import com.fenratia.gsport.human.HumanResult;

import logging.AppLog;

public class DownAndUp extends PoseMonitor {
    private String TAG = "DownAndUp:";

    private static float JUMP_DISTANCE_BODY_RATIO = 0.01f;
    private static float JUMP_LOW_HIGH_DIFF_BODY_RATIO = 0.04f;

    private float monitorMax = -1;
    private float downMax = -1;
    private float monitorMin = Float.MAX_VALUE;
    private float downDistance = -1;
    private float upDistance = -1;

    /**
     * Tallest body rectangle seen so far; it never shrinks, so the bar in posePerformed only
     * rises.
     */
    private float bodySize = -1;
    private boolean goingUp = false;
    private HumanResult.BodyIndex bodyIndex;

    public boolean isGoingUp() {
        return goingUp;
    }

    public DownAndUp(HumanResult.BodyIndex bodyIndex) {
        this(bodyIndex, FRAME_COUNT_1_SEC);
    }

    public DownAndUp(HumanResult.BodyIndex bodyIndex, int frameCount) {
        super(frameCount);
        this.bodyIndex = bodyIndex;
        TAG += bodyIndex;
    }

    @Override
    public void handleNewResult(HumanResult newResult) {
        RectF bodyRect;
        bodyRect = newResult.getBodyRect(true);
        if (bodyRect == null) {
            return;
        }
        if (bodyRect.height() > bodySize) {
            bodySize = bodyRect.height();
        }
        float thisY = newResult.getBodyPoint(bodyIndex).y;
        // Runs before the three-sample check, so the first frames already lower monitorMin.
        if (!goingUp) {
            if (thisY < monitorMin) {
                monitorMin = thisY;
            }
        }

        int size = humanResults.size();
        if (size < 3) {
            return;
        }
        float lastY = humanResults.get(size - 2).getBodyPoint(bodyIndex).y;
        float last2Y = humanResults.get(size - 3).getBodyPoint(bodyIndex).y;
        AppLog.debug(TAG, "1: %f, 2: %f, 3: %f, diff: %f", last2Y, lastY, thisY, thisY - lastY);

        if (goingUp) {
            // lastY is a local minimum of y: samples 120, 100, 108 mark 100 as the top and start
            // the next range at min 100, max 108.
            if (lastY <= last2Y && lastY < thisY) {
                // 上升达到最高点
                AppLog.debug(TAG, "上升到最高点: %f", lastY);
                monitorMin = lastY;
                monitorMax = thisY;
                goingUp = false;
            }
        } else {
            // lastY is a local maximum of y: samples 100, 110, 105 mark 110 as the bottom and
            // start rising with max 110, min 105.
            if (lastY >= last2Y && lastY > thisY) {
                // 下降达到最低点
                AppLog.debug(TAG, "下降到最低点: %f", lastY);
                monitorMin = thisY;
                monitorMax = lastY;
                goingUp = true;
            }
        }
        float distance;
        if (goingUp) {
            if (thisY < monitorMin) {
                monitorMin = thisY;
            }
            // Continuing, a next y of 90 lowers monitorMin to 90, so upDistance becomes at least
            // 20.
            distance = monitorMax - monitorMin;
            if (distance > upDistance) {
                upDistance = distance;
            }
        } else {
            if (thisY > monitorMax) {
                monitorMax = thisY;
            }
            distance = monitorMax - monitorMin;
            if (distance > downDistance) {
                downDistance = distance;
            }
        }
    }

    @Override
    public boolean posePerformed() {
        AppLog.debug(TAG, "bodySize: %f, upDistance: %f, downDistance: %f, up: %b", bodySize, upDistance, downDistance, goingUp);
        // Distances start at -1 and are never reset, so once either passes 0.01 of bodySize (4 for
        // a height of 400) this stays true.
        boolean downEnough = downDistance > JUMP_DISTANCE_BODY_RATIO * bodySize;
        boolean upEnough = upDistance > JUMP_DISTANCE_BODY_RATIO * bodySize;
        AppLog.debug(TAG, "downEnough: %b, upEnough: %b", downEnough, upEnough);
        return downEnough || upEnough;
    }
}
