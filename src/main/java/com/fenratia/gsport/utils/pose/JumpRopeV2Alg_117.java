/*
 * Counts rope jumps and detects pauses from a stream of pose frames, each carrying body key
 * points, per-point visibility and a timestamp. Every frame is parsed into HumanResultInner and
 * fed to a body JumpState and, when the config has a nested hand section, also to a second
 * JumpState built from that section. Each JumpState keeps newest-first bounded queues of frames
 * and of the frame-to-frame movement of a reference point, then runs point exclusion, frame-rate
 * estimation, jump recognition and interruption detection in that order. After the active tracker
 * completes a jump, computeUseHandSwitch compares both trackers' recent counts and may change
 * which one posePerformed, poseInterrupted and getJumpState read.
 */
package com.fenratia.gsport.utils.pose;

import app.platform.DebugLog;


import app.camera.AnimatorFactory;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.annimon.stream.Stream;
import com.annimon.stream.Collectors;

public class JumpRopeV2Alg_117 extends JumpRopeMonitor {

    /**
     * Reported as the version entry in getAlgInfo.
     */
    public static final String ALG_VERSION = "1.1.7";
    private String configStr;
    /**
     * Selects the hand tracker as the source of results; it only becomes true inside
     * computeUseHandSwitch, which returns early when no hand tracker exists.
     */
    private boolean useHand = false;

    /**
     * Timestamp of the newest body frame at the last switch; a new switch is only considered once
     * the judge window starts at or after it, that is after handJudgeMills have passed.
     */
    private long lastSwitchMills = 0;
    /**
     * Counts switches in both directions; computeUseHandSwitch stops once it reaches
     * getMaxSwitchNum.
     */
    private int handSwitchNum = 0;
    /**
     * Body frame numbers at which switches happened, reported by getSwitchInfo and getAlgInfo.
     */
    private List<Integer> switchedFrames = new LinkedList<>();

    private static final String TAG = "JumpRopeV2Alg_1_1_7";

    /**
     * Logging wrappers that tag each message with TAG.
     */
    public static class LogUtilInner {
        public static void d(String msg) {
            LogUtils.debug(TAG, msg);
        }
        public static void i(String msg) {
            LogUtils.info(TAG, msg);
        }
        public static void w(String msg) {
            LogUtils.info(TAG, msg);
        }

        private LogUtilInner() {
        }
    }

    /**
     * Tuning values read from the JSON config by Gson; a key missing from the JSON leaves its
     * field at 0 or null. Most getters replace a value at or below a floor with a built-in
     * default, so a configured value can never go below that floor: minCompletedToInterruptMills
     * of 150 is read as 1200, while 1500 is used as is. Read these values through the getters, not
     * the fields.
     */
    public static class AlgConfig {

        public String version;
        public int minCompletedToInterruptMills; //完成跳跃到开始中断至少间隔的绝对毫秒数
        public int minInterruptIntervalMills; //相邻中断间隔毫秒数
        public float minConfidence; //根据颈部或头部的平均可见度进行阈值判断，颈部和头部只要有一个不小于这个值就算通过
        public int jumpMillsJudgeMinFrame; //进行跳跃毫秒数判定所需的最小帧率
        public List<Float> completeMillsDeltaCovBody; //切换到手时，身体完成跳跃间隔的变异系数范围
        public List<Float> completeMillsDeltaCovBodyBack; //切回身体时，身体完成跳跃间隔的变异系数范围
        public List<Float> completeMillsDeltaCovHand; //切换到手时，手完成跳跃间隔的变异系数范围
        public List<Float> completeMillsDeltaCovHandBack; //切回身体时，手完成跳跃间隔的变异系数范围
        public int handJudgeMills; //切换时判断最近时间范围内的毫秒数
        public int handJudgeBodyMinCompleteNum; //需要有至少几个身体跳完成跳跃才可以进行判定
        public int handFirstSwitchMaxCompleteNum; //首次切换前，身体完成跳跃数超过此值则不再切换
        public int maxSwitchNum; //最大切换次数
        public List<Float> useHandRatioRange; //手与身体完成跳跃数之比在此范围内时切换到手
        public float handBackToNormalRatioMin; //已切换到手时，手与身体完成跳跃数之比小于此值则切回身体
        public float handBackToNormalRatioMax; //已切换到手时，手与身体完成跳跃数之比大于此值则切回身体
        public List<Integer> bodyIndexesMust; //确定起跳点时需要保证可见度的点
        public List<Integer> bodyIndexesCanExclude; //确定起跳点时可以排除的点
        public float minConfidenceForExclude; //低于这个值的点会被排除，默认0.2
        public float minConfidenceForResume; //高于此值的点会恢复，默认0.5
        public List<Integer> avgBodyIndexes; //跳绳时用于计算基准点的身体点
        public int completeInfoQueueNum; //跳绳识别时对比的已完成跳绳信息数量
        public float positiveAbsAvgYDeltaRatio; //跳绳识别时一次跳跃最高点与最近完成的跳跃最高点绝对平均值的比值，一次跳跃平均值如果更小直接不计数
        public float negativeAbsAvgYDeltaRatio; //同上，最低点的
        public float positiveAbsAvgYDeltaMin; //跳绳识别时一次跳跃最高点绝对平均值的最小阈值，小于这个阈值则不计数
        public float negativeAbsAvgYDeltaMin; //跳绳识别时一次跳跃最低点绝对平均值的最小阈值，小于这个阈值则不计数
        public int halfJumpMillsMin; //一个跳绳周期中，上抬的毫秒数或下降的毫秒数的最小值，小于这个值，会判定为不正常
        public int halfJumpMillsMax; //跳绳速度时，向上或向下阶段的最大毫秒数
        public int oneJumpMillsMin; //跳绳速度时，最近一次跳起向上和向下阶段的总毫秒数的最小值
        public int oneJumpMillsMax; //跳绳识别时，下降阶段从第一个小于0的点到最后一个小于0的点这个阶段的整体毫秒数，如果过大，就不是一次跳跃

        public int positivePointsL3sumMin; //上升点不少于6个时，最近3个点的yDelta之和小于等于此值则结束上升段统计
        public int bodyAvgHighNum; //用于计算身高的平均值时参与计算的点数量
        public List<String> bodyAvgHighYDeltaRatio; //用于根据身高的平均值计算跳绳yDelta阈值进行抬高的相关配置
        /**
         * Kept untyped so Gson parses the nested hand section into a generic map; the constructor
         * serializes it again and parses it as a second AlgConfig.
         */
        public Object algConfigHand; //手部判定使用的配置
        public int yDeltaAbsAvgNum; //用于计算平均绝对yDelta时参与计算的点个数
        public float yDeltaAbsAvgMin; //计算平均绝对yDelta时参与计算的点值，最小阈值
        public float yDeltaAbsAvgMax; //计算平均绝对yDelta时参与计算的点值，最大阈值

        public int yDeltaShakePreNumMin; //出现抖动时，抖动点之前至少需要的下降点个数
        public int yDeltaShakeMillsMax; //出现抖动时，抖动点离第一个正向点最大的毫秒范围
        public float yDeltaShakeHighMin; //出现抖动时，抖动点绝对yDelta阈值的下限
        public float yDeltaShakeHighMax; //出现抖动时，抖动点绝对yDelta阈值的上限
        public float yDeltaShakeHighAvgRatio; //出现抖动时，与已完成跳跃的平均上下移动距离相乘得到抖动点绝对yDelta的动态阈值
        public int confidenceNum; //当前跳跃时检查多少帧的可见度均值
        public int bodyConfidenceFrameNum; //计算身体各点可见度信息的参与帧数

        public Object getAlgConfigHand() {
            return algConfigHand;
        }

        public int getMinCompletedToInterruptMills() {
            return minCompletedToInterruptMills <= 200 ? 1200 : minCompletedToInterruptMills;
        }

        public int getMinInterruptIntervalMills() {
            return minInterruptIntervalMills <= 1000 ? 2500 : minInterruptIntervalMills;
        }

        public float getMinConfidence() {
            // A value at or below zero becomes 0, and computeJump then only rejects frames whose
            // average head and neck visibility are both negative.
            return minConfidence > 0 ? minConfidence : 0f;
        }

        public int getJumpMillsJudgeMinFrame() {
            return jumpMillsJudgeMinFrame <= 5 ? 15 : jumpMillsJudgeMinFrame;
        }

        public List<Float> getCompleteMillsDeltaCovBody() {
            // Each coefficient-of-variation range is read as element 0 for the inclusive lower
            // bound and element 1 for the inclusive upper bound; null or empty falls back to 0 to
            // 0.3.
            return completeMillsDeltaCovBody == null || completeMillsDeltaCovBody.size() == 0 ? Arrays.asList(0f, 0.3f) : completeMillsDeltaCovBody;
        }

