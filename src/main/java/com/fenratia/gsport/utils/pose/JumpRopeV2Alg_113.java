/*
 * Counts rope jumps from a stream of pose frames, one keypoint result per call. Each frame enters
 * through handleNewResult, is round-tripped through JSON into HumanResultInner, wrapped as a
 * BodyMainPoint and handed to JumpState. JumpState keeps newest-first bounded queues of frames, of
 * frame-to-frame deltas of an averaged head/neck point, and of completed-jump summaries. On every
 * frame it recomputes the frame rate, tests for one jump and then tests for an interruption, in
 * that order. A jump is counted when the deltas just before the current frame form a non-positive
 * run preceded by a non-negative run, both strong enough against configured floors and against
 * recent counted jumps.
 */
package com.fenratia.gsport.utils.pose;

import app.platform.DebugLog;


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
 * Holds a single JumpState built from the config at construction; the field is only assigned
 * there, so one instance follows one session.
 */
public class JumpRopeV2Alg_113 extends JumpRopeMonitor {
    public static final String ALG_VERSION = "1.1.3";

    private static final String TAG = "JumpRopeV2Alg_1_1_3";
    /**
     * Both levels write through LogUtils.debug under the same TAG, so info messages also appear at
     * debug level.
     */
    public static class LogUtilInner {
        public static void d(String log) {
            LogUtils.debug(TAG, log);
        }

        public static void i(String log) {
            LogUtils.debug(TAG, log);
        }

        private LogUtilInner() {}
    }


    /**
     * Starts as an all-zero config whose getters fall back to built-in values; it is replaced only
     * when a config string is parsed.
     */
    private AlgConfig algConfig = new AlgConfig();
    private JumpState jumpState;
    private Gson gson = new Gson();
    /**
     * Kept verbatim for getAlgInfo, even when it was too short to parse.
     */
    private String configStr;

    public JumpRopeV2Alg_113(String configStr) {
        this.configStr = configStr;
        // Strings of two characters or fewer, such as "{}", are skipped; fields absent from the
        // JSON stay zero or null, and the AlgConfig getters then supply defaults.
        if (configStr != null && configStr.length() > 2) {
            algConfig = (AlgConfig) new Gson().fromJson(configStr, AlgConfig.class);
        }
        // JumpState keeps a reference to this config and reads it through the getters on every
        // frame.
        jumpState = new JumpState(algConfig);
    }

    public JumpState getJumpState() {
        return jumpState;
    }

    @Override
    public String getAlgInfo() {
        // Answers JSON holding the fixed version string and the raw config string passed to the
        // constructor.
        HashMap map = new java.util.HashMap<>(java.util.Collections.singletonMap("version", ALG_VERSION));
        map.put("config", this.configStr);
        return new Gson().toJson(map);
    }

    @Override
    public float getElbowAngle() {
        // Returns 0 before the first frame so the average never divides by an empty list size.
        if (jumpState.bodyMainPointQueue.size() == 0) {
            return 0;
        }
        // Uses the ten newest frames at most; each frame adds its left plus right elbow angle and
        // the total is divided by the frame count, e.g. two frames with 30 and 40 degrees give (70
        // + 70) / 2 = 70.
        int size = 10;
        List<BodyMainPoint> bodyMainPointList = jumpState.bodyMainPointQueue.subList(0, Math.min(size, jumpState.bodyMainPointQueue.size()));
        double sum = 0;
        for (BodyMainPoint item : bodyMainPointList) {
            sum += item.rightElbowAngle + item.leftElbowAngle;
        }
        return (float) sum / bodyMainPointList.size();
    }

    @Override
    public boolean poseInterrupted() {
        // frameRate1 is only set while iterating pointDeltaQueue, so a nonzero rate means getFirst
        // has an element; the flag is true only on the frame where computeInterrupted declared the
        // interruption.
        if (jumpState.frameRate1 == 0) {
            return false;
        }
        PointDelta pointDelta = jumpState.pointDeltaQueue.getFirst();
        return pointDelta.interrupted;
    }

    @Override
    public boolean posePerformed() {
        if (jumpState.pointDeltaQueue.size() == 0) {
            return false;
        }
        // True only for the frame on which computeJump counted a jump, so a caller polling after
        // each frame sees one true per jump.
        PointDelta pointDelta = jumpState.pointDeltaQueue.getFirst();
        return pointDelta.oneJumpCompleted;
    }

    @Override
    public void handleNewResult(HumanResult humanResult) {
        // Serializes HumanResult and parses it back as HumanResultInner, which only carries data
        // across while the JSON names mills, bodyKeyPoints and bodyVisibles match.
        String humanResultStr = gson.toJson(humanResult);
        handleNewHumanResult(humanResultStr);
    }

