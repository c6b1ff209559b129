/*
 * Judges arm posture for jump rope from four joints per side. Each frame pushes four values per
 * arm into their own SlidingAverage: an angle built from wrist, hip and shoulder, an angle built
 * from elbow, hip and shoulder, and the elbow and shoulder x positions. posePerformed checks the
 * recorded elbow and shoulder x ranges and the min and max of the wrist-based angles.
 * getElbowAngle reports the elbow-based angle averages.
 */
package com.fenratia.gsport.utils.pose;

import app.geometry.AppUtils;

import android.graphics.PointF;

import app.collection.SlidingAverage;

import com.fenratia.gsport.human.HumanResult;

import logging.AppLog;

public class JumpRopeHandShape extends PoseMonitor {
    public static float JUMP_ROPE_MIN_ANGLE = 70;        // 双手手肘夹角最小值
    public static float JUMP_ROPE_MAX_ANGLE = 120;        // 双手手肘夹角最大值

    private String TAG = "JumpRopeHandShape";
    private SlidingAverage leftAngleQueue;
    private SlidingAverage rightAngleQueue;
    private SlidingAverage leftElbowQueue;
    private SlidingAverage rightElbowQueue;
    private SlidingAverage leftShoulderQueue;
    private SlidingAverage rightShoulderQueue;
    private SlidingAverage leftElbowAngleQueue;
    private SlidingAverage rightElbowAngleQueue;

    public JumpRopeHandShape(int fc) {
        super(fc);
        leftAngleQueue = new SlidingAverage(fc);
        rightAngleQueue = new SlidingAverage(fc);
        leftElbowQueue = new SlidingAverage(fc);
        rightElbowQueue = new SlidingAverage(fc);
        leftShoulderQueue = new SlidingAverage(fc);
        rightShoulderQueue = new SlidingAverage(fc);
        leftElbowAngleQueue = new SlidingAverage(fc);
        rightElbowAngleQueue = new SlidingAverage(fc);
    }

    // 获取角度数据
    public float getElbowAngle() {
        // Sum of both arms' averages, not a per-arm value; averages of 30 and 35 give 65.
        float leftAngle = leftElbowAngleQueue.average();
        float rightAngle = rightElbowAngleQueue.average();

        return leftAngle + rightAngle;
    }

    @Override
    public void handleNewResult(HumanResult newResult) {
        // 左臂检测
        PointF leftWrist = newResult.getBodyPoint(HumanResult.BodyIndex.left_hand);
        PointF leftShoulder = newResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder);
        PointF leftElbow = newResult.getBodyPoint(HumanResult.BodyIndex.left_elbow);
        PointF leftHip = newResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks);
        // The point order passed to AppUtils.computeTriangleAngle decides which angle is measured;
        // the right arm below uses the same order.
        double leftAngleSE = AppUtils.computeTriangleAngle(leftWrist, leftHip, leftShoulder);
        double leftAngleEbow = AppUtils.computeTriangleAngle(leftElbow, leftHip, leftShoulder);
        leftAngleQueue.push((float) leftAngleSE);
        leftElbowQueue.push(leftElbow.x);
        leftShoulderQueue.push(leftShoulder.x);
        leftElbowAngleQueue.push((float) leftAngleEbow);

        // 右臂检测
        PointF rightWrist = newResult.getBodyPoint(HumanResult.BodyIndex.right_hand);
        PointF rightShoulder = newResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder);
        PointF rightElbow = newResult.getBodyPoint(HumanResult.BodyIndex.right_elbow);
        PointF rightHip = newResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks);
        double rightAngleSE = AppUtils.computeTriangleAngle(rightWrist, rightHip, rightShoulder);
        double rightAngleEbow = AppUtils.computeTriangleAngle(rightElbow, rightHip, rightShoulder);
        rightAngleQueue.push((float) rightAngleSE);
        rightElbowQueue.push(rightElbow.x);
        rightShoulderQueue.push(rightShoulder.x);
        rightElbowAngleQueue.push((float) rightAngleEbow);
        AppLog.debug(TAG, "leftAngle: %f, rightAngle: %f", leftAngleSE, rightAngleSE);
    }

    @Override
    public boolean posePerformed() {
        // With no samples there are no ranges to check, so an unstarted monitor never reports the
        // pose.
        if (!started()) {
            return false;
        }
        // Reject when an elbow's x range crosses its shoulder's x range
        if (leftElbowQueue.max > leftShoulderQueue.min || rightElbowQueue.min < rightShoulderQueue.max) {
            return false;
        }
        AppLog.debug(TAG, "leftMin: %f, rightMin: %f", leftAngleQueue.min, rightAngleQueue.min);
        AppLog.debug(TAG, "leftMax: %f, rightMax: %f", leftAngleQueue.max, rightAngleQueue.max);
        // Only the two minimums are summed, while each maximum is capped on its own: minimums 40
        // and 35 give 75, passing the 70 bound, but a left maximum of 125 fails the 120 cap.
        return leftAngleQueue.min + rightAngleQueue.min >= JUMP_ROPE_MIN_ANGLE
                && leftAngleQueue.max <= JUMP_ROPE_MAX_ANGLE && rightAngleQueue.max <= JUMP_ROPE_MAX_ANGLE;
    }

    public boolean started() {
        // JumpRope uses this to decide whether a monitor has been fed yet and must be replaced.
        return leftAngleQueue.size() > 0 && rightAngleQueue.size() > 0;
    }
}
