/*
 * Decides whether a ball has been hit. It finds the sample in a recent time window whose box
 * distance is smallest and compares that distance with a limit scaled from the body height.
 * findHitBall() derives the window from lastDetectMills and the configured durations, and
 * findHitBall(start, end) performs the check and wraps the sample in a HitBallInfo.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.ListIterator;

public class HitBallDetect extends BaseDetect {
    private static final String TAG = "HitballDetect";

    public HitBallDetect(Drill.HitBallConfig config) {
        super(config);
    }

    public HitBallInfo findHitBall() {
        // Returns null until min_duration has passed since lastDetectMills; the window starts at
        // the later of lastDetectMills and now minus max_duration.
        long now = currentTimeMillis();
        if (now - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        long startMills = Math.max(lastDetectMills, now - config.getMax_duration());
        return findHitBall(startMills, now);
    }

    public Float getBoxDistance(HumanResult result) {
        // Passes the configured body index, body visibility and ball visibility; a null result
        // makes getMaxBoxDistance skip the sample.
        return result.getBoxDistance(getConfig().getBodyIndex(), getConfig().getBodyVisible(), getConfig().getBall_visible());
    }

    @Override
    public Drill.HitBallConfig getConfig() {
        return (Drill.HitBallConfig) super.getConfig();
    }

    /**
     * 查找击球结果
     *
     * @param startMills 开始时间
     * @param endMills   结束时间
     * @return 击球
     */
    public HitBallInfo findHitBall(long startMills, long endMills) {
        // Takes the closest sample and accepts it when its distance is at most bodyHeight times
        // hit_body_height plus half the box width. A body height of 300, a factor of 0.2 and a
        // width of 40 allow 80.
        HumanResult endHighest = getMaxBoxDistance(startMills, endMills, false);
        if (endHighest == null)
            return null;
        Float bodyHeight = getBodyHeight(getConfig().getBodyVisible());
        if (bodyHeight == null)
            return null;
        if (getBoxDistance(endHighest) <= bodyHeight * getConfig().getHit_body_height() + Math.abs(endHighest.getBoxRect().width()) / 2)
            return new HitBallInfo().add(endHighest);
        else
            return null;
    }

    /**
     * Scans from newest to oldest and returns the largest distance when isMax is true, or
     * otherwise the smallest. Ties keep the newer sample, and null comes back when no sample in
     * the window has a distance.
     */
    public HumanResult getMaxBoxDistance(long startMills, long endMills, boolean isMax) {
        if (humanResults.size() <= 0)
            return null;
        Float maxResult = null;
        HumanResult retResult = null;
        ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
        while (iterator.hasPrevious()) {
            HumanResult humanResult = iterator.previous();
            if (humanResult.mills < startMills)
                break;
            if (humanResult.mills > endMills)
                continue;
            Float value = getBoxDistance(humanResult);
            if (value == null)
                continue;
            if (maxResult == null) {
                maxResult = value;
                retResult = humanResult;
            }
            if (isMax ? value > maxResult : value < maxResult) {
                maxResult = value;
                retResult = humanResult;
            }
        }
        return retResult;
    }

    public static class HitBallInfo extends DetectInfo {
        /**
         * Creates the list on first use and returns this so calls can be chained.
         */
        public HitBallInfo add(HumanResult humanResult) {
            if (results == null) {
                results = new ArrayList<>();
            }
            results.add(humanResult);
            return this;
        }
    }
}
