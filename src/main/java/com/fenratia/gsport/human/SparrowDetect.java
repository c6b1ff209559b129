/*
 * Recognises the sparrow pose, standing on one leg with the other raised wide, in two stages. Each
 * frame passed to add is classified at once by isSparrow(HumanResult), and the SparrowInfo is
 * attached to that frame. isSparrow(float) later scans the attached results inside a time window
 * through findSparrow. A pose is reported once sparrow frames span min_duration; otherwise a
 * dominant cause may be reported. The shared lastDetectMills mark moves only on success.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gsport.model.Drill;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

/**
 * 麻雀动作识别
 * 1、单腿站立，双腿分开超过肩宽
 * 2、双腿伸直
 * 3、两腿张开的角度足够大
 */
public class SparrowDetect extends BaseDetect {
    private static final String TAG = "SparrowDetect";

    /**
     * Reasons attached to failing frames; only the last two per-frame checks produce one.
     */
    public enum SparrowCause {
        leg_not_straight, leg_not_high_enough,
    }

    public static class SparrowInfo extends DetectInfo {

        private boolean sparrow;
        private SparrowCause cause;

        public SparrowCause getCause() {
            return cause;
        }

        /**
         * Maps each cause to a prompt for the player, and an absent cause to an empty string.
         */
        public String getCauseMessage() {
            if (cause == null) {
                return "";
            }
            switch (cause) {
                case leg_not_high_enough:
                    return "腿再抬高点";
                case leg_not_straight:
                    return "腿再伸直点";
            }
            return "";
        }

        public boolean isSparrow() {
            return sparrow;
        }

        public SparrowInfo setCause(SparrowCause cause) {
            this.cause = cause;
            return this;
        }

        public SparrowInfo setSparrow(boolean sparrow) {
            this.sparrow = sparrow;
            return this;
        }
    }

    public SparrowDetect(Drill.SparrowConfig config) {
        super(config);
    }

    @Override
    public Drill.SparrowConfig getConfig() {
        return (Drill.SparrowConfig) config;
    }

    @Override
    public void add(HumanResult humanResult, float effective_min) {
        // Classifying right after the frame is queued lets findSparrow read stored results later
        // instead of recomputing them.
        super.add(humanResult, effective_min);
        SparrowInfo info = isSparrow(humanResult);
        humanResult.setExtObj(info);
    }

    public boolean isLegAngleEnough(HumanResult human) {
        final double minAngle = getConfig().getMinLegAngle();
        // Angle from left foot, left buttocks and right foot, which passes at or above the
        // configured minimum.
        double angle = human.getAngle(HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_foot);
        return angle >= minAngle;
    }

    public boolean isLegShoulderSplit(HumanResult human) {
        // Either leg may serve as the reference leg.
        return isLegShoulderSplit(human, true) || isLegShoulderSplit(human, false);
    }

    public boolean isLegShoulderSplit(HumanResult humanResult, boolean left) {
        // Despite the names, the *Left points belong to the reference leg chosen by left, and the
        // *Right points to the other leg.
        PointF footLeft = humanResult.getBodyPoint(left ? HumanResult.BodyIndex.left_foot : HumanResult.BodyIndex.right_foot);
        PointF kneeLeft = humanResult.getBodyPoint(left ? HumanResult.BodyIndex.left_knee : HumanResult.BodyIndex.right_knee);

        PointF footRight = humanResult.getBodyPoint(!left ? HumanResult.BodyIndex.left_foot : HumanResult.BodyIndex.right_foot);
        PointF kneeRight = humanResult.getBodyPoint(!left ? HumanResult.BodyIndex.left_knee : HumanResult.BodyIndex.right_knee);
        PointF buttocksRight = humanResult.getBodyPoint(!left ? HumanResult.BodyIndex.left_buttocks : HumanResult.BodyIndex.right_buttocks);

        PointF shoulderLeft = humanResult.getBodyPoint(HumanResult.BodyIndex.left_shoulder);
        PointF shoulderRight = humanResult.getBodyPoint(HumanResult.BodyIndex.right_shoulder);

        //x轴上，另一条腿的脚、膝、臀都要位于这条腿的脚、膝与左右肩之间

        if (isSplit(footLeft, footRight, shoulderLeft) &&
                isSplit(kneeLeft, footRight, shoulderLeft) &&

                isSplit(footLeft, footRight, shoulderRight) &&
                isSplit(kneeLeft, footRight, shoulderRight) &&

                isSplit(footLeft, kneeRight, shoulderLeft) &&
                isSplit(kneeLeft, kneeRight, shoulderLeft) &&

                isSplit(footLeft, kneeRight, shoulderRight) &&
                isSplit(kneeLeft, kneeRight, shoulderRight) &&

                isSplit(footLeft, buttocksRight, shoulderLeft) &&
                isSplit(kneeLeft, buttocksRight, shoulderLeft) &&

                isSplit(footLeft, buttocksRight, shoulderRight) &&
                isSplit(kneeLeft, buttocksRight, shoulderRight)
                        ) {
            return true;
        }
        return false;
    }

    public boolean isLegStand(HumanResult humanResult, HumanResult.BodyIndex foot, HumanResult.BodyIndex buttocks) {
        PointF footPoint = humanResult.getBodyPoint(foot);
        PointF buttocksPoint = humanResult.getBodyPoint(buttocks);
        // Missing points make the leg count as not standing rather than throwing.
        if (footPoint != null && buttocksPoint != null) {
            //构建一个夹角点
            PointF point = new PointF(footPoint.x, 0);
            //获取夹角
            double footAngle = AppUtils.computeTriangleAngle(buttocksPoint, point, footPoint);
            if (footAngle < 30) {//腿与竖直方向夹角小于30度视为站立
                return true;
            }
        }
        return false;
    }

