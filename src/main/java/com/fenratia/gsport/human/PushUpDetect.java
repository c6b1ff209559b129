/*
 * Classifies a completed push-up repetition from pose frames. isPushUp takes the down/up movement
 * found by the inherited isJumpDownOrUpOnly and checks the frames of its up phase. Too few frames
 * with an in-range body tilt rejects the repetition. A bad starting tilt, a bent body, or too
 * little shoulder or buttocks travel only sets flags on the returned PushUpInfo. isBodyAngleRight
 * and isBodyStraight judge single frames, and all thresholds come from the PushUpConfig narrowed
 * by getConfig.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

public class PushUpDetect extends HalfJumpDownDetect {

    private static final String TAG = "PushUpDetect";

    public PushUpDetect(Drill.PushUpConfig config) {
        super(config);
    }

    /**
     * Result of isPushUp: the four flags keep their defaults (straight, not too high, both parts
     * moving) unless isPushUp's checks change them.
     */
    public static class PushUpInfo extends JumpDownDetect.JumpDownInfo {
        boolean bodyStraight = true; //身体是否笔直
        boolean bodyTooHigh = false; //身体是否太高
        boolean buttocksNotMove = false;  //臀部没有运动
        boolean shoulderNotMove = false;    //肩膀没有运动

        public PushUpInfo(JumpDownInfo downInfo) {
            super(downInfo);
        }

        public boolean isBodyStraight() {
            return bodyStraight;
        }

        public boolean isBodyTooHigh() {
            return bodyTooHigh;
        }

        public boolean isButtocksNotMove() {
            return buttocksNotMove;
        }

        public boolean isShoulderNotMove() {
            return shoulderNotMove;
        }

        public PushUpInfo() {
        }
    }

    @Override
    public Drill.PushUpConfig getConfig() {
        // Narrows the inherited config to PushUpConfig, the type the constructor accepts.
        return (Drill.PushUpConfig) config;
    }

    /**
     * Computes the angle from the neck, a point at y 0 straight above the feet centre, and the
     * feet centre, and accepts it only inside the configured range, both ends inclusive. start
     * selects the start-pose limits instead of the end-pose limits; with limits 10 to 30, an angle
     * of 30 passes and 31 fails.
     */
    public boolean isBodyAngleRight(HumanResult human, boolean start) {
        //获取脚的中间点坐标
        PointF feetCenter = human.getFootCenter();
        PointF vertical = new PointF(feetCenter.x, 0);
        double bodyAngle = AppUtils.computeTriangleAngle(human.getBodyPoint(HumanResult.BodyIndex.neck), vertical, feetCenter);
        float angleMin = start ?
                getConfig().getStartBodyUpAngleMin() :
                getConfig().getEndBodyUpAngleMin();
        if (bodyAngle > (
                start ? getConfig().getStartBodyUpAngleMax() : getConfig().getEndBodyUpAngleMax()
        )
                || bodyAngle < angleMin) {
            return false;
        }
        return true;
    }

    /**
     * Requires three angles over the neck, feet centre, knee centre and buttocks centre to reach
     * the configured body angle, and the neck-knee-buttocks check gets 10 degrees of slack. With a
     * body angle of 160 that check passes at 150 while the other two need 160; the first failing
     * check returns false at once.
     */
    public boolean isBodyStraight(HumanResult human) {
        //获取脚的中间点坐标
        PointF feetCenter = human.getFootCenter();
        //算出颈部-脚部-臀部 中间点的夹角
        double bodyAngle = AppUtils.computeTriangleAngle(human.getBodyPoint(HumanResult.BodyIndex.neck), feetCenter, human.getButtocksCenter());
        if (bodyAngle < getConfig().getBodyAngle()) {
            return false;
        }
        double angle = AppUtils.computeTriangleAngle(human.getBodyPoint(HumanResult.BodyIndex.neck), human.getKneeCenter(), human.getButtocksCenter());
        if (angle < getConfig().getBodyAngle() - 10) {
            return false;
        }
        angle = AppUtils.computeTriangleAngle(human.getButtocksCenter(), feetCenter, human.getKneeCenter());
        if (angle < getConfig().getBodyAngle()) {
            return false;
        }
        return true;
    }

    public PushUpInfo isPushUp(final float effective_min) {
        // A null movement means no complete down/up motion was found, so there is nothing to
        // judge.
        JumpDownInfo downInfo = isJumpDownOrUpOnly(effective_min);
        if (downInfo == null) {
            return null;
        }
        PushUpInfo info = new PushUpInfo(downInfo);
        // The first up-phase frame is judged against the start limits; failing it marks the body
        // too high but does not reject the repetition. Because results.get(0) is read here, the up
        // phase must hold at least one frame.
        if (!isBodyAngleRight(info.upInfo.results.get(0), true)) {
            LogUtils.debug(TAG, "isPushUp(): !isBodyAngleRight start");
            info.bodyTooHigh = true;
        }
        // Starts at 1 so the first frame counts as in range whatever the start check said; the
        // loop from index 1 judges the rest against the end limits.
        int angleRightCount = 1;
        for (int i = 1; i < info.upInfo.results.size(); i++) {
            HumanResult result = info.upInfo.results.get(i);
            if (isBodyAngleRight(result, false)) {
                angleRightCount++;
            }
        }
        // Integer division sets the quota: with 10 frames, 2*10/3 is 6, so 6 in-range frames pass
        // and 5 reject the whole repetition with null.
        if (angleRightCount < 2 * info.upInfo.results.size() / 3) {
            LogUtils.debug(TAG, "isPushUp(): !isBodyAngleRight angleRightCount = [" + angleRightCount + "], size = [" + info.upInfo.results.size() + "]");
            return null;
        }

        int bodyStraightCount = 0;
        for (HumanResult result : info.upInfo.results) {
            if (isBodyStraight(result)) {
                bodyStraightCount++;
            }
        }
        // Unlike the tilt check, a body straight in fewer than two thirds of the frames only
        // clears bodyStraight; the repetition is still returned.
        if (bodyStraightCount < 2 * info.upInfo.results.size() / 3) {
            LogUtils.debug(TAG, "isPushUp(): !isBodyStraight bodyStraightCount = [" + bodyStraightCount + "], size = [" + info.upInfo.results.size() + "]");
            info.bodyStraight = false;
        }

        float shoulderDistanceLeft = info.upInfo.getMoveDistanceY(HumanResult.BodyIndex.left_shoulder);
        float shoulderDistanceRight = info.upInfo.getMoveDistanceY(HumanResult.BodyIndex.right_shoulder);
        // Left and right values are averaged to give one travel figure per body part.
        float distanceShoulder = (shoulderDistanceLeft + shoulderDistanceRight) / 2;

        float buttocksDistanceLeft = info.upInfo.getMoveDistanceY(HumanResult.BodyIndex.left_buttocks);
        float buttocksDistanceRight = info.upInfo.getMoveDistanceY(HumanResult.BodyIndex.right_buttocks);
        float distanceButtocks = (buttocksDistanceLeft + buttocksDistanceRight) / 2;

        // Each part's travel is compared with a configured share of the other's: with shoulder
        // travel 40 and a ratio of 0.5, buttocks travel under 20 flags the buttocks. Because of
        // the else-if, at most one flag is set, and the buttocks are checked first.
        if (distanceButtocks < getConfig().getButtocksToShoulderMin() * distanceShoulder) {
            info.buttocksNotMove = true;
            LogUtils.debug(TAG, "isPushUp(): buttocksNotMove distanceShoulder = [" + distanceShoulder + "], distanceButtocks = [" + distanceButtocks + "]");
            info.upInfo.printPointList();
        } else if (distanceShoulder < getConfig().getShoulderToButtocksMin() * distanceButtocks) {
            info.shoulderNotMove = true;
            LogUtils.debug(TAG, "isPushUp(): shoulderNotMove distanceShoulder = [" + distanceShoulder + "], distanceButtocks = [" + distanceButtocks + "]");
            info.upInfo.printPointList();
        }
        return info;
    }
}
