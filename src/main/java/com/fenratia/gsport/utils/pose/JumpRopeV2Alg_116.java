package com.fenratia.gsport.utils.pose;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

/**
 * 跳绳项目算法
 */

@Keep
public class JumpRopeV2Alg_116 extends JumpRopeMonitor {

    private static final String TAG = "JumpRopeV2Alg_1_1_6";
    public static final String ALG_VERSION = "1.1.6";
    private AlgConfig algConfig;

    private JumpState jumpState;
    private AlgConfig algConfigHand;
    private JumpState jumpStateHand;
    private boolean useHand = false;
    private String configStr;
    private Gson gson = new Gson();

    public JumpRopeV2Alg_116(String configStr) {
        this.algConfig = new AlgConfig();
        this.configStr = configStr;
        // "{}" and shorter strings keep the built-in defaults; anything longer replaces the whole
        // config.
        if (configStr != null && configStr.length() > 2) {
            this.algConfig = new Gson().fromJson(configStr, AlgConfig.class);
        }

        jumpState = new JumpState(algConfig);

        // Gson reads the untyped algConfigHand field as generic maps, so it is written back to
        // JSON and parsed again as AlgConfig. The hand state exists only when this sub-config is
        // present.
        if (algConfig.algConfigHand != null) {
            algConfigHand = new Gson().fromJson(new Gson().toJson(algConfig.algConfigHand), AlgConfig.class);
            if (algConfigHand != null) {
                jumpStateHand = new JumpState(algConfigHand);
            }
        }
    }

    @Override
    public void handleNewResult(@NonNull HumanResult result) {
        // Both entry points share one JSON parsing path; Gson matches fields into HumanResultInner
        // by name.
        String humanResultStr = gson.toJson(result);
        handleNewHumanResult(humanResultStr);
    }

    // 使用字符串作为参数求解
    public void handleNewHumanResult(String humanResultStr) {
        HumanResultInner humanResult = gson.fromJson(humanResultStr, HumanResultInner.class);
        jumpState.addBodyMainPoint(new BodyMainPoint(humanResult.mills, humanResult.bodyKeyPoints, humanResult.bodyVisibles));
        if (jumpStateHand != null) {
            jumpStateHand.addBodyMainPoint(new BodyMainPoint(humanResult.mills, humanResult.bodyKeyPoints, humanResult.bodyVisibles));
        }
    }

    public void computeStateSwitch() {
    }

    public JumpState getJumpState() {
        if (useHand) {
            return jumpStateHand;
        }
        return jumpState;
    }

    @Override
    public boolean posePerformed() {
        JumpState state = this.jumpState;
        if (useHand && jumpStateHand != null) {
            state = jumpStateHand;
        }
        if (state.pointDeltaQueue.size() == 0) {
            return false;
        }
        // True only on the frame whose delta counted a jump, not on later frames.
        return state.pointDeltaQueue.getFirst().oneJumpCompleted;
    }

    @Override
    public boolean poseInterrupted() {
        JumpState state = this.jumpState;
        if (useHand && jumpStateHand != null) {
            state = jumpStateHand;
        }
        // frameRate1 becomes non-zero only after deltas exist, so getFirst() below always finds an
        // entry.
        if (state.frameRate1 == 0) {
            return false;
        }
        return state.pointDeltaQueue.getFirst().interrupted;
    }

    @Override
    public String getAlgInfo() {
        HashMap<String, Object> versionInfo = new HashMap<>();
        versionInfo.put("version", ALG_VERSION);
        versionInfo.put("config", configStr);
        return new Gson().toJson(versionInfo);
    }

    @Override
    public float getElbowAngle() {
        // Averages the sum of the left and right elbow angles over the newest 10 frames at most,
        // always from the main state. Example: 30 and 40 degrees in every frame give 70.
        if (jumpState.bodyMainPointQueue.size() == 0) return 0;
        List<BodyMainPoint> subList = jumpState.bodyMainPointQueue.subList(0, Math.min(10, jumpState.bodyMainPointQueue.size()));
        double sum = 0;
        for (BodyMainPoint point : subList) {
            sum += (point.leftElbowAngle + point.rightElbowAngle);
        }
        return (float) sum / subList.size();
    }

    // -------------------------------------------------------------------------------------
    public static class JumpState {
        public AlgConfig algConfig;

        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);

