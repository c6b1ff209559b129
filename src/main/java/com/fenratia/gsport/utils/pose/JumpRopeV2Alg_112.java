/*
 * Counts rope jumps from a stream of pose frames by tracking the vertical motion of a
 * head-and-neck midpoint. Each frame is turned into JSON and parsed back into a timestamp and key
 * points, wrapped as a BodyMainPoint, and passed to JumpState.addBodyMainPoint. That method stores
 * the point and its delta from the previous frame at the front of bounded queues, then runs
 * frame-rate estimation, jump recognition and interruption detection in that order. All three read
 * and write the shared JumpState counters and the flags on the newest PointDelta. posePerformed
 * and poseInterrupted report those flags only for the newest frame, and AlgConfig fills in a
 * default for every threshold that is unset or too small.
 */
package com.fenratia.gsport.utils.pose;

import app.platform.DebugLog;


import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

/**
 * Queues inside the state keep the newest element at index 0, so every "first", "subList(0, n)"
 * and loop below runs from the present back into the past.
 */
public class JumpRopeV2Alg_112 extends JumpRopeMonitor {

    public static final String ALG_VERSION = "1.1.2";

    /**
     * Dots in the version become underscores, so the tag reads JumpRopeV2Alg_1_1_2.
     */
    private static final String TAG = "JumpRopeV2Alg_" + ALG_VERSION.replaceAll("\\.", "_");

    /**
     * Both levels write through LogUtils.debug under the same tag, so i produces no higher log
     * level than d.
     */
    public static class LogUtilInner {
        public static void d(String msg) {
            LogUtils.debug(TAG, msg);
        }

        public static void i(String msg) {
            LogUtils.debug(TAG, msg);
        }

        private LogUtilInner() {}
    }

    /**
     * Target type for Gson when parsing the serialized HumanResult; only mills and bodyKeyPoints
     * are read afterwards, and any field missing from the JSON stays null or zero.
     */
    public static class HumanResultInner {
        long mills;
        BodyPoint[] rawBodyKeyPoints;
        BodyPoint[] bodyKeyPoints;
        float[] bodyVisibles;

        private HumanResultInner() {}
    }


    /**
     * Motion of the midpoint between two consecutive frames, plus the per-frame outcome flags and
     * the text traces that computeJump and computeInterrupted attach to the newest delta.
     */
    public static class PointDelta {
        public boolean doOneJumpCheck = false;
        public boolean oneJumpCompleted = false;
        public boolean interrupted = false;

        public boolean isUpValid = false;
        public boolean isDownValid = false;
        public boolean isBadCase = false;

        /**
         * Diagnostic strings only; no decision reads them back.
         */
        public List<String> positiveInfo = new LinkedList<>();
        public List<String> negativeInfo = new LinkedList<>();
        public List<String> badCaseInfo = new LinkedList<>();
        public List<String> commonInfo = new LinkedList<>();
        public List<String> interruptInfo = new LinkedList<>();

        public int frameNum;
        /**
         * Copy of JumpState.frameRate1 taken when computeJump runs on this frame; it stays 0 for
         * frames that computeJump leaves early.
         */
        public int frameRate1;

        /**
         * Milliseconds since the previous frame, summed by computeFrameRate, while mills is this
         * frame's own timestamp, used in every time-window comparison.
         */
        public long millsDelta;
        public long mills;

        /**
         * Current minus previous midpoint; a positive yDelta is treated as the falling phase in
         * computeJump.
         */
        public float xDelta;
        public float yDelta;
        public PointDelta(float x, float y, long millsDelta, long mills, int frameNum) {
            this.xDelta = x;
            this.yDelta = y;
            this.millsDelta = millsDelta;
            this.mills = mills;
            this.frameNum = frameNum;
        }
    }