    public void handleNewHumanResult(String humanResultStr) {
        HumanResultInner humanResult = gson.fromJson(humanResultStr, HumanResultInner.class);
        // The BodyMainPoint constructor computes the arm angles at once, and addBodyMainPoint runs
        // the whole per-frame analysis synchronously on this thread.
        BodyMainPoint bodyMainPoint = new BodyMainPoint(humanResult.mills, humanResult.bodyKeyPoints, humanResult.bodyVisibles);
        jumpState.addBodyMainPoint(bodyMainPoint);
    }

    /**
     * 视频动作判定的配置
     */
    public static class AlgConfig {
        public float minConfidence;
        public int confidenceNum;
        public int oneJumpMillsMax;
        public int completeInfoQueueNum;
        public float positiveAbsAvgYDeltaRatio;
        public float negativeAbsAvgYDeltaRatio;
        public float positiveAbsAvgYDeltaMin;
        public float negativeAbsAvgYDeltaMin;
        public int minInterruptIntervalMills;
        public int minCompletedToInterruptMills;
        public String version;

        // to found center y
        public List<Integer> avgBodyIndexes;  // 用于求平均中心点的身体部位序号

        // to found y delta
        public float yDeltaAbsAvgMin; // 最小波动值，低于该值不纳入计算
        public float yDeltaAbsAvgMax; // 最大波动值，高出该值时归一为该值再计算
        public int yDeltaAbsAvgNum;

        /**
         * Each getter swaps a value at or below a floor for a built-in default, so a zero left by
         * missing JSON never reaches the algorithm.
         */
        public int getPositivePointsL3sumMin() {
            return positivePointsL3sumMin <= 0 ? 3 : positivePointsL3sumMin;
        }

        public int positivePointsL3sumMin;  // 最后三帧 yDelta 之和的阈值

        public int getyDeltaAbsAvgNum() {
            return yDeltaAbsAvgNum <= 0 ? 3 : yDeltaAbsAvgNum;
        }

        public int getMinInterruptIntervalMills() {
            // Values of 1000 ms or less, including the unset 0, become 2500 ms.
            return minInterruptIntervalMills <= 1000 ? 2500 : minInterruptIntervalMills;
        }

        public int getMinCompletedToInterruptMills() {
            // Values of 200 ms or less become 1200 ms.
            return minCompletedToInterruptMills <= 200 ? 1200 : minCompletedToInterruptMills;
        }

        public int getCompleteInfoQueueNum() {
            // Values of 1 or less become 6; computeJump reads this many newest summaries for its
            // baseline.
            return completeInfoQueueNum <= 1 ? 6 : completeInfoQueueNum;
        }

        public List<BodyIndexInner> getAvgBodyIndexes() {
            if (avgBodyIndexes == null || avgBodyIndexes.size() == 0) {
                // Writes the head and neck default back into the field, then maps each stored
                // ordinal to its enum constant; an ordinal outside the enum maps to null.
                avgBodyIndexes = Arrays.asList(new Integer[]{
                        BodyIndexInner.head.ordinal(),
                        BodyIndexInner.neck.ordinal()
                });
            }
            LinkedList<BodyIndexInner> avgBodyIndexes = new LinkedList<>();
            for (Integer item : this.avgBodyIndexes) {
                avgBodyIndexes.add(BodyIndexInner.getByIndex(item));
            }
            return avgBodyIndexes;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            // The configured floor is used only when it exceeds 3; otherwise 4 applies.
            return positiveAbsAvgYDeltaMin > 3 ? positiveAbsAvgYDeltaMin : 4;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            return negativeAbsAvgYDeltaMin > 3 ? negativeAbsAvgYDeltaMin : 4;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            // Ratios of 1 or below become 2.5; computeJump divides the baseline by this ratio.
            return positiveAbsAvgYDeltaRatio > 1 ? positiveAbsAvgYDeltaRatio : 2.5f;
        }

        public Float getNegativeAbsAvgYDeltaRatio() {
            return negativeAbsAvgYDeltaRatio > 1 ? negativeAbsAvgYDeltaRatio : 2.5f;
        }

        public int getConfidenceNum() {
            return confidenceNum <= 1 ? 5 : confidenceNum;
        }

        public float getMinConfidence() {
            // Non-positive values give 0.
            return minConfidence > 0 ? minConfidence : 0;
        }

        public int getOneJumpMillsMax() {
            // A one-jump window of 300 ms or less becomes 800 ms.
            return oneJumpMillsMax <= 300 ? 800 : oneJumpMillsMax;
        }

        public float getyDeltaAbsAvgMax() {
            // Cap applied by getMaxYDeltaAbsAvg; values of 10 or less become 30.
            return yDeltaAbsAvgMax > 10 ? yDeltaAbsAvgMax : 30;
        }