        // 尽量保留够用的最近的关节点坐标
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);

        public LinkedList<Long> completedMills = new LinkedList<>(); // 完成一跳时间点
        public LinkedList<Long> interruptedMills = new LinkedList<>(); // 中断时间点

        public float[] bodyPointRecentConfidence;  // 记录关节最近置信度
        public boolean[] bodyPointExcluded = new boolean[BodyIndexInner.values().length]; // 记录关节是否需要从计算中排除

        public int jumpNum = 0;
        public int frameNum = 0;
        public int frameRate1 = 0;
        public boolean stateInterrupted = false;
        public int interruptNum = 0;
        public int confidenceLowNum = 0;

        public int lastInterruptFrame = 0;
        public long lastInterruptMills = 0;
        public int lastCompleteJumpFrame = 0;
        public long lastCompleteJumpMills = 0;

        public float completedPositiveAbsAvgDelta = 0;
        public float completedNegativeAbsAvgDelta = 0;

        public JumpState(AlgConfig algConfig) {
            this.algConfig = algConfig;
        }

        /**
         * Order matters. The delta is taken against the previous frame, still at the head of
         * bodyMainPointQueue, so the new frame is pushed only afterwards. The frame rate is
         * updated before computeJump reads it. computeInterrupted runs last because it reads the
         * oneJumpCompleted flag that computeJump sets on the newest delta. Exclusions from
         * computeConfidence first affect the next frame's averages.
         */
        private void addBodyMainPoint(BodyMainPoint bodyMainPoint) {

            frameNum += 1;

            // 第一个点没有 delta，从第二个点开始计算
            if (bodyMainPointQueue.size() > 0) {
                BodyMainPoint lastBodyMainPoint = bodyMainPointQueue.getFirst();

                BodyPoint lastPoint = computeAvgForJumpJudge(lastBodyMainPoint);
                BodyPoint currentPoint = computeAvgForJumpJudge(bodyMainPoint);
                float currentBodyHigh = computeBodyHigh(bodyMainPoint);

                // 体高求平均
                float avgBodyHigh = 0;
                int bodyAvgHighNum = algConfig.getBodyAvgHighNum();
                // Averages the current height with the bodyAvgHighNum previous ones, N + 1 values
                // in all; the default N of 20 averages 21 frames. Until the queue holds N deltas,
                // avgBodyHigh stays 0 and the ratio is 1.
                if (pointDeltaQueue.size() >= bodyAvgHighNum) {
                    float sumBodyHigh = currentBodyHigh;
                    int index = 0;
                    // 包含当前帧和之前的 bodyAvgHighNum 帧
                    for (PointDelta pointDelta : pointDeltaQueue) {
                        sumBodyHigh += pointDelta.bodyHigh;
                        index += 1;
                        if (index >= bodyAvgHighNum) {
                            break;
                        }
                    }
                    avgBodyHigh = sumBodyHigh / (bodyAvgHighNum + 1);
                }

                float xDelta = currentPoint.x - lastPoint.x;
                float yDelta = currentPoint.y - lastPoint.y;

                // 如果看不到一定关键点，则这个位置不计算delta
                if (lastPoint.y == 0 || currentPoint.y == 0) {
                    // computeAvgForJumpJudge returns (0, 0) when every joint is excluded or
                    // missing, so such a frame adds no movement.
                    xDelta = 0;
                    yDelta = 0;
                }
                long millsDelta = bodyMainPoint.mills - lastBodyMainPoint.mills;
                float headConfidence = bodyMainPoint.getBodyVisible(BodyIndexInner.head);
                float neckConfidence = bodyMainPoint.getBodyVisible(BodyIndexInner.neck);
                // 根据平均体高计算 yDelta 的缩放比例
                float ratioForYDelta = computeYDeltaRatioByBodyHigh(avgBodyHigh);
                PointDelta pointDelta = new PointDelta(currentPoint, xDelta, yDelta, millsDelta, bodyMainPoint.mills, frameNum, headConfidence, neckConfidence, currentBodyHigh, avgBodyHigh, ratioForYDelta);

                pointDeltaQueue.addFirst(pointDelta);
            }

            bodyMainPointQueue.addFirst(bodyMainPoint);
            // 计算confidence
            computeConfidence();
            // 计算framerate
            computeFrameRate();
            // 计算是否跳一个
            computeJump();
            // 检测中断
            computeInterrupted();
        }

        /**
         * 判断是否中断：距离上次中断和上次完成一跳都足够久，且当前帧没有完成一跳，则记为一次中断
         */
        private void computeInterrupted() {
            // A non-zero frameRate1 implies pointDeltaQueue has entries, so getFirst() below
            // always finds one.
            if (frameRate1 == 0) { // 帧率没稳定，也判断不了
                return;
            }
            PointDelta newestPointDelta = pointDeltaQueue.getFirst();

            if (newestPointDelta.oneJumpCompleted) {
                stateInterrupted = false; // 已经完成跳动，则一定不算中断
                return;
            }

            if (stateInterrupted) {
                newestPointDelta.interruptInfo.add("stateAlreadyInterrupt, return"); // 已经中断了
                return;
            }

            if (lastCompleteJumpMills == 0) {// 还没有跳过一个
                return;
            }

            // 有两个约束，
            // 1. 距离上次中断足够远
            if (newestPointDelta.mills - lastInterruptMills <= algConfig.getMinInterruptIntervalMills()) {
                newestPointDelta.interruptInfo.add("lastInterruptTooNear, interval mills:" + (newestPointDelta.mills - lastInterruptMills) + ", return");
                return;
            }
            // 2. 距离上次完成一跳足够远
            if (newestPointDelta.mills - lastCompleteJumpMills <= algConfig.getMinCompletedToInterruptMills()) {
                newestPointDelta.interruptInfo.add("lastCompleteJumpFrameTooNear, interval:" + (newestPointDelta.mills - lastCompleteJumpMills) + ", return");
                return;
            }

            stateInterrupted = true; // 新的中断次数算一次
            newestPointDelta.interrupted = true;
            interruptNum += 1;

            lastInterruptFrame = newestPointDelta.frameNum;
            lastInterruptMills = newestPointDelta.mills;

            interruptedMills.addFirst(newestPointDelta.mills);

            LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d", frameNum, frameRate1, jumpNum));
        }

        /**
         * 计算算法帧率，依赖 mills 差值
         */
        private void computeFrameRate() {
            // Counts how many of the newest deltas it takes to cover one second. Example: steady
            // 33 ms deltas reach 1023 ms at 31 frames, so frameRate1 becomes 31. While the queue
            // spans less than a second the value is left unchanged, so it stays 0 until the first
            // full second.
            int millsPast = 0;
            int index = 0;
            for (PointDelta pointDelta : pointDeltaQueue) {
                millsPast += pointDelta.millsDelta;
                index += 1;
                if (millsPast >= 1000) {
                    frameRate1 = index;
                    return;
                }
            }
        }

        /**
         * 计算关节点是否可以排除计算
         */
        private void computeConfidence() {
            // Averages each excludable joint's visibility over the newest
            // getBodyConfidenceFrameNum() frames (30 by default) and applies hysteresis. Below
            // getMinConfidenceForExclude() (0.2) a joint is excluded, at or above
            // getMinConfidenceForResume() (0.5) it returns, and in between it keeps its previous
            // state.
            List<Integer> excludeIndexes = algConfig.getBodyIndexesCanExclude();
            List<Integer> mustIndexes = algConfig.getBodyIndexesMust();
            int num = algConfig.getBodyConfidenceFrameNum();
            float lowConfidence = algConfig.getMinConfidenceForExclude();
            float highConfidence = algConfig.getMinConfidenceForResume();

            if (excludeIndexes.size() == 0) {
                // 如果没有字段可以被排除，则后面也不用算了
                return;
            }
            if (bodyMainPointQueue.size() < num) {
                // 历史不够长，也不能算
                return;
            }
            // A fresh array each run keeps the sums from carrying over between frames.
            bodyPointRecentConfidence = new float[BodyIndexInner.values().length];

            int frameIndex = 0;
            for (BodyMainPoint point : bodyMainPointQueue) {
                frameIndex += 1;
                for (Integer idx : excludeIndexes) {
                    bodyPointRecentConfidence[idx] += point.getBodyVisible(idx);
                }
                if (frameIndex >= num) {
                    break;
                }
            }
            for (Integer idx : excludeIndexes) {
                bodyPointRecentConfidence[idx] = bodyPointRecentConfidence[idx] / num;
            }
            for (Integer idx : excludeIndexes) {
                if (bodyPointRecentConfidence[idx] < lowConfidence) {
                    bodyPointExcluded[idx] = true;
                }
                if (bodyPointRecentConfidence[idx] >= highConfidence) {
                    bodyPointExcluded[idx] = false;
                }
            }

            // 如果必须的点都被排除了，则全部排除
            boolean allMustExcluded = true;
            // If every must-joint is excluded, all excludable joints are dropped as well. An empty
            // must-list leaves the flag true and has the same effect.
            for (Integer idx : mustIndexes) {
                if (!bodyPointExcluded[idx]) {
                    allMustExcluded = false;
                    break;
                }
            }
            if (allMustExcluded) {
                for (Integer idx : excludeIndexes) {
                    bodyPointExcluded[idx] = true;
                }
            }
        }

        /**
         * 根据过程数据，计算是否完成了一跳
         * 唯一时间依据，是移动点队列的时间
         */
        private void computeJump() {
            // 需要有超过一定长度的数据才能算
            if (pointDeltaQueue.size() <= 3) return;

            PointDelta currentPoint = pointDeltaQueue.getFirst();
            // Holds up to 49 earlier deltas, newest first, excluding the current one. A size above
            // 3 guarantees history.get(0) exists.
            List<PointDelta> history = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));

            currentPoint.frameRate1 = frameRate1; // 记录算法帧率

            // 最近三帧都不能是做过一跳检测的
            for (PointDelta pointDelta : pointDeltaQueue.subList(0, 3)) {
                // The current delta's flag is still false here, so a flag on either of the two
                // previous deltas blocks this frame. Checks therefore start at least three frames
                // apart.
                if (pointDelta.doOneJumpCheck) {
                    // 避免一个delta多次检测是否要跳
                    return;
                }
            }

            int confidenceNum = algConfig.getConfidenceNum(); // 前多少帧
            float confidenceMin = algConfig.getMinConfidence();

            // 置信度不足
            if (pointDeltaQueue.size() >= confidenceNum) {
                // Skips the frame when head and neck both average below getMinConfidence() over
                // the newest getConfidenceNum() deltas (5 by default); one of them being high
                // enough lets it through.
                double headSum = StreamSupport.stream(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(JumpState::getHeadConfidence).sum();
                double headAvg = headSum / confidenceNum;
                double neckSum = StreamSupport.stream(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(JumpState::getNeckConfidence).sum();
                double neckAvg = neckSum / confidenceNum;
                if (headAvg < confidenceMin && neckAvg < confidenceMin) {
                    // 有一个高，就认为能看到
                    String confidenceInfo = String.format(Locale.CHINA, "confidence fail, avgHead:%f avgNeck:%f min:%f", headAvg, neckAvg, confidenceMin);
                    currentPoint.commonInfo.add(confidenceInfo);
                    confidenceLowNum += 1;
                    return;
                }
            }

            // A check starts in one of two ways. The current delta may be the first positive one
            // after a non-positive delta. Or, with at least 10 deltas, the movement may have
            // stalled after a drop: the newest 3 |yDelta| sum to at most 3 and the newest 6 yDelta
            // sum to at most -6. Example: newest-first 0, 1, -1, -3, -2, -4 give 2 and -9, which
            // passes.
            if (currentPoint.yDelta > 0 && history.get(0).yDelta <= 0) {
                // 当前帧是由负转正的第一帧
            } else {
                // 不具备跳跃的特征，则不继续计算
                if (pointDeltaQueue.size() < 10) {
                    return;
                }

                double firstHalfSum = StreamSupport.stream(pointDeltaQueue.subList(0, 3)).mapToDouble(JumpState::absYDeltaValue).sum(); // 前3帧 |yDelta| 之和不能大于 3
                double wholeSum = StreamSupport.stream(pointDeltaQueue.subList(0, 6)).mapToDouble(JumpState::getYDelta).sum(); // 前6帧 yDelta 之和不能大于 -6
                boolean notLikeJump = !(firstHalfSum <= 3 && wholeSum <= -6);
                if (notLikeJump) {
                    return;
                }
            }

            // 当前帧就可以开启一跳判断了
            currentPoint.doOneJumpCheck = true; // 标记已经开启一跳检测了

            LinkedList<PointDelta> negativePoints = new LinkedList<>();
            LinkedList<PointDelta> positivePoints = new LinkedList<>();

            float yDeltaShakeHighMin = algConfig.getyDeltaShakeHighMin();
            float yDeltaShakeHighMax = algConfig.getyDeltaShakeHighMax();
            float yDeltaShakeHighRatioByOneJump = algConfig.getyDeltaShakeHighAvgRatio(); // 按完成跳的正负均值动态调节 yDeltaShakeHighMin

            // Once completed-jump averages exist, the tolerated shake grows with them. Example:
            // averages 10 and 8 with ratio 0.5 give 4.5, which is used if above the configured
            // minimum and capped by the maximum. With the default ratio of 0 it never applies. The
            // averages come from an earlier check, because they are refreshed only further below.
            if (completedPositiveAbsAvgDelta > 0 && completedNegativeAbsAvgDelta > 0) {
                float completedRaw1 = (completedPositiveAbsAvgDelta + completedNegativeAbsAvgDelta) * yDeltaShakeHighRatioByOneJump / 2;
                if (completedRaw1 > yDeltaShakeHighMin) {
                    yDeltaShakeHighMin = Math.min(yDeltaShakeHighMax, completedRaw1);
                }
            }

            int yDeltaShakeMillsMax = algConfig.getyDeltaShakeMillsMax(); // 正负振荡的最大时长
            int yDeltaShakePreNumMin = algConfig.getyDeltaShakePreNumMin(); // 前置负值帧数量

            String step = "A";
            long oneJumpMills = 0;
            long mills1 = 0;
            // Walks back in time from the delta just before the current one. Step A gathers the
            // non-positive run nearest the current frame, and step B the positive run before it.
            // Both lists therefore hold newest first, and getLast() is the oldest point of each
            // phase.
            for (PointDelta point : history) {
                if (point.yDelta < 0 && mills1 == 0) {
                    mills1 = point.mills;
                }
                // mills1 is the time of the newest negative delta. The scan stops once it reaches
                // a point at least getOneJumpMillsMax() earlier (1000 ms by default), so a
                // candidate never spans more than one jump.
                if (mills1 > 0) {
                    oneJumpMills = mills1 - point.mills;
                    if (oneJumpMills >= algConfig.getOneJumpMillsMax()) { // 超过一跳的最长时长
                        break;
                    }
                }
                if (step.equals("A")) {
                    // A 段连续负值
                    if (point.yDelta <= 0) {
                        // A negative point at or before the last counted jump belongs to that
                        // jump; returning here keeps one movement from being counted twice.
                        if (point.mills <= lastCompleteJumpMills) {
                            currentPoint.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
                            return;
                        }
                        negativePoints.add(point);
                    } else {
                        // step B 开始，起点加入一个正值
                        positivePoints.add(point);
                        step = "B";
                        continue;
                    }
                } else {
                    // step B 连续正值
                    if (point.yDelta >= 0) {
                        positivePoints.add(point);
                        // The positive run ends once it has at least six points and the three most
                        // recently added (the oldest in time) sum to no more than
                        // getPositivePointsL3sumMin(), which is 3 by default.
                        if (positivePoints.size() >= 6) {
                            // 正值点至少6个时，最近3点的 yDelta 总和小于阈值则结束
                            double positiveL3sum = StreamSupport.stream(positivePoints.subList(positivePoints.size() - 3, positivePoints.size())).mapToDouble(JumpState::getYDelta).sum();
                            int positivePointsL3sumMin = algConfig.getPositivePointsL3sumMin();
                            if (positiveL3sum <= positivePointsL3sumMin) {
                                break;
                            }
                        }
                        continue;
                    }
                    // 容纳少量幅度不大的负向振荡
                    if (!(negativePoints.size() >= yDeltaShakePreNumMin && positivePoints.size() == 1 && (Math.abs(point.yDelta) <= yDeltaShakeHighMin))) {// 比较大的负值
                        // One small negative frame inside the positive run is tolerated only when
                        // three things hold. The negative run had at least
                        // getyDeltaShakePreNumMin() points (4 by default). Exactly one positive
                        // point has been taken. The frame's magnitude is within
                        // yDeltaShakeHighMin. After it is added, positivePoints has two entries,
                        // so any further negative frame ends the run.
                        break;
                    }
                    if (positivePoints.getFirst().mills - point.mills > yDeltaShakeMillsMax) {// 负向振荡已经太长
                        break;
                    }
                    positivePoints.add(point);
                    continue;
                }
            }

            currentPoint.negativeInfo.add("size:" + negativePoints.size());
            currentPoint.positiveInfo.add("size:" + positivePoints.size());
            currentPoint.commonInfo.add("oneJumpMills:" + oneJumpMills);
            // Both phases are required; otherwise only the diagnostics above are recorded.
            if (negativePoints.size() == 0 || positivePoints.size() == 0) {
                return;
            }

            currentPoint.negativeInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", negativePoints.getLast().frameNum, negativePoints.getFirst().frameNum));
            currentPoint.positiveInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", positivePoints.getLast().frameNum, positivePoints.getFirst().frameNum));
            currentPoint.negativeInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", negativePoints.getLast().mills, negativePoints.getFirst().mills));
            currentPoint.positiveInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", positivePoints.getLast().mills, positivePoints.getFirst().mills));

            // 取绝对值平均
            float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(positivePoints);
            float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(negativePoints);

            boolean isBadCase = false;
            // Needs at least six completed jumps. It takes the newest min(size,
            // getCompleteInfoQueueNum()) entries, drops the largest and averages the rest.
            // realSize is at least 2 here, so the divisor is never zero. Example: 10, 11, 12, 9,
            // 10, 20 give (72 - 20) / 5 = 10.4. With the default ratio of 2.5, a current average
            // of 4.16 or less marks the candidate bad.
            if (completeInfoQueue.size() >= 6) {
                int completeInfoQueueNum = algConfig.getCompleteInfoQueueNum();
                int realSize = Math.min(completeInfoQueue.size(), completeInfoQueueNum);
                List<JumpCompleteInfo> completedList = completeInfoQueue.subList(0, realSize);
                // 前n个完成跳去掉最大值再求平均，得到近期的标准值
                double positiveMax = StreamSupport.stream(completedList).mapToDouble(JumpState::positiveAbsYDeltaValue).max().getAsDouble();
                double positiveSum = StreamSupport.stream(completedList).mapToDouble(JumpState::positiveAbsYDeltaValue).sum();
                double positiveAbsTotal = (positiveSum - positiveMax) / (realSize - 1);
                double negativeSum = StreamSupport.stream(completedList).mapToDouble(JumpState::getNegativeAvgYDelta).sum();
                double negativeMax = StreamSupport.stream(completedList).mapToDouble(JumpState::getNegativeAvgYDelta).max().getAsDouble();
                double negativeAbsTotal = (negativeSum - negativeMax) / (realSize - 1);
                completedPositiveAbsAvgDelta = (float) positiveAbsTotal;
                completedNegativeAbsAvgDelta = (float) negativeAbsTotal;
                currentPoint.positiveInfo.add("completedPositiveAbsAvgDelta:" + positiveAbsTotal);
                currentPoint.negativeInfo.add("completedNegativeAbsAvgDelta:" + negativeAbsTotal);

                if (positiveAbsAvgYDelta <= positiveAbsTotal / algConfig.getPositiveAbsAvgYDeltaRatio()) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad:" + isBadCase);
                }
                if (negativeAbsAvgYDelta <= negativeAbsTotal / algConfig.getNegativeAbsAvgYDeltaRatio()) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad:" + isBadCase);
                }

            }

            // 判断是否符合正跳或负跳时长
            int oneJumpMillsMin = algConfig.getOneJumpMillsMin();
            int halfJumpMillsMin = algConfig.getHalfJumpMillsMin();
            int halfJumpMillsMax = algConfig.getHalfJumpMillsMax();

            int jumpMillsJudgeMinFrame = algConfig.getJumpMillsJudgeMinFrame(); // 帧率达到该值才判断时长
            // Durations are judged only at a frame rate of at least getJumpMillsJudgeMinFrame()
            // (15 by default), measured from the oldest point of each phase. The negative phase
            // runs from its oldest point to the current delta, the positive phase from its oldest
            // point to the oldest negative point, and the whole jump from the oldest positive
            // point to now. Defaults require each half to be within 90 to 550 ms and the whole to
            // be at least 180 ms.
            if (negativePoints.size() > 0 && positivePoints.size() > 0 && frameRate1 >= jumpMillsJudgeMinFrame) {
                long negativeHalfJumpMills = currentPoint.mills - negativePoints.getLast().mills;
                long positiveHalfJumpMills = negativePoints.getLast().mills - positivePoints.getLast().mills;
                long oneJumpMillsDelta2 = currentPoint.mills - positivePoints.getLast().mills;
                currentPoint.commonInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMills);
                currentPoint.commonInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMills);
                currentPoint.commonInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta2);
                if (negativeHalfJumpMills < halfJumpMillsMin) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMills + " isBad, too small");
                }
                if (positiveHalfJumpMills < halfJumpMillsMin) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMills + " isBad, too small");
                }
                if (negativeHalfJumpMills > halfJumpMillsMax) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMills + " isBad, too big");
                }
                if (positiveHalfJumpMills > halfJumpMillsMax) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMills + " isBad, too big");
                }
                if (oneJumpMillsDelta2 < oneJumpMillsMin) {
                    isBadCase = true;
                    currentPoint.badCaseInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta2 + " isBad");
                }
            }

            // 正负幅度都需要达到按体高缩放后的阈值
            boolean isUpValid = positiveAbsAvgYDelta >= algConfig.getPositiveAbsAvgYDeltaMin() * currentPoint.ratioForYDelta;
            boolean isDownValid = negativeAbsAvgYDelta >= algConfig.getNegativeAbsAvgYDeltaMin() * currentPoint.ratioForYDelta;

            currentPoint.isUpValid = isUpValid;
            currentPoint.isDownValid = isDownValid;
            currentPoint.isBadCase = isBadCase;

            currentPoint.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
            currentPoint.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);

            // Only a valid, non-bad candidate moves lastCompleteJumpMills, which both the overlap
            // test in the scan and computeInterrupted rely on.
            if (isUpValid && isDownValid && !isBadCase) {
                JumpCompleteInfo jumpCompleteInfo = new JumpCompleteInfo(currentPoint.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta);
                completeInfoQueue.addFirst(jumpCompleteInfo);

                lastCompleteJumpFrame = currentPoint.frameNum;
                lastCompleteJumpMills = currentPoint.mills;
                currentPoint.oneJumpCompleted = true;
                jumpNum += 1;
                completedMills.addFirst(currentPoint.mills);
            }

            LogUtilInner.i(String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isBadCase:%b jumped:%b jumpNum:%d", frameNum, positivePoints.size(), isUpValid, isDownValid, isBadCase, currentPoint.oneJumpCompleted, jumpNum));
        }

        /**
         * Entries are "edge,ratio" and are tried in list order; the first edge not above
         * avgBodyHigh wins, so edges must go from largest to smallest. Example: "300,1.5" then
         * "150,1.0" give 1.0 at 200, 1.5 at 320 and 1 below 150. An entry without exactly two
         * parts ends the search with 1, and non-numeric text makes Float.valueOf throw
         * NumberFormatException.
         */
        private float computeYDeltaRatioByBodyHigh(float avgBodyHigh) {
            if (avgBodyHigh <= 0) {
                return 1;
            }
            List<String> bodyAvgHighYDeltaRatio = algConfig.getBodyAvgHighYDeltaRatio();
            if (bodyAvgHighYDeltaRatio.isEmpty()) {
                return 1;
            }
            for (String str : bodyAvgHighYDeltaRatio) {
                String[] split = str.split(",");
                if (split.length != 2) {
                    return 1;
                }
                float bodyHighEdge = Float.valueOf(split[0]);
                float yDeltaRatio = Float.valueOf(split[1]);
                if (avgBodyHigh >= bodyHighEdge) {
                    return yDeltaRatio;
                }
            }
            return 1;
        }

        /**
         * 按配置的关节点求平均坐标，被排除的点和缺失的点不计入
         */
        @NonNull
        private BodyPoint computeAvgForJumpJudge(BodyMainPoint bodyMainPoint) {
            int num = 0;
            float x = 0;
            float y = 0;
            for (BodyIndexInner idx : algConfig.getAvgBodyIndexes()) {
                if (bodyPointExcluded[idx.ordinal()]) {
                    continue;
                }
                BodyPoint point = bodyMainPoint.bodyPoints[idx.ordinal()];
                if (point != null) {
                    num += 1;
                    x += point.x;
                    y += point.y;
                }
            }
            if (num == 0) {
                return new BodyPoint(0, 0);
            }
            return new BodyPoint(x / num, y / num);
        }

        /**
         * 计算人体高度：膝盖的平均 y 减去颈部和双肩的平均 y
         */
        private float computeBodyHigh(BodyMainPoint bodyMainPoint) {
            // Positive when the knees have a larger y than the neck and shoulders.
            List<Integer> um = Arrays.asList(BodyIndexInner.neck.ordinal(), BodyIndexInner.left_shoulder.ordinal(), BodyIndexInner.right_shoulder.ordinal());
            List<Integer> down = Arrays.asList(BodyIndexInner.left_knee.ordinal(), BodyIndexInner.right_knee.ordinal());
            float yUm = 0;
            int numUm = 0;
            float yDown = 0;
            int numDown = 0;
            for (Integer idx : um) {
                BodyPoint point = bodyMainPoint.bodyPoints[idx];
                if (point != null) {
                    yUm += point.y;
                    numUm += 1;
                }
            }
            for (Integer idx : down) {
                BodyPoint point = bodyMainPoint.bodyPoints[idx];
                if (point != null) {
                    yDown += point.y;
                    numDown += 1;
                }
            }

            if (numDown == 0) {
                return 0;
            }
            // With no neck or shoulder, yUm and numUm are both 0, and 0f / 0 gives NaN. NaN fails
            // every comparison in computeYDeltaRatioByBodyHigh, so the ratio falls back to 1.
            return yDown / numDown - yUm / numUm;
        }

        private static double getYDelta(PointDelta pointDelta) {
            return pointDelta.yDelta;
        }

        private static double absYDeltaValue(PointDelta pointDelta) {
            return Math.abs(pointDelta.yDelta);
        }


        private static Double positiveAbsYDeltaValue(JumpCompleteInfo pointDelta) {
            return (double) Math.abs(pointDelta.positiveAbsAvgYDelta);
        }

        private static double getNegativeAvgYDelta(JumpCompleteInfo pointDelta) {
            return pointDelta.negativeAbsAvgYDelta;
        }


        private static Double getHeadConfidence(PointDelta pointDelta) {
            return (double) pointDelta.headConfidence;
        }

        private static Double getNeckConfidence(PointDelta pointDelta) {
            return (double) pointDelta.neckConfidence;
        }


        private static int ySortKey(Float a, Float b) { // 降序
            return b.compareTo(a);
        }

        private static boolean ratiosMinFilter(float yLowRatio, Float x) {
            return x >= yLowRatio;
        }

        private static Float yDeltaAbsKey(PointDelta pointDelta) {
            return Math.abs(pointDelta.yDelta);
        }

        /**
         * Sorts |yDelta| descending and keeps values at or above the scaled minimum. With fewer
         * than two kept values it returns the largest value, capped at the scaled maximum.
         * Otherwise it averages the top getyDeltaAbsAvgNum() kept values (3 by default), each
         * capped. Example with min 4, max 30 and ratio 1: 12, 9, 7, 2 give (12 + 9 + 7) / 3 =
         * 9.33. The ratio comes from the newest point; an empty list returns 0.
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> record) {
            if (record.size() == 0) {
                return 0F;
            }
            float ratioForYDelta = record.getFirst().ratioForYDelta;
            float yAbsDeltaMin = algConfig.getyDeltaAbsAvgMin() * ratioForYDelta;
            float yAbsDeltaMax = algConfig.getyDeltaAbsAvgMax() * ratioForYDelta;
            int yAbsDeltaAvgNum = algConfig.getyDeltaAbsAvgNum();

            float firstMaxValue;

            List<Float> yRatioSortedList = StreamSupport.stream(record).map(JumpState::yDeltaAbsKey).sorted(JumpState::ySortKey).collect(Collectors.toList()); // 降序
            List<Float> yRatioSortedFilteredList = StreamSupport.stream(yRatioSortedList).filter(x -> ratiosMinFilter(yAbsDeltaMin, x)).collect(Collectors.toList());
            // 按照下限筛选，至少选出来两个，才值得求平均
            // 对最大值也设上限
            firstMaxValue = Math.min(yAbsDeltaMax, yRatioSortedList.get(0));

            if (yRatioSortedFilteredList.size() < 2) {
                return firstMaxValue;
            }

            int subSizeReal = Math.min(yAbsDeltaAvgNum, yRatioSortedFilteredList.size());

            List<Float> yRatioSortedFilteredListLimit = yRatioSortedFilteredList.subList(0, subSizeReal);
            float avgRatios = 0f;
            for (Float val : yRatioSortedFilteredListLimit) {
                avgRatios += Math.min(yAbsDeltaMax, val);
            }
            float avg = avgRatios / yRatioSortedFilteredListLimit.size();
            return avg;
        }

        @Override
        public String toString() {
            PointDelta firstPoint = null;
            if (pointDeltaQueue.size() > 0) {
                firstPoint = pointDeltaQueue.getFirst();
            }
            long millsDelta = 0;
            long mills = 0;
            if (firstPoint != null) {
                mills = firstPoint.mills;
                millsDelta = firstPoint.millsDelta;
            }
            boolean doOneJumpCheck = firstPoint != null && firstPoint.doOneJumpCheck;
            boolean oneJumpCompleted = firstPoint != null && firstPoint.oneJumpCompleted;

            String format = String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s", mills, millsDelta, frameNum, frameRate1, jumpNum, interruptNum, doOneJumpCheck, oneJumpCompleted);
            return format;
        }
    }

    /**
     * Bounded list with the newest entry at index 0. addFirst evicts from the tail, while add and
     * addLast evict from the head, so every JumpState queue keeps getFirst() as the latest entry.
     * A limit of 0 or 1 disables trimming.
     */
    public static class SizedQueueInner<E> extends LinkedList<E> {
        private static final long serialVersionUID = 1L;
        int limit;

        public SizedQueueInner(int i) {
            limit = i;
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
        public void addFirst(E o) {
            super.addFirst(o);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeLast();
                }
            }
        }

        @Override
        public void addLast(E o) {
            super.addLast(o);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeFirst();
                }
            }
        }
    }


    public static class PointDelta {

        private BodyPoint avgForJudge;
        public float xDelta;
        public float yDelta;
        public long millsDelta;
        public long mills;
        public int frameNum;
        public float headConfidence; // 头部置信度
        public float neckConfidence;
        public float bodyHigh; // 像素体高
        public float avgBodyHigh;

        public float ratioForYDelta;
        public int frameRate1; // 记录当时的算法帧率

        public boolean doOneJumpCheck = false; // 是否已经做过一跳检测
        public boolean oneJumpCompleted = false;
        public boolean interrupted = false;
        public boolean isUpValid = false;
        public boolean isDownValid = false;
        public boolean isBadCase = false;

        public List<String> positiveInfo = new LinkedList<>();
        public List<String> negativeInfo = new LinkedList<>();
        public List<String> badCaseInfo = new LinkedList<>();
        public List<String> commonInfo = new LinkedList<>();
        public List<String> interruptInfo = new LinkedList<>();

        public PointDelta(BodyPoint avgForJudge, float xDelta, float yDelta, long millsDelta, long mills, int frameNum, float headConfidence, float neckConfidence, float bodyHigh, float avgBodyHigh, float ratioForYDelta) {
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
     * Parsed from JSON. Each getter treats a value at or below its floor as unset and returns a
     * built-in default; for example, oneJumpMillsMax of 300 or less becomes 1000.
     */
    public static class AlgConfig {
        public String version;
        public float yDeltaAbsAvgMin;
        public float yDeltaAbsAvgMax;
        public int yDeltaAbsAvgNum;
        public float yDeltaShakeHighMin;
        public float yDeltaShakeHighMax;
        public int yDeltaShakeMillsMax;
        public int yDeltaShakePreNumMin;
        public int positivePointsL3sumMin;  // 3个点正点总和的阈值
        public float positiveAbsAvgYDeltaMin;  // 正跳阈值
        public float negativeAbsAvgYDeltaMin;  // 负跳阈值
        public float positiveAbsAvgYDeltaRatio;  // 正跳容错率，与近期完成跳均值的比例
        public float negativeAbsAvgYDeltaRatio;  // 负跳容错率 和正跳配合

        public float minConfidence;
        public float minConfidenceForExclude;
        public float minConfidenceForResume;
        public int confidenceNum;

        public int oneJumpMillsMin;
        public int halfJumpMillsMin;
        public int halfJumpMillsMax;
        public int oneJumpMillsMax;

        public int jumpMillsJudgeMinFrame;
        public int bodyAvgHighNum; // 体高求平均取的帧数
        public List<String> bodyAvgHighYDeltaRatio; // 体高阈值对应的 yDelta 缩放比例，格式 "体高,比例"

        public int completeInfoQueueNum; // 求完成跳均值时取的个数

        public float yDeltaShakeHighAvgRatio; // 占单跳均值的比例

        public int bodyConfidenceFrameNum; // 前n帧来计算confidence平均值
        public List<Integer> bodyIndexesMust;
        public List<Integer> bodyIndexesCanExclude;
        public List<Integer> avgBodyIndexes;
        public Object algConfigHand;
        public int minCompletedToInterruptMills;
        public int minInterruptIntervalMills;

        /**
         * Defaults to head, neck and both buttocks, and stores that default back into the field.
         */
        public List<BodyIndexInner> getAvgBodyIndexes() {
            if (avgBodyIndexes == null || avgBodyIndexes.size() == 0) {
                avgBodyIndexes = Arrays.asList(BodyIndexInner.head.ordinal(), BodyIndexInner.neck.ordinal(), BodyIndexInner.left_buttocks.ordinal(), BodyIndexInner.right_buttocks.ordinal());
            }
            List<BodyIndexInner> list = new LinkedList<>();
            for (Integer index : avgBodyIndexes) {
                list.add(BodyIndexInner.getByIndex(index));
            }
            return list;
        }


        public int getBodyAvgHighNum() {
            if (bodyAvgHighNum <= 5) {
                return 20;
            }
            return bodyAvgHighNum;
        }

        public List<String> getBodyAvgHighYDeltaRatio() {
            if (bodyAvgHighYDeltaRatio == null) {
                return new LinkedList<>();
            }
            return bodyAvgHighYDeltaRatio;
        }

        public int getBodyConfidenceFrameNum() {
            if (bodyConfidenceFrameNum <= 0) {
                return 30;
            }
            return bodyConfidenceFrameNum;
        }

        public List<Integer> getBodyIndexesCanExclude() {
            if (bodyIndexesCanExclude == null) {
                return new LinkedList<>();
            }
            return bodyIndexesCanExclude;
        }

        public List<Integer> getBodyIndexesMust() {
            if (bodyIndexesMust == null) {
                return new LinkedList<>();
            }
            return bodyIndexesMust;
        }

        public int getCompleteInfoQueueNum() {
            if (completeInfoQueueNum <= 1) {
                return 6;
            }
            return completeInfoQueueNum;
        }

        public float getyDeltaShakeHighAvgRatio() {
            if (yDeltaShakeHighAvgRatio > 0) {
                return yDeltaShakeHighAvgRatio;
            }
            return 0;
        }

        public float getMinConfidence() {
            if (minConfidence > 0) {
                return minConfidence;
            }
            return 0;
        }

        public int getConfidenceNum() {
            if (confidenceNum <= 1) {
                return 5;
            }
            return confidenceNum;
        }


        public int getJumpMillsJudgeMinFrame() {
            if (jumpMillsJudgeMinFrame <= 5) {
                return 15;
            }
            return jumpMillsJudgeMinFrame;
        }

        public int getyDeltaShakePreNumMin() {
            if (yDeltaShakePreNumMin <= 1) {
                return 4;
            }
            return yDeltaShakePreNumMin;
        }

        public int getyDeltaShakeMillsMax() {
            if (yDeltaShakeMillsMax <= 0) {
                return 80;
            }
            return yDeltaShakeMillsMax;
        }

        public int getyDeltaAbsAvgNum() {
            if (yDeltaAbsAvgNum <= 0) {
                return 3;
            }
            return yDeltaAbsAvgNum;
        }

        public float getyDeltaAbsAvgMax() {
            if (yDeltaAbsAvgMax > 10) {
                return yDeltaAbsAvgMax;
            }
            return 30;
        }

        public float getyDeltaShakeHighMax() {
            if (yDeltaShakeHighMax > 0) {
                return yDeltaShakeHighMax;
            }
            return 0;
        }

        public float getyDeltaAbsAvgMin() {
            if (yDeltaAbsAvgMin > 2) {
                return yDeltaAbsAvgMin;
            }
            return 4f;
        }
        public float getyDeltaShakeHighMin() {
            if (yDeltaShakeHighMin > 0) {
                return yDeltaShakeHighMin;
            }
            return 0;
        }

        public int getOneJumpMillsMin() {
            if (oneJumpMillsMin <= 50) {
                return 180;
            }
            return oneJumpMillsMin;
        }

        public int getPositivePointsL3sumMin() {
            if (positivePointsL3sumMin <= 0) {
                return 3;
            }
            return positivePointsL3sumMin;
        }

        public int getOneJumpMillsMax() {
            if (oneJumpMillsMax <= 300) {
                return 1000;
            }
            return oneJumpMillsMax;
        }

        public int getHalfJumpMillsMin() {
            if (halfJumpMillsMin <= 25) {
                return 90;
            }
            return halfJumpMillsMin;
        }

        public int getHalfJumpMillsMax() {
            if (halfJumpMillsMax <= 100) {
                return 550;
            }
            return halfJumpMillsMax;
        }

        public float getMinConfidenceForResume() {
            if (minConfidenceForResume > 0) {
                return minConfidenceForResume;
            }
            return 0.5f;
        }

        public float getMinConfidenceForExclude() {
            if (minConfidenceForExclude > 0) {
                return minConfidenceForExclude;
            }
            return 0.2f;
        }

        public int getMinCompletedToInterruptMills() {
            if (minCompletedToInterruptMills <= 200) {
                return 1200;
            }
            return minCompletedToInterruptMills;
        }

        public int getMinInterruptIntervalMills() {
            if (minInterruptIntervalMills <= 1000) {
                return 2500;
            }
            return minInterruptIntervalMills;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            if (positiveAbsAvgYDeltaRatio > 1) {
                return positiveAbsAvgYDeltaRatio;
            }
            return 2.5f;
        }

        public Float getNegativeAbsAvgYDeltaRatio() {
            if (negativeAbsAvgYDeltaRatio > 1) {
                return negativeAbsAvgYDeltaRatio;
            }
            return 2.5f;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            if (positiveAbsAvgYDeltaMin > 2) {
                return positiveAbsAvgYDeltaMin;
            }
            return 4f;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            if (negativeAbsAvgYDeltaMin > 2) {
                return negativeAbsAvgYDeltaMin;
            }
            return 4f;
        }

    }

    /**
     * All eight shoulder, buttock, elbow and hand joints must be present, since the angles are
     * computed in the constructor.
     */
    public static class BodyMainPoint {
        private long mills;
        private BodyPoint[] bodyPoints;
        float[] bodyVisibles;
        private double leftHandAngle = 0;
        private double leftElbowAngle = 0;
        private double rightHandAngle = 0;
        private double rightElbowAngle = 0;


        public BodyMainPoint(long mills, BodyPoint[] bodyKeyPoints, float[] bodyVisibles) {
            this.mills = mills;
            this.bodyPoints = bodyKeyPoints;
            this.bodyVisibles = bodyVisibles;
            BodyPoint left_shoulder = getBodyPoint(BodyIndexInner.left_shoulder);
            BodyPoint left_buttocks = getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint left_elbow = getBodyPoint(BodyIndexInner.left_elbow);
            BodyPoint left_hand = getBodyPoint(BodyIndexInner.left_hand);

            BodyPoint right_shoulder = getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint right_buttocks = getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint right_elbow = getBodyPoint(BodyIndexInner.right_elbow);
            BodyPoint right_hand = getBodyPoint(BodyIndexInner.right_hand);

            // 余弦定理求肩部夹角
            leftHandAngle = MathUtils.getTanStart(left_hand, left_buttocks, left_shoulder);
            leftElbowAngle = MathUtils.getTanStart(left_elbow, left_buttocks, left_shoulder);

            rightHandAngle = MathUtils.getTanStart(right_hand, right_buttocks, right_shoulder);
            rightElbowAngle = MathUtils.getTanStart(right_elbow, right_buttocks, right_shoulder);

        }

        public BodyPoint getBodyPoint(BodyIndexInner index) {
            return bodyPoints[index.ordinal()];
        }

        public float getBodyVisible(BodyIndexInner index) {
            return bodyVisibles[index.ordinal()];
        }

        public float getBodyVisible(int index) {
            return bodyVisibles[index];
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

    public static class HumanResultInner {
        long mills;
        BodyPoint[] bodyKeyPoints;
        BodyPoint[] rawBodyKeyPoints;
        float[] bodyVisibles;

        private HumanResultInner() {}
    }


    public static class MathUtils {
        private static double PI = 3.141592653589793D;

        /**
         * 弧度转角度
         *
         * @param tan 弧度
         * @return 角度
         */
        private static double getAngleWithTan(double tan) {
            return tan * 180 / PI;
        }


        /**
         * 三点求角
         * 用余弦定理求 pointC 处的夹角，即 pointB-pointC-pointA 的夹角
         *
         * @param pointB
         * @param pointA
         * @param pointC
         * @return 角点C的夹角大小，单位为度
         */
        public static double getTanStart(BodyPoint pointB, BodyPoint pointA, BodyPoint pointC) {
            if (pointB == null || pointA == null || pointC == null) {
                return 0;
            }
            float x1 = pointB.x;
            float y1 = pointB.y;
            float x2 = pointA.x;
            float y2 = pointA.y;
            float x3 = pointC.x;
            float y3 = pointC.y;
            // B 到 A 的距离
            float yb = y2 - y1;
            double b = Math.sqrt((x2 - x1) * (x2 - x1) + yb * yb);
            // B 到 C 的距离
            float ya = y1 - y3;
            double a = Math.sqrt((x1 - x3) * (x1 - x3) + ya * ya);
            // A 到 C 的距离
            float yc = y2 - y3;
            double c = Math.sqrt((x2 - x3) * (x2 - x3) + yc * yc);
            // This is the law of cosines at C, and acos gives radians, which are converted to
            // degrees. Example: B (1, 0), A (0, 1), C (0, 0) give a = c = 1 and b = √2, so cos is
            // 0 and the angle is 90. If B or A coincides with C, the result is NaN.
            double cos = (c * c + a * a - b * b) / (a * 2 * c);
            double tan = Math.acos(cos);
            double angle = getAngleWithTan(tan);

            return angle;
        }
        private MathUtils() {
            // 不需要实例
        }
    }

    public static class LogUtilInner {
        public static void d(String str) {
            LogUtils.debug(TAG, str);
        }
        public static void i(String str) {
            LogUtils.debug(TAG, str);
        }

        private LogUtilInner() {}
    }

    /**
     * Ordinals double as indexes into bodyPoints, bodyVisibles, bodyPointExcluded and the integer
     * lists in AlgConfig, so the constant order must match the keypoint arrays.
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

        public static BodyIndexInner getByIndex(Integer index) {
            // Returns null outside ordinals 0 to 13, so configured index lists must hold valid
            // ordinals.
            BodyIndexInner[] values = values();
            for (BodyIndexInner bodyIndexInner : values) {
                if (index.equals(bodyIndexInner.ordinal())) {
                    return bodyIndexInner;
                }
            }
            return null;
        }
    }


}