    /**
     * Averaged magnitudes of an accepted jump, kept so that later candidates can be compared
     * against the recent typical jump size.
     */
    public static class JumpCompleteInfo {
        private int frameNum;
        private float positiveAbsAvgYDelta;
        private float negativeAbsAvgYDelta;
        public JumpCompleteInfo(int frameNum, float positiveAbsAvgYDelta, float negativeAbsAvgYDelta) {
            this.frameNum = frameNum;
            this.positiveAbsAvgYDelta = positiveAbsAvgYDelta;
            this.negativeAbsAvgYDelta = negativeAbsAvgYDelta;
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static class JumpState {
        /**
         * The same AlgConfig instance that the outer class holds, so its getters supply every
         * threshold used here.
         */
        public AlgConfig algConfig;
        public JumpState(AlgConfig algConfig) {
            this.algConfig = algConfig;
        }
        /**
         * Holds at most 30 accepted jumps, newest first; the bad-case test needs at least 6 of
         * them.
         */
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);
        /**
         * Both 300-entry queues drop their oldest (last) element on overflow; pointDeltaQueue
         * always has one entry fewer than bodyMainPointQueue until both are full.
         */
        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);
        public int jumpNum = 0;
        /**
         * Unlike jumpNum, this counter is not incremented inside the recognition pass; it grows
         * only when computeInterrupted raises a new interruption.
         */
        public int interruptNum;
        public int frameNum = 0;
        public int frameRate1 = 0; // 1s帧率

        /**
         * Stays true from a raised interruption until a later frame completes a jump, so at most
         * one interruption is counted between two completions.
         */
        public boolean stateInterrupted = false;
        public int lastInterruptFrame = 0;
        public long lastInterruptMills = 0;
        public int lastCompleteJumpFrame = 0;
        public long lastCompleteJumpMills = 0;

        /**
         * Entry point for each frame; the order below matters because computeInterrupted reads the
         * oneJumpCompleted flag that computeJump has just set on the newest delta.
         */
        private void addBodyMainPoint(BodyMainPoint bodyMainPoint) {
            frameNum++;
            // The very first frame has no predecessor, so it produces no delta and the later steps
            // see an empty or short delta queue.
            if (bodyMainPointQueue.size() > 0) {
                // getFirst is still the previous frame here because the new point is added only
                // after the delta is built.
                BodyMainPoint lastBodyMainPoint = bodyMainPointQueue.getFirst();
                PointDelta pointDelta = new PointDelta(bodyMainPoint.avg.x - lastBodyMainPoint.avg.x,
                        bodyMainPoint.avg.y - lastBodyMainPoint.avg.y,
                        bodyMainPoint.mills - lastBodyMainPoint.mills,
                        bodyMainPoint.mills,
                        frameNum);
                this.pointDeltaQueue.addFirst(pointDelta);
            }
            this.bodyMainPointQueue.addFirst(bodyMainPoint);
            computeFrameRate();
            computeJump();
            computeInterrupted();
        }

        /**
         * Walks deltas newest to oldest until they cover at least one second, so frameRate1 is the
         * number of frames in the last second; with 33 ms gaps, 30 deltas give 990 ms and the 31st
         * reaches 1023, giving 31.
         */
        private void computeFrameRate() {
            int millsSum = 0;
            int frameCnt = 0;
            for (PointDelta pointDelta : pointDeltaQueue) {
                millsSum += pointDelta.millsDelta;
                frameCnt++;
                // If the whole queue covers less than 1000 ms, frameRate1 keeps its old value,
                // which is 0 until about one second of frames has arrived.
                if (millsSum >= 1000) {
                    frameRate1 = frameCnt;
                    break;
                }
            }
        }

