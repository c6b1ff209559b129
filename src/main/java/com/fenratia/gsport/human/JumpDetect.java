/*
 * Detects a single jump in a time-ordered buffer of pose frames by finding an extreme frame in a
 * time window and a turning point on each side of it, then splitting the motion into a rise phase
 * and a fall phase. findJump builds the two UpDownInfo phases through getUpDownInfo, and isJump
 * checks their sizes against the body rectangle and the JumpConfig ratios. lastDetectMills is
 * shared state: each accepted jump moves it forward so the next search window begins after that
 * jump. The two-argument isJump can hold a jump in cachedJumpInfo while add keeps stretching its
 * fall phase, and hands it out once the landing looks finished.
 */
package com.fenratia.gsport.human;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class JumpDetect extends BaseDetect {

    private static final String TAG = "JumpDetect";
    /**
     * Counts frames passed to add, one per call.
     */
    protected int frameNum = 0;
    /**
     * Jump held by the two-argument isJump while its landing may still be running; add feeds each
     * new frame into its fall phase until it is released and set back to null.
     */
    private JumpInfo cachedJumpInfo;

    public JumpDetect(Drill.JumpConfig config) {
        super(config);
    }

    @Override
    public void add(HumanResult item, float canvasRatio) {
        // The base handling runs first, then the frame is counted; while a jump is cached, its
        // point goes to addDownload, which ignores null points.
        super.add(item, canvasRatio);
        frameNum++;
        if (cachedJumpInfo != null) {
            cachedJumpInfo.addDownload(item, getPoint(item));
        }
    }

    public JumpInfo findJump(long startMills, long endMills) {
        // Fewer than three frames cannot give a turning point on each side of an extreme.
        if (humanResults.size() < 3) {
            return null;
        }
        // With three or four frames, a window shorter than 200 ms is rejected; five or more
        // frames, or a longer window, pass on.
        if (humanResults.size() < 5 && endMills - startMills < 200) {
            return null;
        }
        // The frame picked with the flag true over the whole window is the jump's extreme; the
        // side searches below use false and split the window at its time.
        HumanResult topResult = getMaxResult(startMills, endMills, true);
        if (topResult == null) {
            return null;
        }
        // Searching from the extreme to the window end gives the turning point after it, where the
        // fall ends; getting the extreme itself back means there is no distinct later point.
        HumanResult startResult = getMaxResult(topResult.mills, endMills, false);
        if (startResult == null || startResult == topResult) {
            return null;
        }
        // The same search before the extreme gives where the rise starts, so upInfo runs endResult
        // to topResult and downInfo runs topResult to startResult.
        HumanResult endResult = getMaxResult(startMills, topResult.mills, false);
        if (endResult == null || endResult == topResult) {
            return null;
        }
        JumpInfo jumpInfo = new JumpInfo();
        jumpInfo.upInfo = getUpDownInfo(endResult, topResult);
        if (jumpInfo.upInfo == null) {
            return null;
        }
        jumpInfo.downInfo = getUpDownInfo(topResult, startResult);
        if (jumpInfo.downInfo == null) {
            return null;
        }
        return jumpInfo;
    }

    /**
     * Builds one phase from each frame whose time lies in the inclusive range of the two boundary
     * frames and that has a point; humanResults must be in ascending time order for the scan below
     * to stop early.
     */
    public UpDownInfo getUpDownInfo(HumanResult startResult, HumanResult endResult) {
        if (humanResults.size() < 3) {
            return null;
        }
        if (startResult == null || endResult == null) {
            return null;
        }
        // startY and endY come from the boundary frames only, so getUpDownDistance measures
        // between the turning points, not the farthest points between them.
        PointF startPoint = getPoint(startResult);
        PointF endPoint = getPoint(endResult);
        UpDownInfo upDownInfo = new UpDownInfo();
        upDownInfo.results = new ArrayList(10);
        upDownInfo.startMills = startResult.mills;
        upDownInfo.startY = startPoint.y;
        upDownInfo.endMills = endResult.mills;
        upDownInfo.endY = endPoint.y;
        ListIterator<HumanResult> iterator = humanResults.listIterator();
        while (iterator.hasNext()) {
            HumanResult result = iterator.next();
            if (result.mills < startResult.mills) {
                continue;
            } else if (result.mills > endResult.mills) {
                // Later frames are later still, so the first one past the end stops the scan.
                break;
            } else {
                PointF point = getPoint(result);
                // Frames without a point are left out of both results and pointNum, so pointNum
                // equals results.size().
                if (point == null) {
                    continue;
                }
                upDownInfo.results.add(result);
                upDownInfo.pointNum++;
            }
        }
        if (upDownInfo.pointNum < 2) {
            return null;
        }
        // 需要3个点以上或者两个点之间的时间不少于50毫秒
        if (upDownInfo.pointNum < 3 && endResult.mills - startResult.mills < 50) {
            return null;
        }
        // Image y grows downward, so a start with larger y than the end marks a rising phase.
        boolean isUp = startPoint.y > endPoint.y;
        int toUpNum = 0;
        // Counts the (earlier, later) frame pairs moving in the phase's direction; accuracy
        // divides by all n(n-1)/2 pairs. Example: a rise through y 100, 80, 90 has 100→80 and
        // 100→90 moving up but not 80→90, giving 2/3; equal y never counts.
        for (int i = 0; i < upDownInfo.results.size() - 1; i++) {
            PointF point1 = getPoint(upDownInfo.results.get(i));
            for (int j = i + 1; j < upDownInfo.results.size(); j++) {
                PointF point2 = getPoint(upDownInfo.results.get(j));
                boolean isToUp = isUp ? point1.y > point2.y : point1.y < point2.y;
                if (isToUp) {
                    toUpNum++;
                }
            }
        }
        upDownInfo.accuracy = toUpNum / (upDownInfo.pointNum * (upDownInfo.pointNum - 1) / 2.0f);
        return upDownInfo;
    }

    /**
     * Hook that lets the two-argument isJump release a cached jump early; returning false leaves
     * release to the expected end time or to two frames that fail to go lower.
     */
    public boolean isCompleteEnough(JumpInfo jumpInfo) {
        return false;
    }

    /**
     * Both feet must move, during the rise, at least foot_move_body_height times the height of
     * mainBodyRect in the given dimension; either foot short, or no rectangle, fails.
     */
    public boolean isFootMoveEnough(JumpInfo jumpInfo, int dimension) {
        float leftFootMove = jumpInfo.upInfo.getMoveDistance(HumanResult.BodyIndex.left_foot, dimension);
        float rightFootMove = jumpInfo.upInfo.getMoveDistance(HumanResult.BodyIndex.right_foot, dimension);
        if (jumpInfo.mainBodyRect == null) {
            return false;
        }
        float bodyHeight = jumpInfo.mainBodyRect.height();
        float threshold = getConfig().getFoot_move_body_height() * bodyHeight;
        if (leftFootMove < threshold || rightFootMove < threshold) {
            LogUtils.debug(TAG, "isFootMoveEnough(): left_foot_move = [" + leftFootMove +
                    "], right_foot_move = [" + rightFootMove + "], threshold = [" + threshold + "]");
            return false;
        }
        return true;
    }

    public boolean isFootMoveYEnough(JumpInfo jumpInfo) {
        return isFootMoveEnough(jumpInfo, 2);
    }

    /**
     * With noJumpIfProcess set, a jump whose landing may still be running is held back, and a
     * later call returns it when complete; no new search runs while one is held.
     */
    public JumpInfo isJump(float canvasRatio, boolean noJumpIfProcess) {
        if (noJumpIfProcess && cachedJumpInfo != null) {
            if (cachedJumpInfo.getExpectEndMills() <= currentTimeMillis()
                    || cachedJumpInfo.completeJumpSkipCount >= 2
                    || isCompleteEnough(cachedJumpInfo)) {
                // The fall may have grown since caching, so lastDetectMills moves to its current
                // end first.
                lastDetectMills = cachedJumpInfo.downInfo.endMills;
                JumpInfo jumpInfo = cachedJumpInfo;
                cachedJumpInfo = null;
                LogUtils.debug(TAG, "isJump() complete jump, endMills = [" + jumpInfo.downInfo.endMills + "]");
                return jumpInfo;
            }
            return null;
        }
        JumpInfo jumpInfo = isJump(canvasRatio);
        // A jump is cached only if its fall ends at the newest frame and the expected end is
        // later. Example: rise 1000 to 1200 ms, fall ending at 1350 on the newest frame, expected
        // end 1500, so it is cached.
        if (noJumpIfProcess && jumpInfo != null
                && jumpInfo.getExpectEndMills() > jumpInfo.downInfo.endMills
                && jumpInfo.downInfo.endMills == humanResults.getLast().mills) {
            LogUtils.debug(TAG, "isJump() cache jump, endMills = [" + jumpInfo.downInfo.endMills + "]");
            cachedJumpInfo = jumpInfo;
            return null;
        }
        return jumpInfo;
    }

    /**
     * Last check in the one-argument isJump; false rejects a jump that passed the distance tests.
     */
    public boolean isJumpEnough(JumpInfo jumpInfo) {
        return true;
    }

    @Override
    public Drill.JumpConfig getConfig() {
        return (Drill.JumpConfig) config;
    }

    public JumpInfo isJump(float canvasRatio) {
        long currentMills = currentTimeMillis();
        // No search until min_duration has passed since the last accepted jump's end.
        if (currentMills - lastDetectMills < config.getMin_duration()) {
            return null;
        }
        // The window starts at the later of the last jump end and now minus max_duration: last
        // 1000, now 5000, max 1500 gives 3500 to 5000.
        JumpInfo jumpInfo = findJump(Math.max(lastDetectMills, currentMills - config.getMax_duration()), currentMills);
        if (jumpInfo == null) {
            return null;
        }
        jumpInfo.mainBodyRect = getBodyRect(canvasRatio);
        if (jumpInfo.mainBodyRect == null) {
            return null;
        }
        float bodyHeight;
        // A lying body spans the rectangle's width, so width is used as the body length.
        if (config.isLying()) {
            bodyHeight = jumpInfo.mainBodyRect.width();
        } else {
            bodyHeight = jumpInfo.mainBodyRect.height();
        }
        LogUtils.debug(TAG, "isJump() called with: endMills = " + jumpInfo.downInfo.endMills +
                ", bodyHeight = " + bodyHeight);
        float downDistance = jumpInfo.downInfo.getUpDownDistance();
        float upDistance = jumpInfo.upInfo.getUpDownDistance();
        // The fall must be at least jump_second_to_first times the rise, and the rise must exceed
        // jump_body_height times the body length; the negated form also rejects NaN. Example: rise
        // 60, fall 50, ratio 0.8 gives 50 ≥ 48; factor 0.1 and body 400 gives 60 > 40.
        if (!(downDistance >= getConfig().getJump_second_to_first() * upDistance)
                || !(jumpInfo.upInfo.getUpDownDistance() > getConfig().getJump_body_height() * bodyHeight)) {
            return null;
        }
        LogUtils.debug(TAG, "isJump() true 1");
        if (!isJumpEnough(jumpInfo)) {
            return null;
        }
        lastDetectMills = jumpInfo.downInfo.endMills;
        return jumpInfo;
    }

    public static class UpDownInfo extends DetectInfo {
        public long startMills; // 上升或者下降的起始时间
        public long endMills; // 上升或者下降的结束时间
        public float startY;
        public float endY;
        public int pointNum;
        public float score;
        /**
         * Share of frame pairs moving in the phase's direction, 0 to 1.
         */
        public float accuracy;

        @Override
        public long getDuration() {
            return endMills - startMills;
        }

        public float getUpDownDistance() {
            return Math.abs(startY - endY);
        }
    }

    public static class JumpInfo {
        public UpDownInfo upInfo;
        public UpDownInfo downInfo;
        public RectF mainBodyRect;
        /**
         * Frames offered to addDownload in a row that did not lower the fall end.
         */
        public int completeJumpSkipCount = 0;

        public JumpInfo() {
        }

        /**
         * Copies references, so the copy shares the phase objects and rectangle;
         * completeJumpSkipCount starts at 0.
         */
        public JumpInfo(JumpInfo jumpInfo) {
            this.upInfo = jumpInfo.upInfo;
            this.downInfo = jumpInfo.downInfo;
            this.mainBodyRect = jumpInfo.mainBodyRect;
        }

        public void addDownload(HumanResult result, PointF point) {
            if (downInfo == null || result == null || point == null) {
                return;
            }
            // Only a frame lower on screen than the fall's current end extends it.
            if (point.y > downInfo.endY) {
                downInfo.results.add(result);
                downInfo.endMills = result.mills;
                downInfo.endY = point.y;
                downInfo.pointNum++;
                completeJumpSkipCount = 0;
            } else {
                completeJumpSkipCount++;
            }
        }

        /**
         * The extreme frame ends the rise and starts the fall, so it is listed twice.
         */
        public List<HumanResult> getAllResults() {
            List<HumanResult> results = new ArrayList<>();
            if (upInfo != null) {
                results.addAll(upInfo.results);
            }
            if (downInfo != null) {
                results.addAll(downInfo.results);
            }
            return results;
        }

        public long getExpectEndMills() {
            // Expects the fall to last one and a half times the rise: rise 1000 to 1200 and fall
            // start 1200 give 1200 + 300 = 1500; integer division truncates.
            return downInfo.startMills + (upInfo.endMills - upInfo.startMills) * 3 / 2;
        }

        public float getMoveDistanceY(HumanResult.BodyIndex bodyIndex) {
            float distance = 0;
            if (upInfo != null) {
                distance = upInfo.getMoveDistanceY(bodyIndex);
            }
            if (downInfo != null) {
                distance = Math.max(distance, downInfo.getMoveDistanceY(bodyIndex));
            }
            return distance;
        }

        /**
         * The overlap of the two spans from rise start to fall end, negative when apart, must
         * reach percent of either span. Example: 1000–1600 and 1400–2000 overlap by 200, meeting
         * 0.3 × 600 = 180. Both jumps need both phases set.
         */
        public boolean isJumpCoincide(JumpInfo jumpInfo, float percent) {
            if (jumpInfo == null) {
                return false;
            }
            long duration1 = Math.abs(downInfo.endMills - upInfo.startMills);
            long duration2 = Math.abs(jumpInfo.downInfo.endMills - jumpInfo.upInfo.startMills);
            long durationCheck = Math.min(downInfo.endMills, jumpInfo.downInfo.endMills) - Math.max(upInfo.startMills, jumpInfo.upInfo.startMills);
            if (durationCheck >= percent * duration1 || durationCheck >= percent * duration2) {
                LogUtils.debug(TAG, "isJumpCoincide() called with: d1 = [" + duration1 +
                        "], d2 = [" + duration2 + "], dCoincide = [" + durationCheck + "]");
                return true;
            }
            return false;
        }

        /**
         * Same overlap test using only the rise phases.
         */
        public boolean isJumpCoincideUp(JumpInfo jumpInfo, float percent) {
            if (jumpInfo == null) {
                return false;
            }
            long duration1 = Math.abs(upInfo.endMills - upInfo.startMills);
            long duration2 = Math.abs(jumpInfo.upInfo.endMills - jumpInfo.upInfo.startMills);
            long durationCheck = Math.min(upInfo.endMills, jumpInfo.upInfo.endMills) - Math.max(upInfo.startMills, jumpInfo.upInfo.startMills);
            if (durationCheck >= percent * duration1 || durationCheck >= percent * duration2) {
                LogUtils.debug(TAG, "isJumpCoincideUp() called with: d1 = [" + duration1 +
                        "], d2 = [" + duration2 + "], dCoincide = [" + durationCheck + "]");
                return true;
            }
            return false;
        }

        public HumanResult getFirst() {
            if (upInfo != null) {
                return upInfo.getFirst();
            } else if (downInfo != null) {
                return downInfo.getFirst();
            }
            return null;
        }

        public HumanResult getLast() {
            if (downInfo != null) {
                return downInfo.getLast();
            } else if (upInfo != null) {
                return upInfo.getLast();
            }
            return null;
        }
    }
}
