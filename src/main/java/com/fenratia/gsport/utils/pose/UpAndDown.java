/*
 * Follows the y coordinate of one body point to detect a down-and-up movement. handleNewResult
 * looks at the current sample and the two before it in the PoseMonitor history to find turning
 * points. It flips goingDown at each local minimum or maximum of y and keeps the widest span
 * reached in each direction. posePerformed accepts the movement when both spans are large enough
 * compared with the tallest body-rect height and are close to each other.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gsport.human.HumanResult;

import logging.AppLog;

public class UpAndDown extends PoseMonitor {

    private static float JUMP_DISTANCE_BODY_RATIO = 0.005f;
    private static float JUMP_LOW_HIGH_DIFF_BODY_RATIO = 0.04f;

    /**
     * monitorMax and monitorMin hold the y range of the current phase. downDistance and upDistance
     * hold the widest span of the y-increasing and y-decreasing phases, where -1 means not yet
     * measured.
     */
    private float monitorMax = -1;
    private float downMax = -1;
    private float monitorMin = Float.MAX_VALUE;
    private float downDistance = -1;
    private float upDistance = -1;
    private float bodySize = -1;

    /**
     * Becomes true at a local minimum of y and false at a local maximum; it starts false.
     */
    private boolean goingDown = false;

    private HumanResult.BodyIndex bodyIndex;
    private String TAG = "UpAndDown:";


    public UpAndDown(HumanResult.BodyIndex bodyIndex, int frameCount) {
        super(frameCount);
        this.bodyIndex = bodyIndex;
        TAG += bodyIndex;
    }

    public UpAndDown(HumanResult.BodyIndex bodyIndex) {
        this(bodyIndex, FRAME_COUNT_1_SEC);
    }

    @Override
    public void handleNewResult(HumanResult result) {
        var bodyRect = result.getBodyRect(true);
        if (bodyRect == null) {
            return;
        }
        if (bodyRect.height() > bodySize) {
            bodySize = bodyRect.height();
        }

        var pointY = result.getBodyPoint(bodyIndex).y;
        AppLog.info(TAG, "pointY: %f", pointY);

        if (!goingDown) {//初始化
            if (pointY > monitorMax) {
                monitorMax = pointY;
            }
        }

        var size = humanResults.size();
        // The current frame is already the last history entry, so three entries give the current
        // sample plus two earlier ones. Frames skipped above for a missing rect still count as
        // earlier samples here.
        if (size < 3) {
            return;
        }
        var point2 = humanResults.get(size - 2).getBodyPoint(bodyIndex);
        var point1 = humanResults.get(size - 3).getBodyPoint(bodyIndex);
        AppLog.info(TAG, "1: %f, 2: %f, 3: %f, diff: %f", point1.y, point2.y, pointY, pointY - point2.y);

        if (goingDown) { //下降
            // point2 is a local maximum of y. Resetting both distances means a new decision needs
            // a fresh y-decreasing span followed by a y-increasing one.
            if (point2.y >= point1.y && point2.y > pointY) { //最高点
                AppLog.info(TAG, "下降到最低点: %f", point2.y);
                monitorMin = pointY;
                monitorMax = point2.y;

                goingDown = false;
                upDistance = -1;
                downDistance = -1;
            }
        } else { //上升
            if (point2.y <= point1.y && point2.y < pointY) { //最低点
                AppLog.info(TAG, "上升到最高点: %f", point2.y);
                monitorMin = point2.y;
                monitorMax = pointY;
                goingDown = true;
            }
        }

        // A local minimum of y at 100 followed by y values of 110 and then 130 raises downDistance
        // to 10 and then to 30.
        if (goingDown) {
            if (pointY > monitorMax) {
                monitorMax = pointY;
            }
            var currentDownDistance = monitorMax - monitorMin;
            if (currentDownDistance > downDistance) {
                downDistance = currentDownDistance;
            }
        } else {
            if (pointY < monitorMin) {
                monitorMin = pointY;
            }
            var currentUpDistance = monitorMax - monitorMin;
            if (currentUpDistance > upDistance) {
                upDistance = currentUpDistance;
            }
        }

    }

    public boolean isGoingDown() {
        return goingDown;
    }

    @Override
    public boolean posePerformed() {
        AppLog.info(TAG, "bodySize: %f, upDistance: %f, downDistance: %f, down: %b", bodySize, upDistance, downDistance, goingDown);
        var downEnough = downDistance > (bodySize * JUMP_DISTANCE_BODY_RATIO);
        var upEnough = upDistance > (bodySize * JUMP_DISTANCE_BODY_RATIO);
        var diffSmall = Math.abs(upDistance - downDistance) < (bodySize * JUMP_LOW_HIGH_DIFF_BODY_RATIO);
        AppLog.info(TAG, "downEnough: %b, upEnough: %b, diffSmall: %b", downEnough, upEnough, diffSmall);
        // downDistance only becomes non-negative after a local minimum, so a true result is
        // possible only while goingDown, with upDistance still holding the preceding phase. For
        // example, a bodySize of 400 gives cutoffs of 2 and 16, so spans of 30 and 25 pass.
        if (downEnough && upEnough && diffSmall) {
            return true;
        } else {
            return false;
        }
    }

}