        public List<Float> getCompleteMillsDeltaCovBodyBack() {
            return completeMillsDeltaCovBodyBack == null || completeMillsDeltaCovBodyBack.size() == 0 ? Arrays.asList(0f, 0.3f) : completeMillsDeltaCovBodyBack;
        }

        public List<Float> getCompleteMillsDeltaCovHand() {
            return completeMillsDeltaCovHand == null || completeMillsDeltaCovHand.size() == 0 ? Arrays.asList(0f, 0.3f) : completeMillsDeltaCovHand;
        }

        public List<Float> getCompleteMillsDeltaCovHandBack() {
            return completeMillsDeltaCovHandBack == null || completeMillsDeltaCovHandBack.size() == 0 ? Arrays.asList(0f, 0.3f) : completeMillsDeltaCovHandBack;
        }

        public int getHandJudgeMills() {
            return handJudgeMills <= 0 ? 4000 : handJudgeMills;
        }

        public int getHandJudgeBodyMinCompleteNum() {
            return handJudgeBodyMinCompleteNum <= 0 ? 7 : handJudgeBodyMinCompleteNum;
        }

        public int getHandFirstSwitchMaxCompleteNum() {
            return handFirstSwitchMaxCompleteNum <= 0 ? 50 : handFirstSwitchMaxCompleteNum;
        }

        public int getMaxSwitchNum() {
            return maxSwitchNum <= 0 ? 3 : maxSwitchNum;
        }

        public List<Float> getUseHandRatioRange() {
            // Read as the inclusive low and high bound of the hand-to-body completion ratio;
            // computeUseHandSwitch rounds each bound times the body count, so 10 body jumps give a
            // hand band of 4 to 6 with the defaults.
            return useHandRatioRange == null || useHandRatioRange.size() == 0 ? Arrays.asList(0.44F, 0.56F) : useHandRatioRange;
        }

        public float getHandBackToNormalRatioMin() {
            return handBackToNormalRatioMin > 0 ? handBackToNormalRatioMin : 0.35f;
        }

        public float getHandBackToNormalRatioMax() {
            return handBackToNormalRatioMax > 0 ? handBackToNormalRatioMax : 0.8f;
        }

        public List<Integer> getBodyIndexesMust() {
            // Null becomes an empty list; in computeConfidence a must-have index only changes
            // state when it also appears in the excludable list.
            return bodyIndexesMust == null ? new LinkedList<>() : bodyIndexesMust;
        }

        public List<Integer> getBodyIndexesCanExclude() {
            return bodyIndexesCanExclude == null ? new LinkedList<>() : bodyIndexesCanExclude;
        }

        public float getMinConfidenceForExclude() {
            return minConfidenceForExclude > 0 ? minConfidenceForExclude : 0.2f;
        }

        public float getMinConfidenceForResume() {
            return minConfidenceForResume > 0 ? minConfidenceForResume : 0.5f;
        }

        public List<BodyIndexInner> getAvgBodyIndexes() {
            // Writes the default list of head, neck and both buttocks into the field, so later
            // calls reuse it; each stored index is mapped back to its enum constant by ordinal,
            // and an index with no constant maps to null.
            if(avgBodyIndexes == null || avgBodyIndexes.size() == 0) {
                avgBodyIndexes = Arrays.asList(
                        BodyIndexInner.head.ordinal(),
                        BodyIndexInner.neck.ordinal(),
                        BodyIndexInner.left_buttocks.ordinal(),
                        BodyIndexInner.right_buttocks.ordinal()
                );
            }
            List<BodyIndexInner> result = new LinkedList<>();
            for(Integer index : avgBodyIndexes) {
                result.add(BodyIndexInner.getByIndex(index));
            }
            return result;
        }

        public int getCompleteInfoQueueNum() {
            // Values of 1 or less become 6, so the trimmed average in computeJump, taken over at
            // least two entries, always divides by at least 1.
            return completeInfoQueueNum <= 1 ? 6 : completeInfoQueueNum;
        }

        public int getHalfJumpMillsMax() {
            return halfJumpMillsMax <= 100 ? 550 : halfJumpMillsMax;
        }

        public int getOneJumpMillsMin() {
            return oneJumpMillsMin <= 50 ? 180 : oneJumpMillsMin;
        }

        public int getOneJumpMillsMax() {
            return oneJumpMillsMax <= 300 ? 1000 : oneJumpMillsMax;
        }

        public int getPositivePointsL3sumMin() {
            return positivePointsL3sumMin <= 0 ? 3 : positivePointsL3sumMin;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            // Ratios of 1 or less fall back to 2.5; computeJump marks a jump bad when its
            // amplitude is at most the recent trimmed average divided by this ratio.
            return positiveAbsAvgYDeltaRatio > 1 ? positiveAbsAvgYDeltaRatio : 2.5F;
        }

        public Float getNegativeAbsAvgYDeltaRatio() {
            return negativeAbsAvgYDeltaRatio > 1 ? negativeAbsAvgYDeltaRatio : 2.5F;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            return negativeAbsAvgYDeltaMin > 2 ? negativeAbsAvgYDeltaMin : 4F;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            return positiveAbsAvgYDeltaMin > 2 ? positiveAbsAvgYDeltaMin : 4F;
        }

        public int getBodyAvgHighNum() {
            // Values of 5 or less become 20; addBodyMainPoint averages the current body height
            // with this many previous ones.
            return bodyAvgHighNum <= 5 ? 20 : bodyAvgHighNum;
        }

        public List<String> getBodyAvgHighYDeltaRatio() {
            // Entries are strings of the form height,ratio as read by
            // computeYDeltaRatioByBodyHigh; null becomes empty, which keeps the ratio at 1.
            return bodyAvgHighYDeltaRatio == null ? new LinkedList<>() : bodyAvgHighYDeltaRatio;
        }

        public int getyDeltaShakePreNumMin() {
            return yDeltaShakePreNumMin <= 1 ? 4 : yDeltaShakePreNumMin;
        }

        public int getyDeltaShakeMillsMax() {
            return yDeltaShakeMillsMax <= 0 ? 80 : yDeltaShakeMillsMax;
        }

        /**
         * The three shake getters default to 0; with all three at 0 the shake threshold in
         * computeJump stays 0 and no negative point is ever accepted as shake.
         */
        public float getyDeltaShakeHighMin() {
            return yDeltaShakeHighMin > 0 ? yDeltaShakeHighMin : 0f;
        }

        public float getyDeltaShakeHighMax() {
            return yDeltaShakeHighMax > 0 ? yDeltaShakeHighMax : 0f;
        }

        public float getyDeltaShakeHighAvgRatio() {
            return yDeltaShakeHighAvgRatio > 0 ? yDeltaShakeHighAvgRatio : 0f;
        }

        public int getConfidenceNum() {
            // Values of 1 or less become 5, so the visibility window always spans at least 2
            // deltas.
            return confidenceNum <= 1 ? 5 : confidenceNum;
        }

        /**
         * Defaults 3, 4 and 30 are the count, floor and cap used by getMaxYDeltaAbsAvg, where
         * floor and cap are further scaled by the body-height ratio.
         */
        public int getyDeltaAbsAvgNum() {
            return yDeltaAbsAvgNum <= 0 ? 3 : yDeltaAbsAvgNum;
        }

        public float getyDeltaAbsAvgMin() {
            return yDeltaAbsAvgMin > 2 ? yDeltaAbsAvgMin : 4f;
        }

        public float getyDeltaAbsAvgMax() {
            return yDeltaAbsAvgMax > 10 ? yDeltaAbsAvgMax : 30f;
        }

        public int getHalfJumpMillsMin() {
            return halfJumpMillsMin <= 25 ? 90 : halfJumpMillsMin;
        }

        public int getBodyConfidenceFrameNum() {
            return bodyConfidenceFrameNum <= 0 ? 30 : bodyConfidenceFrameNum;
        }

    }

    /**
     * Gson target for the serialized HumanResult; fields are matched by name, and
     * handleNewHumanResult uses only bodyKeyPoints, bodyVisibles and mills.
     */
    public static class HumanResultInner {
        BodyPoint[] rawBodyKeyPoints;
        BodyPoint[] bodyKeyPoints;
        float[] bodyVisibles;
        long mills;

        private HumanResultInner() {
        }
    }

    /**
     * One pose frame whose key points and visibilities are indexed by BodyIndexInner ordinal, so
     * both arrays need one entry per constant in ordinal order; the four arm angles are computed
     * once at construction.
     */
    public static class BodyMainPoint {
        private long mills;
        private BodyPoint[] bodyPoints;
        float[] bodyVisibles;

