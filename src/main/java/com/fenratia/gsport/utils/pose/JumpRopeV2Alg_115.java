/*
 * Counts rope jumps from a stream of pose frames. Each frame, given as a HumanResult or its JSON,
 * becomes a BodyMainPoint with arm angles and goes to JumpState.addBodyMainPoint. That method
 * records how far an averaged reference point moved since the previous frame as a PointDelta at
 * the front of a bounded newest-first queue. It then runs, in a fixed order, key-point exclusion
 * by visibility, frame-rate estimation, jump detection and interruption detection, which share
 * JumpState's queues and counters. The monitor methods read the newest PointDelta to report a
 * completed or interrupted jump, and thresholds come from an AlgConfig parsed from JSON whose
 * getters supply defaults.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

/**
 * Each instance owns one JumpState, so one instance tracks one stream of frames; all detection
 * runs synchronously inside handleNewResult or handleNewHumanResult.
 */
public class JumpRopeV2Alg_115 extends JumpRopeMonitor {
    public static final String ALG_VERSION = "1.1.5";
    /**
     * Kept as given so getAlgInfo can report it.
     */
    private String configStr;
    private JumpState jumpState;
    private AlgConfig algConfig = new AlgConfig();
    private Gson gson = new Gson();
    private static final String TAG = "JumpRopeV2Alg_1_1_5";

    public JumpRopeV2Alg_115(String config) {
        this.configStr = config;
        // A null config, or one of at most two characters such as "{}", keeps the default
        // AlgConfig, whose fields are all zero or null, so every getter returns its built-in
        // default.
        if (config != null && config.length() > 2) {
            algConfig = gson.fromJson(config, AlgConfig.class);
        }
        // JumpState holds this same AlgConfig object, and getAvgBodyIndexes may write its default
        // list back into it.
        jumpState = new JumpState(algConfig);
    }

    @Override
    public boolean posePerformed() {
        // The queue is empty until the second frame, because a delta needs a previous frame.
        if (jumpState.pointDeltaQueue.size() == 0) {
            return false;
        } else {
            // Deltas are inserted with addFirst, so the first element is the newest frame.
            PointDelta recent = jumpState.pointDeltaQueue.getFirst();
            return recent.oneJumpCompleted;
        }
    }

    @Override
    public boolean poseInterrupted() {
        // frameRate1 becomes non-zero only after computeFrameRate has walked at least one delta,
        // and the delta queue never shrinks, so getFirst cannot fail past this guard.
        if (jumpState.frameRate1 == 0) {
            return false;
        } else {
            PointDelta recent = jumpState.pointDeltaQueue.getFirst();
            return recent.interrupted;
        }
    }