        /**
         * Raises an interruption when, after at least one completed jump, time passes without a
         * new completion; the checks run in order and the first one that matches ends the method.
         */
        private void computeInterrupted() {
            if (frameRate1 == 0) {
                return ;
            }
            // Safe to call here because a non-zero frameRate1 can only come from a non-empty delta
            // queue.
            PointDelta lastDelta = pointDeltaQueue.getFirst();
            // A completion on this very frame clears the interrupted state, allowing a later
            // interruption to be raised again.
            if (lastDelta.oneJumpCompleted) {
                stateInterrupted = false;
                return ;
            }
            if (stateInterrupted) {
                lastDelta.interruptInfo.add("stateAlreadyInterrupt, return");
                return ;
            }
            if (lastCompleteJumpMills == 0) {
                // 没有完成过跳跃
                return ;
            }
            // By default an interruption needs more than 2500 ms since the previous one;
            // lastInterruptMills starts at 0, so this gap is measured from zero until the first
            // interruption.
            if (lastDelta.mills - lastInterruptMills <= algConfig.getMinInterruptIntervalMills()) {
                // 距离上次中断过近
                lastDelta.interruptInfo.add("lastInterruptTooNear, interval mills:" + (lastDelta.mills - lastInterruptMills) + ", return");
                return ;
            }
            // The default 1200 ms means the newest frame must come more than 1.2 s after the last
            // completed jump.
            if (lastDelta.mills - lastCompleteJumpMills <= algConfig.getMinCompletedToInterruptMills()) {
                // 距离上次完成过近
                lastDelta.interruptInfo.add("lastCompleteJumpFrameTooNear, interval" + (lastDelta.mills - lastCompleteJumpMills) + ", return");
                return ;
            }
            stateInterrupted = true;
            lastDelta.interrupted = true;
            interruptNum++;
            lastInterruptFrame = lastDelta.frameNum;
            lastInterruptMills = lastDelta.mills;
            LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d",
                    frameNum, frameRate1, jumpNum));
        }

        /**
         * Recognizes one jump when a trigger condition fires on the newest delta, by scanning
         * older deltas for a run of non-positive y changes followed by a run of non-negative ones
         * and checking their magnitudes.
         */
        private void computeJump() {
            // At least four deltas are needed, so that observeQueue and the three-frame windows
            // below have enough entries.
            if (pointDeltaQueue.size() <= 3) {
                return;
            }
            PointDelta lastDelta = pointDeltaQueue.getFirst();
            // Excludes the newest delta and looks back at most 49 older ones.
            List<PointDelta> observeQueue = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));
            lastDelta.frameRate1 = frameRate1;
            // Skips the check if any of the three newest deltas already ran it, so checks are at
            // least three frames apart; lastDelta.frameRate1 has been set before this return.
            for (PointDelta pointDelta : pointDeltaQueue.subList(0, 3)) {
                if (pointDelta.doOneJumpCheck) {
                    return ;
                }
            }
            // Main trigger: the newest yDelta is positive and the one before it is zero or
            // negative, meaning a sign change on this frame.
            if (!(lastDelta.yDelta > 0 && observeQueue.get(0).yDelta <= 0)) {
                // Fallback trigger, tried only with 10 or more deltas: for example, newest deltas
                // 0, -1, -1, -2, -1, -1 give an absolute sum of 2 over three frames and a signed
                // sum of -6 over six frames, so the check runs.
                if (pointDeltaQueue.size() < 10) {
                    return ;
                }
                // 最近3帧y变化绝对值之和较小，且最近6帧y变化之和不大于-6
                double posChangeSum = Stream.of(pointDeltaQueue.subList(0, 3))
                        .mapToDouble(delta -> Math.abs(delta.yDelta))
                        .sum();
                double negChangeSum = Stream.of(pointDeltaQueue.subList(0, 6))
                        .mapToDouble(delta -> delta.yDelta)
                        .sum();
                if (!(posChangeSum <= 3 && negChangeSum <= -6)) {
                    return ;
                }
            }
            // Marked before any early return below, so this frame counts against the three-frame
            // spacing even if it yields no jump.
            lastDelta.doOneJumpCheck = true;
            // Despite the names, observeUp collects the non-positive deltas met first and
            // observeDown the non-negative run that comes before them in time.
            LinkedList<PointDelta> observeUp = new LinkedList<>();
            LinkedList<PointDelta> observeDown = new LinkedList<>();
            // State "A" gathers yDelta <= 0 and switches to "B" at the first positive delta; "B"
            // gathers yDelta >= 0 and stops at the next negative one.
            String diffState = "A";
            long beginDownMills = 0;
            long oneJumpMills = 0;
            for (PointDelta pDelta : observeQueue) {
                // beginDownMills is the timestamp of the newest negative delta in the window;
                // oneJumpMills then measures how far back the scan has gone from it.
                if (pDelta.yDelta < 0 && beginDownMills == 0) {
                    beginDownMills = pDelta.mills;
                }
                if (beginDownMills > 0) {
                    oneJumpMills = beginDownMills - pDelta.mills;
                    // With the default limit of 800 ms, deltas that lie 800 ms or more before
                    // beginDownMills end the scan.
                    if (oneJumpMills >= algConfig.getOneJumpMillsMax()) {
                        break;
                    }
                }
                if (diffState.equals("A")) {
                    if (pDelta.yDelta <= 0) {
                        // Reaching a delta that is not newer than the last accepted jump or the
                        // last interruption aborts the whole check, so no frame is counted toward
                        // two jumps.
                        if (pDelta.mills <= lastCompleteJumpMills) {
                            lastDelta.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
                            return ;
                        }
                        if (pDelta.mills <= lastInterruptMills) {
                            lastDelta.commonInfo.add("mills <= lastInterruptMills:" + lastInterruptMills + ", return");
                            return ;
                        }
                        observeUp.add(pDelta);
                    } else {
                        observeDown.add(pDelta);
                        diffState = "B"; // 去下坠
                    }
                } else {
                    if (pDelta.yDelta >= 0) {
                        observeDown.add(pDelta);
                        // The end test needs at least six points in the non-negative run; with the
                        // default of 3, three trailing deltas of 1, 1, 0 (sum 2) stop the scan,
                        // while 2, 2, 1 (sum 5) keep it going.
                        if (observeDown.size() >= 6) {
                            // 末尾3帧y差之和不超过阈值则结束
                            double sl3sum = Stream.of(observeDown.subList(observeDown.size() - 3, observeDown.size()))
                                    .mapToDouble(delta -> delta.yDelta)
                                    .sum();
                            if (sl3sum <= algConfig.getPositivePointsL3sumMin()) {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
            lastDelta.commonInfo.add("oneJumpMills:" + oneJumpMills);

            // The magnitude from the non-negative run is stored as the "Up"/positive value, and
            // the one from the non-positive run as the "Down"/negative value.
            float getMaxYDeltaAbsAvgUp = getMaxYDeltaAbsAvg(observeDown);
            float getMaxYDeltaAbsAvgDown = getMaxYDeltaAbsAvg(observeUp);
            boolean isBadCase = false;
            // The relative bad-case test runs only once six jumps have been accepted, so the first
            // six jumps face only the absolute minimums below.
            if (completeInfoQueue.size() >= 6) {
                int absAvgNum = algConfig.getCompleteInfoQueueNum();
                // size is at least 2, because the queue holds 6 or more entries and
                // getCompleteInfoQueueNum never returns less than 2, so the divisions by size - 1
                // below never divide by zero.
                int size = Math.min(completeInfoQueue.size(), absAvgNum);
                List<JumpCompleteInfo> observeInfoQueue = completeInfoQueue.subList(0, size);

                // positiveAvgYDelta is really the maximum; subtracting it from the sum and
                // dividing by size - 1 gives a mean with the largest jump removed, e.g. 10, 12,
                // 11, 9, 10, 20 gives (72 - 20) / 5 = 10.4.
                double positiveAvgYDelta = (double) Stream.of(observeInfoQueue)
                        .mapToDouble(info -> Math.abs(info.positiveAbsAvgYDelta))
                        .max()
                        .getAsDouble();
                double minusPositiveAvgYDelta = (double) Stream.of(observeInfoQueue)
                        .mapToDouble(info -> Math.abs(info.positiveAbsAvgYDelta))
                        .sum() - positiveAvgYDelta;
                minusPositiveAvgYDelta = minusPositiveAvgYDelta / (size - 1);
                // Same mean-without-maximum for the negative side, but without Math.abs, since
                // stored values are already non-negative magnitudes.
                double negativeAvgYDelta = (double) (Stream.of(observeInfoQueue)
                        .mapToDouble(info -> info.negativeAbsAvgYDelta)
                        .sum() - Stream.of(observeInfoQueue)
                            .mapToDouble(info -> info.negativeAbsAvgYDelta)
                            .max()
                            .getAsDouble()) / (size - 1);
                lastDelta.positiveInfo.add("completedPositiveAbsAvgDelta:" + minusPositiveAvgYDelta);
                lastDelta.negativeInfo.add("completedNegativeAbsAvgDelta:" + negativeAvgYDelta);
                // With ratio 2.5 and a reference of 10.4, a candidate of 4.16 or less is marked
                // bad; either side alone is enough to mark it.
                if (getMaxYDeltaAbsAvgUp <= minusPositiveAvgYDelta / algConfig.getPositiveAbsAvgYDeltaRatio()) {
                    isBadCase = true;
                    lastDelta.badCaseInfo.add("positiveAbsAvgYDelta:" + getMaxYDeltaAbsAvgUp + " isBad:" + "true");
                }
                if (getMaxYDeltaAbsAvgDown <= negativeAvgYDelta / algConfig.getNegativeAbsAvgYDeltaRatio()) {
                    isBadCase = true;
                    lastDelta.badCaseInfo.add("negativeAbsAvgYDelta:" + getMaxYDeltaAbsAvgDown + " isBad:" + "true");
                }
            }
            // Absolute floor, 4 by default, applied on both sides whether or not the relative test
            // ran.
            boolean isUpValid = getMaxYDeltaAbsAvgUp >= algConfig.getPositiveAbsAvgYDeltaMin();
            boolean isDownValid = getMaxYDeltaAbsAvgDown >= algConfig.getNegativeAbsAvgYDeltaMin();
            lastDelta.isUpValid = isUpValid;
            lastDelta.isDownValid = isDownValid;
            lastDelta.isBadCase = isBadCase;

            lastDelta.positiveInfo.add("positiveAbsAvgYDelta:" + getMaxYDeltaAbsAvgUp);
            lastDelta.negativeInfo.add("negativeAbsAvgYDelta:" + getMaxYDeltaAbsAvgDown);

            // Only an accepted jump updates completeInfoQueue, the last-completion markers and
            // jumpNum; rejected candidates only leave trace text on lastDelta.
            if (isUpValid && isDownValid && !isBadCase) {
                JumpCompleteInfo jumpCompleteInfo = new JumpCompleteInfo(lastDelta.frameNum,
                        getMaxYDeltaAbsAvgUp, getMaxYDeltaAbsAvgDown);
                completeInfoQueue.addFirst(jumpCompleteInfo);
                lastCompleteJumpFrame = lastDelta.frameNum;
                lastCompleteJumpMills = lastDelta.mills;
                lastDelta.oneJumpCompleted = true;
                jumpNum++;
            }
            String format = String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isBadCase:%b jumped:%b jumpNum:%d",
                    frameNum,
                    observeDown.size(),
                    isUpValid,
                    isDownValid,
                    isBadCase,
                    lastDelta.oneJumpCompleted,
                    jumpNum);
            LogUtilInner.i(format);
        }

        /**
         * Returns 0 for an empty list; otherwise a capped average of the largest absolute deltas,
         * or the single largest one when fewer than two reach the minimum.
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> observeDown) {
            if (observeDown.size() == 0) {
                return 0f;
            }
            final Float calcMin = algConfig.getyDeltaAbsAvgMin();
            final Float calcMax = algConfig.getyDeltaAbsAvgMax();
            final int absAvgNum = algConfig.getyDeltaAbsAvgNum();
            // Absolute values sorted in descending order, so index 0 is the largest.
            List<Float> floatList = (List<Float>) Stream.of(observeDown)
                    .map(delta -> Math.abs(delta.yDelta))
                    .sorted((value, other) -> other.compareTo(value))
                    .collect(Collectors.toList());
            // Only magnitudes at or above the minimum (default 4) take part in the average.
            List<Float> filterAbove40FloatList = (List<Float>) Stream.of(floatList)
                    .filter(aDouble -> aDouble >= calcMin)
                    .collect(Collectors.toList());
            // This fallback value is not capped at calcMax; with magnitudes 9, 3, 1 only 9 passes
            // the filter and 9 is returned.
            float ret = floatList.get(0);
            // With magnitudes 35, 12, 8, 5, 2 and defaults 4/3/30, the top three kept are 35, 12,
            // 8, capped to 30, 12, 8, giving 50 / 3 ≈ 16.67.
            if (filterAbove40FloatList.size() >= 2) {
                int averageNum = Math.min(absAvgNum, filterAbove40FloatList.size());
                List<Float> noräml4 = filterAbove40FloatList.subList(0, averageNum);
                ret = 0f;
                for (Float aFloat : noräml4) {
                    ret += Math.min(calcMax, aFloat);
                }
                ret = ret / noräml4.size();
            }
            return ret;
        }

        /**
         * Summary of the newest delta for logging, with zeros and false when no delta exists yet.
         */
        @Override
        public String toString() {
            PointDelta pointDelta = pointDeltaQueue.size() > 0 ? pointDeltaQueue.getFirst() : null;
            long mills = pointDelta != null ? pointDelta.mills : 0;
            long millsDelta = pointDelta != null ? pointDelta.millsDelta : 0;
            boolean doOneJumpCheck = pointDelta == null ? false : pointDelta.doOneJumpCheck;
            boolean oneJumpCompleted = pointDelta == null ? false : pointDelta.oneJumpCompleted;
            return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s",
                    mills,
                    millsDelta,
                    frameNum,
                    frameRate1,
                    jumpNum,
                    interruptNum,
                    doOneJumpCheck,
                    oneJumpCompleted);
        }
    }

    /**
     * Ordinals are the indices into each frame's key-point array, so this order must match the
     * order of points in the pose data.
     */
    @SuppressWarnings("unused")
    public enum BodyIndexInner {
        head,
        neck,
        left_shoulder,
        right_shoulder,
        left_elbow,
        right_elbow,
        left_hand,
        right_hand,
        left_buttocks,
        right_buttocks,
        left_knee,
        right_knee,
        left_foot,
        right_foot;
    }

    /**
     * A LinkedList that trims itself after each insertion; a limit of 1 or less leaves it
     * unbounded.
     */
    public static class SizedQueueInner<E> extends LinkedList<E>{
        private static final long serialVersionUID = 1L;
        int limit;
        public SizedQueueInner(int limit) {
            this.limit = limit;
        }

        /**
         * add appends at the tail and trims from the head, which here holds the newest element, so
         * code in this file uses addFirst instead.
         */
        @Override
        public boolean add(E o) {
            super.add(o);
            if (limit > 1) {
                while(size() > limit) {
                    super.remove();
                }
            }
            return true;
        }

        /**
         * Inserts at the head and discards from the tail, which keeps the newest-first order and
         * evicts the oldest elements.
         */
        @Override
        public void addFirst(E o) {
            super.addFirst(o);
            if (limit > 1) {
                while(size() > limit) {
                    super.removeLast();
                }
            }
        }

        /**
         * Mirror of addFirst: appends at the tail and discards from the head.
         */
        @Override
        public void addLast(E o) {
            super.addLast(o);
            if (limit > 1) {
                while(size() > limit) {
                    super.removeFirst();
                }
            }
        }
    }

    public static class BodyPoint {
        public BodyPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
        public float x;
        public float y;
    }

    public static class MathUtils{

        private MathUtils(){}

        /**
         * 将弧度转换为角度
         */
        private static double getAngleWithTan(double tan){
            // Converts radians to degrees, e.g. π/2 becomes 90.
            return tan * 180 / PI;
        }

        /**
         * 求 p2 处的夹角（角度），即 a 边所对的角
         */
        public static double getTanStart(BodyPoint p,BodyPoint p1,BodyPoint p2){
            // Any missing point yields an angle of 0 rather than an exception.
            if (p == null || p1 == null || p2 == null) {
                return 0;
            }
            /**
             * p点对面的边
             */
            double b = Math.sqrt(DebugLog.distanceSquared(p1.x, p2.x, (p1.y - p2.y) * (p1.y - p2.y)));
            /**
             * p点一边对应的边
             */
            double c = Math.sqrt(DebugLog.distanceSquared(p.x, p2.x, (p.y - p2.y) * (p.y - p2.y)));
            /**
             * p点另一边对应的边
             */
            double a = Math.sqrt(DebugLog.distanceSquared(p1.x, p.x, (p1.y - p.y) * (p1.y - p.y)));
            // Law of cosines: the angle opposite side a lies between sides b and c, which meet at
            // p2, and acos gives radians that are then converted to degrees.
            return getAngleWithTan(Math.acos((b * b + c * c - a * a) / (c * 2 * b)));
        }

        private static double PI = Math.PI;
    }

    /**
     * Starts with all fields zero, so every getter returns its default unless the constructor
     * replaces this instance with a parsed one.
     */
    private AlgConfig algConfig = new AlgConfig();

    /**
     * Each getter treats values at or below a floor as unset and falls back to a fixed default, so
     * an empty or partial JSON config still gives usable thresholds.
     */
    public static class AlgConfig {

        public String version;
        public int positivePointsL3sumMin; // 计数点末尾3个点的sum阈值
        public float positiveAbsAvgYDeltaMin; // 上升帧y差阈值
        public float positiveAbsAvgYDeltaRatio; // 上升帧y差阈值（相对于已经完成的平均） 已完成平均 / ratio
        public float negativeAbsAvgYDeltaMin; // 下降 帧y差阈值
        public float negativeAbsAvgYDeltaRatio; // 下降 帧y差阈值（相对于已经完成的平均） 已完成平均 / ratio
        public int completeInfoQueueNum;
        public int oneJumpMillsMax;
        public int yDeltaAbsAvgNum;
        public float yDeltaAbsAvgMin;
        public float yDeltaAbsAvgMax;
        public int minInterruptIntervalMills;
        public int minCompletedToInterruptMills;

        public int getCompleteInfoQueueNum() {
            // Values of 0 or 1 are replaced by 6, so the average in computeJump always covers at
            // least two jumps.
            return completeInfoQueueNum <= 1 ? 6 : completeInfoQueueNum;
        }

        public int getMinCompletedToInterruptMills() {
            return minCompletedToInterruptMills <= 200 ? 1200 : minCompletedToInterruptMills;
        }

        public int getMinInterruptIntervalMills() {
            return minInterruptIntervalMills <= 1000 ? 2500 : minInterruptIntervalMills;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            // The test is strictly greater than 3, so a configured 3 becomes 4 while 3.5 is kept.
            return negativeAbsAvgYDeltaMin > 3 ? negativeAbsAvgYDeltaMin : 4;
        }

        public Float getNegativeAbsAvgYDeltaRatio() {
            return negativeAbsAvgYDeltaRatio > 1 ? negativeAbsAvgYDeltaRatio : 2.5f;
        }

        public int getOneJumpMillsMax() {
            // Limits how far back the scan in computeJump may reach from the first negative delta.
            return oneJumpMillsMax <= 300 ? 800 : oneJumpMillsMax;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            return positiveAbsAvgYDeltaMin > 3 ? positiveAbsAvgYDeltaMin : 4;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            return positiveAbsAvgYDeltaRatio > 1 ? positiveAbsAvgYDeltaRatio : 2.5f;
        }

        public int getPositivePointsL3sumMin() {
            // Threshold for the sum of the last three deltas in the non-negative run; a configured
            // 0 or a negative value falls back to 3.
            return positivePointsL3sumMin <= 0 ? 3 : positivePointsL3sumMin;
        }

        public int getyDeltaAbsAvgNum() {
            return yDeltaAbsAvgNum <= 0 ? 3 : yDeltaAbsAvgNum;
        }

        public float getyDeltaAbsAvgMin() {
            return yDeltaAbsAvgMin > 3 ? yDeltaAbsAvgMin : 4;
        }

        public float getyDeltaAbsAvgMax() {
            return yDeltaAbsAvgMax > 10 ? yDeltaAbsAvgMax : 30;
        }
    }

    private String configStr;

    private Gson gson = new Gson();

    private JumpState jumpState;

    public JumpRopeV2Alg_112(String config) {
        super();
        this.configStr = config;
        // Strings of two characters or fewer, such as "{}", skip parsing and keep the defaults;
        // fields absent from the JSON stay zero and fall back through the getters.
        if (config != null && config.length() > 2) {
            this.algConfig = (AlgConfig) new Gson().fromJson(config, AlgConfig.class);
        }
        // Created after parsing so the state shares the final config instance.
        this.jumpState = new JumpState(algConfig);
    }

    @Override
    public String getAlgInfo() {
        // Reports the algorithm version together with the raw config string exactly as it was
        // passed in.
        HashMap configInfo = new java.util.HashMap<>(java.util.Collections.singletonMap("version", ALG_VERSION));
        configInfo.put("config", configStr);
        return new Gson().toJson(configInfo);
    }

    /**
     * Averages over up to the 10 newest frames the sum of both elbow angles per frame, so left 40
     * and right 50 on every frame give 90, not 45.
     */
    @Override
    public float getElbowAngle() {
        if (jumpState.bodyMainPointQueue.size() == 0) {
            return 0f;
        }
        List<BodyMainPoint> observeStateInfoQueue = jumpState.bodyMainPointQueue.subList(0, Math.min(10, jumpState.bodyMainPointQueue.size()));
        double elbowAngleSum = 0;
        for (BodyMainPoint bodyMainPoint : observeStateInfoQueue) {
            elbowAngleSum += bodyMainPoint.rightElbowAngle + bodyMainPoint.leftElbowAngle;
        }
        return (float) elbowAngleSum / observeStateInfoQueue.size();
    }

    public JumpState getJumpState() {
        return jumpState;
    }

    /**
     * Rebuilds each frame from JSON; only the mills and bodyKeyPoints fields reach the jump state.
     */
    public void handleNewHumanResult(String json) {
        HumanResultInner humanResultInner = gson.fromJson(json, HumanResultInner.class);
        jumpState.addBodyMainPoint(new BodyMainPoint(humanResultInner.mills, humanResultInner.bodyKeyPoints));
    }

    /**
     * Converts the result to JSON with the shared Gson instance so it can reuse the string-based
     * path.
     */
    @Override
    public void handleNewResult(HumanResult arrayHrye) {
        String rawHryspArrayStr = gson.toJson(arrayHrye);
        handleNewHumanResult(rawHryspArrayStr);
    }

    @Override
    public boolean poseInterrupted() {
        if (jumpState.frameRate1 == 0) {
            return false;
        }
        // True only for the single frame on which an interruption was raised.
        return jumpState.pointDeltaQueue.getFirst().interrupted;
    }

    /**
     * True only on the frame that completed a jump, so a caller polling once per frame sees each
     * jump exactly once.
     */
    @Override
    public boolean posePerformed() {
        if (jumpState.pointDeltaQueue.size() == 0) {
            return false;
        }
        return jumpState.pointDeltaQueue.getFirst().oneJumpCompleted;
    }

    /**
     * One frame's key points, its head-and-neck midpoint used for vertical tracking, and four
     * shoulder-vertex angles.
     */
    public static class BodyMainPoint {
        private BodyPoint avg;
        private BodyPoint[] bodyPoints;
        private long mills;
        private double leftHandAngle = 0;
        private double leftElbowAngle = 0;
        private double rightHandAngle = 0;
        private double rightElbowAngle = 0;

        public BodyMainPoint(long mills, BodyPoint[] bodyPoints) {
            this.mills = mills;
            this.bodyPoints = bodyPoints;
            // Only head and neck feed the midpoint; null entries are skipped.
            BodyIndexInner[] calcBodyPointKey = new BodyIndexInner[]{
                    BodyIndexInner.head,
                    BodyIndexInner.neck,
            };
            float xSum = 0;
            float ySum = 0;
            int avgNum = 0;
            for (BodyIndexInner bodyPointKey : calcBodyPointKey) {
                BodyPoint bodyPoint = bodyPoints[bodyPointKey.ordinal()];
                if (bodyPoint != null) {
                    avgNum++;
                    xSum += bodyPoint.x;
                    ySum += bodyPoint.y;
                }
            }
            // If both head and neck are null, avgNum is 0 and both coordinates become NaN (0f /
            // 0).
            this.avg = new BodyPoint(xSum / avgNum, ySum / avgNum);
            BodyPoint p = getBodyPoint(BodyIndexInner.left_shoulder);
            BodyPoint p1 = getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint p2 = getBodyPoint(BodyIndexInner.left_elbow);
            BodyPoint p3 = getBodyPoint(BodyIndexInner.left_hand);

            BodyPoint p4 = getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint p5 = getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint p6 = getBodyPoint(BodyIndexInner.right_elbow);
            BodyPoint p7 = getBodyPoint(BodyIndexInner.right_hand);

            // Each call puts the shoulder as the vertex (third argument), measuring the angle
            // between the hand or elbow and the hip-side point on the same side.
            this.leftHandAngle = MathUtils.getTanStart(p3, p1, p);
            this.leftElbowAngle = MathUtils.getTanStart(p2, p1, p);
            this.rightHandAngle = MathUtils.getTanStart(p7, p5, p4);
            this.rightElbowAngle = MathUtils.getTanStart(p6, p5, p4);
        }

        /**
         * Reads by enum ordinal, so the array must have an entry at every ordinal that is read.
         */
        public BodyPoint getBodyPoint(BodyIndexInner key) {
            return this.bodyPoints[key.ordinal()];
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }
}
