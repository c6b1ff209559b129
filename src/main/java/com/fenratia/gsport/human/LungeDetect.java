/*
 * Judges a lunge on top of jump-down detection. isLunge needs isJumpDown to report a movement,
 * wraps it in a LungeInfo and fills three flags from its frames: leg angle reached, lunge pose
 * seen, and which knee is further left. The public isLungePose() applies the same pose test to the
 * shared humanResults history within a recent time window, and all thresholds come from the
 * Drill.LungeConfig.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.List;
import java.util.ListIterator;

public class LungeDetect extends JumpDownDetect {
    private static final String TAG = "LungeDetect";

    public LungeDetect(Drill.LungeConfig config) {
        super(config);
    }

    /**
     * Compares the knee x values of the last down frame, so left_knee.x 120 against right_knee.x
     * 200 gives true; any exception while reading them is logged and the answer falls back to
     * true.
     */
    private boolean isLeftLegAtLeft(LungeInfo info) {
        boolean result;
        try {
            HumanResult lastResult = info.downInfo.getLast();
            PointF left_knee = lastResult.getBodyPoint(HumanResult.BodyIndex.left_knee);
            PointF right_knee = lastResult.getBodyPoint(HumanResult.BodyIndex.right_knee);
            result = left_knee.x < right_knee.x;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            result = true;
        }
        return result;
    }

    @Override
    public Drill.LungeConfig getConfig() {
        return (Drill.LungeConfig) config;
    }

    /**
     * True as soon as any frame's minimum leg angle is at or below the limit; with a limit of 100
     * and angles null, 130, 95 the third frame decides.
     */
    private boolean isLegAngleEnough(LungeInfo info) {
        //遍历所有人体检测结果，找到腿角度满足要求的结果
        for (HumanResult result : info.getAllResults()) {
            Double minLegAngle = result.getMinLegAngle();
            if (minLegAngle != null && minLegAngle <= getConfig().getLegAngle())
                return true;
        }

        return false;
    }

    /**
     * 提供弓箭步最小腿角度，不考虑下蹲超过阈值的时间要求等条件
     */
    public Double getMinLegAngle() {
        // Reads only the newest result, with no time window or duration check, and gives null
        // before any result exists.
        if (humanResults.size() == 0)
            return null;

        return humanResults.getLast().getMinLegAngle();
    }

    /**
     * 提供弓箭步大腿角度
     */
    public Double getThighAngle() {
        if (humanResults.size() == 0)
            return null;

        return humanResults.getLast().getThighAngle();
    }

    /**
     * Null only when no jump-down is found; the three flags are reported, not required, so a
     * LungeInfo comes back even when all are false.
     */
    public LungeInfo isLunge(float speed) {
        JumpDownInfo jumpDownInfo = isJumpDown(speed);
        if (jumpDownInfo == null)
            return null;

        LungeInfo info = new LungeInfo(jumpDownInfo);
        info.setLegAngleEnough(isLegAngleEnough(info));
        info.setLungePose(isLungePose(info));
        info.setLeftLegAtLeft(isLeftLegAtLeft(info));

        return info;
    }

    /**
     * 判断最近检测结果是否为弓箭步姿态
     */
    public boolean isLungePose() {

        if (humanResults.size() < 3)
            return false;

        long endMills = currentTimeMillis();

        // The window starts at the later of lastDetectMills and now minus max_duration: with now
        // 10000, lastDetectMills 8000 and max_duration 1500 it spans 8500 to 10000.
        long startMills = lastDetectMills;
        startMills = Math.max(startMills, endMills - getConfig().getMax_duration());

        // The tallest body in the window scales the foot-distance test, so both passes must use
        // the same window bounds.
        float maxBodyHeight = 0;

        {
            //遍历获得期间内最大身高
            ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
            while (iterator.hasPrevious()) {
                HumanResult result = iterator.previous();

                // Stopping at the first older result relies on humanResults being kept in time
                // order.
                if (result.mills < startMills)
                    break;

                if (result.mills > endMills)
                    continue;

                maxBodyHeight = Math.max(maxBodyHeight, result.getBodyHeight());
            }
        }

        {
            //寻找满足弓箭步姿态的检测结果
            ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
            while (iterator.hasPrevious()) {
                HumanResult result = iterator.previous();

                if (result.mills < startMills)
                    break;

                if (result.mills > endMills)
                    continue;

                if (!isLungePose(result, maxBodyHeight))
                    continue;

                return true;
            }
        }

        return false;
    }

    public boolean isLungePose(HumanResult result, float maxBodyHeight) {

        // With maxBodyHeight 400 and footDistanceRate 0.5 the feet must be at least 200 apart, and
        // the thigh angle must be known and at least the configured value.
        Double thighAngle = result.getThighAngle();
        if (thighAngle == null)
            return false;

        if (thighAngle < getConfig().getThighAngle())
            return false;

        //脚距需达到最大身高乘以比例阈值
        if (result.getFootDistance() < maxBodyHeight * getConfig().getFootDistanceRate())
            return false;

        return true;
    }

    /**
     * Same two-pass test, but over every frame of the LungeInfo with no time filter.
     */
    private boolean isLungePose(LungeInfo info) {
        List<HumanResult> list = info.getAllResults();
        float maxBodyHeight = 0;

        //遍历获得期间内最大身高
        for (HumanResult result : list)
            maxBodyHeight = Math.max(maxBodyHeight, result.getBodyHeight());

        //寻找满足弓箭步姿态的检测结果
        for (HumanResult result : list)
            if (isLungePose(result, maxBodyHeight))
                return true;

        return false;
    }

    /**
     * All three flags stay false when the no-argument constructor is used.
     */
    public static class LungeInfo extends JumpDownInfo {
        private boolean leftLegAtLeft;    //左腿在左
        private boolean legAngleEnough;    //腿角度到位
        private boolean lungePose;        //弓箭步姿态

        public LungeInfo() {
        }

        public LungeInfo(JumpDownInfo info) {
            super(info);
        }

        public boolean isLeftLegAtLeft() {
            return leftLegAtLeft;
        }

        public boolean isLegAngleEnough() {
            return legAngleEnough;
        }

        public boolean isLungePose() {
            return lungePose;
        }

        public void setLeftLegAtLeft(boolean leftLegAtLeft) {
            this.leftLegAtLeft = leftLegAtLeft;
        }

        public void setLegAngleEnough(boolean legAngleEnough) {
            this.legAngleEnough = legAngleEnough;
        }

        public void setLungePose(boolean lungePose) {
            this.lungePose = lungePose;
        }
    }
}
