/*
 * Keeps a bounded queue of pose results, sized by the detect config, and derives motion measures
 * from them. add queues each result and then stores a reference point on it: either the main-body
 * center or the center of the configured body indices. getPoint later reads that point back, with
 * a per-result detect point taking priority. getMaxResult and getMaxResults walk the queue from
 * its newest entry back through a time window and pick the entries whose point has the smallest or
 * largest y. DetectInfo wraps a list of results, with the first as the start and the last as the
 * end, and compares them for distance, squat and jack ratios, and hand position.
 */
package com.fenratia.gsport.human;

import ai.ll.detector.od.BBox;

import app.geometry.AppUtils;
import app.detect.HitTestUtils;

import android.graphics.PointF;
import android.graphics.RectF;


import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class BaseDetect extends HumanResultQueue {
    private final static String TAG = "BaseDetect";

    protected Drill.DetectConfig config;
    protected long                  lastDetectMills  = 0; //最近识别时间

    /**
     * config must be non-null, since the queue size is read from it before anything else.
     */
    public BaseDetect(Drill.DetectConfig config) {
        super(config.getQueue_size());
        this.config = config;
    }

    @Override
    public void add(HumanResult humanResult) {
        // The one-argument add uses the config's visibility threshold, so callers only pass a
        // threshold when they want a different one.
        add(humanResult, getConfig().getBodyVisible());
    }

    public void add(HumanResult humanResult, float bodyVisible) {
        super.add(humanResult);
        // The main-body center wins over body indices. When neither is configured, no center is
        // stored, and getPoint can return null unless a detect point or single body index exists.
        if (config.isMainBodyCenter()) {
            humanResult.setBodyCenter(humanResult.getBodyCenter(bodyVisible));
        } else if (getConfig().getBodyIndexs() != null) {
            humanResult.setBodyIndicesCenter(getConfig().getBodyIndexs());
        }
    }

    /**
     * Holds a run of results, ordered from start to end. The accessors return null for a null or
     * too-short list instead of throwing.
     */
    public static class DetectInfo {
        public List<HumanResult> results;

        public HumanResult getFirst() {
            return results == null || results.size() == 0 ? null : results.get(0);
        }

        public HumanResult getLast() {
            return results == null || results.size() == 0 ? null : (HumanResult) results.get(results.size() - 1);
        }

        public HumanResult get(int index) {
            return results == null || results.size() <= index ? null : results.get(index);
        }

        public float getAvgMoveDistance(HumanResult.BodyIndex index) {
            return getAvgMoveDistance(index, MOVE_DISTANCE);
        }

        /**
         * Averages the step between each adjacent pair where both points exist. For example, y
         * values 10, 14, null, 20 give one valid pair (4), so the result is 4. Any type other than
         * X or Y uses the straight-line distance.
         */
        public float getAvgMoveDistance(HumanResult.BodyIndex index, int type) {
            if(results == null || results.size() < 2)
                return 0;
            float sum = 0;
            int i = 0;
            int count = 0;
            while(i < results.size() - 1) {
                PointF curPoint = results.get(i).getBodyPoint(index);
                PointF nextPoint = results.get(i + 1).getBodyPoint(index);
                if(curPoint != null && nextPoint != null) {
                    switch (type) {
                        case MOVE_DISTANCE_X :
                            sum += Math.abs(curPoint.x - nextPoint.x);
                            break;
                        case MOVE_DISTANCE_Y :
                            sum += Math.abs(curPoint.y - nextPoint.y);
                            break;
                        default:
                            sum += HitTestUtils.distance(curPoint, nextPoint);
                            break;
                    }
                    count++;
                }
                i = i + 1;
            }
            return count == 0 ? 0 : sum / count;
        }

        public float getMoveDistance(HumanResult.BodyIndex index) {
            return getMoveDistance(index, MOVE_DISTANCE);
        }

        /**
         * Only the first and last results count, so back-and-forth movement in between is ignored.
         * An unrecognised type falls through to the straight-line distance.
         */
        public float getMoveDistance(HumanResult.BodyIndex index, int type) {
            if (results == null || results.size() < 2)
                return 0;
            PointF firstPoint = getFirst().getBodyPoint(index);
            PointF lastPoint = getLast().getBodyPoint(index);
            if(firstPoint == null || lastPoint == null) {
                return 0;
            }
            switch (type) {
                case MOVE_DISTANCE_X:
                    return Math.abs(firstPoint.x - lastPoint.x);
                case MOVE_DISTANCE_Y:
                    return Math.abs(firstPoint.y - lastPoint.y);
            }

            return HitTestUtils.distance(firstPoint, lastPoint);
        }

        //深蹲比率
        public float getSquatRate(boolean isSquat) {
            // Sums the hip-to-foot distance on both sides for the first and last frames. With
            // isSquat set, the ratio is last/first: 100+100 then 60+60 gives 0.6. Otherwise it is
            // first/last: 100+100 then 125+125 gives 0.8. The result is 1 when there are fewer
            // than two frames or the divisor is 0.
            if(results == null || results.size() < 2)
                return 1;
            float leftShank = getFirst().getDistance(HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.left_foot);
            float rightShank = getFirst().getDistance(HumanResult.BodyIndex.right_buttocks, HumanResult.BodyIndex.right_foot);

            float leftLeg = getLast().getDistance(HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.left_foot);
            float rightLeg = getLast().getDistance(HumanResult.BodyIndex.right_buttocks, HumanResult.BodyIndex.right_foot);
            if(isSquat) {
                float baseLeg = leftShank + rightShank;
                return baseLeg == 0 ? 1 : (leftLeg + rightLeg) / baseLeg;
            } else {
                float baseShank = leftLeg + rightLeg;
                return baseShank == 0 ? 1 : (leftShank + rightShank) / baseShank;
            }
        }

        /**
         * Time between the first and last result. It is 0 for an empty list.
         */
        public long getDuration() {
            return getEndMills() - getStartMills();
        }

        //深蹲下
        public boolean isSquat(float best) {
            // For example, a best of 0.7 and a rate of 0.6 returns true. A lower best demands a
            // deeper squat.
            return getSquatRate(true) <= best;
        }

        //开合
        public boolean isJack(float best) {
            // True when the legs span enough more in the last frame than in the first, relative to
            // best.
            return getSquatRate(false) <= best;
        }

        public long getStartMills() {
            return getFirst() == null ? 0 : getFirst().mills;
        }

        public long getEndMills() {
            return getLast() == null ? 0 : getLast().mills;
        }

        public void printPointList() {
            printPointList(HumanResult.BodyIndex.left_shoulder);
            printPointList(HumanResult.BodyIndex.right_shoulder);
            printPointList(HumanResult.BodyIndex.left_buttocks);
            printPointList(HumanResult.BodyIndex.right_buttocks);
        }

        /**
         * Logs a JSON list of one joint's points across all results. Missing points appear as null
         * entries.
         */
        public void printPointList(HumanResult.BodyIndex index) {
            List<PointF> points = new ArrayList<>();
            for(int i = 0; i < results.size(); i++)
                points.add(results.get(i).getBodyPoint(index));
            LogUtils.debug(TAG, "printPointList() distance: index = [" + index + "], points = " + new Gson().toJson(points));
        }

        //下蹲是肘或腕在膝之下
        public boolean isHandUnderKnee() {
            HumanResult last = getLast();
            if(last == null)
                return false;
            // A missing hand or knee center counts as y 0, so the check compares against 0. The
            // hand is "under" when its y is greater.
            float handY = getLast().getHandCenter() == null ? 0 : getLast().getHandCenter().y;
            float kneeY = getLast().getKneeCenter() == null ? 0 : getLast().getKneeCenter().y;
            return  handY > kneeY;
        }

        //上举要以肘或腕以肩高度为准
        public boolean isHandUpShoulder() {
            HumanResult last = getLast();
            if(last == null)
                return false;
            // As above, a missing center counts as y 0. The hand is above the shoulder when its y
            // is smaller.
            float handY = getLast().getHandCenter() == null ? 0 : getLast().getHandCenter().y;
            float shoulderY = getLast().getShoulderCenter() == null ? 0 : getLast().getShoulderCenter().y;
            return  handY < shoulderY;
        }

        //弹跳移动距离
        public float getMoveDistanceY(HumanResult.BodyIndex index) {
            return getMoveDistance(index, MOVE_DISTANCE_Y);
        }

        //弹跳腿与小腿比值要大于
        public boolean isSquat(float squat, float bodyRate) {
            // Besides the squat rate, the first frame's leg-to-shank rate must reach bodyRate.
            if(isSquat(squat)) {
                return getFirst().getLegToShankRate() >= bodyRate;
            }
            return false;
        }

        //开合腿与小腿比值要不小于
        public boolean isJack(float jack, float bodyRate) {
            // Unlike the squat check, the leg-to-shank rate is taken from the last frame.
            if(isJack(jack)) {
                return getLast().getLegToShankRate() >= bodyRate;
            }
            return false;
        }

        //移动平均距离
        public float getAvgMoveDistanceY(HumanResult.BodyIndex index) {
            return getAvgMoveDistance(index, MOVE_DISTANCE_Y);
        }

        //上行明显
        public boolean isBoxUp() {
            // True only when both boxes exist and the last box's y1 is smaller than the first's.
            HumanResult first = getFirst();
            HumanResult last = getLast();
            if(first != null && last != null) {
                BBox firstBox = first.getBox();
                BBox lastBox = last.getBox();
                return firstBox != null && lastBox != null && firstBox.y1 > lastBox.y1;
            }
            return false;
        }
    }

    /**
     * Selects the axis for getAvgMoveDistance and getMoveDistance. Any other value behaves like
     * MOVE_DISTANCE.
     */
    public static final int MOVE_DISTANCE   = 0; //绝对距离
    public static final int MOVE_DISTANCE_X = 1; //x 距离
    public static final int MOVE_DISTANCE_Y = 2; //y 距离

    /**
     * Builds a point with point2's x at y 0 to stand for the upward vertical through point2, then
     * hands the three points to AppUtils.computeTriangleAngle. A null point is logged and yields
     * 0.
     */
    public double getAngleToUp(PointF point1, PointF point2) {
        if(point1 == null || point2 == null) {
            LogUtils.error(TAG, "getAngleToUp() called with: p1 = [" + point1 + "], p2 = [" + point2 + "]");
            return 0;
        }
        return AppUtils.computeTriangleAngle(point1, new PointF(point2.x, 0), point2);
    }

    public double getAngleToUp(HumanResult result, HumanResult.BodyIndex index1, HumanResult.BodyIndex index2) {
        return getAngleToUp(result.getBodyPoint(index1), result.getBodyPoint(index2));
    }

    /**
     * A lying pose measures height along x, so the rectangle's width is returned instead.
     */
    public Float getBodyHeight(float defVisible) {
        RectF rect = getBodyRect(defVisible);
        return rect == null ? null : (config.isLying() ? rect.width() : rect.height());
    }

    /**
     * The full-body setting picks a different rectangle helper. The arguments 3 and 5 are passed
     * through unchanged.
     */
    public RectF getBodyRect(float defVisible) {
        if(config.isFullBody())
            return getBodyRect(false, true, defVisible, 3, 5);
        return getMainBodyRect(defVisible, 3, 5);
    }

    public Drill.DetectConfig getConfig() {
        return config;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getLastDetectMills() {
        return lastDetectMills;
    }

    /**
     * Walks from the newest result backwards. It stops at the first one older than
     * startDetectTime, which relies on the queue being in time order. It skips ones newer than
     * endDetectTime and ones without a point. When top is set it keeps the smallest y: ys 50, 30,
     * 40 from newest back return the 30 entry. Ties keep the newer entry, because the comparison
     * is strict.
     */
    public HumanResult getMaxResult(long startDetectTime, long endDetectTime, boolean top) {
        if(humanResults.size() <= 0)
            return null;

        HumanResult maxResult = null;
        PointF maxPoint = null;
        ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
        while (iterator.hasPrevious()) {
            HumanResult result = iterator.previous();
            long timeMillis = result.mills;
            if (timeMillis < startDetectTime) {
                break;
            }
            if (timeMillis > endDetectTime) {
                continue;
            }
            PointF point = getPoint(result);
            if (point == null) {
                continue;
            }
            // The first usable result seeds the best. Comparing it with itself then changes
            // nothing.
            if (null == maxResult) {
                maxResult = result;
                maxPoint = point;
            }
            if (top ? point.y < maxPoint.y : point.y > maxPoint.y) {
                maxPoint = point;
                maxResult = result;
            }
        }

        return maxResult;
    }

    //根据配置获取point
    public PointF getPoint(HumanResult humanResult) {
        if(humanResult == null)
            return null;
        if(humanResult.getDetectPoint() != null)
            return humanResult.getDetectPoint();
        if(getConfig().isMainBodyCenter()) {
            return humanResult.getBodyCenter();
        } else if(getConfig().getBodyIndex() != null) {
            return humanResult.getBodyPoint(config.getBodyIndex());
        } else if(getConfig().getBodyIndexs() != null) {
            return humanResult.getBodyIndicesCenter();
        } else {
            return null;
        }
    }

    /**
     * Collects every in-window result with a point, using the same backward walk as getMaxResult.
     * It returns null if either the queue or the collected list holds fewer than count.
     */
    public List<HumanResult> getMaxResults(long startDetectTime, long endDetectTime, boolean top, int count) {
        if(humanResults.size() < count)
            return null;
        List<HumanResult> results = new ArrayList<>();
        ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
        while (iterator.hasPrevious()) {
            HumanResult result = iterator.previous();
            long timeMillis = result.mills;
            if (timeMillis < startDetectTime) {
                break;
            }
            if (timeMillis > endDetectTime) {
                continue;
            }
            PointF point = getPoint(result);
            if (point == null) {
                continue;
            }
            results.add(result);
        }

        if(results.size() < count)
            return null;
        // With top set, a larger y sorts later, giving ascending y. For example, ys 40, 10, 25
        // with count 2 give the entries at 10 and 25. Otherwise the order is descending.
        int yBigReturn = top ? 1 : -1;
        class HumanComparetor implements Comparator<HumanResult> {
            @Override
            public int compare(HumanResult humanResult, HumanResult t1) {
                // Points are fetched again for each comparison. They are non-null here because
                // null-point results were skipped above.
                PointF p1 = getPoint(humanResult);
                PointF p2 = getPoint(t1);
                if(p1.y == p2.y)
                    return 0;
                return p1.y > p2.y ? yBigReturn : -yBigReturn;
            }
        }
        // Collections.sort is stable, so equal y values keep their newest-first order from the
        // walk.
        Collections.sort(results, new HumanComparetor());
        List<HumanResult> mCountResult = new ArrayList<>();
        for(int i = 0; i < count; i++)
            mCountResult.add(results.get(i));
        return mCountResult;
    }

    public void setLastDetectMills(long detectMills) {
        this.lastDetectMills = detectMills;
    }
}