        private double leftHandAngle = 0;
        private double leftElbowAngle = 0;
        private double rightHandAngle = 0;
        private double rightElbowAngle = 0;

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
            // Each angle is measured at the shoulder, between the hand or elbow and the buttock on
            // the same side, in degrees; any missing point gives 0.
            leftHandAngle = MathUtils.getTanStart(leftHand, leftButtocks, leftShoulder);
            leftElbowAngle = MathUtils.getTanStart(leftElbow, leftButtocks, leftShoulder);
            rightHandAngle = MathUtils.getTanStart(rightHand, rightButtocks, rightShoulder);
            rightElbowAngle = MathUtils.getTanStart(rightElbow, rightButtocks, rightShoulder);
        }

        public BodyPoint getBodyPoint(BodyIndexInner bodyIndex){
            return bodyPoints[bodyIndex.ordinal()];
        }

        public float getBodyVisible(BodyIndexInner bodyIndex){
            return bodyVisibles[bodyIndex.ordinal()];
        }

        public float getBodyVisible(int bodyIndexInt){
            return bodyVisibles[bodyIndexInt];
        }

        @Override
        public String toString() {
            // Serializes the whole frame, including the private angle fields, with a new Gson
            // instance on each call.
            return new Gson().toJson(this);
        }
    }

    /**
     * Movement of the reference point between a frame and the one before it, plus that frame's
     * visibilities and body height; computeJump and computeInterrupted later set the flags and
     * append diagnostic text only on the newest delta.
     */
    public static class PointDelta {
        public boolean doOneJumpCheck = false;
        public boolean oneJumpCompleted = false;
        public boolean interrupted = false;
        public boolean isUpValid = false;
        public boolean isDownValid = false;
        public boolean isBadCase = false;
        public int frameRate1;
        public List<String> positiveInfo = new LinkedList<>();
        public List<String> negativeInfo = new LinkedList<>();
        public List<String> badCaseInfo = new LinkedList<>();
        public List<String> commonInfo = new LinkedList<>();
        public List<String> interruptInfo = new LinkedList<>();

        private BodyPoint avgForJudge;
        public float xDelta;
        public float yDelta;
        public long millsDelta;
        public long mills;
        public int frameNum;
        public float headConfidence;
        public float neckConfidence;
        /**
         * bodyHigh is this frame's knee-to-shoulder height, avgBodyHigh stays 0 until enough
         * history exists, and ratioForYDelta is the multiplier derived from it for the amplitude
         * thresholds.
         */
        public float bodyHigh;
        public float avgBodyHigh;
        public float ratioForYDelta;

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

    public static class BodyPoint{
        public float x;
        public float y;

        public BodyPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Ordinals index the key point, visibility and exclusion arrays, and config lists hold
     * ordinals, so the constant order must match the order of points in the input arrays.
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
         * Linear search by ordinal; returns null when the index matches no constant, for example
         * 14 or a negative number.
         */
        public static BodyIndexInner getByIndex(Integer index) {
            for(BodyIndexInner e : BodyIndexInner.values()) {
                if(index.equals(e.ordinal())) {
                    return e;
                }
            }
            return null;
        }
    }

    private Gson gson;

    /**
     * The body tracker always exists; the hand tracker stays null unless the config carries a hand
     * section.
     */
    private JumpState jumpState;
    private JumpState jumpStateHand;
    /**
     * Switch parameters in computeUseHandSwitch and isSwitchCovValid are read from this body
     * config, never from the hand config.
     */
    private AlgConfig algConfig;
    private AlgConfig algConfigHand;

    /**
     * A config string of two characters or fewer, such as an empty JSON object, keeps the
     * all-default config.
     */
    public JumpRopeV2Alg_117(String configStr) {
        this.algConfig = new AlgConfig(); //一个空的
        this.gson = new Gson();
        this.configStr = configStr;
        if(configStr != null && configStr.length() > 2) {
            this.algConfig = (AlgConfig) new Gson().fromJson(configStr, AlgConfig.class);
        }
        this.jumpState = new JumpState(algConfig, "body");
        if(algConfig.algConfigHand != null) {
            // Round-trips the generic map through JSON to turn it into a typed AlgConfig.
            this.algConfigHand = (AlgConfig) new Gson().fromJson(new Gson().toJson(algConfig.algConfigHand), AlgConfig.class);
            if(this.algConfigHand != null) {
                this.jumpStateHand = new JumpState(algConfigHand, "hand");
            }
        }
    }

    /**
     * Mean over the newest ten body frames, or fewer if the queue is shorter, of left plus right
     * elbow angle, so it averages the pair's sum: 40 and 50 degrees in every frame give 90. Reads
     * the body tracker even when the hand tracker is active; an empty queue gives 0.
     */
    @Override
    public float getElbowAngle(){
        if (jumpState.bodyMainPointQueue.size() == 0) {
            return 0;
        }
        List<BodyMainPoint> bodyMainPointQueue = jumpState.bodyMainPointQueue.subList(0, Math.min(10, jumpState.bodyMainPointQueue.size()));
        double angleSum = 0;
        for (BodyMainPoint bodyMainPoint : bodyMainPointQueue) {
            angleSum += bodyMainPoint.leftElbowAngle + bodyMainPoint.rightElbowAngle;
        }
        return (float)angleSum/bodyMainPointQueue.size();
    }

    /**
     * Decides whether results should come from the hand tracker, looking at completions of both
     * trackers within the last handJudgeMills before the newest body frame. Switching needs the
     * body count to reach a minimum, at least 2 hand completions, the hand count to fall inside
     * (to hand) or outside (back to body) the configured rounded band, and both trackers'
     * completion intervals to pass isSwitchCovValid.
     */
    public void computeUseHandSwitch() {
        if(jumpStateHand == null) {
            return;
        }
        //达到最大切换次数后，就不再考虑
        int maxSwitchNum = algConfig.getMaxSwitchNum();
        if(handSwitchNum >= maxSwitchNum) {
            return;
        }
        List<Float> xInfo = algConfig.getUseHandRatioRange();
        float handBackToNormalRatioMin = algConfig.getHandBackToNormalRatioMin();
        float handBackToNormalRatioMax = algConfig.getHandBackToNormalRatioMax();
        int handJudgeMills = algConfig.getHandJudgeMills();
        int handJudgeBodyMinCompleteNum = algConfig.getHandJudgeBodyMinCompleteNum();
        int handFirstSwitchMaxCompleteNum = algConfig.getHandFirstSwitchMaxCompleteNum();
        // These early checks use the total number of body completions ever recorded, not the count
        // inside the window.
        if(jumpState.jumpCompletedMills.size() < handJudgeBodyMinCompleteNum) {
            return;
        }
        // Before the first switch, once more than getHandFirstSwitchMaxCompleteNum body jumps are
        // recorded this returns on every later call, because the completion list only grows and
        // handSwitchNum stays 0.
        if(jumpState.jumpCompletedMills.size() > handFirstSwitchMaxCompleteNum && handSwitchNum == 0) {
            return;
        }
        // Newest body frame time; with the default 4000 ms the window starts 4000 ms before it.
        long thisSwitchMills = jumpState.bodyMainPointQueue.getFirst().mills;
        long handJudgeStartMills = thisSwitchMills - handJudgeMills;
        //和上一次切换之间的毫秒数，至少需要等待一定范围，否则又有可能窜到另一个状态
        if(handJudgeStartMills < lastSwitchMills) {
            return;
        }
        int completeJumpNum = 0;
        int completeJumpNumByHand = 0;
        long lastCompletedMills = 0;
        long lastCompletedMillsByHand = 0;
        LinkedList<Double> completeMillsDeltaBody = new LinkedList<>();
        LinkedList<Double> completeMillsDeltaHand = new LinkedList<>();
        //统计判定时间范围内身体和手各自完成的跳跃次数及相邻完成的间隔
        for(long completedMills : jumpState.jumpCompletedMills) {
            // Completion lists are newest first, so the first entry older than the window ends the
            // scan; intervals are taken between neighbouring completions, so n completions give n
            // - 1 intervals.
            if(completedMills < handJudgeStartMills) {
                break;
            }
            if(lastCompletedMills > 0) {
                completeMillsDeltaBody.add(Double.valueOf(Math.abs(completedMills - lastCompletedMills)));
            }
            completeJumpNum++;
            lastCompletedMills = completedMills;
        }
        for(long completedMills : jumpStateHand.jumpCompletedMills) {
            if(completedMills < handJudgeStartMills) {
                break;
            }
            if(lastCompletedMillsByHand > 0) {
                completeMillsDeltaHand.add(Double.valueOf(Math.abs(completedMills - lastCompletedMillsByHand)));
            }
            completeJumpNumByHand++;
            lastCompletedMillsByHand = completedMills;
        }
        // Requiring 2 hand completions guarantees at least one hand interval, so its coefficient
        // of variation is not computed over an empty array.
        if(completeJumpNum < handJudgeBodyMinCompleteNum || completeJumpNumByHand < 2) {
            return;
        }
        // Logged only; the decisions below compare rounded count thresholds instead of this ratio.
        float handToBodyRatio = (float) completeJumpNumByHand/completeJumpNum;
        LogUtilInner.i(String.format("switch_compute, useHand:%s completeJumpNum:%d completeJumpNumByHand:%d handToBodyRatio:%f", useHand, completeJumpNum, completeJumpNumByHand, handToBodyRatio));
        // Frame number of the body tracker's newest delta, recorded in switchedFrames for either
        // direction.
        int frameNum = jumpState.pointDeltaQueue.get(0).frameNum;
        if(useHand) {
            // Back to body when the hand count leaves the rounded band: with the defaults 0.35 and
            // 0.8 and 10 body jumps the band is 4 to 8, so 3 or 9 hand jumps qualify.
            long jumpHandThreshold = Math.round(handBackToNormalRatioMin * completeJumpNum);
            long jumpHandUpThreshold = Math.round(handBackToNormalRatioMax * completeJumpNum);
            if(completeJumpNumByHand < jumpHandThreshold || completeJumpNumByHand > jumpHandUpThreshold) {
                //切换到用身体
                if(isSwitchCovValid(completeMillsDeltaBody, completeMillsDeltaHand, "body")) {
                    useHand = false;
                    handSwitchNum++;
                    lastSwitchMills = thisSwitchMills;
                    LogUtilInner.w(String.format("switch_to_body, completeJumpNum:%d completeJumpNumByHand:%d handToBodyRatio:%f", completeJumpNum, completeJumpNumByHand, handToBodyRatio));
                    switchedFrames.add(frameNum);
                }
            }
        } else {
            //切换到用手
            long jumpHandDownThreshold = Math.round(xInfo.get(0) * completeJumpNum);
            long jumpHandUpThreshold = Math.round(xInfo.get(1) * completeJumpNum);
            // Outside the rounded band no switch to hand happens: with the defaults 0.44 to 0.56
            // and 12 body jumps, rounding gives 5 to 7.
            if(completeJumpNumByHand < jumpHandDownThreshold || completeJumpNumByHand > jumpHandUpThreshold) {
                return;
            }
            if(isSwitchCovValid(completeMillsDeltaBody, completeMillsDeltaHand, "hand")) {
                useHand = true;
                handSwitchNum++;
                lastSwitchMills = thisSwitchMills;
                LogUtilInner.w(String.format("switch_to_hand, completeJumpNum:%d completeJumpNumByHand:%d handToBodyRatio:%f ", completeJumpNum, completeJumpNumByHand, handToBodyRatio));
                switchedFrames.add(frameNum);
            }
        }
    }

    /**
     * Statistics use population formulas; an empty array gives a NaN mean, so any range check on
     * the result fails.
     */
    public static class MathUtils {

        private static double PI = 3.141592653589793;

        private static double mean(double[] p) {
            double sum = sum(p);
            return sum / p.length;
        }

        private static double sum(double[] a) {
            double sum = 0D;
            for (int i = 0; i < a.length; i++) {
                sum = sum + a[i];
            }

            return sum;
        }

        private static double popVariance(double[] p) {
            double sum = 0D;
            double mean = mean(p);
            for (int i = 0; i < p.length; i++) {
                sum += Math.pow((p[i] - mean), 2);
            }
            return sum / p.length;
        }

        private static double popStdDev(double[] p) {
            double popVariance = popVariance(p);
            return Math.sqrt(popVariance);
        }

        /**
         * Population standard deviation divided by mean: intervals of 400, 500 and 600 ms give
         * mean 500, deviation about 81.6 and a coefficient of about 0.163.
         */
        private static double coefficientOfVariation(double[] p) {
            double std = popStdDev(p);
            double avg = mean(p);
            return std / avg;
        }

        /**
         * Converts a radian value to degrees, so PI / 2 gives 90.
         */
        private static double getAngleWithTan(double x) {
            double angle = 180 * x / PI;
            return angle;
        }

        //以P3为顶点，求P1-P3与P2-P3之间的夹角（度）
        public static double getTanStart(BodyPoint P1, BodyPoint P2, BodyPoint P3){
            if(P1 == null || P2 == null || P3 == null) {
                return 0;
            }
            float x1 = P1.x;
            float y1 = P1.y;
            float x2 = P2.x;
            float y2 = P2.y;
            float x3 = P3.x;
            float y3 = P3.y;
            float yDelta21 = y2 - y1;
            double side1 = Math.sqrt(DebugLog.sumOfSquares(x2, x1, yDelta21 * yDelta21));
            float yDelta13 = y1 - y3;
            double side2 = Math.sqrt(DebugLog.sumOfSquares(x1, x3, yDelta13 * yDelta13));
            float yDelta23 = y2 - y3;
            double side3 = Math.sqrt(DebugLog.sumOfSquares(x2, x3, yDelta23 * yDelta23));
            double angle = Math.acos((side3 * side3 + side2 * side2 - side1 * side1) / (side2 * 2.0 * side3));
            angle = getAngleWithTan(angle);
            return angle;
        }

        private MathUtils() {
        }
    }

    /**
     * switchedFrames is put in the map as the live list, so later switches also show up in a map
     * returned earlier.
     */
    public Map getSwitchInfo() {
        Map map = new HashMap();
        map.put("useHand", this.useHand);
        map.put("lastSwitchMills", this.lastSwitchMills);
        map.put("handSwitchNum", this.handSwitchNum);
        map.put("switchedFrames", this.switchedFrames);
        return map;
    }

    /**
     * Returns the tracker currently answering queries; useHand only becomes true when a hand
     * tracker exists.
     */
    public JumpState getJumpState() {
        return useHand ? jumpStateHand : jumpState;
    }

    /**
     * Per-config tracking state. Every insert into its queues and lists uses addFirst, so all hold
     * newest first; pointDeltaQueue lags bodyMainPointQueue by one entry until both reach their
     * caps, because the first frame has no predecessor to diff against.
     */
    public static class JumpState {

        /**
         * Caps of 30 jump records, 300 deltas and 300 frames; older entries drop off the tail.
         */
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<>(30);
        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<>(300);
        
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<>(300);

        /**
         * Unbounded; computeUseHandSwitch relies on newest-first order to stop at the window edge.
         */
        public LinkedList<Long> jumpCompletedMills = new LinkedList<>();
        public LinkedList<Long> interruptedMills = new LinkedList<>();
        public int jumpNum = 0;
        public int frameNum = 0;
        public int frameRate1 = 0;
        /**
         * Set when a pause is flagged and cleared only when a jump completes, so one pause yields
         * a single interrupt.
         */
        public boolean stateInterrupted = false;
        public int interruptNum = 0;
        public int confidenceLowNum = 0;
        public int lastInterruptFrame = 0;
        public long lastInterruptMills = 0;
        public int lastCompleteJumpFrame = 0;
        public long lastCompleteJumpMills = 0;
        public String name;
        /**
         * Trimmed averages of recent jump amplitudes, refreshed by computeJump once 6 jumps are
         * recorded; they scale the shake threshold of later checks and stay 0 before that.
         */
        public float completedPositiveAbsAvgDelta = 0;
        public float completedNegativeAbsAvgDelta = 0;

        /**
         * Average visibility of each excludable point over the recent window; null until
         * computeConfidence first has enough frames.
         */
        public float[] bodyPointRecentConfidence;
        /**
         * Points flagged here are left out of the reference average; flags persist between frames
         * and only change in computeConfidence.
         */
        public boolean[] bodyPointExcluded = new boolean[BodyIndexInner.values().length];
        public AlgConfig algConfig;

        public JumpState(AlgConfig algConfig, String name) {
            this.algConfig = algConfig;
            this.name = name;
            
        }

        /**
         * The previous and current reference points are both computed with the current exclusion
         * flags, so a flag change alone cannot create a movement. The steps after that run in a
         * fixed order: exclusion flags are updated for the next frame, the frame rate is refreshed
         * so computeJump stamps the current rate, and computeInterrupted runs last because it
         * reads the oneJumpCompleted flag computeJump may set.
         */
        private void addBodyMainPoint(BodyMainPoint bodyMainPoint) {
            frameNum++;
            if (bodyMainPointQueue.size() > 0){
                BodyMainPoint last = bodyMainPointQueue.getFirst();
                BodyPoint lastAvg = computeAvgForJumpJudge(last);
                BodyPoint avg = computeAvgForJumpJudge(bodyMainPoint);

                float bodyHigh = computeBodyHigh(bodyMainPoint);
                float avgBodyHigh = 0;
                // Averaging starts once bodyAvgHighNum deltas exist: with the default 20 it sums
                // this frame and the 20 newest previous heights and divides by 21; before that
                // avgBodyHigh stays 0 and the ratio is 1.
                int bodyAvgHighNum = algConfig.getBodyAvgHighNum();
                if (pointDeltaQueue.size() >= bodyAvgHighNum) {
                    Iterator<PointDelta> iterator = pointDeltaQueue.iterator();
                    float bodyHighSum = bodyHigh;
                    int i = 0;
                    while(iterator.hasNext()) {
                        bodyHighSum += iterator.next().bodyHigh;
                        i++;
                        if(i >= bodyAvgHighNum) {
                            break;
                        }
                    }
                    //当前帧加上之前的bodyAvgHighNum帧
                    avgBodyHigh = bodyHighSum/(bodyAvgHighNum + 1);
                }

                float xDelta = avg.x - lastAvg.x;
                float yDelta = avg.y - lastAvg.y;

                // computeAvgForJumpJudge returns (0, 0) when no point is usable, so such frames
                // give zero movement rather than a leap to or from 0.
                if (lastAvg.y == 0f || avg.y == 0) {
                    yDelta = 0f;
                    xDelta = 0f;
                }

                long millsDelta = bodyMainPoint.mills - last.mills;

                float headConfidence = bodyMainPoint.getBodyVisible(BodyIndexInner.head);
                float neckConfidence = bodyMainPoint.getBodyVisible(BodyIndexInner.neck);

                float ratioForYDelta = computeYDeltaRatioByBodyHigh(avgBodyHigh);

                PointDelta newPointDelta = new PointDelta(avg, xDelta, yDelta, millsDelta, bodyMainPoint.mills, frameNum, headConfidence, neckConfidence, bodyHigh, avgBodyHigh, ratioForYDelta);
                pointDeltaQueue.addFirst(newPointDelta);
            }
            bodyMainPointQueue.addFirst(bodyMainPoint);
            computeConfidence();
            computeFrameRate(); 
            computeJump(); //如果检测出跳了，需要告诉出去
            computeInterrupted();
        }

        //统计最近1秒内的帧数作为帧率，不足1秒时保持原值
        private void computeFrameRate() {
            int frameIntervalNum = 0;
            int frameIntervalMills = 0;
            // Walks deltas newest first: with steady 33 ms gaps the sum first reaches 1000 after
            // 31 deltas (1023 ms), so frameRate1 becomes 31. Since it starts at 0, interruption
            // checks and poseInterrupted stay off until the deltas span a full second.
            for(PointDelta pointDelta : pointDeltaQueue) {
                frameIntervalNum++;
                frameIntervalMills = (int) (frameIntervalMills + pointDelta.millsDelta);
                if(frameIntervalMills >= 1000) {
                    frameRate1 = frameIntervalNum;
                    break;
                }
            }
        }

        /**
         * Marks the newest frame interrupted when no jump has completed for a while. Nothing is
         * marked before the first completed jump, within getMinInterruptIntervalMills of the
         * previous interrupt (default 2500), or within getMinCompletedToInterruptMills of the last
         * jump (default 1200). With defaults, after a jump at 10000 ms and no later one, the first
         * frame past 11200 ms is marked, provided the previous interrupt lies more than 2500 ms
         * back.
         */
        private void computeInterrupted() {
            if(frameRate1 == 0) {
                return;
            }
            PointDelta head = pointDeltaQueue.getFirst();
            if(head.oneJumpCompleted) {
                stateInterrupted = false;
                return;
            }
            if(stateInterrupted == true) {
                head.interruptInfo.add("stateAlreadyInterrupt, return");
                return;
            }
            if(lastCompleteJumpMills == 0) {
                return;
            }
            // lastInterruptMills starts at 0, so before the first interrupt this gap is the frame
            // timestamp itself.
            long thisLastInterruptDelta = head.mills - lastInterruptMills;
            if(thisLastInterruptDelta <= algConfig.getMinInterruptIntervalMills()) {
                head.interruptInfo.add("lastInterruptTooNear, interval mills:" + (thisLastInterruptDelta) + ", return");
                return;
            }
            long thisIntervalMills = head.mills - lastCompleteJumpMills;
            if(thisIntervalMills <= algConfig.getMinCompletedToInterruptMills()) {
                head.interruptInfo.add("lastCompleteJumpFrameTooNear, interval:" + (head.mills - lastCompleteJumpMills) + ", return");
                return;
            }
            stateInterrupted = true;
            head.interrupted = true;
            interruptNum++;
            lastInterruptFrame = head.frameNum;
            lastInterruptMills = head.mills;
            interruptedMills.addFirst(lastInterruptMills);
            LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d" ,frameNum, frameRate1, jumpNum));
        }

        /**
         * Decides whether the deltas just before the newest one form a complete jump. A check
         * triggers when movement turns positive after a non-positive delta, or when it stalls
         * after falling; older deltas are then scanned backwards into a non-positive run
         * (negative) and, before it in time, a positive run (positive). The jump counts when both
         * runs are large enough, plausible in duration at a sufficient frame rate, and not much
         * smaller than recent jumps.
         */
        private void computeJump() {
            if(pointDeltaQueue.size() <= 3) {
                return;
            }
            PointDelta head = pointDeltaQueue.getFirst();
            // Up to 49 deltas older than the head; the head itself is never part of either run.
            List<PointDelta> lastPointList = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));
            head.frameRate1 = frameRate1;
            //防止并列运算
            for(PointDelta one : pointDeltaQueue.subList(0, 3)) {
                if(one.doOneJumpCheck) {
                    return;
                }
            }
            int confidenceNum = algConfig.getConfidenceNum();
            float minConfidence = algConfig.getMinConfidence();
            // Needs at least confidenceNum deltas; the frame is rejected only when the average
            // head and neck visibility both fall below the minimum.
            if (pointDeltaQueue.size() >= confidenceNum) {
                //算前num个的头部和颈部可见度平均值
                double avgHeadConfidence = Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(JumpState::headConfidenceOf).sum() / confidenceNum;
                double avgNeckConfidence = Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(JumpState::neckConfidenceOf).sum() / confidenceNum;
                if (avgHeadConfidence < minConfidence && avgNeckConfidence < minConfidence) {
                    head.commonInfo.add(String.format(Locale.CHINA, "confidence fail, avgHead:%f avgNeck:%f min:%f", avgHeadConfidence, avgNeckConfidence, minConfidence));
                    confidenceLowNum++;
                    return;
                }
            }
            // First trigger: the head rises after a non-rising delta. Second trigger, with at
            // least 10 deltas: the three newest absolute movements sum to at most 3 while the six
            // newest sum to -6 or less, for example 1, -1, 0.5, -3, -3, -2.5 gives 2.5 and -8.
            boolean isJustEndJump = head.yDelta > 0 && lastPointList.get(0).yDelta <= 0;
            if(!isJustEndJump) {
                if(pointDeltaQueue.size() < 10) {
                    return;
                }
                double maxDelta3 = Stream.of(pointDeltaQueue.subList(0, 3)).mapToDouble(JumpState::absYDeltaOf).sum();
                double maxDelta6 = Stream.of(pointDeltaQueue.subList(0, 6)).mapToDouble(JumpState::yDeltaOf).sum();
                boolean isEndJump = maxDelta3 <= 3 && maxDelta6 <= -6;
                if(isEndJump == false) {
                    return;
                }
            }
            // Set before scanning, so the next two frames skip checking even when this check
            // counts nothing.
            head.doOneJumpCheck = true;
            LinkedList<PointDelta> negative = new LinkedList<>();
            LinkedList<PointDelta> positive = new LinkedList<>();
            float shakeMin = algConfig.getyDeltaShakeHighMin();
            float shakeMax = algConfig.getyDeltaShakeHighMax();
            float shakeRatio = algConfig.getyDeltaShakeHighAvgRatio();
            float jumpPositive = completedPositiveAbsAvgDelta > 0 ? completedPositiveAbsAvgDelta : 0;
            float jumpNegative = completedNegativeAbsAvgDelta > 0 ? completedNegativeAbsAvgDelta : 0;
            //动态抖动加大
            if(jumpPositive > 0 && jumpNegative > 0) {
                // The shake tolerance grows with recent amplitude but never above shakeMax: ratio
                // 0.3 with averages 10 and 12 gives 3.3, which replaces shakeMin only when larger
                // and is then capped at shakeMax.
                float yDeltaShake = shakeRatio * (jumpPositive + jumpNegative)/2;
                if(yDeltaShake > shakeMin) {
                    shakeMin = Math.min(shakeMax, yDeltaShake);
                }
            }
            int yDeltaShakeMillsMax = algConfig.getyDeltaShakeMillsMax();
            int yDeltaShakePreNumMin = algConfig.getyDeltaShakePreNumMin();
            
            // State A collects the non-positive run, nearest the head, until the first positive
            // delta; state B then collects the positive run before it.
            String direction = "A";
            long negativeStartMills = 0;
            long oneJumpMills = 0;
            for (PointDelta one : lastPointList) {
                // oneJumpMills is measured from the newest negative delta back to the current one;
                // the scan stops once it reaches getOneJumpMillsMax (default 1000).
                if(one.yDelta < 0 && negativeStartMills == 0) {
                    negativeStartMills = one.mills;
                }
                if(negativeStartMills > 0) {
                    oneJumpMills = negativeStartMills - one.mills;
                    if(oneJumpMills >= algConfig.getOneJumpMillsMax()) {
                        break;
                    }
                }
                if(direction.equals("A")) {
                    if(one.yDelta <= 0) {
                        // A negative-run point at or before the last counted jump means the run
                        // overlaps frames already used, so the whole check ends without counting.
                        if(one.mills <= lastCompleteJumpMills) {
                            head.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
                            return;
                        }
                        negative.add(one);
                    } else {
                        positive.add(one);
                        direction = "B";
                    }
                } else {
                    if(one.yDelta >= 0) {
                        positive.add(one);
                        // Once the positive run has 6 points, it ends when its three most recently
                        // added, and so oldest, points sum to at most getPositivePointsL3sumMin,
                        // for example 1, 1 and 0.5 against the default 3.
                        if(positive.size() >= 6) {
                            int threeNum = 3;
                            double positivePoints3sum = Stream.of(positive.subList(positive.size() - threeNum, positive.size())).mapToDouble(JumpState::yDeltaValue).sum();
                            if(positivePoints3sum <= algConfig.getPositivePointsL3sumMin()) {
                                break;
                            }
                        }
                    } else { //小于0
                        // A single small dip right after the positive run begins counts as shake
                        // and joins the positive run, provided the negative run has at least
                        // yDeltaShakePreNumMin points and the dip lies within yDeltaShakeMillsMax
                        // of the first positive point; any other negative point ends the scan.
                        if(negative.size() >= yDeltaShakePreNumMin && positive.size() == 1 && Math.abs(one.yDelta) <= shakeMin) {
                            long millsDelta = positive.getFirst().mills - one.mills;
                            if(millsDelta <= yDeltaShakeMillsMax) {
                                positive.add(one);
                                continue;
                            }
                        }
                        break;
                    }
                }
            }
            head.negativeInfo.add("size:" + negative.size());
            head.positiveInfo.add("size:" + positive.size());
            head.commonInfo.add("oneJumpMills:" + oneJumpMills);
            // With either run empty, nothing beyond the sizes is recorded and no jump is counted.
            if (negative.size() != 0 && positive.size() != 0) {
                head.negativeInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", negative.getLast().frameNum, negative.getFirst().frameNum));
                head.positiveInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", positive.getLast().frameNum, positive.getFirst().frameNum));
                head.negativeInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", negative.getLast().mills, negative.getFirst().mills));
                head.positiveInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", positive.getLast().mills, positive.getFirst().mills));

                // Amplitude of each run as computed by getMaxYDeltaAbsAvg.
                float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(positive);
                float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(negative);

                boolean isBadCase = false;
                // Amplitude is compared with history only once 6 jumps are recorded. The newest
                // min(size, completeInfoQueueNum) entries are averaged without their largest
                // value: 10, 12, 11, 30, 9, 10 gives (82 - 30) / 5 = 10.4, and with ratio 2.5 a
                // run amplitude of 4.16 or less marks the jump bad.
                if (completeInfoQueue.size() >= 6) {
                    int completeInfoQueueNum = algConfig.getCompleteInfoQueueNum();
                    int minSize = Math.min(completeInfoQueue.size(), completeInfoQueueNum);
                    //去掉最大值后求最近已完成跳跃的平均值
                    List<JumpCompleteInfo> jumpCompleteInfoList = completeInfoQueue.subList(0, minSize);
                    double positiveMax = Stream.of(jumpCompleteInfoList).mapToDouble(JumpState::positiveAbsAvgYDeltaOf).max().getAsDouble();
                    double completedPositiveAvg = (Stream.of(jumpCompleteInfoList).mapToDouble(JumpState::positiveAbsAvgYDeltaValue).sum() - positiveMax) / (minSize - 1);
                    double negativeMax = Stream.of(jumpCompleteInfoList).mapToDouble(JumpState::negativeAbsAvgYDeltaValue).max().getAsDouble();
                    double completedNegativeAvg = (Stream.of(jumpCompleteInfoList).mapToDouble(JumpState::negativeAbsAvgYDeltaOf).sum() - negativeMax) / (minSize - 1);
                    // Stored before this jump is added, so the values exclude the current jump and
                    // feed the shake threshold of later checks.
                    completedPositiveAbsAvgDelta = (float) completedPositiveAvg;
                    completedNegativeAbsAvgDelta = (float) completedNegativeAvg;
                    head.positiveInfo.add("completedPositiveAbsAvgDelta:" + completedPositiveAvg);
                    head.negativeInfo.add("completedNegativeAbsAvgDelta:" + completedNegativeAvg);
                    float positiveAbsAvgYDeltaRatio = algConfig.getPositiveAbsAvgYDeltaRatio();
                    float negativeAbsAvgYDeltaRatio = algConfig.getNegativeAbsAvgYDeltaRatio();
                    if (positiveAbsAvgYDelta <= completedPositiveAvg / positiveAbsAvgYDeltaRatio) {
                        isBadCase = true;
                        head.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad:true");
                    }

                    if (negativeAbsAvgYDelta <= completedNegativeAvg / negativeAbsAvgYDeltaRatio) {
                        isBadCase = true;
                        head.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad:true");
                    }
                }

                int oneJumpMillsMin = algConfig.getOneJumpMillsMin();

                int halfJumpMillsMin = algConfig.getHalfJumpMillsMin();
                int halfJumpMillsMax = algConfig.getHalfJumpMillsMax();
                //帧率达到此值才进行毫秒数判定
                int jumpMillsJudgeMinFrame = algConfig.getJumpMillsJudgeMinFrame();
                //毫秒判定
                if (negative.size() > 0 && positive.size() > 0 && frameRate1 >= jumpMillsJudgeMinFrame) {
                    long negativeHalfJumpMillsDelta = head.mills - negative.getLast().mills;
                    long positiveHalfJumpMillsDelta = negative.getLast().mills - positive.getLast().mills;
                    long oneJumpMillsDelta = head.mills - positive.getLast().mills;
                    head.commonInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta);
                    head.commonInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta);
                    head.commonInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta);

                    //跳绳的上抬的最小毫秒数
                    if (negativeHalfJumpMillsDelta < halfJumpMillsMin) {
                        AnimatorFactory.appendInfo("negHalfJumpMillsDelta:", negativeHalfJumpMillsDelta, " isBad, too small", head.badCaseInfo);
                        isBadCase = true;
                    }
                    //跳绳下降的最小毫秒数
                    if (positiveHalfJumpMillsDelta < halfJumpMillsMin) {
                        AnimatorFactory.appendInfo("posHalfJumpMillsDelta:", positiveHalfJumpMillsDelta, " isBad, too small", head.badCaseInfo);
                        isBadCase = true;
                    }

                    //跳绳的上抬的最大毫秒数
                    if (negativeHalfJumpMillsDelta > halfJumpMillsMax) {
                        AnimatorFactory.appendInfo("negHalfJumpMillsDelta:", negativeHalfJumpMillsDelta, " isBad, too big", head.badCaseInfo);
                        isBadCase = true;
                    }
                    //跳绳下降的最大毫秒数
                    if (positiveHalfJumpMillsDelta > halfJumpMillsMax) {
                        AnimatorFactory.appendInfo("posHalfJumpMillsDelta:", positiveHalfJumpMillsDelta, " isBad, too big", head.badCaseInfo);
                        isBadCase = true;
                    }
                    if (oneJumpMillsDelta < oneJumpMillsMin) {
                        AnimatorFactory.appendInfo("oneJumpMillsDelta:", oneJumpMillsDelta, " isBad", head.badCaseInfo);
                        isBadCase = true;
                    }
                }

                boolean upValid,downValid;
                // Amplitude floors scale with the head's body-height ratio, so the default 4 with
                // ratio 1.5 requires 6.
                upValid = positiveAbsAvgYDelta >= (algConfig.getPositiveAbsAvgYDeltaMin() * head.ratioForYDelta);
                downValid = negativeAbsAvgYDelta >= (algConfig.getNegativeAbsAvgYDeltaMin() * head.ratioForYDelta);
                head.isUpValid = upValid;
                head.isDownValid = downValid;
                head.isBadCase = isBadCase;
                head.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
                head.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);

                // Counting a jump records it in the history queue and the completion list, which
                // blocks later scans from reusing its frames and restarts the interruption timer.
                if (upValid && downValid && !isBadCase) {
                    JumpCompleteInfo jumpCompleteInfo = new JumpCompleteInfo(head.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta);
                    completeInfoQueue.addFirst(jumpCompleteInfo);
                    lastCompleteJumpFrame = head.frameNum;
                    lastCompleteJumpMills = head.mills;
                    head.oneJumpCompleted = true;
                    jumpNum++;
                    jumpCompletedMills.addFirst(lastCompleteJumpMills);
                }
                LogUtilInner.i(String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isBadCase:%b jumped:%b jumpNum:%d",
                        frameNum, positive.size(), upValid, downValid, isBadCase, head.oneJumpCompleted, jumpNum));
            }
        }

        /**
         * Returns the ratio of the first entry whose height is at most avgBodyHigh, so order
         * matters: with 300,1.5 then 200,1.2, an average of 250 gives 1.2 and 150 gives 1. An
         * entry without exactly two comma-separated parts returns 1 at once, and a non-numeric
         * part throws NumberFormatException.
         */
        private float computeYDeltaRatioByBodyHigh(float avgBodyHigh) {
            //未知平均身高
            if(avgBodyHigh <= 0) {
                return 1;
            }
            List<String> configList = algConfig.getBodyAvgHighYDeltaRatio();
            if(configList.isEmpty()) {
                return 1;
            }
            //配置格式: x,y -- 表示身高大于等于x时，yDelta的阈值乘以y; 默认乘1
            for(String one : configList) {
                String[] items = one.split(",");
                if(items.length != 2) {
                    return 1;
                }
                float height = Float.valueOf(items[0]);
                float ratio = Float.valueOf(items[1]);
                if(avgBodyHigh >= height) {
                    return ratio;
                }
            }
            //如果都不匹配，默认乘1
            return 1;
        }

        private float computeBodyHigh(BodyMainPoint bodyMainPoint) {
            List<Integer> upIndex = Arrays.asList(BodyIndexInner.neck.ordinal(), BodyIndexInner.left_shoulder.ordinal(), BodyIndexInner.right_shoulder.ordinal());
            List<Integer> downIndex = Arrays.asList(BodyIndexInner.left_knee.ordinal(), BodyIndexInner.right_knee.ordinal());
            float upValue = 0;
            int upNum = 0;
            float downValue = 0;
            int downNum = 0;
            for(Integer upOne : upIndex) {
                BodyPoint one = bodyMainPoint.bodyPoints[upOne];
                if(one != null) {
                    upNum++;
                    upValue += one.y;
                }
            }
            for(Integer downOne : downIndex) {
                BodyPoint one = bodyMainPoint.bodyPoints[downOne];
                if(one != null) {
                    downNum++;
                    downValue += one.y;
                }
            }
            // Mean knee y minus mean of neck and shoulder y, with null points skipped. With no
            // knee the height is 0; with no neck or shoulder the float 0/0 gives NaN instead of
            // throwing.
            if(downNum == 0) {
                return 0;
            }
            float result = downValue/downNum - upValue/upNum;
            return result;
        }

        /**
         * Reference point for movement: mean x and y of the configured points that are present and
         * not excluded; when none qualifies it returns (0, 0), which addBodyMainPoint turns into
         * zero movement.
         */
        private BodyPoint computeAvgForJumpJudge(BodyMainPoint bodyMainPoint) {
            float x = 0;
            float y = 0;
            int num = 0;

            for (BodyIndexInner bodyIndex : algConfig.getAvgBodyIndexes()) {
                if(bodyPointExcluded[bodyIndex.ordinal()]) {
                    continue;
                }
                BodyPoint bodyPoint = bodyMainPoint.bodyPoints[bodyIndex.ordinal()];
                if (bodyPoint != null) {
                    num++;
                    x += bodyPoint.x;
                    y += bodyPoint.y;
                }
            }
            if (num == 0) {
                return new BodyPoint(0f,0f);
            }
            return new BodyPoint(x / num, y / num);
        }

        /**
         * 计算并存储可用身体点信息
         */
        private void computeConfidence() {
            List<Integer> canExcludeList = algConfig.getBodyIndexesCanExclude();
            List<Integer> notExcludeIndex = algConfig.getBodyIndexesMust();
            int bodyConfidenceFrameNum = algConfig.getBodyConfidenceFrameNum();
            float minConfidenceForExclude = algConfig.getMinConfidenceForExclude();
            float minConfidenceForResume = algConfig.getMinConfidenceForResume();
            //排除没有可处理的点
            if(canExcludeList.size() == 0) {
                return;
            }
            // Waits until bodyConfidenceFrameNum frames exist (default 30), then averages
            // visibility over exactly the newest that many.
            if(bodyMainPointQueue.size() < bodyConfidenceFrameNum) {
                return;
            }
            bodyPointRecentConfidence = new float[BodyIndexInner.values().length];
            int num = 0;
            for(BodyMainPoint bodyMainPoint : bodyMainPointQueue) {
                num++;
                for(Integer index : canExcludeList) {
                    bodyPointRecentConfidence[index] += bodyMainPoint.getBodyVisible(index);
                }
                if(num >= bodyConfidenceFrameNum) {
                    break;
                }
            }
            for(Integer index: canExcludeList) {
                bodyPointRecentConfidence[index] = bodyPointRecentConfidence[index] /  bodyConfidenceFrameNum;
            }

            // Two thresholds give hysteresis: below 0.2 by default a point is excluded, at 0.5 or
            // above it returns, and in between it keeps its previous state, so a point averaging
            // 0.3 stays excluded if it already was.
            for(Integer index: canExcludeList) {
                if(bodyPointRecentConfidence[index] < minConfidenceForExclude) {
                    bodyPointExcluded[index] = true;
                }
                if(bodyPointRecentConfidence[index] >= minConfidenceForResume) {
                    bodyPointExcluded[index] = false;
                }
            }
            // If every must-have point ends up excluded, all excludable points are excluded for
            // the next frames.
            Boolean allDisVisible = true;
            for(Integer index: notExcludeIndex) {
                if(!bodyPointExcluded[index]) {
                    allDisVisible = false;
                    break;
                }
            }
            if(allDisVisible) {
                for(Integer index: canExcludeList) {
                    bodyPointExcluded[index] = true;
                }
            }
        }

        /**
         * Method-reference helpers for the stream pipelines; each pair ending in Of and Value
         * returns the same value.
         */
        private static double headConfidenceOf(PointDelta one) {
            return one.headConfidence;
        }

        private static double neckConfidenceOf(PointDelta pointDelta) {
            return pointDelta.neckConfidence;
        }

        private static double yDeltaOf(PointDelta one) {
            return one.yDelta;
        }

        private static double yDeltaValue(PointDelta one) {
            return one.yDelta;
        }

        private static double absYDeltaOf(PointDelta one) {
            return Math.abs(one.yDelta);
        }

        private static double positiveAbsAvgYDeltaOf(JumpCompleteInfo jumpCompleteInfo) {
            return Math.abs(jumpCompleteInfo.positiveAbsAvgYDelta);
        }

        private static double positiveAbsAvgYDeltaValue(JumpCompleteInfo jumpCompleteInfo) {
            return Math.abs(jumpCompleteInfo.positiveAbsAvgYDelta);
        }

        private static double negativeAbsAvgYDeltaOf(JumpCompleteInfo jumpCompleteInfo) {
            return jumpCompleteInfo.negativeAbsAvgYDelta;
        }

        private static double negativeAbsAvgYDeltaValue(JumpCompleteInfo jumpCompleteInfo) {
            return jumpCompleteInfo.negativeAbsAvgYDelta;
        }

        private static Float absYDeltaBoxed(PointDelta one) {
            return Math.abs(one.yDelta);
        }

        /**
         * Reverses natural order so sorting puts the largest value first.
         */
        private static int compareDescending(Float o1, Float o2) {
            return o2.compareTo(o1);
        }

        /**
         * Amplitude of a run as the mean of its largest absolute movements. Floor and cap
         * (defaults 4 and 30) are scaled by the ratio of the run's newest point; values at or
         * above the floor are sorted largest first and the top yDeltaAbsAvgNum (default 3) are
         * averaged after capping, so 35, 12, 8, 3 with ratio 1 give (30 + 12 + 8) / 3, about 16.7.
         * With fewer than two values at the floor the capped largest value is used, so 6 and 2
         * give 6; an empty run gives 0.
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> pointDeltaList_original) {
            if(pointDeltaList_original.size() == 0) {
                return 0f;
            }
            float baseYDeltaAbsAvg = pointDeltaList_original.getFirst().ratioForYDelta;
            float yDeltaAbsAvgMin = algConfig.getyDeltaAbsAvgMin() * baseYDeltaAbsAvg;
            float yDeltaAbsAvgMax = algConfig.getyDeltaAbsAvgMax() * baseYDeltaAbsAvg;
            int yDeltaAbsAvgNum = algConfig.getyDeltaAbsAvgNum();
            //绝对yDelta从大到小排序
            List<Float> yDeltaAbsValuesReversed = Stream.of(pointDeltaList_original).map(JumpState::absYDeltaBoxed).sorted(JumpState::compareDescending).collect(Collectors.toList());
            List<Float> yDeltaAbsOnly = Stream.of(yDeltaAbsValuesReversed).filter(one -> one >= yDeltaAbsAvgMin).collect(Collectors.toList());
            Float result = Math.min(yDeltaAbsAvgMax, yDeltaAbsValuesReversed.get(0));
            if(yDeltaAbsOnly.size() >= 2) {
                List<Float> forItem = yDeltaAbsOnly.subList(0, Math.min(yDeltaAbsAvgNum, yDeltaAbsOnly.size()));
                Float sumYDeltaAbsOnly = 0f;
                for(Float a : forItem) {
                    sumYDeltaAbsOnly += Math.min(yDeltaAbsAvgMax, a);
                }
                result = sumYDeltaAbsOnly/forItem.size();
            }
            return result;
        }

        /**
         * Summary of the newest delta and the tracker counters; zeros and false when no delta
         * exists yet.
         */
        @Override
        public String toString() {
            PointDelta last = null;
            if(pointDeltaQueue.size() > 0) {
                last = pointDeltaQueue.getFirst();
            }
            long mills = 0;
            long millsDelta = 0;
            if(last != null) {
                mills = last.mills;
                millsDelta = last.millsDelta;
            }
            boolean doOneJumpCheck = last == null ? false : last.doOneJumpCheck;
            boolean oneJumpCompleted = last == null ? false : last.oneJumpCompleted;
            return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s",
                    mills, millsDelta, frameNum, frameRate1, jumpNum, interruptNum, doOneJumpCheck, oneJumpCompleted);
        }
    }

    /**
     * Amplitudes of one counted jump, kept in completeInfoQueue for the history comparison in
     * computeJump.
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
     * JSON holding the version, the raw config string and the switch history.
     */
    @Override
    public String getAlgInfo() {
        Map info = new java.util.HashMap<>(java.util.Collections.singletonMap("version", ALG_VERSION));
        info.put("config", configStr);
        info.put("handSwitchNum", handSwitchNum);
        info.put("switchedFrames", switchedFrames);
        return new Gson().toJson(info);
    }

    /**
     * Converts HumanResult to HumanResultInner by a JSON round trip, so the two must share field
     * names.
     */
    @Override
    public void handleNewResult(HumanResult humanResult) {
        String jsonStr = gson.toJson(humanResult);
        handleNewHumanResult(jsonStr);
    }

    /**
     * Feeds the frame to the body tracker and, if present, the hand tracker; both BodyMainPoint
     * objects share the parsed point and visibility arrays. The switch decision runs only when
     * both trackers have deltas and the tracker in use has just counted a jump on this frame.
     */
    public void handleNewHumanResult(String result) {
        HumanResultInner humanResultInner = gson.fromJson(result, HumanResultInner.class);
        jumpState.addBodyMainPoint(new BodyMainPoint(humanResultInner.mills, humanResultInner.bodyKeyPoints, humanResultInner.bodyVisibles));
        if(jumpStateHand != null) {
            jumpStateHand.addBodyMainPoint(new BodyMainPoint(humanResultInner.mills, humanResultInner.bodyKeyPoints, humanResultInner.bodyVisibles));
            if(jumpState.pointDeltaQueue.size() > 0 && jumpStateHand.pointDeltaQueue.size() > 0) {
                if(useHand) {
                    if(jumpStateHand.pointDeltaQueue.getFirst().oneJumpCompleted) {
                        computeUseHandSwitch();
                    }
                } else {
                    if(jumpState.pointDeltaQueue.getFirst().oneJumpCompleted) {
                        computeUseHandSwitch();
                    }
                }
            }
        }
    }

    /**
     * LinkedList with a size cap: each add method drops elements from the opposite end until the
     * size is back at limit, so with addFirst the oldest items at the tail go first. A limit of 1
     * or less disables the cap.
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
            if(limit > 1) {
                while (size() > limit) {
                    super.remove();
                }
            }
            return true;
        }

        @Override
        public void addFirst(E o) {
            super.addFirst(o);
            if(limit > 1) {
                while (size() > limit) {
                    super.removeLast();
                }
            }
        }

        @Override
        public void addLast(E o) {
            super.addLast(o);
            if(limit > 1) {
                while (size() > limit) {
                    super.removeFirst();
                }
            }
        }
    }

    /**
     * Reports whether the newest frame of the tracker in use was marked interrupted; false until
     * that tracker has a frame rate, which also guarantees a delta exists to read.
     */
    @Override
    public boolean poseInterrupted() {
        JumpState one = useHand && jumpStateHand != null ? jumpStateHand : jumpState;
        if(one.frameRate1 == 0) {
            return false;
        }
        PointDelta head = one.pointDeltaQueue.getFirst();
        return head.interrupted;
    }

    /**
     * True only for the single frame on which the tracker in use counted a jump.
     */
    @Override
    public boolean posePerformed() {
        JumpState one = useHand && jumpStateHand != null ? jumpStateHand : jumpState;
        if(one.pointDeltaQueue.size() == 0) {
            return false;
        }
        PointDelta head = one.pointDeltaQueue.getFirst();
        return head.oneJumpCompleted;
    }

    /**
     * Both trackers' completion intervals must be regular: each list's coefficient of variation
     * has to lie inside its inclusive configured range. The type hand uses the to-hand ranges and
     * any other value the back-to-body ranges; an empty interval list yields NaN and fails the
     * check.
     */
    public boolean isSwitchCovValid(List<Double> completeMillsByShoulder, List<Double> completeMillsByHand, String type) {
        double[] completeMillsDeltaByShoulder = Stream.of(completeMillsByShoulder)
                .mapToDouble(value -> value)
                .toArray();
        double[] completeMillsDeltaByHand = Stream.of(completeMillsByHand)
                .mapToDouble(value -> value)
                .toArray();
        double coefficientOfVariationShoulder = MathUtils.coefficientOfVariation(completeMillsDeltaByShoulder);
        double coefficientOfVariationHand = MathUtils.coefficientOfVariation(completeMillsDeltaByHand);
        boolean inCovRangeByShoulder = true;
        boolean inCovRangeByHand = true;
        if(type.equals("hand")) {
            List<Float> completeMillsCovByShoulder = algConfig.getCompleteMillsDeltaCovBody();
            List<Float> completeMillsCovByHand = algConfig.getCompleteMillsDeltaCovHand();
            inCovRangeByShoulder = coefficientOfVariationShoulder >= completeMillsCovByShoulder.get(0) && coefficientOfVariationShoulder <= completeMillsCovByShoulder.get(1) ? true : false;
            inCovRangeByHand = coefficientOfVariationHand >= completeMillsCovByHand.get(0) && coefficientOfVariationHand <= completeMillsCovByHand.get(1) ? true : false;
        } else { //切回身体
            List<Float> completeMillsCovByShoulder = algConfig.getCompleteMillsDeltaCovBodyBack(); 
            List<Float> completeMillsCovByHand = algConfig.getCompleteMillsDeltaCovHandBack();
            inCovRangeByShoulder = coefficientOfVariationShoulder >= completeMillsCovByShoulder.get(0) && coefficientOfVariationShoulder <= completeMillsCovByShoulder.get(1) ? true : false;
            inCovRangeByHand = coefficientOfVariationHand >= completeMillsCovByHand.get(0) && coefficientOfVariationHand <= completeMillsCovByHand.get(1) ? true : false;
        }
        boolean result = inCovRangeByShoulder && inCovRangeByHand;
        LogUtilInner.d(String.format("isSwitchCovValid:%s, coefficientOfVariationBody:%f coefficientOfVariationHand:%f",result, coefficientOfVariationShoulder, coefficientOfVariationHand));
        return inCovRangeByHand && inCovRangeByShoulder;
    }
}