    @Override
    public String getAlgInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("version", ALG_VERSION);
        info.put("config", configStr);
        return gson.toJson(info);
    }

    @Override
    public float getElbowAngle() {
        if (0 == jumpState.bodyMainPointQueue.size()) {
            return 0f;
        }

        // Uses up to the 10 newest frames, since the frame queue is also newest-first.
        List<BodyMainPoint> pointList = jumpState.bodyMainPointQueue.subList(0, Math.min(10, jumpState.bodyMainPointQueue.size()));
        double avgElbowAngle = 0.0;
        for (BodyMainPoint one : pointList) {
            avgElbowAngle += one.leftElbowAngle + one.rightElbowAngle;
        }

        // The divisor is the frame count, so the result is the mean of the per-frame left plus
        // right sums; left 30 and right 40 on every frame gives 70.
        return (float) avgElbowAngle / pointList.size();
    }

    /**
     * Gson fills these fields by name from JSON, including through the private constructor; only
     * bodyKeyPoints, bodyVisibles and mills are passed on to BodyMainPoint.
     */
    public static class HumanResultInner {
        BodyPoint[] rawBodyKeyPoints;
        BodyPoint[] bodyKeyPoints;
        float[] bodyVisibles;
        long mills;

        private HumanResultInner() {}
    }

    /**
     * A single key point; deltas compare these coordinates, so a positive yDelta means y grew
     * between frames.
     */
    public static class BodyPoint {
        public float x;
        public float y;

        public BodyPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * One frame's key points and visibilities, both indexed by BodyIndexInner ordinal, with four
     * arm angles fixed at construction.
     */
    public static class BodyMainPoint {
        /**
         * Entries may be null for missing points; the angle helper then yields 0 and the averaging
         * code skips them.
         */
        private BodyPoint[] bodyPoints;
        float[] bodyVisibles;
        private long mills;
        private double leftHandAngle = 0;
        private double leftElbowAngle = 0;
        private double rightHandAngle = 0;
        private double rightElbowAngle = 0;

        /**
         * Both arrays need an entry for every BodyIndexInner ordinal, 14 in all.
         */
        public BodyMainPoint(long mills, BodyPoint[] bodyPoints, float[] bodyVisibles) {
            this.mills = mills;
            this.bodyPoints = bodyPoints;
            this.bodyVisibles = bodyVisibles;
            BodyPoint left_shoulder = getBodyPoint(BodyIndexInner.left_shoulder);
            BodyPoint left_buttocks = getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint left_elbow = getBodyPoint(BodyIndexInner.left_elbow);
            BodyPoint left_hand = getBodyPoint(BodyIndexInner.left_hand);

            BodyPoint right_shoulder = getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint right_buttocks = getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint right_elbow = getBodyPoint(BodyIndexInner.right_elbow);
            BodyPoint right_hand = getBodyPoint(BodyIndexInner.right_hand);

            // Each angle is measured at the shoulder, between the line to the buttocks point and
            // the line to the hand or elbow.
            leftHandAngle = MathUtils.getTanStart(left_hand, left_buttocks, left_shoulder); //侧面手臂与身体的夹角
            leftElbowAngle = MathUtils.getTanStart(left_elbow, left_buttocks, left_shoulder);

            rightHandAngle = MathUtils.getTanStart(right_hand, right_buttocks, right_shoulder);
            rightElbowAngle = MathUtils.getTanStart(right_elbow, right_buttocks, right_shoulder);
        }

        public BodyPoint getBodyPoint(BodyIndexInner index) {
            return this.bodyPoints[index.ordinal()];
        }

        public float getBodyVisible(BodyIndexInner index) {
            return this.bodyVisibles[index.ordinal()];
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Takes a raw int so config index lists can be used directly.
         */
        public float getBodyVisible(int i) {
            return bodyVisibles[i];
        }
    }

    public static class MathUtils {

        private static double PI = 3.141592653589793;

        /**
         * Despite its name, this converts radians to degrees: π/2 gives 90.
         */
        private static double getAngleWithTan(double tan) {
            return tan * 180 / PI;
        }

        // Angle in degrees at the end point, between end->hand and end->start
        public static double getTanStart(BodyPoint hand, BodyPoint start, BodyPoint end) {
            if (hand == null || start == null || end == null) {
                return 0;
            }
            float x1 = start.x;
            float y1 = start.y;

            float x2 = end.x;
            float y2 = end.y;

            float x3 = hand.x;
            float y3 = hand.y;

            double a = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            double b = Math.sqrt((x1 - x3) * (x1 - x3) + (y1 - y3) * (y1 - y3));
            double c = Math.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
            // When a or c is zero the quotient is not finite and Math.acos returns NaN.
            double cosA = (a * a + c * c - b * b) / (c * 2 * a);
            return getAngleWithTan(Math.acos(cosA));

        }

        private MathUtils() {}
    }

    /**
     * Movement between two consecutive frames, plus the decisions and text notes that computeJump
     * and computeInterrupted attach to the newest delta.
     */
    public static class PointDelta {
        /**
         * Current frame's averaged reference point minus the previous frame's.
         */
        public float xDelta, yDelta;
        public long millsDelta;
        public long mills;
        public int frameNum;
        /**
         * Copied from JumpState when computeJump runs for this delta.
         */
        public int frameRate1;

        /**
         * These come from the earlier frame of the pair, not the frame this delta ends on.
         */
        public float headConfidence;
        public float neckConfidence;

        /**
         * bodyHigh is for the current frame; avgBodyHigh is 0 until enough deltas exist;
         * ratioForYDelta scales the amplitude thresholds.
         */
        public float bodyHigh;
        public float avgBodyHigh;
        public float ratioForYDelta;

        /**
         * Set when this delta started a full jump scan; computeJump skips scanning while any of
         * the three newest deltas has it set.
         */
        public boolean doOneJumpCheck = false;
        public boolean oneJumpCompleted = false;
        public boolean interrupted = false;
        public boolean isUpValid = false;
        public boolean isDownValid = false;

        public boolean isBadCase = false;

        /**
         * Text notes explaining each decision; they are only appended to here.
         */
        public List<String> positiveInfo = new LinkedList<>();
        public List<String> negativeInfo = new LinkedList<>();
        public List<String> badCaseInfo = new LinkedList<>();
        public List<String> commonInfo = new LinkedList<>();
        public List<String> interruptInfo = new LinkedList<>();

        private BodyPoint avgForJudge;


        public PointDelta(BodyPoint avgForJudge, float xDelta, float yDelta, long millsDelta, long mills, int frameNum, float headConfidence, float neckConfidence,
                          float bodyHigh, float avgBodyHigh, float ratioForYDelta) {
            this.avgForJudge = avgForJudge;
            this.xDelta = xDelta;
            this.yDelta = yDelta;
            this.millsDelta = millsDelta;
            this.mills = mills;
            this.frameNum = frameNum;
            this.headConfidence = headConfidence;
            this.neckConfidence = neckConfidence;

            this.bodyHigh = bodyHigh;
            this.avgBodyHigh = avgBodyHigh;
            this.ratioForYDelta = ratioForYDelta;
        }
    }

    /**
     * Amplitudes of one accepted jump, kept so later jumps can be compared with recent history.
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

    /**
     * All mutable detection state; every queue holds its newest entry first.
     */
    public static class JumpState {
        /**
         * Only the 30 most recently accepted jumps are kept.
         */
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);
        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);
        public AlgConfig algConfig;

        public int jumpNum = 0;
        public int frameNum = 0;
        /**
         * Number of newest deltas needed to span one second; it keeps its old value when the queue
         * spans less than that.
         */
        public int frameRate1 = 0;
        /**
         * Latched by computeInterrupted and cleared only when a jump completes.
         */
        public boolean stateInterrupted = false;
        public int interruptNum = 0;
        public int confidenceLowNum = 0;

        public int lastInterruptFrame = 0;
        public long lastInterruptMills = 0l;
        public int lastCompleteJumpFrame = 0;
        public long lastCompleteJumpMills = 0;

        /**
         * Baselines from recent accepted jumps, 0 until at least six are recorded; they raise the
         * shake threshold in computeJump.
         */
        public float completedPositiveAbsAvgDelta = 0f;
        public float completedNegativeAbsAvgDelta = 0f;

        /**
         * Null until computeConfidence has enough frames; rebuilt on each full run.
         */
        public float[] bodyPointRecentConfidence;
        /**
         * All false at start, so every configured point is averaged until visibility drops.
         */
        public boolean[] bodyPointExcluded = new boolean[BodyIndexInner.values().length];

        public JumpState(AlgConfig algConfig) {
            this.algConfig = algConfig;
        }

        /**
         * Averages the configured points that are neither excluded nor null. Example: head
         * (100,50), neck (100,70), both buttocks null gives (100,60).
         */
        private BodyPoint computeAvgForJumpJudge(BodyMainPoint point) {
            float numX = 0;
            float numY = 0;
            int validNum = 0;

            List<BodyIndexInner> bodyIndexInnerList = algConfig.getAvgBodyIndexes();
            for (BodyIndexInner one : bodyIndexInnerList) {
                if (bodyPointExcluded[one.ordinal()]) {
                    continue;
                }

                BodyPoint bodyPoint = point.bodyPoints[one.ordinal()];
                if (bodyPoint != null) {
                    validNum++;
                    numX += bodyPoint.x;
                    numY += bodyPoint.y;
                }
            }

            // With no usable point, falls back to the first configured point alone, whether or not
            // it is excluded.
            if (validNum == 0) {
                BodyIndexInner one = bodyIndexInnerList.get(0);
                BodyPoint bodyPoint = point.bodyPoints[one.ordinal()];
                numX = bodyPoint.x;
                numY = bodyPoint.y;
                validNum = 1;
            }

            return new BodyPoint(numX / validNum, numY / validNum);
        }

        /**
         * Height proxy: mean knee y minus the mean y of the neck and both shoulders (head is not
         * used). Example: neck 100, shoulders 110 and 110, knees 400 and 410 gives 405 − 106.67 ≈
         * 298.3.
         */
        private float computeBodyHigh(BodyMainPoint point) {
            List<Integer> headNeckShoulderIndexes = Arrays.asList(BodyIndexInner.neck.ordinal(), BodyIndexInner.left_shoulder.ordinal(), BodyIndexInner.right_shoulder.ordinal());
            List<Integer> kneeIndexes = Arrays.asList(BodyIndexInner.left_knee.ordinal(), BodyIndexInner.right_knee.ordinal());
            int headNeckShoulderNum = 0;
            float headNeckShoulderYMeans = 0;
            int kneeNum = 0;
            float kneeYMeans = 0;

            for (Integer index : headNeckShoulderIndexes) {
                BodyPoint temp = point.bodyPoints[index];
                if (temp != null) {
                    headNeckShoulderNum++;
                    headNeckShoulderYMeans += temp.y;
                }
            }

            for (Integer index : kneeIndexes) {
                BodyPoint temp = point.bodyPoints[index];
                if (temp != null) {
                    kneeNum++;
                    kneeYMeans += temp.y;
                }
            }

            // No visible knee yields 0, which later maps to a ratio of 1.
            if (kneeNum == 0) {
                return 0;
            }

            float bodyHigh = kneeYMeans / kneeNum - headNeckShoulderYMeans / headNeckShoulderNum;
            return bodyHigh;
        }

        /**
         * Rules are "height,ratio" strings checked in list order, and the first whose height is at
         * most bodyHigh wins, so the list must run from tallest to shortest. Example: "300,1.5",
         * "150,1.0", "0,0.6" with bodyHigh 200 gives 1.0.
         */
        private float computeYDeltaRatioByBodyHigh(float bodyHigh) {
            // Covers avgBodyHigh of 0, which addBodyMainPoint passes until enough deltas exist.
            if (bodyHigh <= 0) {
                return 1;
            }

            List<String> bodyAvgHighYDeltaRatio = algConfig.getBodyAvgHighYDeltaRatio();
            if (bodyAvgHighYDeltaRatio.isEmpty()) {
                return 1;
            }

            float result = 1;
            for (String rule : bodyAvgHighYDeltaRatio) {
                String[] ss = rule.split(",");
                // A rule without exactly one comma makes the whole lookup return 1; a part that is
                // not a number makes Float.valueOf throw out of addBodyMainPoint.
                if (ss.length != 2) {
                    return 1;
                }
                float high = Float.valueOf(ss[0]);
                float ratio = Float.valueOf(ss[1]);

                if (bodyHigh >= high) {
                    return ratio;
                }
            }

            return result;
        }

        /**
         * Sums millsDelta from the newest delta backwards until the total reaches 1000. Example:
         * steady 33 ms deltas need 31 frames (31 × 33 = 1023, while 30 × 33 = 990), so frameRate1
         * becomes 31.
         */
        private void computeFrameRate() {
            int millsTotal = 0;
            int validNum = 0;
            for (PointDelta one : pointDeltaQueue) {
                millsTotal += one.millsDelta;
                validNum++;

                if (millsTotal >= 1000) {
                    this.frameRate1 = validNum;
                    break;
                }
            }
        }

        /**
         * Averages visibility of each excludable point over the newest bodyConfidenceFrameNum
         * frames (default 30). Below the exclude level (default 0.2) the point is dropped from
         * averaging; at or above the resume level (default 0.5) it returns; in between it keeps
         * its state, so an average of 0.35 changes nothing. Config indexes must lie within 0 to
         * 13.
         */
        private void computeConfidence() {
            List<Integer> bodyIndexesCanExclude = algConfig.getBodyIndexesCanExclude();
            int confidenceNum = algConfig.getBodyConfidenceFrameNum();
            float minConfidenceForExclude = algConfig.getMinConfidenceForExclude();
            float minConfidenceForResume = algConfig.getMinConfidenceForResume();
            // Does nothing until the frame queue holds a full window, so exclusion cannot start on
            // the first frames.
            if (bodyIndexesCanExclude.size() == 0 || bodyMainPointQueue.size() < confidenceNum) {
                return;
            }

            this.bodyPointRecentConfidence = new float[BodyIndexInner.values().length];
            int count = 0;
            for (BodyMainPoint one : bodyMainPointQueue) {
                count++;
                for (Integer index : bodyIndexesCanExclude) {
                    this.bodyPointRecentConfidence[index] += one.getBodyVisible(index);
                }

                if (count >= confidenceNum) {
                    break;
                }
            }

            for (Integer index : bodyIndexesCanExclude) {
                // Dividing by the window size is exact because the loop above always reaches it.
                this.bodyPointRecentConfidence[index] = this.bodyPointRecentConfidence[index] / confidenceNum;
            }

            for (Integer index : bodyIndexesCanExclude) {
                if (this.bodyPointRecentConfidence[index] < minConfidenceForExclude) {
                    this.bodyPointExcluded[index] = true;
                }

                // The resume test runs second, so if the config sets exclude at or above resume, a
                // value passing both ends up included.
                if (this.bodyPointRecentConfidence[index] >= minConfidenceForResume) {
                    this.bodyPointExcluded[index] = false;
                }
            }
        }

        /**
         * Runs after computeJump, so it sees whether the newest delta just completed a jump. An
         * interruption is flagged only after a first accepted jump, when not already interrupted,
         * and when both the last interruption (default 2500 ms) and the last accepted jump
         * (default 1200 ms) are far enough back. Example: last jump at 10000, now 11300, no prior
         * interruption: 11300 > 2500 and 1300 > 1200, so it is flagged.
         */
        private void computeInterrupted() {
            if (this.frameRate1 == 0) {
                return;
            }

            PointDelta recent = pointDeltaQueue.getFirst();
            if (recent.oneJumpCompleted) {
                stateInterrupted = false;
                return;
            }

            if (stateInterrupted) {
                //当前正在中断状态
                recent.interruptInfo.add("stateAlreadyInterrupt, return");
                return;
            }

            if (0 == this.lastCompleteJumpMills) {
                //还没完整上下过，直接返回
                return;
            }

            // lastInterruptMills starts at 0, so before any interruption this compares against the
            // raw timestamp.
            if (recent.mills - this.lastInterruptMills <= algConfig.getMinInterruptIntervalMills()) {
                //和上次间隔太短
                recent.interruptInfo.add("lastInterruptTooNear, interval mills:" + (recent.mills - this.lastInterruptMills) + ", return");
                return;
            }

            if (recent.mills - this.lastCompleteJumpMills <= algConfig.getMinCompletedToInterruptMills()) {
                //和最近的完整跳之间时间太短
                recent.interruptInfo.add("lastCompleteJumpFrameTooNear, interval:" + (recent.mills - this.lastCompleteJumpMills) + ", return");
                return;
            }

            // The latch stops a repeat flag on every later frame until a jump completes.
            this.stateInterrupted = true;
            recent.interrupted = true;
            this.interruptNum++;
            lastInterruptFrame = recent.frameNum;
            lastInterruptMills = recent.mills;

            LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d", frameNum, frameRate1, jumpNum));
        }

        /**
         * Estimates a segment's amplitude. Thresholds scale by the ratio of the segment's newest
         * delta; absolute yDeltas are sorted descending. With at least two values at or above the
         * minimum, it averages the top yDeltaAbsAvgNum of them, each capped at the maximum.
         * Example: 35, 12, 6, 3 with min 4, max 30, count 3 gives (30+12+6)/3 = 16. Otherwise it
         * returns the single largest value uncapped, such as 9 from 9, 2, 1.
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> pointDeltaList) {
            if (pointDeltaList.size() == 0) {
                return 0f;
            }

            float bodyHighRatio = pointDeltaList.getFirst().ratioForYDelta;
            float yDeltaAbsAvgMin = algConfig.getyDeltaAbsAvgMin() * bodyHighRatio;
            float yDeltaAbsAvgMax = algConfig.getyDeltaAbsAvgMax() * bodyHighRatio;
            int Delta_AbsAvgNum = algConfig.getyDeltaAbsAvgNum();

            List<Float> temp = Stream.of(pointDeltaList)
                    .map(one -> Math.abs(one.yDelta)).sorted((p1, p2) -> p2.compareTo(p1)).collect(Collectors.toList());

            List<Float> stable = Stream.of(temp).filter(one -> one >= yDeltaAbsAvgMin).collect(Collectors.toList());

            Float max = temp.get(0);

            if (stable.size() >= 2) //至少前2个是稳定的，用前3个作为Max
            {
                List<Float> maxList = stable.subList(0, Math.min(Delta_AbsAvgNum, stable.size()));

                float maxTotal = 0;
                for (Float one : maxList) {
                    //max总和增加时，单个值不能超过最大值，否则用最大值
                    maxTotal += Math.min(yDeltaAbsAvgMax, one);
                }
                max = maxTotal / maxList.size();
            }

            return max;
        }

        /**
         * Decides whether the newest delta closes one jump by walking back through older deltas to
         * find a downward run and the upward run before it, then checking amplitudes and timing.
         */
        private void computeJump() {
            // Needs the three newest deltas plus at least one older one.
            if (pointDeltaQueue.size() <= 3) {
                return;
            }

            PointDelta recent = pointDeltaQueue.getFirst();
            // Up to 49 older deltas, newest first; index 0 is the delta just before recent.
            List<PointDelta> afterPointDeltaList = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));

            // Stored before any early return, so every delta past the third carries the rate at
            // its time.
            recent.frameRate1 = frameRate1;

            // A scan cannot start within two frames of the previous scan start: a scan at frame 50
            // blocks frames 51 and 52, and frame 53 may scan.
            List<PointDelta> pointDeltas = pointDeltaQueue.subList(0, 3);
            for (PointDelta delta : pointDeltas) {
                if (delta.doOneJumpCheck) {
                    return;
                }
            }

            //avg check
            int confidenceNum = algConfig.getConfidenceNum();
            float minConfidence = algConfig.getMinConfidence();

            // Rejects only when both head and neck averages fall short; with the default minimum
            // of 0 that needs both averages to be negative.
            if (pointDeltaQueue.size() >= confidenceNum) {
                double avgHead = Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(one -> one.headConfidence).sum() / confidenceNum;
                double avgNeck = Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(one -> one.neckConfidence).sum() / confidenceNum;

                if (avgHead < minConfidence && avgNeck < minConfidence) {
                    recent.commonInfo.add(String.format(Locale.CHINA, "confidence fail, avgHead:%f avgNeck:%f min:%f", avgHead, avgNeck, minConfidence));
                    confidenceLowNum++;

                    return;
                }

            }

            boolean recentDeltaValid = false;

            // Main trigger: y has just started growing after not growing. Fallback with at least
            // 10 deltas: the 3 newest sum to an absolute 3 or less and the 6 newest sum to −6 or
            // less. Example: 1, −1, 0, −3, −2, −2 gives 2 and −7, so it passes.
            if (recent.yDelta > 0 && afterPointDeltaList.get(0).yDelta <= 0) {
                recentDeltaValid = true;
            } else {
                if (pointDeltaQueue.size() < 10) {
                    recentDeltaValid = false;
                } else {
                    double sum_3 = Stream.of(pointDeltaQueue.subList(0, 3)).mapToDouble(one -> Math.abs(one.yDelta)).sum();
                    double sum_5 = Stream.of(pointDeltaQueue.subList(0, 6)).mapToDouble(one -> one.yDelta).sum();
                    recentDeltaValid = sum_3 <= 3 && sum_5 <= -6;
                }

                if (!recentDeltaValid) {
                    return;
                }
            }

            // Marked before the result is known, so the next two frames skip scanning even if no
            // jump is counted.
            recent.doOneJumpCheck = true;

            // Both lists fill in walk order, newest first, so getFirst is the latest frame of a
            // run and getLast the earliest.
            LinkedList<PointDelta> pointForNegative = new LinkedList<PointDelta>();
            LinkedList<PointDelta> pointForPositive = new LinkedList<PointDelta>();

            // "A" collects the non-positive run just before recent; the first positive delta
            // switches to "B", which collects the positive run before it. In time order the
            // expected pattern is rise, fall, then the newest delta's turn.
            String branch = "A";
            // time1 is the timestamp of the newest negative delta found; time2 is how far back
            // from it the walk has reached, and the walk stops once that reaches oneJumpMillsMax
            // (default 800).
            long time1 = 0;
            long time2 = 0;
            float yDeltaShakeHighMin = algConfig.getyDeltaShakeHighMin();
            float yDeltaShakeHighMax = algConfig.getyDeltaShakeHighMax();
            float yDeltaShakeHighAvgRatio = algConfig.getyDeltaShakeHighAvgRatio();

            // Once both baselines exist, the shake threshold becomes half their sum times the
            // ratio, used only when above the configured minimum and capped by the maximum.
            // Example: baselines 10 and 14, ratio 0.5 gives 6; with min 4 and max 8 it becomes 6.
            if (completedPositiveAbsAvgDelta > 0 && completedNegativeAbsAvgDelta > 0) {
                float avgTemp = (completedPositiveAbsAvgDelta + completedNegativeAbsAvgDelta) * yDeltaShakeHighAvgRatio / 2;
                if (avgTemp > yDeltaShakeHighMin) {
                    yDeltaShakeHighMin = Math.min(yDeltaShakeHighMax, avgTemp);
                }
            }

            int yDeltaShakeMillsMax = algConfig.getyDeltaShakeMillsMax();
            int yDeltaShakePreNumMin = algConfig.getyDeltaShakePreNumMin();

            for (PointDelta one : afterPointDeltaList) {
                //get oneJumpMills
                if (one.yDelta < 0 && time1 == 0) {
                    time1 = one.mills;
                }
                if (time1 > 0) {
                    time2 = time1 - one.mills;
                    if (time2 >= algConfig.getOneJumpMillsMax()) {
                        break;
                    }
                }
                //计算时长时，以最开始下跳为起点

                if (branch.equals("A")) //下跳分支
                {
                    if (one.yDelta <= 0) {
                        // A downward run reaching back to the last accepted jump ends the scan, so
                        // frames of a counted jump are not counted again.
                        if (one.mills <= this.lastCompleteJumpMills) {
                            recent.commonInfo.add("mills <= lastCompleteJumpMills:" + this.lastCompleteJumpMills + ", return");
                            return;
                        }

                        pointForNegative.add(one);
                    } else {
                        pointForPositive.add(one);
                        branch = "B";
                        continue;
                    }

                } else //上跳分支
                {
                    // Zero counts as upward here, while branch A treats zero as downward.
                    if (one.yDelta >= 0) {
                        pointForPositive.add(one);
                        // From six upward deltas on, the walk stops when the three oldest
                        // collected ones sum to positivePointsL3sumMin or less (default 3), for
                        // example 1, 0 and 2.
                        if (pointForPositive.size() >= 6) {
                            double sumBeforeThreePositive = Stream.of(pointForPositive.subList(pointForPositive.size() - 3, pointForPositive.size())).mapToDouble(item -> item.yDelta).sum();
                            if (sumBeforeThreePositive <= algConfig.getPositivePointsL3sumMin()) {
                                break;
                            }
                        }

                    } else {
                        // Because the upward list must hold exactly one entry, at most one small
                        // dip is accepted, and only right after the first upward delta; after it
                        // the list has two entries and any further dip ends the walk.
                        if (pointForNegative.size() >= yDeltaShakePreNumMin && pointForPositive.size() == 1 && Math.abs(one.yDelta) <= yDeltaShakeHighMin //这个值比之前大时应该去拿统计平均
                                && pointForPositive.getFirst().mills - one.mills <= yDeltaShakeMillsMax) {
                            //下跳之后Y最小为：yDeltaShakeHighMin，这个值比之前大时应该去拿统计平均
                            pointForPositive.add(one);
                        } else {
                            break;
                        }
                    }
                }
            }

            recent.negativeInfo.add("size:" + pointForNegative.size());
            recent.positiveInfo.add("size:" + pointForPositive.size());

            recent.commonInfo.add("oneJumpMills:" + time2);

            // Both runs are required; either being empty means no jump for this delta.
            if (pointForNegative.size() == 0 || pointForPositive.size() == 0) {
                return;
            }

            recent.negativeInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", pointForNegative.getLast().frameNum, pointForNegative.getFirst().frameNum));
            recent.positiveInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", pointForPositive.getLast().frameNum, pointForPositive.getFirst().frameNum));
            recent.negativeInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", pointForNegative.getLast().mills, pointForNegative.getFirst().mills));
            recent.positiveInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", pointForPositive.getLast().mills, pointForPositive.getFirst().mills));

            // Amplitudes of the rise and the fall, each scaled by the ratio stored on the
            // segment's newest delta.
            float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(pointForPositive);
            float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(pointForNegative);


            boolean isBadCase = false;
            // History checks need six accepted jumps and use the newest min(size,
            // completeInfoQueueNum), at least two since that getter never returns below 2. Each
            // baseline averages all but the single largest value: 10, 12, 11, 30, 9, 10 gives (82
            // − 30)/5 = 10.4, and with ratio 2.5 a current amplitude of 4.16 or less is bad.
            if (completeInfoQueue.size() >= 6) {
                int judgeJumpCompleteInfoNum = algConfig.getCompleteInfoQueueNum();
                int bad_CompleteInfoNum = Math.min(completeInfoQueue.size(), judgeJumpCompleteInfoNum);
                List<JumpCompleteInfo> jumpCompleteList = completeInfoQueue.subList(0, bad_CompleteInfoNum);

                double bad_PositiveMax = Stream.of(jumpCompleteList).mapToDouble(one -> Math.abs(one.positiveAbsAvgYDelta)).max().getAsDouble();
                double temp = Stream.of(jumpCompleteList).mapToDouble(one -> Math.abs(one.positiveAbsAvgYDelta)).sum();
                double bad_PositiveAvg = (temp - bad_PositiveMax) / (bad_CompleteInfoNum - 1);

                double bad_NegativeMax = Stream.of(jumpCompleteList).mapToDouble(one -> one.negativeAbsAvgYDelta).max().getAsDouble();
                temp = Stream.of(jumpCompleteList).mapToDouble(one -> one.negativeAbsAvgYDelta).sum();
                double bad_NegativeAvg = (temp - bad_NegativeMax) / (bad_CompleteInfoNum - 1);

                // Updated before the current decision, so the next scan's shake threshold uses
                // these values.
                completedPositiveAbsAvgDelta = (float) bad_PositiveAvg;
                completedNegativeAbsAvgDelta = (float) bad_NegativeAvg;
                recent.positiveInfo.add("completedPositiveAbsAvgDelta:" + bad_PositiveAvg);
                recent.negativeInfo.add("completedNegativeAbsAvgDelta:" + bad_NegativeAvg);

                double ratio_p = algConfig.getPositiveAbsAvgYDeltaRatio();
                if (positiveAbsAvgYDelta <= bad_PositiveAvg / ratio_p) {
                    recent.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad:" + true);
                    isBadCase = true;
                }

                double ratio_n = algConfig.getNegativeAbsAvgYDeltaRatio();
                if (negativeAbsAvgYDelta <= bad_NegativeAvg / ratio_n) {
                    recent.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad:" + true);
                    isBadCase = true;
                }

            }


            //jumpMills check for bad
            int oneJumpMillsMin = algConfig.getOneJumpMillsMin();
            int halfJumpMillsMin = algConfig.getHalfJumpMillsMin();
            int halfJumpMillsMax = algConfig.getHalfJumpMillsMax();
            int frameRate1Min = algConfig.getJumpMillsJudgeMinFrame();
            // Timing checks apply only at frameRate1 of at least jumpMillsJudgeMinFrame (default
            // 15). Example: rise starts at 1000, fall at 1300, recent at 1550 gives halves 250 and
            // 300 and a whole jump of 550, inside the defaults of 90 to 400 per half and at least
            // 180 overall.
            if (pointForNegative.size() > 0 && pointForPositive.size() > 0 && frameRate1 >= frameRate1Min) {
                long negativeHalfJumpMillsDelta = recent.mills - pointForNegative.getLast().mills;
                long positiveHalfJumpMillsDelta = pointForNegative.getLast().mills - pointForPositive.getLast().mills;
                long oneJumpMillsDelta = recent.mills - pointForPositive.getLast().mills;

                recent.commonInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta);
                recent.commonInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta);
                recent.commonInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta);

                if (negativeHalfJumpMillsDelta < halfJumpMillsMin) {
                    isBadCase = true;
                    recent.badCaseInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta + " isBad, too small");
                }

                if (positiveHalfJumpMillsDelta < halfJumpMillsMin) {
                    isBadCase = true;
                    recent.badCaseInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta + " isBad, too small");
                }

                if (negativeHalfJumpMillsDelta > halfJumpMillsMax) {
                    isBadCase = true;
                    recent.badCaseInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta + " isBad, too big");
                }

                if (positiveHalfJumpMillsDelta > halfJumpMillsMax) {
                    isBadCase = true;
                    recent.badCaseInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta + " isBad, too big");
                }

                if (oneJumpMillsDelta < oneJumpMillsMin) {
                    isBadCase = true;
                    recent.badCaseInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta + " isBad");
                }
            }

            // Absolute floors (default 4) scaled by the newest delta's body-height ratio.
            float positiveYDeltaMin = algConfig.getPositiveAbsAvgYDeltaMin() * recent.ratioForYDelta;

            boolean isUpValid;
            if (positiveAbsAvgYDelta >= positiveYDeltaMin) {
                isUpValid = true;
            } else {
                isUpValid = false;
            }

            float negativeYDeltaMin = algConfig.getNegativeAbsAvgYDeltaMin() * recent.ratioForYDelta;

            boolean isDownValid;
            if (negativeAbsAvgYDelta >= negativeYDeltaMin) {
                isDownValid = true;
            } else {
                isDownValid = false;
            }

            recent.isUpValid = isUpValid;
            recent.isDownValid = isDownValid;
            recent.isBadCase = isBadCase;

            recent.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
            recent.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);

            // A jump counts only when both amplitudes pass and no history or timing check marked
            // it bad.
            boolean nowJumped = isUpValid && isDownValid && !isBadCase;

            if (nowJumped) {
                JumpCompleteInfo info = new JumpCompleteInfo(recent.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta);
                completeInfoQueue.addFirst(info);

                lastCompleteJumpFrame = recent.frameNum;
                // This timestamp blocks reuse of frames in later scans and delays any interruption
                // check.
                lastCompleteJumpMills = recent.mills;
                recent.oneJumpCompleted = true;

                jumpNum++;
            }

            LogUtilInner.i(String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b " +
                            "isBadCase:%b jumped:%b jumpNum:%d", frameNum, pointForPositive.size(),
                    isUpValid, isDownValid, isBadCase, recent.oneJumpCompleted, jumpNum));
        }

        /**
         * Entry point for each frame. The first frame only seeds the queue; later frames add a
         * delta computed against the previous frame before the checks run. frameNum advances on
         * every frame, including the first.
         */
        private void addBodyMainPoint(BodyMainPoint bodyPoint1) {
            this.frameNum++;

            if (this.bodyMainPointQueue.size() > 0) {
                BodyMainPoint recent = this.bodyMainPointQueue.getFirst();

                // Both averages use the current exclusion flags, so one exclusion change never
                // mixes two point sets in one delta.
                BodyPoint avgForJudge1 = computeAvgForJumpJudge(recent);
                BodyPoint avgForJudge2 = computeAvgForJumpJudge(bodyPoint1);

                float bodyHigh = computeBodyHigh(bodyPoint1);
                int bodyAvgHighNum = algConfig.getBodyAvgHighNum();
                float avgBodyHigh = 0;
                // Needs bodyAvgHighNum deltas (default 20); the current height plus that many
                // earlier ones are averaged, 21 values with the default. Before that avgBodyHigh
                // stays 0.
                if (pointDeltaQueue.size() >= bodyAvgHighNum) {
                    float total = bodyHigh;
                    int count = 0;
                    for (PointDelta one : pointDeltaQueue) {
                        total += one.bodyHigh;
                        count++;
                        if (count >= bodyAvgHighNum) {
                            break;
                        }
                    }

                    avgBodyHigh = total / (bodyAvgHighNum + 1);
                }

                float xDelta = avgForJudge2.x - avgForJudge1.x;
                float yDelta = avgForJudge2.y - avgForJudge1.y;
                long millsDelta = bodyPoint1.mills - recent.mills;
                // Taken from the previous frame, matching the PointDelta fields.
                float headConfidence = recent.getBodyVisible(BodyIndexInner.head);
                float neckConfidence = recent.getBodyVisible(BodyIndexInner.neck);

                float ratioForYDelta = computeYDeltaRatioByBodyHigh(avgBodyHigh);
                PointDelta pointDelta = new PointDelta(avgForJudge2, xDelta, yDelta, millsDelta, bodyPoint1.mills, frameNum, headConfidence, neckConfidence,
                        bodyHigh, avgBodyHigh, ratioForYDelta);
                this.pointDeltaQueue.addFirst(pointDelta);
            }

            // Added after the delta so the getFirst above was the previous frame. The checks below
            // run in order: exclusion changes apply from the next frame, and jump detection must
            // precede the interruption check.
            this.bodyMainPointQueue.addFirst(bodyPoint1);
            computeConfidence();
            computeFrameRate();
            computeJump();
            computeInterrupted();
        }

        @Override
        public String toString() {

            // Zeros and false stand in for timing and flags before any delta exists.
            PointDelta des = pointDeltaQueue.size() > 0 ? pointDeltaQueue.getFirst() : null;

            long mills = 0;
            long millsDelta = 0;
            if (des != null) {
                mills = des.mills;
                millsDelta = des.millsDelta;
            }

            boolean doOneJumpCheck = des == null ? false : des.doOneJumpCheck;
            boolean oneJumpCompleted = des == null ? false : des.oneJumpCompleted;
            return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s",
                    mills, millsDelta, frameNum, frameRate1, jumpNum, interruptNum, doOneJumpCheck, oneJumpCompleted
            );
        }
    }

    /**
     * Returns the live state object, not a copy, so callers see later frames' changes.
     */
    public JumpState getJumpState() {
        return jumpState;
    }

    public void handleNewHumanResult(String msg) {
        HumanResultInner msgObj = gson.fromJson(msg, HumanResultInner.class);
        // Uses bodyKeyPoints, not rawBodyKeyPoints, for the frame.
        BodyMainPoint mainPoint = new BodyMainPoint(msgObj.mills, msgObj.bodyKeyPoints, msgObj.bodyVisibles);
        jumpState.addBodyMainPoint(mainPoint);
    }

    @Override
    public void handleNewResult(HumanResult result) {
        // Gson round trip: only fields whose JSON names match HumanResultInner reach the detector.
        String msg = gson.toJson(result);
        handleNewHumanResult(msg);
    }

    /**
     * A LinkedList trimmed to limit entries inside add, addFirst and addLast; a limit of 1 or less
     * disables trimming.
     */
    public static class SizedQueueInner<E> extends LinkedList<E> {

        private static final long serialVersionUID = 1L;
        int limit;

        public SizedQueueInner(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E o) {
            super.add(o);
            if (limit > 1) {
                while (size() > limit) {
                    super.remove();
                }
            }
            return true;
        }

        @Override
        public void addFirst(E e) {
            // Trims from the tail, which holds the oldest entry in this newest-first use: the
            // 301st addFirst on a 300 queue drops the last.
            super.addFirst(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeLast();
                }
            }
        }

        @Override
        public void addLast(E e) {
            super.addLast(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeFirst();
                }
            }
        }
    }

    /**
     * Gson fills these public fields by name from the config JSON; absent fields stay 0 or null.
     * Each getter returns its field only above a set floor and otherwise a default:
     * oneJumpMillsMin of 40 is not above 50, so 180 is used.
     */
    public static class AlgConfig {
        public int minCompletedToInterruptMills;
        public float yDeltaAbsAvgMin;
        public float yDeltaAbsAvgMax;
        public int yDeltaAbsAvgNum;

        public int oneJumpMillsMin;
        public int oneJumpMillsMax;
        public int halfJumpMillsMin;
        public int halfJumpMillsMax;
        public int jumpMillsJudgeMinFrame;

        public float minConfidence;
        public int confidenceNum;
        public int completeInfoQueueNum;

        public float positiveAbsAvgYDeltaRatio;
        public float negativeAbsAvgYDeltaRatio;
        public float negativeAbsAvgYDeltaMin;
        public float positiveAbsAvgYDeltaMin;

        public float yDeltaShakeHighAvgRatio;
        public int yDeltaShakePreNumMin;
        public float yDeltaShakeHighMin;
        public int yDeltaShakeMillsMax;
        public float yDeltaShakeHighMax;

        public int positivePointsL3sumMin;

        public int minInterruptIntervalMills;

        //body key point auto exclude
        public List<Integer> avgBodyIndexes;
        public List<Integer> bodyIndexesCanExclude;
        public int bodyConfidenceFrameNum;
        public float minConfidenceForExclude;
        public float minConfidenceForResume;

        public String version;

        public int bodyAvgHighNum;
        public List<String> bodyAvgHighYDeltaRatio;

        public int getConfidenceNum() {
            // Any value of 1 or less falls back to 5 frames.
            return this.confidenceNum > 1 ? this.confidenceNum : 5;
        }

        public float getMinConfidence() {
            // Negative values clamp to 0.
            return this.minConfidence > 0f ? this.minConfidence : 0f;
        }

        public int getOneJumpMillsMin() {
            return this.oneJumpMillsMin > 50 ? this.oneJumpMillsMin : 180;
        }

        public int getCompleteInfoQueueNum() {
            return this.completeInfoQueueNum > 1 ? this.completeInfoQueueNum : 6;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            return this.positiveAbsAvgYDeltaRatio > 1f ? this.positiveAbsAvgYDeltaRatio : 2.5f;
        }

        public Float getNegativeAbsAvgYDeltaRatio() {
            return this.negativeAbsAvgYDeltaRatio > 1f ? this.negativeAbsAvgYDeltaRatio : 2.5f;
        }

        public float getyDeltaShakeHighAvgRatio() {
            return this.yDeltaShakeHighAvgRatio > 0f ? this.yDeltaShakeHighAvgRatio : 0f;
        }

        public int getyDeltaShakePreNumMin() {
            return this.yDeltaShakePreNumMin > 1 ? this.yDeltaShakePreNumMin : 4;
        }

        public float getyDeltaShakeHighMin() {
            return this.yDeltaShakeHighMin > 0f ? this.yDeltaShakeHighMin : 0f;
        }

        public int getyDeltaShakeMillsMax() {
            return this.yDeltaShakeMillsMax > 0 ? this.yDeltaShakeMillsMax : 80;
        }

        public float getyDeltaShakeHighMax() {
            return this.yDeltaShakeHighMax > 0 ? this.yDeltaShakeHighMax : 0;
        }

        public int getPositivePointsL3sumMin() {
            return this.positivePointsL3sumMin > 0 ? this.positivePointsL3sumMin : 3;
        }

        public float getMinConfidenceForExclude() {
            return this.minConfidenceForExclude > 0 ? this.minConfidenceForExclude : 0.2f;
        }

        public float getMinConfidenceForResume() {
            return this.minConfidenceForResume > 0 ? this.minConfidenceForResume : 0.5f;
        }

        public int getBodyConfidenceFrameNum() {
            return this.bodyConfidenceFrameNum > 0 ? this.bodyConfidenceFrameNum : 30;
        }

        public List<Integer> getBodyIndexesCanExclude() {
            // A missing list returns a new empty list, which disables exclusion.
            return this.bodyIndexesCanExclude == null ? new LinkedList<>() : this.bodyIndexesCanExclude;
        }

        /**
         * Writes the default list into the field on first use, changing this config object. An
         * index outside 0 to 13 becomes null in the result.
         */
        public List<BodyIndexInner> getAvgBodyIndexes() {
            if (null == this.avgBodyIndexes || this.avgBodyIndexes.size() == 0) {
                avgBodyIndexes = Arrays.asList(BodyIndexInner.head.ordinal(), BodyIndexInner.neck.ordinal(),
                        BodyIndexInner.left_buttocks.ordinal(), BodyIndexInner.right_buttocks.ordinal());
            }

            List<BodyIndexInner> result = new LinkedList<>();
            for (Integer index : this.avgBodyIndexes) {
                result.add(BodyIndexInner.getByIndex(index));
            }
            return result;
        }

        public float getyDeltaAbsAvgMax() {
            return yDeltaAbsAvgMax > 10f ? yDeltaAbsAvgMax : 30;
        }

        public float getyDeltaAbsAvgMin() {
            return yDeltaAbsAvgMin > 3f ? yDeltaAbsAvgMin : 4;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            return this.positiveAbsAvgYDeltaMin > 3f ? this.positiveAbsAvgYDeltaMin : 4f;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            return this.negativeAbsAvgYDeltaMin > 3f ? this.negativeAbsAvgYDeltaMin : 4f;
        }

        public int getJumpMillsJudgeMinFrame() {
            return this.jumpMillsJudgeMinFrame > 5 ? this.jumpMillsJudgeMinFrame : 15;
        }

        public int getyDeltaAbsAvgNum() {
            return this.yDeltaAbsAvgNum > 0 ? this.yDeltaAbsAvgNum : 3;
        }

        public int getOneJumpMillsMax() {
            return oneJumpMillsMax > 300 ? oneJumpMillsMax : 800;
        }

        public int getHalfJumpMillsMin() {
            return (halfJumpMillsMin > 25) ? halfJumpMillsMin : 90;
        }

        public int getHalfJumpMillsMax() {
            return (halfJumpMillsMax > 100) ? halfJumpMillsMax : 400;
        }

        public int getMinCompletedToInterruptMills() {
            // 200 or less falls back to 1200 ms.
            return (this.minCompletedToInterruptMills > 200) ? this.minCompletedToInterruptMills : 1200;
        }

        public int getMinInterruptIntervalMills() {
            // 1000 or less falls back to 2500 ms.
            return (this.minInterruptIntervalMills > 1000) ? this.minInterruptIntervalMills : 2500;
        }

        public int getBodyAvgHighNum() {
            // 5 or less falls back to 20 deltas.
            return (this.bodyAvgHighNum > 5) ? this.bodyAvgHighNum : 20;
        }

        public List<String> getBodyAvgHighYDeltaRatio() {
            // A missing list yields an empty one, which makes the body-height ratio 1.
            return bodyAvgHighYDeltaRatio == null ? new LinkedList<>() : bodyAvgHighYDeltaRatio;
        }
    }

    /**
     * Both methods log at debug level under TAG.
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
     * Ordinals are used as array indexes into key points, visibilities and exclusion flags, and
     * config lists refer to points by ordinal, so reordering these 14 constants changes which
     * point each index means.
     */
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

        /**
         * Linear search over ordinals; returns null when no constant has that index.
         */
        public static BodyIndexInner getByIndex(Integer index) {
            for (BodyIndexInner one : BodyIndexInner.values()) {
                if (index.equals(one.ordinal())) {
                    return one;
                }
            }

            return null;
        }
    }
}
