/*
 * Detects one half jump in a stream of timed body samples whose y comes from getPoint. It first
 * tries the inherited isJump and, failing that, findDownOnly, which looks for a single large
 * increase of y. isJumpOrDownOnly is the entry point: it gates calls by time, then findDownOnly
 * averages a few extreme samples at each end of the window and checks the y change against the
 * main body rect width. getUpDownInfo and removeStartPoints then cut out the samples of the move.
 * The fields lastDetectMills, lastRealDetectMills and lastCenterY carry state between calls, so
 * each detection moves the start of the next search window forward.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;


import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HalfJumpDetect extends JumpDetect {
    private static final String TAG = "HalfJumpDetect";

    /**
     * Time of the last reported detection. While it is nonzero and within moveToEndMills of now,
     * isJumpOrDownOnly reports nothing and only waits for y to stop increasing.
     */
    private long lastRealDetectMills;
    /**
     * Midpoint of the start and end y of the last findDownOnly hit, or 0 when unset.
     * moveStartMills treats any value above 0 as armed and clears it after one use.
     */
    private float lastCenterY = 0f;

    public HalfJumpDetect(Drill.HalfJumpConfig config) {
        super(config);
    }

    /**
     * Returns null unless the window holds one increase of y, from an averaged start point to an
     * averaged end point, that is large enough. On success it advances lastDetectMills to the end
     * of the kept samples.
     */
    public JumpInfo findDownOnly(float bodyHeight, long startMills, long endMills) {
        // Needs at least 4 samples overall, and also a window of at least 350 ms unless 8 or more
        // samples are held.
        if (humanResults.size() < 4 || (humanResults.size() < 8 && endMills - startMills < 350)) {
            return null;
        }
        // Gives up while y is still increasing at the newest samples, so the end point is only
        // taken once the move has stopped.
        if (isDowning(startMills, endMills)) {
            return null;
        }
        HumanResult downHighest = getMaxResult(startMills, endMills, false);
        if (downHighest == null)
            return null;
        // The second extreme is searched only before the first, so the two bound one move; getting
        // the same sample for both means there is no move.
        HumanResult upHighest = getMaxResult(startMills, downHighest.mills, true);
        if (upHighest == null || upHighest == downHighest)
            return null;
        // Averages up to 4 extreme samples per end; with fewer than 8 samples it uses half of
        // them, for example 3 of 6.
        int pointsNum = (humanResults.size() >= 8) ? 4 : humanResults.size() / 2;
        List<HumanResult> upPointList = getMaxResults(upHighest.mills, endMills, false, pointsNum);
        if (upPointList == null)
            return null;
        List<HumanResult> downPointList = getMaxResults(startMills, downHighest.mills, true, pointsNum);
        // With no start-side samples, the window is advanced to the later extreme when its y
        // exceeds the earlier one, so the next search starts past it.
        if (downPointList == null) {
            HumanResult nextUpHighest = getMaxResult(downHighest.mills, endMills, true);
            if (getPoint(nextUpHighest) != null && getPoint(upHighest) != null && getPoint(nextUpHighest).y > getPoint(upHighest).y) {
                LogUtils.debug(TAG, "findDownOnly() : getPoint(upHighest).y = [" + getPoint(nextUpHighest).y + "], getPoint(downHighest).y = [" + getPoint(upHighest).y + "], move mills = [" + (nextUpHighest.mills - lastDetectMills) + "]");
                lastDetectMills = nextUpHighest.mills;
            }
            return null;
        }
        AvgPoint startPoint = getAvgPoint(downPointList);
        AvgPoint endPoint = getAvgPoint(upPointList);
        // The averaged start must come before the averaged end in time.
        if (startPoint.mills > endPoint.mills) {
            return null;
        }
        JumpInfo jumpInfo = new JumpInfo();
        jumpInfo.mainBodyRect = getMainBodyRect(bodyHeight, 3, 5);
        // The increase must reach the main body rect width times half_jump_body_height; for
        // example, a width of 200 and a factor of 0.5 need at least 100.
        float upDownDistance = endPoint.point.y - startPoint.point.y;
        if (upDownDistance < jumpInfo.mainBodyRect.width() * getConfig().getHalf_jump_body_height()) {
            return null;
        }
        jumpInfo.downInfo = getUpDownInfo(startMills, endMills, startPoint, endPoint);
        if (jumpInfo.downInfo == null)
            return null;
        if (!isHalfJumpEnough(jumpInfo))
            return null;
        // Trims the lead-in before endMills is used. lastCenterY then arms moveStartMills for the
        // following window.
        removeStartPoints(jumpInfo.downInfo);
        lastDetectMills = jumpInfo.downInfo.endMills;
        lastCenterY = (startPoint.point.y + endPoint.point.y) / 2f;
        return jumpInfo;
    }

    /**
     * Accepts every candidate. findDownOnly calls it just before trimming, so an override can
     * reject a hit.
     */
    public boolean isHalfJumpEnough(JumpInfo jumpInfo) {
        return true;
    }

    /**
     * Moves lastDetectMills to the first sample in the range whose y is below lastCenterY, then
     * disarms. With a start y of 100 and an end y of 400, lastCenterY is 250 and the first sample
     * under 250 is chosen.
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
                if (point != null && point.y < lastCenterY) {
                    lastDetectMills = humanResult.mills;
                    lastCenterY = 0;
                    return;
                }
            }
        }
    }

    /**
     * Collects the samples of the move between the two averaged points into a new UpDownInfo, or
     * returns null when too few remain. The first and last kept samples give its start and end
     * times.
     */
    public JumpDetect.UpDownInfo getUpDownInfo(long startMills, long endMills, AvgPoint startPoint, AvgPoint endPoint) {
        if (humanResults.size() < 3 || (humanResults.size() < 6 && endMills - startMills < 250)) {
            return null;
        }
        UpDownInfo info = new UpDownInfo();
        info.results = new ArrayList<>(10);
        // The bands are a third of the increase: with start y 100 and end y 400, diff is 100,
        // accept2 is 200 and accept1 is 300.
        float diff = (endPoint.point.y - startPoint.point.y) / 3;
        float accept1 = endPoint.point.y - diff;
        float accept2 = startPoint.point.y + diff;
        int invalidCount = 0;
        // invalidCount counts samples without a point and samples outside the band; only samples
        // kept after the averaged start reset it.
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
            // Samples before the averaged start are never kept; those with y above accept2 count
            // as invalid.
            if (humanResult.mills < startPoint.mills) {
                if (point.y > accept2) {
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
                // in a row. Because a sample at or above accept1 resets the count, a single y below
                // accept1 is still kept.
                if (point.y < accept1) {
                    invalidCount++;
                }
                if (invalidCount >= 2) {
                    break;
                }
                info.results.add(humanResult);
                if (point.y >= accept1) {
                    invalidCount = 0;
                }
            }
        }
        // At least three kept samples are needed.
        info.pointNum = info.results.size();
        if (info.pointNum < 3 || (humanResults.size() < 5 && endMills - startMills < 200)) {
            return null;
        }
        info.startMills = info.results.get(0).mills;
        info.endMills = ((HumanResult) info.results.get(info.results.size() - 1)).mills;
        return info;
    }

    /**
     * Averages x, y and time over the samples that have a point and ignores the rest; the
     * parameter hides the humanResults field. Times 100, 140 and 180 give 140, and null comes back
     * when no sample has a point.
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
     * Averaged position and time of a group of samples, as built by getAvgPoint.
     */
    public static class AvgPoint {
        long mills;
        PointF point;
    }

    /**
     * Scans from newest to oldest within the window. It returns false only when the three newest
     * samples with a point have y that never increases toward the newest: y of 300, 280, 270
     * (oldest first) gives false, while 300, 280, 290 gives true. Fewer than three such samples
     * also give true.
     */
    public boolean isDowning(long startMills, long endMills) {
        ListIterator<HumanResult> iterator = humanResults.listIterator(humanResults.size());
        PointF lastPoint = null;
        int count = 0;
        while (iterator.hasPrevious()) {
            HumanResult humanResult = iterator.previous();
            PointF point = getPoint(humanResult);
            if (humanResult.mills < startMills)
                break;
            if (humanResult.mills > endMills || point == null)
                continue;
            if (lastPoint != null) {
                if (point.y < lastPoint.y) {
                    return true;
                }
                if (count >= 1)
                    return false;
                count++;
            }
            lastPoint = point;
        }
        return true;
    }

    /**
     * Attempts one detection per call. It returns null while a previous hit is still settling, or
     * when too little time has passed since lastDetectMills.
     */
    public JumpInfo isJumpOrDownOnly(float bodyHeight) {
        long now = currentTimeMillis();
        // For moveToEndMills after a hit nothing is reported. Once y stops increasing,
        // lastDetectMills moves to the extreme sample found by getMaxResult and the hold is
        // lifted.
        if (lastRealDetectMills > 0 && Math.abs(now - lastRealDetectMills) < getConfig().getMoveToEndMills()) {
            if (!isDowning(lastRealDetectMills, now)) {
                HumanResult maxResult = getMaxResult(lastRealDetectMills, now, false);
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
        JumpInfo info = isJump(bodyHeight);
        if (info == null) {
            // The fallback window starts at the later of lastDetectMills and now minus
            // max_duration.
            long startMills = Math.max(lastDetectMills, now - config.getMax_duration());
            info = findDownOnly(bodyHeight, startMills, now);
        }
        if (info != null) {
            // Starts the hold from whatever lastDetectMills the successful detector left behind.
            lastRealDetectMills = lastDetectMills;
        }
        return info;
    }

    /**
     * Drops leading samples before the lowest y that precedes the move, so the result begins where
     * y starts to increase. It needs the non-empty list from getUpDownInfo, in which every sample
     * has a point.
     */
    public void removeStartPoints(UpDownInfo info) {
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
        // The threshold sits a tenth of the y range above the minimum: a minimum of 100 and a
        // maximum of 400 give 130.
        float accept = getPoint(minPoint).y + (getPoint(maxPoint).y - getPoint(minPoint).y) / 10;
        int startIndex = 0;
        // startIndex is the first of two consecutive samples above the threshold, or 0 if there is
        // none.
        for (int i = 0; i < info.results.size() - 1; i++) {
            if (getPoint(info.results.get(i)).y > accept && getPoint(info.results.get(i + 1)).y > accept) {
                startIndex = i;
                break;
            }
        }

        float minY = 0;
        int minIndex = 0;
        boolean settled = false;
        // Walks back from startIndex to the first sample below the threshold, follows smaller y,
        // and settles once a sample two places earlier is no lower. For y of 120, 110, 115, 105,
        // 200, 300 the threshold is 124.5 and startIndex is 4. The minimum 105 sits at index 3,
        // index 1 settles it, and indexes 0 to 2 are removed.
        for (int i = startIndex; i >= 0; i--) {
            if (minIndex == 0) {
                if (getPoint(info.results.get(i)).y < accept) {
                    minY = getPoint(info.results.get(i)).y;
                    minIndex = i;
                }
            } else {
                if (getPoint(info.results.get(i)).y < minY) {
                    minY = getPoint(info.results.get(i)).y;
                    minIndex = i;
                } else if (minIndex - i >= 2) {
                    settled = true;
                    break;
                }
            }
        }
        // nothing is removed unless the scan stopped at a settled minimum
        if (!settled) {
            minIndex = 0;
        }
        if (minIndex > 0) {
            List<HumanResult> listToRemove = new ArrayList<>();
            for (int i = 0; i < minIndex; i++) {
                listToRemove.add(info.results.get(i));
            }
            LogUtils.debug(TAG, "removeLyingPoints(): startIndex = [" + minIndex + "], listToRemove.size() = [" + listToRemove.size() + "]");
            info.results.removeAll(listToRemove);
            // startMills, startY and pointNum are refreshed to match the trimmed list; endMills
            // stays unchanged.
            info.startMills = info.results.get(0).mills;
            info.startY = getPoint(info.results.get(0)).y;
            info.pointNum = info.results.size();
        }
    }

    @Override
    public Drill.HalfJumpConfig getConfig() {
        // The constructor hands the base a HalfJumpConfig, and this cast relies on that.
        return (Drill.HalfJumpConfig) config;
    }

}
