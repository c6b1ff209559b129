/*
 * Detects one half jump made of a single large decrease of y in a stream of timed body samples. It
 * first tries the inherited isJumpDown and, failing that, findUpOnly. isJumpDownOrUpOnly gates
 * calls by time; findUpOnly then averages a few extreme samples at each end of the window, checks
 * the y drop against the main body rect width, and uses getUpDownInfo and removeStartPoints to cut
 * out the samples of the move. lastDetectMills, lastRealDetectMills and lastCenterY persist
 * between calls, so every hit pushes the next search window forward.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;


import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HalfJumpDownDetect extends JumpDownDetect {
    private static final String TAG = "HalfJumpDownDetect";

    /**
     * Time of the last reported detection. While it is nonzero and within moveToEndMills of now,
     * isJumpDownOrUpOnly returns null and only waits for y to stop decreasing.
     */
    private long lastRealDetectMills;
    /**
     * Midpoint of the start and end y of the last findUpOnly hit, or 0 when unset. moveStartMills
     * acts only while it is above 0 and clears it after one use.
     */
    private float lastCenterY = 0f;

    public HalfJumpDownDetect(Drill.HalfJumpConfig config) {
        super(config);
    }

    /**
     * Returns null unless the window holds one decrease of y, from an averaged start to an
     * averaged end, that is large enough. A hit advances lastDetectMills to the last kept sample.
     */
    public JumpDownInfo findUpOnly(float bodyHeight, long startMills, long endMills) {
        // Requires 4 or more samples, and a window of at least 350 ms when fewer than 8 are held.
        if (humanResults.size() < 4 || (humanResults.size() < 8 && endMills - startMills < 350)) {
            return null;
        }
        // Stops while y is still decreasing at the newest samples, so the move must have ended
        // before it is measured.
        if (isUping(startMills, endMills)) {
            return null;
        }

        HumanResult upLowest = getMaxResult(startMills, endMills, true);
        if (upLowest == null)
            return null;
        // The earlier extreme is searched only up to the later one; both being the same sample
        // means there is no move.
        HumanResult downLowest = getMaxResult(startMills, upLowest.mills, false);
        if (downLowest == null || downLowest == upLowest)
            return null;
        // Uses 4 extreme samples per end, or half the held samples when there are fewer than 8,
        // for example 2 of 5.
        int pointsNum = (humanResults.size() >= 8) ? 4 : humanResults.size() / 2;
        List<HumanResult> downPointList = getMaxResults(downLowest.mills, endMills, true, pointsNum);
        if (downPointList == null)
            return null;
        List<HumanResult> upPointList = getMaxResults(startMills, upLowest.mills, false, pointsNum);
        // Without start-side samples, lastDetectMills jumps to the later extreme when its y
        // exceeds the earlier one, so that stretch is not searched again.
        if (upPointList == null) {
            HumanResult nextDownLowest = getMaxResult(upLowest.mills, endMills, false);
            if (getPoint(nextDownLowest) != null && getPoint(downLowest) != null && getPoint(nextDownLowest).y > getPoint(downLowest).y) {
                LogUtils.debug(TAG, "findUpOnly() : getPoint(downLowest).y = [" + getPoint(nextDownLowest).y + "], getPoint(upLowest).y = [" + getPoint(downLowest).y + "], move mills = [" + (nextDownLowest.mills - lastDetectMills) + "]");
                lastDetectMills = nextDownLowest.mills;
            }
            return null;
        }
        AvgPoint endPoint = getAvgPoint(downPointList);
        AvgPoint startPoint = getAvgPoint(upPointList);
        // The averaged start has to precede the averaged end.
        if (startPoint.mills > endPoint.mills) {
            return null;
        }
        JumpDownInfo jumpInfo = new JumpDownInfo();
        jumpInfo.mainBodyRect = getMainBodyRect(bodyHeight, 3, 5);
        // The start y minus the end y must reach the rect width times half_jump_body_height; a
        // width of 150 and a factor of 0.4 need 60.
        float upDownDistance = startPoint.point.y - endPoint.point.y;
        if (upDownDistance < jumpInfo.mainBodyRect.width() * getConfig().getHalf_jump_body_height()) {
            return null;
        }
        jumpInfo.upInfo = getUpDownInfo(startMills, endMills, startPoint, endPoint);
        if (jumpInfo.upInfo == null)
            return null;
        if (!isHalfJumpEnough(jumpInfo))
            return null;
        // The lead-in is trimmed before endMills is read, and lastCenterY then arms
        // moveStartMills.
        removeStartPoints(jumpInfo.upInfo);
        lastDetectMills = jumpInfo.upInfo.endMills;
        lastCenterY = (startPoint.point.y + endPoint.point.y) / 2f;
        return jumpInfo;
    }

    /**
     * Accepts every candidate; findUpOnly checks it just before trimming, so an override can
     * reject a hit.
     */
    public boolean isHalfJumpEnough(JumpDetect.JumpInfo jumpInfo) {
        return true;
    }

    /**
     * Sets lastDetectMills to the first sample in the range whose y exceeds lastCenterY, then
     * disarms. A start y of 400 and an end y of 100 give 250, so the first sample above 250 wins.
     */
    public void moveStartMills(long startMills, long endMills) {
        if (lastCenterY > 0) {
            ListIterator<HumanResult> iterator = humanResults.listIterator();
            while (iterator.hasNext()) {
                HumanResult humanResult = iterator.next();
                if (humanResult.mills < startMills) {
                    continue;
                }
                if (humanResult.mills > endMills) {
                    return;
                }
                PointF point = getPoint(humanResult);
                if (point != null && point.y > lastCenterY) {
                    lastDetectMills = humanResult.mills;
                    lastCenterY = 0;
                    return;
                }
            }
        }
    }

    /**
     * Gathers the samples of the move into a new UpDownInfo, taking its start and end times from
     * the first and last kept samples, or returns null when fewer than three remain.
     */
    public JumpDetect.UpDownInfo getUpDownInfo(long startMills, long endMills, AvgPoint startPoint, AvgPoint endPoint) {
        if (humanResults.size() < 3 || (humanResults.size() < 6 && endMills - startMills < 250)) {
            return null;
        }
        JumpDetect.UpDownInfo info = new JumpDetect.UpDownInfo();
        info.results = new ArrayList<>(10);
        // Each band is a third of the drop: with start y 400 and end y 100, diff is 100, accept1
        // is 300 and accept2 is 200.
        float diff = (startPoint.point.y - endPoint.point.y) / 3;
        float accept1 = startPoint.point.y - diff;
        float accept2 = endPoint.point.y + diff;
        int invalidCount = 0;
        // invalidCount rises for samples without a point or outside a band, and only samples kept
        // after the averaged start reset it.
        ListIterator<HumanResult> iterator = humanResults.listIterator();
        while (iterator.hasNext()) {
            HumanResult humanResult = iterator.next();
            if (humanResult.mills < startMills)
                continue;
            if (humanResult.mills > endMills)
                break;
            PointF point = getPoint(humanResult);
            if (point == null) {
                invalidCount++;
                continue;
            }
            // Samples before the averaged start are never kept; a y below accept1 counts against
            // the move.
            if (humanResult.mills < startPoint.mills) {
                if (point.y < accept1) {
                    invalidCount++;
                }
                if (invalidCount >= 2) {
                    info.results.clear();
                }
                continue;
            }
            // Every sample with a point from the averaged start through the averaged end is kept.
            if (humanResult.mills <= endPoint.mills) {
                info.results.add(humanResult);
                invalidCount = 0;
            } else {
                // After the end point a sample is dropped only when it would be the second invalid
                // in a row. A sample within accept2 resets the count, so a single y above accept2
                // is still kept.
                if (point.y > accept2) {
                    invalidCount++;
                }
                if (invalidCount >= 2) {
                    break;
                }
                info.results.add(humanResult);
                if (point.y <= accept2) {
                    invalidCount = 0;
                }
            }
        }
        info.pointNum = info.results.size();
        if (info.pointNum < 3 || (humanResults.size() < 5 && endMills - startMills < 200)) {
            return null;
        }
        info.startMills = info.results.get(0).mills;
        info.endMills = ((HumanResult) info.results.get(info.results.size() - 1)).mills;
        return info;
    }

    /**
     * Averages x, y and time over the samples with a point; the parameter hides the humanResults
     * field. Times 200, 260 and 320 average to 260, and the result is null when no sample has a
     * point.
     */
    public AvgPoint getAvgPoint(List<HumanResult> humanResults) {
        if (humanResults == null || humanResults.size() == 0)
            return null;
        float sumX = 0, sumY = 0;
        long sumMills = 0;
        int count = 0;
        for (HumanResult result : humanResults) {
            PointF point = getPoint(result);
            if (point != null) {
                sumX += point.x;
                sumY += point.y;
                sumMills += result.mills;
                count++;
            }
        }
        if (count == 0)
            return null;
        AvgPoint avgPoint = new AvgPoint();
        avgPoint.mills = sumMills / count;
        avgPoint.point = new PointF(sumX / count, sumY / count);
        return avgPoint;
    }

    /**
     * Averaged position and time of a sample group, as filled in by getAvgPoint.
     */
    public static class AvgPoint {
        long mills;
        PointF point;
    }

    /**
     * Attempts one detection per call. It returns null during the hold after a hit, or before
     * min_duration has passed since lastDetectMills.
     */
    public JumpDownInfo isJumpDownOrUpOnly(float bodyHeight) {
        long now = currentTimeMillis();
        // During the hold nothing is reported. Once y stops decreasing, lastDetectMills moves to
        // the extreme sample from getMaxResult and the hold ends.
        if (lastRealDetectMills > 0 && Math.abs(now - lastRealDetectMills) < getConfig().getMoveToEndMills()) {
            if (!isUping(lastRealDetectMills, now)) {
                HumanResult maxResult = getMaxResult(lastRealDetectMills, now, true);
                if (maxResult == null)
                    return null;
                lastDetectMills = maxResult.mills;
                lastRealDetectMills = 0;
            }
            return null;
        }
        if (now - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        JumpDownInfo info = isJumpDown(bodyHeight);
        if (info == null) {
            // The fallback window begins at the later of lastDetectMills and now minus
            // max_duration.
            long startMills = Math.max(lastDetectMills, now - config.getMax_duration());
            info = findUpOnly(bodyHeight, startMills, now);
        }
        if (info != null) {
            // The hold starts from the lastDetectMills the successful detector set.
            lastRealDetectMills = lastDetectMills;
        }
        return info;
    }

    /**
     * Walks from newest to oldest within the window and returns false only when the three newest
     * samples with a point have y that never decreases toward the newest. For example, 100, 120,
     * 130 (oldest first) gives false, while 100, 120, 110 gives true. Fewer than three such
     * samples give true.
     */
    public boolean isUping(long startMills, long endMills) {
        Object minResult = null;
        int invalidCount = 0;
        ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
        while (iterator.hasPrevious()) {
            HumanResult humanResult = iterator.previous();
            PointF point = getPoint(humanResult);
            if (humanResult.mills < startMills)
                break;
            if (humanResult.mills > endMills)
                continue;
            if (point == null) {
                continue;
            }
            if (minResult == null) {
                minResult = point;
                continue;
            }
            if (point.y > ((PointF) minResult).y) {
                return true;
            }
            if (invalidCount >= 1)
                return false;
            invalidCount++;
            minResult = point;
        }
        return true;
    }

    /**
     * Drops leading samples before the highest y that precedes the move, so the result starts
     * where y begins to fall. It relies on getUpDownInfo's non-empty list, in which every sample
     * has a point.
     */
    public void removeStartPoints(JumpDetect.UpDownInfo info) {
        HumanResult maxPoint = null, minPoint = null;
        for (HumanResult humanResult : info.results) {
            if (maxPoint == null) {
                maxPoint = humanResult;
                minPoint = humanResult;
                continue;
            }
            if (getPoint(humanResult).y > getPoint(maxPoint).y) {
                maxPoint = humanResult;
            }
            if (getPoint(humanResult).y < getPoint(minPoint).y) {
                minPoint = humanResult;
            }
        }
        // The threshold sits a tenth of the y range below the maximum: a minimum of 200 and a
        // maximum of 395 give 375.5.
        float accept = getPoint(maxPoint).y - (getPoint(maxPoint).y - getPoint(minPoint).y) / 10;
        int startIndex = 0;
        // startIndex is the first of two consecutive samples below the threshold, or 0 if none
        // exist.
        for (int i = 0; i < info.results.size() - 1; i++) {
            if (getPoint(info.results.get(i)).y < accept && getPoint(info.results.get(i + 1)).y < accept) {
                startIndex = i;
                break;
            }
        }

        float maxY = 0;
        int maxIndex = 0;
        boolean settled = false;
        // Walks back to the first sample above the threshold, follows larger y, and settles once a
        // sample two places earlier is no higher. For y of 380, 390, 385, 395, 300, 200,
        // startIndex is 4 and the maximum 395 is at index 3. Index 1 settles it, so indexes 0 to 2
        // go.
        for (int i = startIndex; i >= 0; i--) {
            if (maxIndex == 0) {
                if (getPoint(info.results.get(i)).y > accept) {
                    maxY = getPoint(info.results.get(i)).y;
                    maxIndex = i;
                }
            } else {
                if (getPoint(info.results.get(i)).y > maxY) {
                    maxY = getPoint(info.results.get(i)).y;
                    maxIndex = i;
                } else if (maxIndex - i >= 2) {
                    settled = true;
                    break;
                }
            }
        }
        // nothing is removed unless the scan stopped at a settled maximum
        if (!settled) {
            maxIndex = 0;
        }

        if (maxIndex > 0) {
            List<HumanResult> listToRemove = new ArrayList<>();
            for (int i = 0; i < maxIndex; i++) {
                listToRemove.add(info.results.get(i));
            }
            LogUtils.debug(TAG, "removeLyingPoints(): startIndex = [" + maxIndex + "], listToRemove.size() = [" + listToRemove.size() + "]");
            info.results.removeAll(listToRemove);
            // startMills, startY and pointNum are updated to the trimmed list, while endMills is
            // left as it was.
            info.startMills = info.results.get(0).mills;
            info.startY = getPoint(info.results.get(0)).y;
            info.pointNum = info.results.size();
        }
    }

    @Override
    public Drill.HalfJumpConfig getConfig() {
        // The constructor gives the base a HalfJumpConfig, which this cast depends on.
        return (Drill.HalfJumpConfig) config;
    }

}
