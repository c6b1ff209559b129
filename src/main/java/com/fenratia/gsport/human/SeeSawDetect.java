/*
 * Turns the frames queued since the last call into one see-saw reading. getSeeSawInfo rate-limits
 * calls by min_duration and moves the shared lastDetectMills mark forward. getInfoFromQueue walks
 * the newer frames, averaging the shoulder tilt from computeAngle and latching whether both arms
 * are raised according to isArmStraight. Frames whose elbows or shoulders fall below the
 * visibility threshold are left out.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gsport.model.Drill;

import java.util.ListIterator;

/**
 * 跷跷板游戏
 * 1、计算双肩的倾斜角度
 * 2、判断双臂是否抬起
 */
public class SeeSawDetect extends BaseDetect {
    private static final String TAG = "SeeSawDetect";

    /**
     * 361 lies beyond any real angle, so it marks both an unset running sum and a barAngle for
     * which no frame was usable.
     */
    private static int INIT_ANGLE = 361;

    public static class SeeSawInfo extends DetectInfo {
        //true：左右手臂均抬起，认为满足抓杆条件
        public boolean meetBallCondition = false;
        //双肩倾斜角度的平均值：左高右低，正数；右高左低，负数
        public float barAngle = INIT_ANGLE;
    }

    public SeeSawDetect(Drill.DetectConfig config) {
        super(config);
    }

    /**
     * 计算 左右肩 与 y=0的夹角
     */
    private float computeAngle(HumanResult human) {
        // Builds a right-angle corner from one shoulder's x and the other's y and takes the angle
        // of the three points. The sign is positive when the left shoulder's y is not greater than
        // the right's, and negative otherwise.
        float angle;
        PointF leftShoulder = human.getBodyPoint(HumanResult.BodyIndex.left_shoulder);
        PointF rightShoulder = human.getBodyPoint(HumanResult.BodyIndex.right_shoulder);
        if (leftShoulder.y <= rightShoulder.y) {
            PointF rightShoulderFlat = new PointF(leftShoulder.x, rightShoulder.y);
            angle = (float) AppUtils.computeTriangleAngle(leftShoulder, rightShoulderFlat, rightShoulder);
        } else {
            PointF LeftShoulder = new PointF(rightShoulder.x, leftShoulder.y);
            angle = (float) -AppUtils.computeTriangleAngle(rightShoulder, LeftShoulder, leftShoulder);
        }
        return angle;
    }

    private SeeSawInfo getInfoFromQueue(float effective_min) {
        SeeSawInfo info = new SeeSawInfo();
        float sumAngle = INIT_ANGLE;
        int sum = 0;
        // Walks back from the newest frame and stops at the first one older than lastDetectMills;
        // frames stamped exactly at that mark are still read.
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult humanResult = iterator.previous();
            if (humanResult.mills < lastDetectMills) {
                break;
            }
            //判断该帧是否有效
            boolean effective = humanResult.getBodyVisible(HumanResult.BodyIndex.left_elbow) >= effective_min &&
                    humanResult.getBodyVisible(HumanResult.BodyIndex.left_shoulder) >= effective_min &&
                    humanResult.getBodyVisible(HumanResult.BodyIndex.right_elbow) >= effective_min &&
                    humanResult.getBodyVisible(HumanResult.BodyIndex.right_shoulder) >= effective_min;
            if (!effective) {
                continue;
            }
            // Once both arms are seen raised in any usable frame, the flag stays true and later
            // frames are no longer tested.
            if (!info.meetBallCondition) {
                boolean leftArmStraight = isArmStraight(humanResult, true);
                boolean rightArmStraight = isArmStraight(humanResult, false);
                info.meetBallCondition = leftArmStraight && rightArmStraight;
            }
            float angle = computeAngle(humanResult);
            // The sentinel tells the first usable angle apart from a running sum; angles 10, -4
            // and 6 give a sum of 12 and a barAngle of 4.
            if (sumAngle == INIT_ANGLE) {
                sumAngle = angle;
            } else {
                sumAngle += angle;
            }
            sum++;
        }
        // With no usable frame, sum stays 0, the division is skipped and barAngle keeps 361.
        if (sum != 0) {
            info.barAngle = sumAngle / sum;
        }
        return info;
    }

    /**
     * 判断左右手是否伸直
     * 肩-肘连线与竖直方向的夹角不小于minAngle
     */
    private boolean isArmStraight(HumanResult humanResult, boolean left) {
        // The corner point sits under the shoulder at the same-side buttocks height, so the angle
        // is taken between the shoulder-elbow line and that vertical. 45 passes and 44.9 fails.
        final float minAngle = 45;
        double playerArmAngle;
        if (left) {
            //左肩
            PointF leftShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder);
            //获取夹角点
            PointF playerArmAnglePoint = new PointF(leftShoulder.x, humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks).y);
            //计算玩家左臂与竖直方向夹角
            playerArmAngle = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.left_elbow),
                    playerArmAnglePoint, leftShoulder);

        } else {
            PointF rightShoulder = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder);
            PointF playerArmAnglePoint = new PointF(rightShoulder.x, humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks).y);
            playerArmAngle = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.right_elbow),
                    playerArmAnglePoint, rightShoulder);
        }
        if (playerArmAngle < minAngle) {
            return false;
        }
        return true;
    }

    /**
     * @param effective_min 每帧人体点阈值
     */
    public SeeSawInfo getSeeSawInfo(float effective_min) {
        // The first call only seeds the mark with the current time, so a reading comes at least
        // min_duration later.
        if (lastDetectMills == 0) {
            lastDetectMills = currentTimeMillis();
        }
        if (currentTimeMillis() - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        if (humanResults.size() < 1) {
            return null;
        }
        SeeSawInfo info = getInfoFromQueue(effective_min);
        // The next window starts at the newest frame's timestamp, so that frame is read again next
        // time.
        lastDetectMills = humanResults.getLast().mills;
        return info;
    }
}
