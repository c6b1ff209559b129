/*
 * Accepts a lying leg raise only when isJumpDownOrUpOnly reports a movement and its last frame
 * passes a chain of position gates. The gates use image coordinates, where a smaller y is higher,
 * and the first failing gate makes isLyingLegRaise return null.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

public class LyingLegRaiseDetect extends HalfJumpDownDetect {
    private static final String TAG = "LyingLegRaiseDetect";

    /**
     * False by default, so the foot-over-knee gate is skipped until setEnableFootKneeCond(true) is
     * called.
     */
    private boolean enableFootKneeCond;    //使能脚过膝盖

    public LyingLegRaiseDetect(Drill.LyingLegRaiseConfig config) {
        super(config);
    }

    public boolean isEnableFootKneeCond() {
        return enableFootKneeCond;
    }

    /**
     * 脚是否过膝
     */
    public boolean isFootOverKnee(HumanResult humanResult) {
        // Any exception while reading the points is logged and counted as a failed gate; the other
        // position checks do the same.
        try {
            PointF foot = humanResult.getFootCenter();
            PointF knee = humanResult.getKneeCenter();
            return foot.y < knee.y;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    /**
     * 膝是否过臀
     */
    public boolean isKneeOverButtocks(HumanResult humanResult) {
        try {
            PointF knee = humanResult.getKneeCenter();
            PointF buttocks = humanResult.getButtocksCenter();
            return knee.y < buttocks.y;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    /**
     * 膝是否过头
     */
    public boolean isKneeOverHead(HumanResult humanResult) {
        try {
            PointF knee = humanResult.getKneeCenter();
            PointF head = humanResult.getBodyPoint(HumanResult.BodyIndex.head);
            return knee.y < head.y;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    /**
     * 腿是否向上
     */
    public boolean isLegUp(HumanResult humanResult) {
        try {
            PointF buttocks = humanResult.getButtocksCenter();
            // A point on the top image edge (y 0) straight above the buttocks gives a vertical
            // reference; the angle computed from foot, this point and buttocks must stay below 30.
            PointF buttocks_show = new PointF(buttocks.x, 0);

            PointF foot = humanResult.getFootCenter();

            double angle = AppUtils.computeTriangleAngle(foot, buttocks_show, buttocks);

            return angle < 30;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    public LyingLegRaiseInfo isLyingLegRaise(float speed) {
        // Gate order: knee above buttocks, knee above head, optional foot above knee, then leg up;
        // each reads jumpDownInfo.getLast().
        JumpDownInfo jumpDownInfo = isJumpDownOrUpOnly(speed);
        if (jumpDownInfo == null)
            return null;

        //膝过臀
        if (!isKneeOverButtocks(jumpDownInfo.getLast()))
            return null;

        //膝过头
        if (!isKneeOverHead(jumpDownInfo.getLast()))
            return null;

        //脚过膝
        if (enableFootKneeCond && !isFootOverKnee(jumpDownInfo.getLast()))
            return null;

        //腿向上判断
        if (!isLegUp(jumpDownInfo.getLast()))
            return null;

        return new LyingLegRaiseInfo(jumpDownInfo);
    }

    public void setEnableFootKneeCond(boolean enableFootKneeCond) {
        this.enableFootKneeCond = enableFootKneeCond;
    }

    @Override
    public Drill.LyingLegRaiseConfig getConfig() {
        return (Drill.LyingLegRaiseConfig) config;
    }

    /**
     * Adds no fields; it only marks the jump-down result as a lying leg raise.
     */
    public static class LyingLegRaiseInfo extends JumpDownDetect.JumpDownInfo {

        public LyingLegRaiseInfo(JumpDownDetect.JumpDownInfo info) {
            super(info);
        }
    }
}
