/*
 * Detects a two-stage arm movement from body keypoints. On each frame it gets an angle per side
 * from AppUtils.computeTriangleAngle using elbow, buttock and shoulder, and it compares the x
 * positions of each hand and shoulder. The first stage must be met before the second is checked,
 * and posePerformed reports only the second. Both stage flags only ever go from false to true, and
 * the inherited clear() empties the history without touching them.
 */
package com.fenratia.gsport.utils.pose;

import app.collection.SlidingAverage;
import app.geometry.AppUtils;

import com.fenratia.gsport.human.HumanResult;

import logging.AppLog;

public class PectoralStretchP1 extends PoseMonitor {
    private String TAG = "PectoralStretchP2";

    private static float ELBOW_BUTT_ANGLE = 45f;

    private boolean pose1Done = false;
    private boolean pose2Done = false;

    /**
     * Each frame pushes that side's angle, hand y and elbow y into these averages, whose size is
     * frameCount.
     */
    private SlidingAverage leftAngleQueue;
    private SlidingAverage rightAngleQueue;

    private SlidingAverage leftElbowQueue;
    private SlidingAverage rightElbowQueue;

    private SlidingAverage leftHandQueue;
    private SlidingAverage rightHandQueue;

    public PectoralStretchP1(int frameCount) {
        super(frameCount);
        leftAngleQueue = new SlidingAverage(frameCount);
        rightAngleQueue = new SlidingAverage(frameCount);
        leftElbowQueue = new SlidingAverage(frameCount);
        rightElbowQueue = new SlidingAverage(frameCount);
        leftHandQueue = new SlidingAverage(frameCount);
        rightHandQueue = new SlidingAverage(frameCount);
    }

    public PectoralStretchP1() {
        this(FRAME_COUNT_1_SEC);
    }

    @Override
    public void handleNewResult(HumanResult result) {
        var leftHand = result.getBodyPoint(HumanResult.BodyIndex.left_hand);
        var leftElbow = result.getBodyPoint(HumanResult.BodyIndex.left_elbow);
        var leftShoulder = result.getBodyPoint(HumanResult.BodyIndex.left_shoulder);

        var buttock = result.getBodyPoint(HumanResult.BodyIndex.left_buttocks);

        var leftAngle = AppUtils.computeTriangleAngle(leftElbow, buttock, leftShoulder);
        leftAngleQueue.push((float) leftAngle);
        leftHandQueue.push(leftHand.y);
        leftElbowQueue.push(leftElbow.y);


        //右侧
        var rightHand = result.getBodyPoint(HumanResult.BodyIndex.right_hand);
        var rightElbow = result.getBodyPoint(HumanResult.BodyIndex.right_elbow);
        var rightShoulder = result.getBodyPoint(HumanResult.BodyIndex.right_shoulder);

        var buttock2 = result.getBodyPoint(HumanResult.BodyIndex.right_buttocks);

        var rightAngle = AppUtils.computeTriangleAngle(rightElbow, buttock2, rightShoulder);
        rightAngleQueue.push((float) rightAngle);
        rightHandQueue.push(rightHand.y);
        rightElbowQueue.push(rightElbow.y);

        //计算左右
        var leftRightDiffX = Math.abs(leftHand.x - rightHand.x);
        var shouDiff = Math.abs(leftShoulder.x - rightShoulder.x);

        if (!pose1Done) {
            // Stage one needs at least one hand at or past its own shoulder on x (left hand x not
            // below left shoulder x, or right hand x not above right shoulder x), with both angles
            // at 45 or more.
            pose1Done = (leftHand.x >= leftShoulder.x || rightHand.x <= rightShoulder.x) && leftAngle >= ELBOW_BUTT_ANGLE && rightAngle >= ELBOW_BUTT_ANGLE;
        }

        if (pose1Done && !pose2Done) {
            // Stage two needs left hand x below left shoulder x and right hand x above right
            // shoulder x at the same time. Stage one needs one of these relations broken, so the
            // two stages can't both complete on one frame. For example, left hand 120 with left
            // shoulder 100 meets stage one; a later frame with left hand 90 and right hand past
            // its shoulder the other way meets stage two.
            pose2Done = (leftHand.x < leftShoulder.x && rightHand.x > rightShoulder.x) && leftAngle >= ELBOW_BUTT_ANGLE && rightAngle >= ELBOW_BUTT_ANGLE;
        }

        AppLog.info(TAG, "left_hand.x: %f, left_shoulder.x: %f", leftHand.x, leftShoulder.x);

        AppLog.info(TAG, "right_hand.x: %f, right_shoulder.x: %f", rightHand.x, rightShoulder.x);
        AppLog.info(TAG, "leftAngle: %f, rightAngle: %f, pose1Done: %b, pose2Done: %b",
                leftAngle, rightAngle, pose1Done, pose2Done);
    }

    @Override
    public boolean posePerformed() {
        return pose2Done;
    }
}