        public float getyDeltaAbsAvgMin() {
            return yDeltaAbsAvgMin > 3 ? yDeltaAbsAvgMin : 4;
        }
    }

    /**
     * Owns all per-session queues and counters. Every queue is newest-first because entries go in
     * with addFirst, so index 0 always belongs to the frame just processed.
     */
    public static class JumpState {
        /**
         * Keeps up to 30 summaries, more than the default 6 that the bad-case baseline reads.
         */
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);  // 存储队列（最多30个）
        /**
         * Holds one entry fewer than bodyMainPointQueue until both fill up, because the first
         * frame has no predecessor to diff against.
         */
        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);  // 身体关键点队列（最多300个，超过就删掉）
        public int jumpNum = 0;  // 跳了多少次
        public int frameNum = 0; // 已处理到多少帧

        public AlgConfig algConfig;

        /**
         * Zero until the stored deltas first span a full second; computeInterrupted does nothing
         * while it is zero.
         */
        public int frameRate1 = 0; // 每秒帧数
        public boolean stateInterrupted = false;  // 当前中断状态
        public int interruptNum = 0;  // 中断次数
        public int confidenceLowNum = 0;  // 信心不足个数

        public int lastInterruptFrame = 0;  // 上一次中断的帧序号
        public long lastInterruptMills = 0;  // 上一次中断的毫秒
        public int lastCompleteJumpFrame = 0;  // 上一次完成跳的帧序号
        public long lastCompleteJumpMills = 0;  // 上一次完成跳的毫秒

        public JumpState(AlgConfig algConfig) {
            this.algConfig = algConfig;
        }

        private void addBodyMainPoint(BodyMainPoint point) {
            // Incremented before the delta is built, so the delta's frameNum equals this frame's
            // count.
            frameNum++;
            // 如果之前有数据，计算与上一帧的位置变化
            if (bodyMainPointQueue.size() > 0) {
                BodyMainPoint lastBodyMainPoint = bodyMainPointQueue.getFirst();   // 队列开头为上一帧
                // 计算平均坐标
                BodyPoint lastPoint = computeAvgForJumpJudge(lastBodyMainPoint);
                BodyPoint nowPoint = computeAvgForJumpJudge(point);
                float xDelta = nowPoint.x - lastPoint.x;
                // 数据差
                float yDelta = nowPoint.y - lastPoint.y;
                long millsDelta = point.mills - lastBodyMainPoint.mills;
                // Visibility is taken from the previous frame, not the current one, and stored on
                // the current delta.
                float headConfidence = lastBodyMainPoint.getBodyVisible(BodyIndexInner.head);   // 用可见度作为置信度
                float neckConfidence = lastBodyMainPoint.getBodyVisible(BodyIndexInner.neck);
                PointDelta pointDelta = new PointDelta(nowPoint, xDelta, yDelta, millsDelta, point.mills, frameNum, headConfidence, neckConfidence);
                pointDeltaQueue.addFirst(pointDelta);   // 添加到队列的开头
            }
            bodyMainPointQueue.addFirst(point);

            // These steps need both queues already updated and must keep this order: computeJump
            // sets oneJumpCompleted on the current delta, which computeInterrupted then reads.
            computeFrameRate();  // 计算帧率
            computeJump();
            computeInterrupted();
        }

        /**
         * Averages x and y over the configured body parts, skipping parts whose point is null;
         * with the defaults this is the midpoint of head and neck.
         */
        private BodyPoint computeAvgForJumpJudge(BodyMainPoint bodyMainPoint) {
            float x = 0;
            float y = 0;
            int count = 0;
            for (BodyIndexInner item : algConfig.getAvgBodyIndexes()) {
                BodyPoint point = bodyMainPoint.bodyPoints[item.ordinal()];
                if (point == null) {
                    continue;
                }
                count++;
                x += point.x;
                y += point.y;
            }
            x /= count;
            y /= count;
            return new BodyPoint(x, y);
        }

        /**
         * Walks deltas from newest to oldest adding millsDelta until the sum reaches 1000 ms, and
         * the count at that point is the rate. With steady 33 ms gaps, 30 deltas give 990 ms and
         * 31 give 1023 ms, so the rate is 31. If the stored deltas span less than a second, the
         * previous rate is kept.
         */
        private void computeFrameRate() {
            int millsSum = 0;
            int frameSum = 0;
            for (PointDelta item : pointDeltaQueue) {
                millsSum += item.millsDelta;
                frameSum++;
                if (millsSum >= 1000) {  // 累计满1秒的帧数即为帧率
                    frameRate1 = frameSum;
                    break;
                }
            }
        }

        /**
         * Decides whether the current frame starts an interruption. Once set, stateInterrupted
         * stays true until a frame completes a jump, so each pause adds one to interruptNum.
         */
        private void computeInterrupted() {
            if (frameRate1 == 0) {
                return;
            }
            PointDelta nowPointDelta = pointDeltaQueue.getFirst();
            if (nowPointDelta.oneJumpCompleted) {
                this.stateInterrupted = false;
                return;
            }
            if (stateInterrupted) {
                nowPointDelta.interruptInfo.add("stateAlreadyInterrupt, return");
                return;
            }

            if (lastCompleteJumpMills == 0) {
                return;   // 还没有完成过跳
            }
            // 距上次中断太近
            if ((nowPointDelta.mills - lastInterruptMills) <= algConfig.getMinInterruptIntervalMills()) {
                // lastInterruptMills starts at 0, so with the default 2500 ms the first
                // interruption needs a frame time above 2500.
                nowPointDelta.interruptInfo.add("lastInterruptTooNear, interval mills:" + (nowPointDelta.mills - lastInterruptMills) + ", return");
                return;
            }

            // 距上次完成跳太近
            if ((nowPointDelta.mills - lastCompleteJumpMills) <= algConfig.getMinCompletedToInterruptMills()) {
                nowPointDelta.interruptInfo.add("lastCompleteJumpFrameTooNear, interval" + (nowPointDelta.mills - lastCompleteJumpMills) + ", return");
                return;
            }

            // 满足条件，判定为中断
            {
                // Example with defaults: last jump at 10000 ms and no earlier interruption; a
                // frame at 11300 ms is 1300 ms past the jump, over 1200, and 11300 ms past
                // lastInterruptMills 0, over 2500, so it is marked interrupted.
                this.stateInterrupted = true;
                nowPointDelta.interrupted = true;
                this.interruptNum++;
                this.lastInterruptFrame = nowPointDelta.frameNum;
                this.lastInterruptMills = nowPointDelta.mills;
                LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d", frameNum, frameRate1, jumpNum));
            }
        }

        /**
         * Runs the jump test on the current delta. It leaves early unless more than three deltas
         * exist, none of the newest three was already checked, head and neck are visible enough,
         * and the motion matches a start condition; only then does it scan back over up to 49
         * earlier deltas.
         */
        private void computeJump() {
            if (pointDeltaQueue.size() <= 3) {
                return;
            }
            PointDelta currentPointDelta = pointDeltaQueue.getFirst();
            // pointDeltas starts at the previous delta, so its index 0 is the frame before the
            // current one.
            List<PointDelta> pointDeltas = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));  // 取之前最多49帧的差值
            currentPointDelta.frameRate1 = frameRate1;
            // 如果最近三帧内已经做过判定，就不再次检测
            for (PointDelta item : pointDeltaQueue.subList(0, 3)) {
                // The current delta was just created with doOneJumpCheck false, so in effect only
                // the two previous deltas can block the check.
                if (item.doOneJumpCheck) {
                    return;
                }
            }
            // 头颈置信度检测
            int confidenceNum = algConfig.getConfidenceNum();
            float minConfidence = algConfig.getMinConfidence();
            // Skipped until confidenceNum deltas exist; the frame is rejected only when both
            // averages fall below minConfidence, and each rejection adds to confidenceLowNum.
            if (pointDeltaQueue.size() >= confidenceNum) {
                double avgHeadConfidence = Stream.of(pointDeltaQueue.subList(0, confidenceNum))
                        .mapToDouble(item -> item.headConfidence).sum() / confidenceNum;
                double avgNeckConfidence = Stream.of(pointDeltaQueue.subList(0, confidenceNum))
                        .mapToDouble(item -> item.neckConfidence).sum() / confidenceNum;
                // 判定头颈部分信任度是否过低
                if (avgHeadConfidence < minConfidence && avgNeckConfidence < minConfidence) {
                    currentPointDelta.commonInfo.add(
                            String.format(Locale.CHINA, "confidence fail, avgHead:%f avgNeck:%f min:%f",
                                    avgHeadConfidence, avgNeckConfidence, minConfidence)
                    );

                    confidenceLowNum++;
                    return;
                }
            }
            // 本帧 yDelta 为正且上一帧不为正时直接开始判定
            if (!(currentPointDelta.yDelta > 0 && pointDeltas.get(0).yDelta <= 0)) {
                if (pointDeltaQueue.size() < 10) {
                    return;
                }
                // 否则要求最近3帧的Y差绝对值之和 <= 3，且最近6帧的Y差之和 <= -6
                double yDeltaAbsSum3Frames = Stream.of(pointDeltaQueue.subList(0, 3)).mapToDouble(val -> Math.abs(val.yDelta)).sum();
                double yDeltaSum6Frames = Stream.of(pointDeltaQueue.subList(0, 6)).mapToDouble(val -> val.yDelta).sum();
                if (!(yDeltaAbsSum3Frames <= 3 && yDeltaSum6Frames <= -6)) {
                    return;
                }
            }

            // 满足条件，开始动作判定
            {
                // Set before the scan, so even a check that counts nothing blocks the next two
                // frames from checking.
                currentPointDelta.doOneJumpCheck = true;
                // 分别保存 yDelta 为负和为正的差值列表
                LinkedList<PointDelta> negativePoints = new LinkedList<>();
                LinkedList<PointDelta> positivePoints = new LinkedList<>();
                // The scan walks backward in time: it first collects the non-positive run next to
                // the current frame, and the first positive delta switches it to collecting the
                // older non-negative run. A zero counts as negative in the first run and as
                // positive in the second.
                boolean isInNegative = true;
                long startMills = 0;
                long oneJumpMills = 0;
                for (PointDelta item : pointDeltas) {
                    // 一次跳的时长超过上限就结束
                    if (item.yDelta < 0 && startMills == 0) {
                        // startMills is the time of the first negative delta met going back; since
                        // later items are older, startMills minus item.mills grows, and reaching
                        // getOneJumpMillsMax (800 ms by default) ends the scan.
                        startMills = item.mills;
                    }
                    if (startMills > 0) {
                        oneJumpMills = startMills - item.mills;
                        if (oneJumpMills >= algConfig.getOneJumpMillsMax()) {
                            break;
                        }
                    }
                    if (isInNegative) {
                        if (item.yDelta <= 0) {
                            // 该帧已属于上一次完成的跳，不再统计
                            if (item.mills <= lastCompleteJumpMills) {
                                // Ends the whole check, not only the scan, so a negative run
                                // overlapping the last counted jump cannot yield another count.
                                currentPointDelta.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
                                return;
                            }
                            negativePoints.add(item);
                        } else {
                            positivePoints.add(item);
                            isInNegative = false;
                        }
                    } else {
                        if (item.yDelta >= 0) {
                            positivePoints.add(item);
                            // 多帧之间累加值小于等于阈值时结束，由此剔除轻微抖动
                            int index = 3;
                            // Once six positives are collected, the three added last, which are
                            // the oldest in time, must sum above getPositivePointsL3sumMin (3 by
                            // default) for the scan to go on; e.g. 2, 1, 0 sum to 3 and end it.
                            if (positivePoints.size() >= index * 2) {
                                double yDelta3Frames = Stream.of(positivePoints.subList(positivePoints.size() - index, positivePoints.size()))    // 三帧
                                        .mapToDouble(val -> val.yDelta)
                                        .sum();
                                if (yDelta3Frames <= algConfig.getPositivePointsL3sumMin()) {
                                    break;
                                }
                            }
                        } else { // item.yDelta < 0
                            // A negative delta before the positive run belongs to the previous
                            // cycle and ends the scan.
                            break;
                        }
                    }
                }
                currentPointDelta.negativeInfo.add("size:" + negativePoints.size());
                currentPointDelta.positiveInfo.add("size:" + positivePoints.size());
                currentPointDelta.commonInfo.add("oneJumpMills:" + oneJumpMills);
                // Both runs are required; a scan that found only one direction leaves the frame
                // checked but uncounted.
                if (negativePoints.size() == 0 || positivePoints.size() == 0) {
                    return;
                }
                // The lists were filled newest first, so getLast is the earliest frame and
                // getFirst the latest.
                currentPointDelta.negativeInfo.add(
                        String.format(Locale.CHINA, "frame start:%d frame end:%d",
                                negativePoints.getLast().frameNum,
                                negativePoints.getFirst().frameNum
                        )
                );
                currentPointDelta.positiveInfo.add(
                        String.format(Locale.CHINA, "frame start:%d frame end:%d",
                                positivePoints.getLast().frameNum,
                                positivePoints.getFirst().frameNum
                        )
                );
                currentPointDelta.negativeInfo.add(
                        String.format(Locale.CHINA, "mills start:%d mills end:%d",
                                negativePoints.getLast().mills,
                                negativePoints.getFirst().mills
                        )
                );
                currentPointDelta.positiveInfo.add(
                        String.format(Locale.CHINA, "mills start:%d mills end:%d",
                                positivePoints.getLast().mills,
                                positivePoints.getFirst().mills
                        )
                );
                // 分别计算正向与负向的平均波动
                Float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(positivePoints);
                Float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(negativePoints);
                boolean isBadCase = false;
                // 与之前完成的跳比较，波动过小的判为 bad case
                if (completeInfoQueue.size() >= 6) {
                    // The comparison starts only after six counted jumps whatever the configured
                    // count; it takes up to that many newest summaries, drops the smallest value
                    // and averages the rest. E.g. positives 10, 12, 8, 11, 9, 10 sum to 60, minus
                    // 8 is 52, over 5 is 10.4; with ratio 2.5 a current positive average of 4.16
                    // or less is a bad case.
                    int size = algConfig.getCompleteInfoQueueNum();
                    List<JumpCompleteInfo> jumpCompleteInfos = completeInfoQueue.subList(0, Math.min(size, completeInfoQueue.size()));
                    // 找到一个最小的值
                    double minPositiveAbsAvgYDelta = Stream.of(jumpCompleteInfos).mapToDouble(info -> Math.abs(info.positiveAbsAvgYDelta))
                            .min()
                            .getAsDouble();
                    // 去掉最小值后的正向平均波动值
                    double completedPositiveAbsAvgDelta = (
                            Stream.of(jumpCompleteInfos)
                                    .mapToDouble(info -> Math.abs(info.positiveAbsAvgYDelta)).sum()
                                    - minPositiveAbsAvgYDelta    // 减去最小值
                    ) / (jumpCompleteInfos.size() - 1);
                    // 去掉最小值后的负向平均波动值
                    double completedNegativeAbsAvgDelta = (
                            Stream.of(jumpCompleteInfos)
                                    .mapToDouble(info -> info.negativeAbsAvgYDelta).sum()
                                    - Stream.of(jumpCompleteInfos)
                                    .mapToDouble(info -> info.negativeAbsAvgYDelta)
                                    .min().getAsDouble()
                    ) / (jumpCompleteInfos.size() - 1);
                    currentPointDelta.positiveInfo.add("completedPositiveAbsAvgDelta:" + completedPositiveAbsAvgDelta);
                    currentPointDelta.negativeInfo.add("completedNegativeAbsAvgDelta:" + completedNegativeAbsAvgDelta);
                    // 判断正向
                    if (positiveAbsAvgYDelta <= (completedPositiveAbsAvgDelta / algConfig.getPositiveAbsAvgYDeltaRatio())) {
                        isBadCase = true;
                        currentPointDelta.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad:true");
                    }
                    // 判断负向
                    if (negativeAbsAvgYDelta <= (completedNegativeAbsAvgDelta / algConfig.getNegativeAbsAvgYDeltaRatio())) {
                        isBadCase = true;
                        currentPointDelta.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad:true");
                    }
                }
                // 以配置的最小值为阈值计算两个方向是否有效
                boolean isUpValid = (positiveAbsAvgYDelta >= algConfig.getPositiveAbsAvgYDeltaMin());
                boolean isDownValid = (negativeAbsAvgYDelta >= algConfig.getNegativeAbsAvgYDeltaMin());

                // The verdicts are stored on the delta even when no jump is counted, alongside the
                // debug info lists.
                currentPointDelta.isUpValid = isUpValid;
                currentPointDelta.isDownValid = isDownValid;
                currentPointDelta.isBadCase = isBadCase;
                currentPointDelta.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
                currentPointDelta.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);
                // 不是 bad case 且两个方向都有效，才认为完成了一次跳
                if (isUpValid && isDownValid
                        && !isBadCase
                ) {
                    // Only counted jumps enter completeInfoQueue, so the bad-case baseline comes
                    // from accepted jumps alone, and lastCompleteJumpMills moves here for the
                    // overlap test and for computeInterrupted.
                    JumpCompleteInfo completeInfo = new JumpCompleteInfo(currentPointDelta.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta);
                    completeInfoQueue.addFirst(completeInfo);
                    this.lastCompleteJumpFrame = currentPointDelta.frameNum;
                    this.lastCompleteJumpMills = currentPointDelta.mills;
                    currentPointDelta.oneJumpCompleted = true;
                    jumpNum++;
                }

                LogUtilInner.i(
                        String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isBadCase:%b jumped:%b jumpNum:%d",
                                frameNum,
                                positivePoints.size(),
                                isUpValid, isDownValid, isBadCase, currentPointDelta.oneJumpCompleted,
                                jumpNum
                        )
                );
            }
        }

        /**
         * Reduces a run to one magnitude: absolute deltas are sorted largest first and those under
         * getyDeltaAbsAvgMin dropped. With two or more left, the top getyDeltaAbsAvgNum (3 by
         * default) are each capped at getyDeltaAbsAvgMax and averaged; otherwise the largest raw
         * magnitude is returned uncapped. E.g. 35, 12, 6, 3 with defaults give (30 + 12 + 6) / 3 =
         * 16, while 5, 2, 1 give 5.
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> deltas) {
            if (deltas.size() == 0) {
                return 0f;
            }
            float yDeltaAbsAvgMin = algConfig.getyDeltaAbsAvgMin();
            float yDeltaAbsAvgMax = algConfig.getyDeltaAbsAvgMax();
            int yDeltaAbsAvgNum = algConfig.getyDeltaAbsAvgNum();
            // 按绝对值从大到小排序
            List<Float> deltaAbss = Stream.of(deltas)
                    .map(item -> Math.abs(item.yDelta))
                    .sorted((a, b) -> b.compareTo(a))
                    .collect(Collectors.toList());
            List<Float> deltaAbssFiltered = Stream.of(deltaAbss)
                    .filter(item -> item >= yDeltaAbsAvgMin)
                    .collect(Collectors.toList());
            Float yDeltaAbsAvg = deltaAbss.get(0);
            if (deltaAbssFiltered.size() >= 2) {
                List<Float> deltaAbssForAvg = deltaAbssFiltered.subList(0, Math.min(yDeltaAbsAvgNum, deltaAbssFiltered.size()));
                float sum = 0f;
                for (Float item : deltaAbssForAvg) {
                    sum += Math.min(yDeltaAbsAvgMax, item);
                }
                yDeltaAbsAvg = sum / deltaAbssForAvg.size();
            }
            return yDeltaAbsAvg;
        }

        @Override
        public String toString() {
            // Reports zeros and false when no delta exists yet, as after the first frame.
            PointDelta currentPointDelta = pointDeltaQueue.size() > 0 ? pointDeltaQueue.getFirst() : null;
            long mills = currentPointDelta != null ? currentPointDelta.mills : 0;  // 当前毫秒
            long millsDelta = currentPointDelta != null ? currentPointDelta.millsDelta : 0;  // 与上一帧的毫秒差
            boolean doOneJumpCheck = currentPointDelta == null ? false : currentPointDelta.doOneJumpCheck;
            boolean oneJumpCompleted = currentPointDelta == null ? false : currentPointDelta.oneJumpCompleted;
            return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s",
                    mills, millsDelta,  // 毫秒
                    frameNum, // 处理到的帧
                    frameRate1,// 每秒帧率
                    jumpNum,   // 跳了多少次
                    interruptNum,  // 中断次数
                    doOneJumpCheck,
                    oneJumpCompleted
            );
        }
    }

    /**
     * HumanResult 经 Gson 转换后的格式
     */
    public static class HumanResultInner {
        /**
         * Filled by Gson by field name from the serialized HumanResult; Gson can use the private
         * constructor.
         */
        long mills;
        BodyPoint[] bodyKeyPoints;
        BodyPoint[] rawBodyKeyPoints;
        float[] bodyVisibles;

        private HumanResultInner() {}
    }

    /**
     * 经过初步变换后的格式
     */
    public static class BodyMainPoint {
        private long mills;
        private BodyPoint[] bodyPoints;
        float[] bodyVisibles;

        // cal by this class
        private double leftHandAngle = 0d;
        private double leftElbowAngle = 0d;
        private double rightHandAngle = 0d;
        private double rightElbowAngle = 0d;

        /**
         * Computes at construction the angle at each shoulder between the hand or elbow and the
         * point named buttocks; getTanStart yields 0 when any of the three points is null.
         */
        public BodyMainPoint(long mills, BodyPoint[] bodyPoints, float[] bodyVisibles) {
            this.mills = mills;
            this.bodyPoints = bodyPoints;
            this.bodyVisibles = bodyVisibles;
            BodyPoint leftShoulder = getBodyPoint(BodyIndexInner.left_shoulder);
            BodyPoint leftButtocks = getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint leftElbow = getBodyPoint(BodyIndexInner.left_elbow);
            BodyPoint leftHand = getBodyPoint(BodyIndexInner.left_hand);
            BodyPoint rightShoulder = getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint rightButtocks = getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint rightElbow = getBodyPoint(BodyIndexInner.right_elbow);
            BodyPoint rightHand = getBodyPoint(BodyIndexInner.right_hand);

            this.leftHandAngle = MathUtils.getTanStart(leftHand, leftButtocks, leftShoulder);
            this.leftElbowAngle = MathUtils.getTanStart(leftElbow, leftButtocks, leftShoulder);
            this.rightHandAngle = MathUtils.getTanStart(rightHand, rightButtocks, rightShoulder);
            this.rightElbowAngle = MathUtils.getTanStart(rightElbow, rightButtocks, rightShoulder);
        }

        public BodyPoint getBodyPoint(BodyIndexInner index) {
            // Arrays are indexed by enum ordinal, so they must follow BodyIndexInner order and be
            // long enough for the ordinal asked for.
            return bodyPoints[index.ordinal()];
        }

        public float getBodyVisible(BodyIndexInner index) {
            return bodyVisibles[index.ordinal()];
        }

        @Override
        public String toString() {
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
     * 定长队列，超出长度时从另一端移除元素
     *
     * @param <E> 元素类型
     */
    public static class SizedQueueInner<E> extends LinkedList<E> {
        private static final long serialVersionUID = 1L;
        /**
         * Limits of 1 or less disable trimming in all three add methods.
         */
        int limit;

        public SizedQueueInner(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E item) {
            super.add(item);
            if (limit > 1) {
                while (size() > limit) {  // 保持长度，去除旧的
                    // add trims from the head through remove().
                    super.remove();
                }
            }
            return true;
        }

        @Override
        public void addFirst(E item) {
            super.addFirst(item);
            if (limit > 1) {
                while (size() > limit) {
                    // addFirst trims the tail, which in the newest-first queues here is the oldest
                    // entry.
                    super.removeLast();
                }
            }
        }

        @Override
        public void addLast(E item) {
            super.addLast(item);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeFirst();
                }
            }
        }
    }

    public static class PointDelta {
        // base data
        public float xDelta;   // 前后帧X轴的差值
        public float yDelta;   // 前后帧Y轴的差值
        public long millsDelta;    // 时间毫秒差值
        public long mills;
        public int frameNum;

        // calced infos
        public int frameRate1; // 1秒多少帧
        public boolean doOneJumpCheck = false;  // 是否在该帧进行了跳的判定
        public boolean oneJumpCompleted = false;  // 是否完成一次跳动
        public boolean interrupted = false;

        // not empty only when doOneJumpCheck is true
        public boolean isUpValid = false;
        public boolean isDownValid = false;
        public boolean isBadCase = false;
        public List<String> positiveInfo = new LinkedList<>();
        public List<String> negativeInfo = new LinkedList<>();
        public List<String> badCaseInfo = new LinkedList<>();
        public List<String> commonInfo = new LinkedList<>();
        public List<String> interruptInfo = new LinkedList<>();

        /**
         * Visibility of head and neck from the frame before this one; computeJump averages them
         * over confidenceNum deltas.
         */
        public float headConfidence;
        public float neckConfidence;
        /**
         * The averaged point of this frame whose change from the previous frame gave xDelta and
         * yDelta.
         */
        private BodyPoint avgForJudge;

        public PointDelta(BodyPoint avgForJudge, float xDelta, float yDelta, long millsDelta, long mills, int frameNum, float headConfidence, float neckConfidence) {
            this.avgForJudge = avgForJudge;
            this.xDelta = xDelta;
            this.yDelta = yDelta;
            this.millsDelta = millsDelta;
            this.mills = mills;
            this.frameNum = frameNum;
            this.headConfidence = headConfidence;
            this.neckConfidence = neckConfidence;
        }
    }

    /**
     * 动作信息
     */
    public static class JumpCompleteInfo {
        /**
         * Summary of one counted jump; its two averages form the baseline for later bad-case
         * checks.
         */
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
     * Ordinals double as keypoint array positions and as the integers in avgBodyIndexes, so
     * reordering the constants changes which points are read.
     */
    public static enum BodyIndexInner {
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
        right_foot,
        ;

        /**
         * Linear search by ordinal; returns null when no constant has that ordinal.
         */
        public static BodyIndexInner getByIndex(Integer index) {
            for (BodyIndexInner item : BodyIndexInner.values()) {
                if (index.equals(item.ordinal())) {
                    return item;
                }
            }
            return null;
        }
    }

    // calc util
    public static class MathUtils {
        /**
         * 三点求角度，根据余弦定理求以点C为顶点的角
         *
         * @param pointA 点A
         * @param pointB 点B
         * @param pointC 点C
         * @return 角度
         */
        public static double getTanStart(BodyPoint pointA, BodyPoint pointB, BodyPoint pointC) {
            // Returns 0 when any point is missing, and BodyMainPoint stores that 0 as the angle.
            if (pointA == null || pointB == null || pointC == null) {
                return 0;
            }
            float Ax = pointA.x;
            float Ay = pointA.y;
            float Bx = pointB.x;
            float By = pointB.y;
            float Cx = pointC.x;
            float Cy = pointC.y;
            double b = Math.sqrt(DebugLog.squaredDistance(Bx, Ax, (By - Ay) * (By - Ay)));
            double c = Math.sqrt(DebugLog.squaredDistance(Ax, Cx, (Ay - Cy) * (Ay - Cy)));
            double a = Math.sqrt(DebugLog.squaredDistance(Bx, Cx, (By - Cy) * (By - Cy)));
            // In this cosine form a and c are the sides meeting at the vertex and b is the side
            // opposite it; Math.acos gives radians, which getAngleWithTan turns into degrees.
            double cos = (a * a + c * c - b * b) / (c * 2.0 * a);
            double angle = getAngleWithTan(Math.acos(cos));
            return angle;
        }

        private static double PI = Math.PI;

        private static double getAngleWithTan(double hudu) {
            // Converts radians to degrees, e.g. PI / 2 gives 90.
            return hudu * 180.0 / PI;
        }

        private MathUtils() {}
    }
}
