/*
 * Detects a two-stage arm movement from body keypoints. Stage one is judged from hand and shoulder
 * x positions and from elbow-buttock-shoulder angles. Stage two uses hand and elbow x positions,
 * and it also needs a straightness angle built from hand, shoulder and elbow. Stage two is only
 * checked once stage one is met, and posePerformed reports stage two. Neither flag is ever set
 * back to false.
 */
package com.fenratia.gsport.utils.pose;

import app.collection.SlidingAverage;
import app.geometry.AppUtils;

import com.fenratia.gsport.human.HumanResult;

import logging.AppLog;

public class PectoralStretchP2 extends PoseMonitor {
    private String TAG = "PectoralStretchP1";

    /**
     * Both sides' hand-shoulder-elbow angles must reach this value before stage two can complete.
     */
    private static float HAND_SHOULDER_ANGLE = 140f;
    private static float ELBOW_BUTT_ANGLE = 45f;

    private boolean pose1Done = false;
    private boolean pose2Done = false;

    private SlidingAverage leftAngleQueue;
    private SlidingAverage rightAngleQueue;

    private SlidingAverage leftElbowQueue;
    private SlidingAverage rightElbowQueue;

    private SlidingAverage leftHandQueue;
    private SlidingAverage rightHandQueue;

    /**
     * The six averages are sized to frameCount, and each frame pushes one angle, one hand y and
     * one elbow y per side into them.
     */
    public PectoralStretchP2(int frameCount) {
        super(frameCount);
        leftAngleQueue = new SlidingAverage(frameCount);
        rightAngleQueue = new SlidingAverage(frameCount);
        leftElbowQueue = new SlidingAverage(frameCount);
        rightElbowQueue = new SlidingAverage(frameCount);
        leftHandQueue = new SlidingAverage(frameCount);
        rightHandQueue = new SlidingAverage(frameCount);
    }

    public PectoralStretchP2() {
        this(FRAME_COUNT_1_SEC);
    }

    @Override
    public void handleNewResult(HumanResult result) {
        var leftHand = result.getBodyPoint(HumanResult.BodyIndex.left_hand);
        var leftElbow = result.getBodyPoint(HumanResult.BodyIndex.left_elbow);
        var leftShoulder = result.getBodyPoint(HumanResult.BodyIndex.left_shoulder);

        var buttock = result.getBodyPoint(HumanResult.BodyIndex.left_buttocks);

        var leftAngle = AppUtils.computeTriangleAngle(leftElbow, buttock, leftShoulder);
        // This second angle per side is only used in the stage-two test.
        var leftHandShoulderAngle = AppUtils.computeTriangleAngle(leftHand, leftShoulder, leftElbow);
        leftAngleQueue.push((float) leftAngle);
        leftHandQueue.push(leftHand.y);
        leftElbowQueue.push(leftElbow.y);


        //右侧
        var rightHand = result.getBodyPoint(HumanResult.BodyIndex.right_hand);
        var rightElbow = result.getBodyPoint(HumanResult.BodyIndex.right_elbow);
        var rightShoulder = result.getBodyPoint(HumanResult.BodyIndex.right_shoulder);

        var buttock2 = result.getBodyPoint(HumanResult.BodyIndex.right_buttocks);

        var rightAngle = AppUtils.computeTriangleAngle(rightElbow, buttock2, rightShoulder);
        var rightHandShoulderAngle = AppUtils.computeTriangleAngle(rightHand, rightShoulder, rightElbow);
        rightAngleQueue.push((float) rightAngle);
        rightHandQueue.push(rightHand.y);
        rightElbowQueue.push(rightElbow.y);

        //计算左右
        var leftRightDiffX = Math.abs(leftHand.x - rightHand.x);
        var shouDiff = Math.abs(leftShoulder.x - rightShoulder.x);

        if (!pose1Done) {
            // Stage one matches PectoralStretchP1: one hand at or past its shoulder on x, and both
            // elbow-buttock-shoulder angles at 45 or more.
            pose1Done = (leftHand.x >= leftShoulder.x || rightHand.x <= rightShoulder.x) && leftAngle >= ELBOW_BUTT_ANGLE && rightAngle >= ELBOW_BUTT_ANGLE;
        }

        if (pose1Done && !pose2Done) {
            // Stage two tests hands against elbows rather than shoulders, and it also needs both
            // hand-shoulder angles at 140 or more. Because of this, one frame can meet both
            // stages. For example, left hand 110, left shoulder 100 and left elbow 120 satisfy the
            // left-hand part of each stage.
            pose2Done = (leftHand.x < leftElbow.x && rightHand.x > rightElbow.x) && leftAngle >= ELBOW_BUTT_ANGLE && rightAngle >= ELBOW_BUTT_ANGLE && leftHandShoulderAngle >= HAND_SHOULDER_ANGLE && rightHandShoulderAngle >= HAND_SHOULDER_ANGLE;
        }

        AppLog.info(TAG, "left_hand.x: %f, left_shoulder.x: %f", leftHand.x, leftShoulder.x);

        AppLog.info(TAG, "right_hand.x: %f, right_shoulder.x: %f", rightHand.x, rightShoulder.x);
        AppLog.info(TAG, "leftHandShoulderAngle: %f, rightHandShoulderAngle: %f", leftHandShoulderAngle, rightHandShoulderAngle);
        AppLog.info(TAG, "leftAngle: %f, rightAngle: %f, pose1Done: %b, pose2Done: %b",
                leftAngle, rightAngle, pose1Done, pose2Done);
    }

    @Override
    public boolean posePerformed() {
        return pose2Done;
    }
}
