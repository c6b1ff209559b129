/*
 * Judges sit-up (crunch) repetitions on top of the up-and-down movement detection inherited from
 * the parent class. isCrunches first requires a movement from isJumpDownOrUpOnly, then checks the
 * up-phase frames. Too few frames with a correct trunk angle reject the repetition. Bent knees and
 * hands on the head are counted too, but failing them only clears flags in the returned
 * CrunchesInfo, which callers use for hints.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

public class CrunchesDetect extends HalfJumpDownDetect {

    private static final String TAG = "CrunchesDetect";

    public CrunchesDetect(Drill.CrunchesConfig crunchesConfig) {
        super(crunchesConfig);
    }

    /**
     * Two angle tests must pass. The first compares shoulder and buttocks with 20 degrees of slack
     * below the minimum, and the second compares shoulder and foot with no slack.
     */
    public boolean isBodyAngleRight(HumanResult result, boolean isStart) {
        if(!isBodyAngleRight(result, result.getButtocksCenter(), isStart, 20)) {
            return false;
        }

        if(!isBodyAngleRight(result, result.getFootCenter(0), isStart, 0)) {
            return false;
        }

        return true;
    }

    /**
     * The angle must lie in [min - offset, max], with start or end limits chosen by isStart. For
     * example, a start min of 30, a max of 90 and an offset of 20 reject 15 and accept 25.
     */
    public boolean isBodyAngleRight(HumanResult result, PointF topPoint, boolean isStart, float offset) {
        PointF toUpPoint = new PointF(topPoint.x, 0);
        double angleToUp = AppUtils.computeTriangleAngle(result.getShoulderCenter(), toUpPoint, topPoint);
        Drill.PushUpConfig pushUpConfig = getConfig();
        float gonddAngleMin = isStart ? pushUpConfig.getStartBodyUpAngleMin() : pushUpConfig.getEndBodyUpAngleMin();
        //角度需在 [最小值 - 偏差, 最大值] 范围内
        if(angleToUp > (isStart ? getConfig().getStartBodyUpAngleMax() : getConfig().getEndBodyUpAngleMax()) ||
                angleToUp < gonddAngleMin - offset) {
            return false;
        }
        return true;
    }

    public CrunchesInfo isCrunches(float distance) {
        // No detected up or down movement means no repetition, so null is returned before any
        // posture check.
        JumpDownDetect.JumpDownInfo jumpDownInfo = isJumpDownOrUpOnly(distance);
        if(jumpDownInfo == null)
            return null;

        CrunchesInfo crunchesInfo = new CrunchesInfo(jumpDownInfo);

        // The count starts at 1, so the first frame counts as passing even when it fails. That
        // failure only sets bodyTooHigh, and the loop below starts at index 1.
        int bodyAngleTrue = 1;
        // Assumes the up phase holds at least one frame.
        HumanResult firstResult = crunchesInfo.upInfo.results.get(0);
        //起始判断 躯干角度不对, 不返回错误, 进入提示判断
        if(!isBodyAngleRight(firstResult, true)) {
            LogUtils.debug(TAG, "isCrunches(): !isBodyAngleRight start");
            crunchesInfo.bodyTooHigh = true;
        }


        for(int i = 1; i < crunchesInfo.upInfo.results.size(); i++) {
            if (isBodyAngleRight(crunchesInfo.upInfo.results.get(i), false)) {
                bodyAngleTrue++;
            }
        }

        // Integer division sets the bar. With 7 frames, 7*2/3 = 4, so the first frame plus 3 later
        // passes are needed.
        if (bodyAngleTrue < crunchesInfo.upInfo.results.size() * 2 / 3) {
            LogUtils.debug(TAG, "isCrunches(): !isBodyAngleRight angleRightCount = [" + bodyAngleTrue + "], size = [" + crunchesInfo.upInfo.results.size() + "]");
            return null;
        }

        int kneeBendNum = 0;
        for(HumanResult result : crunchesInfo.upInfo.results) {
            if(isKneeBend(result)) {
                kneeBendNum++;
            }
        }

        // Unlike the angle check, every frame is tested here, and a shortfall only marks kneeBend
        // false.
        if (kneeBendNum < crunchesInfo.upInfo.results.size() * 2 / 3) {
            LogUtils.debug(TAG, "isCrunches(): !isKneeBend kneeBendCount = [" + kneeBendNum + "], size = [" + crunchesInfo.upInfo.results.size() + "]");
            crunchesInfo.kneeBend = false;
        }

        //手放在头上
        int handNum = 0;
        for (HumanResult result : crunchesInfo.upInfo.results) {
            if (isHandOnHead(result)) {
                handNum++;
            }
        }

        // Same two-thirds bar. Failing it keeps the repetition but clears handOnHead.
        if(handNum < crunchesInfo.upInfo.results.size() * 2 / 3) {
            LogUtils.debug(TAG, "isCrunches(): !isHandOnHead handOnHeadCount = [" + handNum + "], size = [" + crunchesInfo.upInfo.results.size() + "]");
            crunchesInfo.handOnHead = false;
        }


        return crunchesInfo;
    }

    //手放在头上
    public boolean isHandOnHead(HumanResult result) {
        // Both hands must lie within 0.3 of the main-body height from the head. A body height of
        // 200 allows 60.
        float bodyHeight = result.getMainBodyHeight();
        if(result.getDistance(HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.head) > 0.3 * bodyHeight) {
            return false;
        }

        if(result.getDistance(HumanResult.BodyIndex.right_hand, HumanResult.BodyIndex.head) > 0.3 * bodyHeight) {
            return false;
        }
        return true;
    }

    //膝盖弯曲判断: 膝不低于脚和臀部, 臀、脚、膝夹角不超过150度, 臀部相对脚的朝上角度在60到120度之间
    public boolean isKneeBend(HumanResult result) {
        PointF buttocksCenter = result.getButtocksCenter();
        PointF kneeCenter = result.getKneeCenter();
        PointF footCenter = result.getFootCenter(0);

        if(kneeCenter.y > footCenter.y) {
            //膝不能低于脚
            return false;
        }

        // The knee must also be no lower than the buttocks, comparing y values directly.
        if(kneeCenter.y > buttocksCenter.y) {
            return false;
        }

        if(AppUtils.computeTriangleAngle(buttocksCenter, footCenter, kneeCenter) > 150) {
            return false;
        }

        // Uses the foot center's x at y 0 as an upward reference, so the buttocks must sit within
        // 60 to 120 degrees of that vertical.
        double angle = AppUtils.computeTriangleAngle(buttocksCenter, new PointF(footCenter.x, 0), footCenter);
        if(angle > 120 || angle < 60) {
            return false;
        }
        return true;
    }

    @Override
    public Drill.CrunchesConfig getConfig() {
        return (Drill.CrunchesConfig) config;
    }

    /**
     * Flags default to a good posture. isCrunches only changes them when a check falls short.
     */
    public static class CrunchesInfo extends JumpDownInfo {
        //躯干过高
        boolean bodyTooHigh   = false;
        //膝盖应当弯曲
        boolean kneeBend      = true;
        //手放在头上
        boolean handOnHead    = true;

        public CrunchesInfo(JumpDownInfo jumpDownInfo) {
            super(jumpDownInfo);
        }

        public CrunchesInfo() {
        }

        public boolean isBodyTooHigh() {
            return bodyTooHigh;
        }

        public boolean isHandOnHead() {
            return handOnHead;
        }

        public boolean isKneeBend() {
            return kneeBend;
        }
    }
}
