/*
 * Detects pull-ups from half jump-down movement. isPullUp needs isJumpDownOrUpOnly to report a
 * movement with an up phase and enough foot rise, then records three quality flags on a
 * PullUpInfo. The parent's two completion hooks both mean the neck ends at or above both hands,
 * and positions use image coordinates, where a smaller y is higher.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

/**
 * 引体向上（pull-up）
 */
public class PullUpDetect extends HalfJumpDownDetect {
    private static final String TAG = "PullUpDetect";

    public PullUpDetect(Drill.PullUpConfig config) {
        super(config);
    }

    /**
     * Half and full completion share one end-position test, so a half movement is enough exactly
     * when a full one would be.
     */
    @Override
    public boolean isHalfJumpEnough(JumpDetect.JumpInfo jumpInfo) {
        //末态脖子在手上方
        return isEndNeckUpHands(jumpInfo);
    }

    @Override
    public boolean isJumpEnough(JumpDetect.JumpInfo jumpInfo) {
        return isEndNeckUpHands(jumpInfo);
    }

    /**
     * 末态脖子在手上方，说明拉到位了
     */
    public boolean isEndNeckUpHands(JumpDetect.JumpInfo jumpInfo) {
        // The last frame and the neck and both hand points must exist, or the check fails; other
        // failures log the three y values.
        if (jumpInfo == null || jumpInfo.getLast() == null)
            return false;

        HumanResult result = jumpInfo.getLast();

        PointF neck = result.getBodyPoint(HumanResult.BodyIndex.neck);
        PointF left_hand = result.getBodyPoint(HumanResult.BodyIndex.left_hand);
        PointF right_hand = result.getBodyPoint(HumanResult.BodyIndex.right_hand);

        if (neck == null || left_hand == null || right_hand == null)
            return false;

        // Ties pass: neck.y 300 with hands at 300 and 320 gives true.
        boolean result2 = neck.y <= left_hand.y && neck.y <= right_hand.y;
        if (!result2)
            LogUtils.debug(TAG, "isEndNeckUpHands(): neck.y = [" + neck.y + "], left_hand.y = [" + left_hand.y + "], right_hand.y = [" + right_hand.y + "]");
        return result2;
    }

    /**
     * 手移动明显
     */
    public boolean isHandMove(PullUpInfo result) {

        float left_hand_move = result.upInfo.getAvgMoveDistance(HumanResult.BodyIndex.left_hand);
        float right_hand_move = result.upInfo.getAvgMoveDistance(HumanResult.BodyIndex.right_hand);

        RectF mainBodyRect = result.mainBodyRect;
        // Without a body rectangle there is no scale to compare against, so the check passes
        // instead of failing.
        if (mainBodyRect == null)
            return true;

        float body_height = mainBodyRect.height();
        // A body height of 500 and hand_move_body_height 0.1 give a threshold of 50, which both
        // hands' average movement over the up phase must exceed.
        float move_threshold = body_height * getConfig().getHand_move_body_height();

        if (left_hand_move > move_threshold && right_hand_move > move_threshold) {
            LogUtils.debug(TAG, "isHandMove(): left_hand_move = [" + left_hand_move + "]" +
                    ", right_hand_move = [" + right_hand_move + "]" +
                    ", threshold = [" + move_threshold + "]");
            return true;
        }

        return false;
    }

    /**
     * 手在头上方
     */
    public boolean isHandUpHead(HumanResult humanResult) {
        if (humanResult == null)
            return false;

        // Unlike isEndNeckUpHands, one hand is enough, measured against the head rather than the
        // neck.
        PointF head = humanResult.getBodyPoint(HumanResult.BodyIndex.head);
        PointF left_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand);
        PointF right_hand = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand);
        if (head == null || left_hand == null || right_hand == null)
            return false;

        //任一只手比头高（y较低）
        boolean result = head.y >= left_hand.y || head.y >= right_hand.y;
        if (!result)
            LogUtils.debug(TAG, "isHandUpHead(): head.y = [" + head.y + "], left_hand.y = [" + left_hand.y + "], right_hand.y = [" + right_hand.y + "]");
        return result;
    }

    /**
     * 双脚明显上移，触发引体向上
     */
    public PullUpInfo isPullUp(float speed) {
        // Only the movement, the up phase and the foot rise gate the result; the three flags are
        // stored even when false.
        JumpDownInfo jumpDownInfo = isJumpDownOrUpOnly(speed);
        if (jumpDownInfo == null)
            return null;

        PullUpInfo pullUpInfo = new PullUpInfo(jumpDownInfo);
        if (pullUpInfo.upInfo == null)
            return null;

        if (!isFootMoveYEnough(pullUpInfo))
            return null;

        pullUpInfo.setStartHandUpHead(isStartHandUpHead(pullUpInfo));
        pullUpInfo.setHandMove(isHandMove(pullUpInfo));
        pullUpInfo.setEndNeckUpHands(isEndNeckUpHands(pullUpInfo));

        return pullUpInfo;
    }

    /**
     * 起始时手在头上方
     */
    public boolean isStartHandUpHead(JumpDetect.JumpInfo jumpInfo) {
        if (jumpInfo == null)
            return false;

        if (jumpInfo.upInfo == null || jumpInfo.upInfo.getFirst() == null)
            return false;

        if (isHandUpHead(jumpInfo.upInfo.getFirst()))
            return true;

        //第一帧不满足时再看第二帧
        return isHandUpHead(jumpInfo.upInfo.get(1));
    }

    @Override
    public Drill.PullUpConfig getConfig() {
        return (Drill.PullUpConfig) config;
    }

    /**
     * The public flag fields mirror the getters and setters, and isPullUp fills them.
     */
    public static class PullUpInfo extends JumpDownInfo {
        public boolean startHandUpHead;
        public boolean handMove;
        public boolean endNeckUpHands;

        public PullUpInfo() {
        }

        public PullUpInfo(JumpDownInfo info) {
            super(info);
        }

        public boolean isStartHandUpHead() {
            return startHandUpHead;
        }

        public boolean isHandMove() {
            return handMove;
        }

        public boolean isEndNeckUpHands() {
            return endNeckUpHands;
        }

        public void setStartHandUpHead(boolean startHandUpHead) {
            this.startHandUpHead = startHandUpHead;
        }

        public void setHandMove(boolean handMove) {
            this.handMove = handMove;
        }

        public void setEndNeckUpHands(boolean endNeckUpHands) {
            this.endNeckUpHands = endNeckUpHands;
        }
    }
}