    /**
     * True when at least one leg is near vertical, including when both are.
     */
    public boolean isOneLegStand(HumanResult human) {
        return isLegStand(human, HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.left_buttocks) ||
                isLegStand(human, HumanResult.BodyIndex.right_foot, HumanResult.BodyIndex.right_buttocks);
    }

    public boolean isLegStraight(HumanResult human) {
        //计算大腿与小腿的夹角
        return human.getAngle(HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.left_knee, HumanResult.BodyIndex.left_foot) >= 150f &&
                human.getAngle(HumanResult.BodyIndex.right_buttocks, HumanResult.BodyIndex.right_knee, HumanResult.BodyIndex.right_foot) >= 150;
    }

    public boolean isSplit(PointF pointF1, PointF pointF2, PointF pointF3) {
        //x轴上，pointF2位于pointF1与pointF3之间
        if ((pointF1.x > pointF2.x && pointF2.x > pointF3.x) || (pointF1.x < pointF2.x && pointF2.x < pointF3.x)) {
            return true;
        }
        return false;
    }

    public SparrowInfo isSparrow(float effective_min) {
        long currentTimeMillis = currentTimeMillis();
        // A call made too soon after the last success returns null.
        if (currentTimeMillis - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        // The window starts at the later of the last success and max_duration ago; with the mark
        // at 1000, now at 9000 and max_duration 5000, frames from 4000 to 9000 are scanned.
        SparrowInfo info = findSparrow(Math.max(lastDetectMills, currentTimeMillis - config.getMax_duration()), currentTimeMillis);
        // Only a found pose moves the mark, so a null or cause-only result leaves the cooldown
        // untouched and the next call scans again.
        if (info != null && info.isSparrow()) {
            lastDetectMills = currentTimeMillis();
        }
        return info;
    }

    /**
     * Checks run in order and stop at the first failure. Stance and split failures carry no cause,
     * so they never become prompts. A frame failing both the straightness and the angle checks
     * reports leg_not_straight.
     */
    public SparrowInfo isSparrow(HumanResult human) {
        // 1、单腿站立
        if (!isOneLegStand(human)) {
            return new SparrowInfo().setSparrow(false);
        }
        // 2、双腿分开大于肩宽
        if (!isLegShoulderSplit(human)) {
            return new SparrowInfo().setSparrow(false);
        }
        // 3、大腿与小腿伸直
        if (!isLegStraight(human)) {
            return new SparrowInfo().setSparrow(false).setCause(SparrowCause.leg_not_straight);
        }
        // 4、两腿张开的角度足够大
        if (!isLegAngleEnough(human)) {
            return new SparrowInfo().setSparrow(false).setCause(SparrowCause.leg_not_high_enough);
        }

        return new SparrowInfo().setSparrow(true);
    }

    public int getCauseCount(Map<SparrowCause, Integer> map, SparrowCause cause) {
        Integer v = map.get(cause);
        return v == null ? 0 : v;
    }

    public void addCause(Map<SparrowCause, Integer> map, SparrowCause cause) {
        // Frames without a cause are not counted against any cause.
        if (cause == null) {
            return;
        }
        Integer v = map.get(cause);
        if (v == null) {
            v = 0;
        }
        map.put(cause, v + 1);
    }

    public SparrowInfo findSparrow(long fromMills, long toMills) {
        if (this.humanResults.size() <= 0) {
            return null;
        }
        long sparrowStartMills = 0;
        int sum = 0;
        Map<SparrowCause, Integer> map = new HashMap<>();
        // Walks from newest to oldest, stopping at the first frame older than fromMills and
        // skipping any newer than toMills.
        for (ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size()); iterator.hasPrevious(); ) {
            HumanResult humanResult = iterator.previous();
            if (humanResult.mills < fromMills) {
                break;
            } else if (humanResult.mills > toMills) {
                continue;
            }
            SparrowInfo info = (SparrowInfo) humanResult.getExtObj();
            if (info == null) {
                continue;
            }
            if (info.isSparrow()) {
                // The first sparrow frame met is the newest one. Success comes as soon as any
                // older sparrow frame lies min_duration or more from it, even with non-sparrow
                // frames in between.
                if (sparrowStartMills == 0) {
                    sparrowStartMills = humanResult.mills;
                } else if (Math.abs(sparrowStartMills - humanResult.mills) >= getConfig().getMin_duration()) {
                    return new SparrowInfo().setSparrow(true);
                }
            } else {
                addCause(map, info.cause);
            }
            // sum counts every frame with an attached result, sparrow or not, so sparrow frames
            // dilute the cause shares.
            sum++;
        }
        // Fewer than 10 judged frames gives too little evidence for a cause, so null is returned.
        if (sum < 10) {
            return null;
        }
        SparrowCause cause = null;
        // A cause needs at least 70 percent of the judged frames, such as 7 of 10;
        // leg_not_straight is checked first and wins if both qualify.
        if (getCauseCount(map, SparrowCause.leg_not_straight) >= sum * 0.7f) {
            cause = SparrowCause.leg_not_straight;
        } else if (getCauseCount(map, SparrowCause.leg_not_high_enough) >= sum * 0.7f) {
            cause = SparrowCause.leg_not_high_enough;
        }
        if (cause != null) {
            return new SparrowInfo().setSparrow(false).setCause(cause);
        }
        return null;
    }
}
