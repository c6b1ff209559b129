/*
 * Counts rope jumps and detects pauses from a stream of per-frame body key points. Each result
 * goes through handleNewResult or handleNewHumanResult into JumpState. JumpState averages head and
 * neck into one point and stores the change from the previous frame, newest first, in bounded
 * queues. It then re-estimates the frame rate, tests the newest change for a completed jump, and
 * finally tests for an interruption. A jump needs a downward-moving run followed, back in time, by
 * an upward-moving run whose typical step sizes pass AlgConfig minimums and are not much smaller
 * than recent completed jumps. The monitor overrides read flags that this pipeline left on the
 * newest change.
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

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

/**
 * Holds one JumpState built from the parsed config; the monitor overrides read the newest entries
 * of its queues, so they reflect only the last frame fed in.
 */
public class JumpRopeV2Alg_111 extends JumpRopeMonitor {

    public static final String ALG_VERSION = "1.1.1";
    private static final String TAG = "JumpRopeV2Alg_1_1_1";
    private String configStr;
    /**
     * Starts with all-zero fields, so every getter falls back to its default until a config string
     * replaces it.
     */
    private JumpRopeV2Alg_111.AlgConfig algConfig = new JumpRopeV2Alg_111.AlgConfig();
    private JumpRopeV2Alg_111.JumpState jumpState;
    private Gson gson = new Gson();

    public JumpRopeV2Alg_111(String configStr) {
        this.configStr = configStr;
        // A string of two characters or fewer, such as "{}", keeps the defaults; anything longer
        // is parsed by Gson, and fields absent from the JSON stay zero and still get the getter
        // defaults.
        if (configStr != null && configStr.length() > 2) {
            algConfig = (AlgConfig) new Gson().fromJson(configStr, AlgConfig.class);
        }
        jumpState = new JumpState(algConfig);
    }

    @Override
    public String getAlgInfo() {
        // Produces a JSON object with the version constant and the raw config string as given,
        // which is null when no config was passed.
        HashMap map = new HashMap<>(java.util.Collections.singletonMap("version", ALG_VERSION));
        map.put("config", configStr);
        return new Gson().toJson(map);
    }

    @Override
    public float getElbowAngle() {
        // Returns 0 before the first frame arrives.
        if (this.jumpState.bodyMainPointQueue.size() == 0) {
            return 0;
        }
        SizedQueueInner<JumpRopeV2Alg_111.BodyMainPoint> q = this.jumpState.bodyMainPointQueue;
        // Takes up to the ten newest frames; each adds its left plus right elbow angle, and the
        // total is divided by the number of frames, so the result is the average per-frame sum of
        // both angles. Example: frames at 80 and 100 degrees give 180 each, and the result is 180.
        List<JumpRopeV2Alg_111.BodyMainPoint> subList = q.subList(0, Math.min(10, q.size()));
        double sum = 0;
        for (JumpRopeV2Alg_111.BodyMainPoint item : subList) {
            sum += (item.leftElbowAngle + item.rightElbowAngle);
        }
        return (float) sum / subList.size();
    }

    public JumpState getJumpState() {
        return jumpState;
    }

    @Override
    public boolean posePerformed() {
        // True only on the frame whose newest change was marked as completing a jump, so a caller
        // must poll after every frame to see each jump.
        if (jumpState.pointDeltaQueue.size() == 0) {
            return false;
        }
        return jumpState.pointDeltaQueue.getFirst().oneJumpCompleted;
    }

    @Override
    public boolean poseInterrupted() {
        // frameRate1 becomes nonzero only after at least one change exists, so getFirst below has
        // an element; the result is true only on the frame where the interruption was detected.
        if (jumpState.frameRate1 == 0) {
            return false;
        }
        return jumpState.pointDeltaQueue.getFirst().interrupted;
    }

