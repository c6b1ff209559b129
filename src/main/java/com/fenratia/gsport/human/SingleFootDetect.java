/*
 * Decides whether the player stands on one leg, using the frames queued since the last decision.
 * getSingleFootInfo waits min_duration after the shared lastDetectMills mark, runs findAction over
 * the newer frames, then moves the mark to the newest frame. A frame counts when one leg passes
 * isLegStraight, the other foot passes isFootReached, and exactly one side qualifies.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ListIterator;

/**
 * 识别独立平衡
 * 1、识别仅单腿站立，
 * 2、站立腿大小腿夹角不小于170度，且脚与同侧胯部接近竖直，判定为站立
 * 3、抬起的脚需要高于站立腿膝盖到脚的中点
 */
public class SingleFootDetect extends BaseDetect {
    private static final String TAG = "WIX_SingleFootDetect";

    private String lastFoot = null;

    /**
     * isSingleFoot and foot stay false and null unless some frame in the window qualifies.
     */
    public static class SingleFootInfo extends DetectInfo {
        //true：单腿
        public boolean isSingleFoot = false;
        //left: 左脚 or right: 右脚
        public String foot = null;
    }

    public SingleFootDetect(Drill.DetectConfig config) {
        super(config);
        //重置时间为从当前时间计算
        lastDetectMills = currentTimeMillis();
    }

    private SingleFootInfo findAction(float effective_min) {
        SingleFootInfo info = new SingleFootInfo();
        // Iterates from newest to oldest and stops at the first frame older than the mark.
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult humanResult = iterator.previous();
            if (humanResult.mills < lastDetectMills) {
                break;
            }
            //判断该帧是否有效
            boolean effective = humanResult.getBodyVisible(HumanResult.BodyIndex.left_knee) >= effective_min &&
                    humanResult.getBodyVisible(HumanResult.BodyIndex.right_knee) >= effective_min &&
                    (humanResult.getBodyVisible(HumanResult.BodyIndex.left_foot) >= effective_min ||
                            humanResult.getBodyVisible(HumanResult.BodyIndex.right_foot) >= effective_min);
            if (!effective) {
                continue;
            }
            final float legAngleMin = 170;//大腿与小腿的夹角不能小于这个角度
            final float legFootDistance = 10;//站立腿脚与同侧胯部偏离竖直方向的最大角度
            boolean standOnLeftFoot = isLegStraight(humanResult, true, legAngleMin, legFootDistance) && isFootReached(humanResult, false);
            boolean standOnRightFoot = isLegStraight(humanResult, false, legAngleMin, legFootDistance) && isFootReached(humanResult, true);
            // XOR rejects frames where both sides qualify as well as frames where neither does.
            boolean isStandStill = standOnLeftFoot ^ standOnRightFoot;
            LogUtils.info(TAG, "standOnLeftFoot : " + standOnLeftFoot + " standOnRightFoot: " + standOnRightFoot);
            // The flag latches true while foot is overwritten by each qualifying frame; since
            // older frames come later, the oldest qualifying frame decides the side.
            if (isStandStill) {
                info.isSingleFoot = true;
                info.foot = standOnLeftFoot ? "left" : "right";
            }
        }
        return info;
    }

    /**
     * left names the raised foot, which is compared against the other leg's knee-foot midpoint and
     * passes at or above the limit. For example, knee y 300 and foot y 400 give a half-length of 50,
     * and times 1.2 the limit is 360.
     */
    private boolean isFootReached(HumanResult humanResult, boolean left) {
        //判断抬起的脚是否够高：以另一条腿 膝盖-->脚 的中点为准
        if (left) {
            //膝盖到中点的距离乘以1.2作为余量
            //约束: 下边的坐标系是Y轴向上为负，向下为正。
            float allowVerticalPixel = Math.abs(humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee).y - humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot).y) / 2 * 1.2f + humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee).y;
            // Smaller y is higher, so with the 360 limit a foot at y 350 passes and one at y 370
            // fails.
            return humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot).y <= allowVerticalPixel;
        } else {
            float allowVerticalPixel = Math.abs(humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee).y - humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot).y) / 2 * 1.2f + humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee).y;
            return humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot).y <= allowVerticalPixel;
        }

    }

    /**
     * 判断腿是否伸直站立
     * 1、大小腿夹角不小于ani_close
     * 2、脚与同侧胯部偏离竖直方向的角度不大于feet_close
     */
    private boolean isLegStraight(HumanResult humanResult, boolean left, float ani_close, float feet_close) {
        double curr_angle;
        double foot_distance;

            // The first angle uses buttocks, foot and knee and must reach ani_close, which is 170
            // in findAction.
            if (left) {//左腿：大腿，小腿，脚尖
                //计算大小腿夹角
                curr_angle = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks), humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot), humanResult.getBodyPoint(HumanResult.BodyIndex.left_knee));
                //站立腿脚跟与同侧的跨间点要处于一条线上
                PointF feetP = new PointF(humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot).x, humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks).y);
                // The corner point shares the foot's x and the buttocks' y, giving a vertical from
                // foot to corner, so the angle measures how far the foot-to-buttocks line leans;
                // findAction allows at most 10.
                foot_distance = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks), feetP, humanResult.getBodyPoint(HumanResult.BodyIndex.left_foot));

            } else {//右腿：大腿，小腿，脚尖
                //计算大小腿夹角
                curr_angle = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks), humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot), humanResult.getBodyPoint(HumanResult.BodyIndex.right_knee));
                //站立腿脚跟与同侧的跨间点要处于一条线上
                PointF feetP = new PointF(humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot).x, humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks).y);
                foot_distance = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks), feetP, humanResult.getBodyPoint(HumanResult.BodyIndex.right_foot));
            }
        // Both limits are inclusive, so exactly 170 and exactly 10 still pass.
        return curr_angle >= ani_close && foot_distance <= feet_close;
    }

    public SingleFootInfo getSingleFootInfo() {
        if (currentTimeMillis() - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        if (humanResults.size() < 1) {
            return null;
        }
        // Fixed visibility threshold applied to the knees and feet in findAction.
        final float effective_min = 0.2f;
        SingleFootInfo info = findAction(effective_min);
        // The mark moves to the newest frame whether or not a single-foot stance was found.
        lastDetectMills = humanResults.getLast().mills;
        return info;
    }
}