    public void handleNewHumanResult(String jsonHumanResult) {
        // Only mills and bodyKeyPoints are used; Gson fills fields by matching names and leaves
        // missing ones at their defaults.
        HumanResultInner r = gson.fromJson(jsonHumanResult, HumanResultInner.class);
        jumpState.addBodyMainPoint(new BodyMainPoint(r.mills, r.bodyKeyPoints));
    }

    @Override
    public void handleNewResult(HumanResult humanResult) {
        // Round-trips the result through JSON so the library type is read into the inner layout by
        // matching field names.
        handleNewHumanResult(gson.toJson(humanResult));
    }

    /**
     * Tuning values read from the config JSON; each getter swaps a value outside its accepted
     * range for a fixed default, so zero always means use the default. The Mills values are
     * milliseconds and the yDelta values are in the units of the key point coordinates.
     */
    public static class AlgConfig {
        public int completeInfoQueueNum;
        public float positiveAbsAvgYDeltaRatio;
        public float negativeAbsAvgYDeltaRatio;
        public int minInterruptIntervalMills;
        public int oneJumpMillsMax;
        public int minCompletedToInterruptMills;
        public String version;
        public float yDeltaAbsAvgMax;
        public float yDeltaAbsAvgMin;
        public float positiveAbsAvgYDeltaMin;
        public float negativeAbsAvgYDeltaMin;
        public int yDeltaAbsAvgNum;
        public int positivePointsL3sumMin;

        public int getCompleteInfoQueueNum() {
            // Values 0 or 1 become 6, so the divisor count minus one used in computeJump is always
            // at least 1.
            return completeInfoQueueNum <= 1 ? 6 : completeInfoQueueNum;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            return positiveAbsAvgYDeltaRatio > 1 ? positiveAbsAvgYDeltaRatio : 2.5f;
        }

        public Float getNegativeAbsAvgYDeltaRatio() {
            return negativeAbsAvgYDeltaRatio > 1 ? negativeAbsAvgYDeltaRatio : 2.5f;
        }

        public int getMinInterruptIntervalMills() {
            return minInterruptIntervalMills <= 1000 ? 2500 : minInterruptIntervalMills;
        }

        public int getOneJumpMillsMax() {
            return oneJumpMillsMax <= 300 ? 800 : oneJumpMillsMax;
        }

        public int getMinCompletedToInterruptMills() {
            return minCompletedToInterruptMills <= 200 ? 1200 : minCompletedToInterruptMills;
        }

        public float getyDeltaAbsAvgMax() {
            return yDeltaAbsAvgMax > 10 ? yDeltaAbsAvgMax : 30f;
        }

        public float getyDeltaAbsAvgMin() {
            return yDeltaAbsAvgMin > 3 ? yDeltaAbsAvgMin : 4f;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            return positiveAbsAvgYDeltaMin > 3 ? positiveAbsAvgYDeltaMin : 4f;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            return negativeAbsAvgYDeltaMin > 3 ? negativeAbsAvgYDeltaMin : 4f;
        }

        public int getyDeltaAbsAvgNum() {
            return yDeltaAbsAvgNum <= 0 ? 3 : yDeltaAbsAvgNum;
        }

        public int getPositivePointsL3sumMin() {
            return positivePointsL3sumMin <= 0 ? 3 : positivePointsL3sumMin;
        }
    }

    /**
     * One frame-to-frame change of the head/neck average, stamped with the newer frame's time and
     * number; computeJump and computeInterrupted write their results and string notes onto it.
     */
    public static class PointDelta {
        public float xDelta;
        public float yDelta;
        public long millsDelta;
        public long mills;
        public int frameNum;
        /**
         * Copied from the JumpState estimate only when computeJump gets past its size check.
         */
        public int frameRate1;

        public boolean doOneJumpCheck = false;
        public boolean oneJumpCompleted = false;
        public boolean interrupted = false;
        public boolean isUpValid = false;
        public boolean isDownValid = false;
        public boolean isBadCase = false;

        // 条件1相关信息，dump here
        public List<String> positiveInfo = new LinkedList<>();
        // 条件2相关信息，dump here
        public List<String> negativeInfo = new LinkedList<>();
        // 条件3相关信息，dump here
        public List<String> badCaseInfo = new LinkedList<>();
        // 其它信息，dump here
        public List<String> commonInfo = new LinkedList<>();
        // 中断信息，dump here
        public List<String> interruptInfo = new LinkedList<>();

        public PointDelta(float xDelta, float yDelta, long millsDelta, long mills, int frameNum) {
            this.xDelta = xDelta;
            this.yDelta = yDelta;
            this.millsDelta = millsDelta;
            this.mills = mills;
            this.frameNum = frameNum;
        }
    }

    public static class JumpState {
        /**
         * All three queues keep the newest item at index 0 via addFirst and drop the oldest beyond
         * their limit.
         */
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);
        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);
        public int jumpNum = 0;
        public int interruptNum;
        public int frameNum = 0;
        public int frameRate1 = 0;
        /**
         * Stays true from a detected interruption until a jump completes, so one pause is counted
         * once.
         */
        public boolean stateInterrupted = false;
        public int lastInterruptFrame = 0;
        public long lastInterruptMills = 0;
        public int lastCompleteJumpFrame = 0;
        /**
         * Zero means no jump counted yet; computeInterrupted waits for a nonzero value and
         * computeJump rejects changes at or before it.
         */
        public long lastCompleteJumpMills = 0;
        public AlgConfig algConfig;

        public JumpState(AlgConfig algConfig) {
            this.algConfig = algConfig;
        }

        /**
         * Runs once per frame; the first frame only stores its point, since a change needs two
         * points.
         */
        private void addBodyMainPoint(BodyMainPoint p) {
            frameNum += 1;
            if (bodyMainPointQueue.size() > 0) {
                BodyMainPoint lastP = bodyMainPointQueue.getFirst();
                float xDelta = p.avg.x - lastP.avg.x;
                float yDelta = p.avg.y - lastP.avg.y;
                long millsDelta = p.mills - lastP.mills;
                PointDelta item = new PointDelta(xDelta, yDelta, millsDelta, p.mills, frameNum);
                pointDeltaQueue.addFirst(item);
            }
            // Order matters below: computeJump stamps frameRate1 and sets oneJumpCompleted on the
            // newest change, and computeInterrupted reads that flag to clear or skip an
            // interruption.
            bodyMainPointQueue.addFirst(p);

            // 获取FrameRate
            computeFrameRate();
            // 判断是否有跳绳
            computeJump();
            // 判断是否有中断行为
            computeInterrupted();
        }

        private void computeFrameRate() {
            // Walks changes newest first, summing their millisecond gaps; frameRate1 becomes the
            // number of changes needed to cover one second. Example: gaps of 33 ms reach 1023 ms
            // after 31 changes, so frameRate1 is 31. If the queue spans less than a second, the
            // previous value, initially 0, is kept.
            int tmpMills = 0;
            int frameCount = 0;
            for (PointDelta p : pointDeltaQueue) {
                tmpMills += p.millsDelta;
                frameCount += 1;
                if (tmpMills >= 1000) {
                    this.frameRate1 = frameCount;
                    break;
                }
            }
        }

        private void computeInterrupted() {
            // Zero until a second of changes exists, which also guarantees the queue is non-empty
            // for getFirst.
            if (frameRate1 == 0) {
                return;
            }
            PointDelta item = pointDeltaQueue.getFirst();
            // A jump on this frame ends any interrupted state so a later pause can be counted
            // again.
            if (item.oneJumpCompleted) {
                stateInterrupted = false;
                return;
            }
            if (stateInterrupted) {
                item.interruptInfo.add("stateAlreadyInterrupt, return");
                return;
            }
            // No interruption can be reported before the first completed jump.
            if (lastCompleteJumpMills == 0) {
                return;
            }
            // With defaults this requires more than 2500 ms since the last interruption and, next,
            // more than 1200 ms since the last completed jump.
            if (item.mills - lastInterruptMills <= algConfig.getMinInterruptIntervalMills()) {
                item.interruptInfo.add("lastInterruptTooNear, interval mills:" + (item.mills - lastInterruptMills) + ", return");
                return;
            }
            if (item.mills - lastCompleteJumpMills <= algConfig.getMinCompletedToInterruptMills()) {
                item.interruptInfo.add("lastCompleteJumpFrameTooNear, interval" + (item.mills - lastCompleteJumpMills) + ", return");
                return;
            }
            // Later frames now return early at the stateInterrupted check until a jump completes.
            stateInterrupted = true;
            item.interrupted = true;
            interruptNum += 1;
            lastInterruptFrame = item.frameNum;
            lastInterruptMills = item.mills;
            LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d", frameNum, frameRate1, jumpNum));
        }

        private void computeJump() {
            // Needs at least four changes so the three-item window below and the subList starting
            // at index 1 are valid.
            if (pointDeltaQueue.size() <= 3) {
                return;
            }
            PointDelta item = pointDeltaQueue.getFirst();
            // Older changes only, up to 49 of them, walked back in time to rebuild the motion
            // before the newest change.
            List<PointDelta> subList = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));
            item.frameRate1 = frameRate1;
            // 最近三个点中已有做过检查的，则跳过
            List<PointDelta> lastItem = pointDeltaQueue.subList(0, 3);
            // Skips if any of the three newest changes already ran a full check, which spaces
            // checks at least three frames apart.
            for (PointDelta p : lastItem) {
                if (p.doOneJumpCheck) {
                    return;
                }
            }
            // Early Return，能降低运算量
            if (item.yDelta > 0 && subList.get(0).yDelta <= 0) {
                // ok
            } else if (pointDeltaQueue.size() < 10 || !(
                    Stream.of(pointDeltaQueue.subList(0, 3)).mapToDouble(JumpState::absYDeltaOf).sum() <= 3
                            && Stream.of(pointDeltaQueue.subList(0, 6)).mapToDouble(JumpState::yDeltaOf).sum() <= -6
            )) {
                return;
            }
            // Reached when the newest change turns positive after a non-positive one, or, with at
            // least ten changes, when the last three absolute changes sum to at most 3 and the
            // last six changes sum to at most -6. Example: a previous yDelta of -2 then a newest
            // of +5 passes the first test.
            item.doOneJumpCheck = true;

            LinkedList<PointDelta> downPoints = new LinkedList<>();
            LinkedList<PointDelta> upPoints = new LinkedList<>();
            // State "A" gathers the non-positive changes nearest in time; the first positive
            // change switches to "B", which gathers the earlier positive run.
            String state = "A";
            long oneJumpMills = 0;
            long startMills = 0;
            for (PointDelta p : subList) {
                // The time window is measured from the first strictly negative change; walking
                // back, once it spans oneJumpMillsMax (800 ms by default) the walk stops. Example:
                // a start at 10000 and a change at 9200 give 800 and end the walk.
                if (p.yDelta < 0 && startMills == 0) {
                    startMills = p.mills;
                }
                if (startMills > 0) {
                    oneJumpMills = startMills - p.mills;
                    if (oneJumpMills >= algConfig.getOneJumpMillsMax()) {
                        break;
                    }
                }
                if (state.equals("A")) {
                    if (p.yDelta <= 0) {
                        // A non-positive change at or before the last counted jump or interruption
                        // belongs to that event, so the whole check ends without a result.
                        if (p.mills <= lastCompleteJumpMills) {
                            item.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
                            return;
                        }
                        if (p.mills <= lastInterruptMills) {
                            item.commonInfo.add("mills <= lastInterruptMills:" + lastInterruptMills + ", return");
                            return;
                        }
                        downPoints.add(p);
                    } else {
                        upPoints.add(p);
                        state = "B";
                    }
                } else {
                    // In B, positive changes keep the walk going; after six of them, it continues
                    // only while the three most recently added sum to more than
                    // positivePointsL3sumMin (3 by default), and any negative change ends it.
                    // Example: 2, 1, 1 sums to 4 and continues; 1, 1, 1 sums to 3 and stops.
                    if (p.yDelta >= 0) {
                        upPoints.add(p);
                        if (upPoints.size() >= 6) {
                            if (Stream.of(upPoints.subList(upPoints.size() - 3, upPoints.size())).mapToDouble(JumpState::yDeltaAsDouble).sum() > algConfig.getPositivePointsL3sumMin()) {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    break;
                }
            }
            item.commonInfo.add("oneJumpMills:" + oneJumpMills);

            // Typical step size of each run; an empty run gives 0, which fails the validity
            // minimums.
            float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(upPoints);
            float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(downPoints);
            boolean isBadCase = false;
            // Comparison with past jumps starts only after six completed jumps are stored.
            if (completeInfoQueue.size() >= 6) {
                int num = algConfig.getCompleteInfoQueueNum();
                int getCompleteNum = Math.min(completeInfoQueue.size(), num);
                // 有了有效的complete data, 才能判断是否是异常情况
                List<JumpCompleteInfo> tmpList = completeInfoQueue.subList(0, getCompleteNum);
                // Averages the newest completed jumps, up to completeInfoQueueNum of them, leaving
                // out the smallest so one weak jump does not lower the baseline. Example: 10, 12,
                // 14, 8, 11, 13 sum to 68; dropping 8 gives 60 over 5, a baseline of 12, and with
                // ratio 2.5 a current average of 4.8 or less marks a bad case.
                double tmpPositiveSum = Stream.of(tmpList).mapToDouble(JumpState::absPositiveAvgYDeltaOf).sum();
                double tmpPositiveMin = Stream.of(tmpList).mapToDouble(JumpState::absPositiveAvgYDeltaAsDouble).min().getAsDouble();
                double completedPositiveAbsAvgDelta = (tmpPositiveSum - tmpPositiveMin) / (getCompleteNum - 1);
                double tmpNegativeSum = Stream.of(tmpList).mapToDouble(JumpState::negativeAvgYDeltaOf).sum();
                double tmpNegativeMin = Stream.of(tmpList).mapToDouble(JumpState::negativeAvgYDeltaOf).min().getAsDouble();
                double completedNegativeAbsAvgDelta = (tmpNegativeSum - tmpNegativeMin) / (getCompleteNum - 1);
                item.positiveInfo.add("completedPositiveAbsAvgDelta:" + completedPositiveAbsAvgDelta);
                item.negativeInfo.add("completedNegativeAbsAvgDelta:" + completedNegativeAbsAvgDelta);
                float posiRatio = algConfig.getPositiveAbsAvgYDeltaRatio();
                if (positiveAbsAvgYDelta <= (completedPositiveAbsAvgDelta / posiRatio)) {
                    item.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad:true");
                    isBadCase = true;
                }
                float negaRatio = algConfig.getNegativeAbsAvgYDeltaRatio();
                if (negativeAbsAvgYDelta <= (completedNegativeAbsAvgDelta / negaRatio)) {
                    item.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad:true");
                    isBadCase = true;
                }
            }
            // With defaults both runs need an average of at least 4 to count.
            boolean isUpValid = positiveAbsAvgYDelta >= algConfig.getPositiveAbsAvgYDeltaMin();
            boolean isDownValid = negativeAbsAvgYDelta >= algConfig.getNegativeAbsAvgYDeltaMin();
            item.isUpValid = isUpValid;
            item.isDownValid = isDownValid;
            item.isBadCase = isBadCase;
            item.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
            item.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);

            // A counted jump feeds the baseline queue and moves lastCompleteJumpMills forward,
            // which both blocks reuse of these changes and delays any interruption.
            if (isUpValid && isDownValid && !isBadCase) {
                JumpCompleteInfo completeData = new JumpCompleteInfo(item.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta);
                completeInfoQueue.addFirst(completeData);
                lastCompleteJumpFrame = item.frameNum;
                lastCompleteJumpMills = item.mills;
                item.oneJumpCompleted = true;
                jumpNum += 1;
            }
            LogUtilInner.i(String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isBadCase:%b jumped:%b jumpNum:%d", frameNum, upPoints.size(), isUpValid, isDownValid, isBadCase, item.oneJumpCompleted, jumpNum));
        }

        /**
         * Sorts absolute changes largest first. By default it returns the largest; when at least
         * two reach yDeltaAbsAvgMin, it returns the mean of up to yDeltaAbsAvgNum of the largest
         * such values, each capped at yDeltaAbsAvgMax.
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> pointDeltaList) {
            if (pointDeltaList.size() == 0) {
                return 0f;
            }
            float yDeltaAbsAvgMin = algConfig.getyDeltaAbsAvgMin();
            float yDeltaAbsAvgMax = algConfig.getyDeltaAbsAvgMax();
            int yDeltaAbsAvgNum = algConfig.getyDeltaAbsAvgNum();

            List<Float> list = Stream.of(pointDeltaList).map(JumpState::absYDeltaAsFloat).sorted(JumpState::compareReversed).collect(Collectors.toList());
            List<Float> validList = Stream.of(list).filter((f) -> f >= yDeltaAbsAvgMin).collect(Collectors.toList());

            // 默认取最大的变化值
            float totalDelta = list.get(0);
            // Example with defaults: absolute changes 40, 9, 6, 2 leave 40, 9, 6 as valid; capping
            // gives 30, 9, 6 and a result of 15. With only 40 and 2, one value is valid and 40 is
            // returned uncapped.
            if (validList.size() >= 2) {
                // 取最多前yDeltaAbsAvgNum个值
                list = validList.subList(0, Math.min(yDeltaAbsAvgNum, validList.size()));
                totalDelta = 0;
                for (Float item : list) {
                    // 避免一个好值拉高了平均
                    item = Math.min(yDeltaAbsAvgMax, item);
                    totalDelta += item;
                }
                totalDelta = totalDelta / list.size();
            }
            return totalDelta;
        }

        /**
         * y变化幅值
         * 该值为负表示人向屏幕上部移动
         */
        public static double yDeltaOf(PointDelta p) {
            return p.yDelta;
        }

        /**
         * These method references feed the annimon Stream pipelines in computeJump and
         * getMaxYDeltaAbsAvg.
         */
        public static Float absYDeltaAsFloat(PointDelta p) {
            return Math.abs(p.yDelta);
        }

        /**
         * y变化幅值的绝对值
         */
        public static double absYDeltaOf(PointDelta p) {
            return Math.abs(p.yDelta);
        }

        /**
         * Reverses the natural order, giving a largest-first sort.
         */
        public static int compareReversed(Float o1, Float o2) {
            return o2.compareTo(o1);
        }

        public static double positiveAvgYDeltaOf(JumpCompleteInfo p) {
            return p.positiveAbsAvgYDelta;
        }

        public static double absPositiveAvgYDeltaAsDouble(JumpCompleteInfo p) {
            return Math.abs(p.positiveAbsAvgYDelta);
        }

        public static double absPositiveAvgYDeltaOf(JumpCompleteInfo p) {
            return Math.abs(p.positiveAbsAvgYDelta);
        }

        public static double negativeAvgYDeltaOf(JumpCompleteInfo p) {
            return p.negativeAbsAvgYDelta;
        }

        public static double yDeltaAsDouble(PointDelta p) {
            return p.yDelta;
        }

        @Override
        public String toString() {
            // Summarises the counters and the newest change; with no changes yet, the per-change
            // fields print as 0 and false.
            PointDelta lastPoint = null;
            if (pointDeltaQueue.size() > 0) {
                lastPoint = pointDeltaQueue.getFirst();
            }
            long mills = lastPoint != null ? lastPoint.mills : 0;
            long millsDelta = lastPoint != null ? lastPoint.millsDelta : 0;
            boolean doOneJumpCheck = lastPoint != null && lastPoint.doOneJumpCheck;
            boolean oneJumpCompleted = lastPoint != null && lastPoint.oneJumpCompleted;
            return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s",
                    mills, millsDelta, frameNum, frameRate1, jumpNum, interruptNum, doOneJumpCheck, oneJumpCompleted);
        }
    }

    /**
     * Per counted jump, the two run averages that later jumps are compared against.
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

    // 方便调试的Queue
    public static class SizedQueueInner<E> extends LinkedList<E> {
        private static final long serialVersionUID = 1L;
        /**
         * A limit of 1 or less disables trimming.
         */
        int limit;

        public SizedQueueInner(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E e) {
            // Appends at the tail and trims from the head, so callers using add treat the tail as
            // newest.
            super.add(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.remove();
                }
            }
            return true;
        }

        @Override
        public void addFirst(E e) {
            // The newest item goes at the head and overflow drops from the tail. Example: at limit
            // 300, adding a 301st item removes the last, oldest element.
            super.addFirst(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeLast();
                }
            }
        }

        @Override
        public void addLast(E e) {
            // Tail insert, so trimming removes from the head.
            super.addLast(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeFirst();
                }
            }
        }

    }

    /**
     * Built from one frame's key points indexed by BodyIndexInner ordinal, so the array must
     * follow that enum's order.
     */
    public static class BodyMainPoint {
        private long mills;
        // 所有身体里面点位
        private BodyPoint[] bodyPoints;
        private BodyPoint avg;
        private double leftHandAngle = 0;
        private double leftElbowAngle = 0;
        private double rightHandAngle = 0;
        private double rightElbowAngle = 0;

        public BodyMainPoint(long mills, BodyPoint[] bodyPoints) {
            this.mills = mills;
            this.bodyPoints = bodyPoints;

            // The tracked point is the mean of whichever of head and neck are present; with only
            // one present, it is that point.
            BodyIndexInner[] arr = new BodyIndexInner[]{BodyIndexInner.head, BodyIndexInner.neck};
            float subAvgX = 0;
            float subAvgY = 0;
            int count = 0;
            for (BodyIndexInner c : arr) {
                BodyPoint point = bodyPoints[c.ordinal()];
                if (point != null) {
                    count += 1;
                    subAvgX += point.x;
                    subAvgY += point.y;
                }
            }
            subAvgX = subAvgX / count;
            subAvgY = subAvgY / count;
            avg = new BodyPoint(subAvgX, subAvgY);

            // 获取关节角度
            BodyPoint leftShoulder = getBodyPoint(BodyIndexInner.left_shoulder);
            // Each angle below combines a hand or elbow point with the same side's buttocks and
            // shoulder points.
            BodyPoint leftButtocks = getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint leftElbow = getBodyPoint(BodyIndexInner.left_elbow);
            BodyPoint leftHand = getBodyPoint(BodyIndexInner.left_hand);
            BodyPoint rightShoulder = getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint rightButtocks = getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint rightElbow = getBodyPoint(BodyIndexInner.right_elbow);
            BodyPoint rightHand = getBodyPoint(BodyIndexInner.right_hand);
            // An angle with a missing (null) point is 0.
            leftHandAngle = MathUtils.getTanStart(leftHand, leftButtocks, leftShoulder);
            leftElbowAngle = MathUtils.getTanStart(leftElbow, leftButtocks, leftShoulder);
            rightHandAngle = MathUtils.getTanStart(rightHand, rightButtocks, rightShoulder);
            rightElbowAngle = MathUtils.getTanStart(rightElbow, rightButtocks, rightShoulder);
        }

        public BodyPoint getBodyPoint(BodyIndexInner index) {
            // Index is the enum ordinal, so the array must be at least as long as the enum
            // positions read.
            return this.bodyPoints[index.ordinal()];
        }

        @Override
        public String toString() {
            // Serializes every field, including the full key point array.
            return new Gson().toJson(this);
        }
    }

    public static class BodyPoint {
        public float x;
        public float y;

        public BodyPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * 本算法日志内部使用，外层请自行打印
     */
    public static class LogUtilInner {

        /**
         * Both levels write through LogUtils.debug with this class's tag.
         */
        public static void d(String message) {
            LogUtils.debug(TAG, message);
        }

        public static void i(String message) {
            LogUtils.debug(TAG, message);
        }

        private LogUtilInner() {
        }
    }

    public static class HumanResultInner {
        /**
         * Names must match the JSON keys; only bodyKeyPoints and mills are read in this class.
         */
        BodyPoint[] bodyKeyPoints;
        long mills;
        BodyPoint[] rawBodyKeyPoints;
        float[] bodyVisibles;

        private HumanResultInner() {
        }
    }

    public static class MathUtils {
        private static double PI = 3.141592653589793;

        /**
         * Multiplies by 180 over PI, turning the radians from acos into degrees.
         */
        private static double getAngleWithTan(double tan) {
            return tan * 180 / PI;
        }

        private MathUtils() {
        }

        // 余弦定理求start处的夹角，单位为度
        public static double getTanStart(BodyPoint start, BodyPoint neighbor1, BodyPoint neighbor2) {
            // Any missing point yields 0 instead of an angle.
            if (start == null || neighbor1 == null || neighbor2 == null) {
                return 0;
            }
            float x1 = start.x;
            float y1 = start.y;
            float x2 = neighbor1.x;
            float y2 = neighbor1.y;
            float x3 = neighbor2.x;
            float y3 = neighbor2.y;
            float dy0 = y2 - y1;
            // Each length comes from one pair of points: neighbor1 with start, start with
            // neighbor2, and neighbor1 with neighbor2.
            double mm0 = Math.sqrt(DebugLog.distanceSquared(x2, x1, dy0 * dy0));
            float dy1 = y1 - y3;
            double mm1 = Math.sqrt(DebugLog.distanceSquared(x1, x3, dy1 * dy1));
            float dy2 = y2 - y3;
            double mm2 = Math.sqrt(DebugLog.distanceSquared(x2, x3, dy2 * dy2));

            // Law of cosines with mm1 and mm2 as the adjacent sides and mm0 as the opposite side;
            // acos returns radians between 0 and PI.
            double numerator = (mm2 * mm2 + mm1 * mm1 - mm0 * mm0);
            double denominator = (mm1 * 2 * mm2);
            double angleInRadians = Math.acos(numerator / denominator);
            return getAngleWithTan(angleInRadians);
        }
    }

    /**
     * Ordinals index the key point arrays, so reordering or inserting constants changes which
     * point each name reads.
     */
    public enum BodyIndexInner {
        // 头
        head,
        // 脖子点
        neck,
        // 左肩膀
        left_shoulder,
        // 右肩膀
        right_shoulder,
        // 左手肘
        left_elbow,
        // 右手肘
        right_elbow,
        // 左手
        left_hand,
        // 右手
        right_hand,
        // 左臀
        left_buttocks,
        // 右臀
        right_buttocks,
        // 左膝
        left_knee,
        // 右膝
        right_knee,
        // 左脚
        left_foot,
        // 右脚
        right_foot
    }
}
