/*
 * Counts rope-skipping jumps from a stream of per-frame body keypoint results and flags pauses
 * between them. Each result enters through handleNewResult or handleNewHumanResult and becomes a
 * BodyMainPoint. JumpState.addBodyMainPoint turns it into a PointDelta, which holds the
 * frame-to-frame motion of an averaged body point, and then, in a fixed order, updates point
 * exclusion, frame rate, jump rate, jump detection and interruption. Every JumpState queue keeps
 * its newest entry at index 0 and drops its oldest entry past its size cap. AlgConfig is read once
 * from JSON, and its getters replace unset or out-of-range fields with defaults. The overridden
 * query methods read only the newest queued entries, so they reflect the most recently handled
 * frame.
 */
package com.fenratia.gsport.utils.pose;

import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 监测人体姿态
 *
 * 跳绳跳跃判断算法
 *
 */
public class JumpRopeV2Alg_120 extends JumpRopeMonitor {

    /**
     * Version string that getAlgInfo reports next to the raw configuration.
     */
    public static final String ALG_VERSION = "1.2.0";
    private static final String TAG = "JumpRopeV2Alg_1_2_0";

    /************************** 算法参数 ****************************/
    private AlgConfig algConfig = new AlgConfig();

    /************************** 变量存储 ****************************/
    private Gson gson = new Gson();
    /**
     * Holds all detection state. It is created once in the constructor and read by every query
     * method, so one instance follows a single stream of frames.
     */
    private JumpState jumpState;
    /**
     * Configuration text kept exactly as given, even when it was too short to parse, so getAlgInfo
     * can report it.
     */
    private String configStr;


    /**
     * 根据配置初始化JumpRopeV2Alg_120实例
     * @param config 算法配置JSON
     */
    public JumpRopeV2Alg_120(String config) {
        configStr = config;
        // A string of two characters or fewer, such as "{}", is not parsed and the default
        // AlgConfig stays, whose zero and null fields make each getter fall back to its default.
        // Gson throws on malformed JSON that is longer than that.
        if (config != null && config.length() > 2) {
            algConfig = gson.fromJson(config, AlgConfig.class);
        }
        // JumpState keeps a reference to this same AlgConfig object, not a copy of its values.
        jumpState = new JumpState(algConfig);
    }

    public JumpState getJumpState() {
        // Returns the live state object, not a snapshot, so callers see it change with every
        // handled frame.
        return jumpState;
    }

    /**
     * 获取算法信息
     * @return 包含版本号和配置字符串的JSON
     */
    @Override
    public String getAlgInfo() {
        // Builds a new map on each call, with the version and the unparsed configuration text as
        // its only entries.
        Map<String, Object> algInfoMap = new HashMap<>();
        algInfoMap.put("version", ALG_VERSION);
        algInfoMap.put("config", configStr);
        return new Gson().toJson(algInfoMap);
    }

    /**
     * 人体位置检测主要的结果
     */
    static public class HumanResultInner {
        /**
         * Gson fills these fields by name from the JSON made from a HumanResult.
         * handleNewHumanResult reads only bodyKeyPoints, bodyVisibles and mills.
         */
        BodyPoint[] rawBodyKeyPoints;
        BodyPoint[] bodyKeyPoints;
        float[] bodyVisibles;
        long mills;

        /**
         * Instances are created by Gson in handleNewHumanResult, and Gson can call a private
         * no-argument constructor by reflection.
         */
        private HumanResultInner() {
        }
    }

    /**
     * 人体关键点坐标
     */
    static public class BodyPoint {
        // 人体关键点的x坐标
        public float x;
        // 人体关键点的y坐标
        public float y;

        public BodyPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            // Used when isValidBody writes point positions into its debug text.
            return "x: " + x + ", y: " + y;
        }
    }

    /**
     * 人体关键点索引enum, 与人体关键点数组的下标一致
     */
    static public enum BodyIndexInner {
        /**
         * Declaration order is the contract: each ordinal is that keypoint's slot in bodyPoints
         * and bodyVisibles. The 14 values match the 14-entry exclusion array in JumpState.
         */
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
        right_foot;//num:14

        /**
         * Linear search over the 14 values. An index outside 0..13 yields null, and a null
         * argument throws NullPointerException at the equals call.
         */
        public static BodyIndexInner getByIndex(Integer index) {
            for (BodyIndexInner item : BodyIndexInner.values()) {
                // Compares by value, because ordinal() is boxed to an Integer before equals is
                // called.
                if (index.equals(item.ordinal())) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * 人体位置检测主要的结果
     */
    static public class BodyMainPoint {
        // 当前帧的毫秒数
        private long mills;
        // 人体关键点
        private BodyPoint[] bodyPoints;
        // 人体关键点的看见的概率
        float[] bodyVisibles;
        // 全部关键点识别概率
        float allVisible;

        // 左手与大臀构造的角度Angle(θ)，θ为[0,180]可采用反余弦
        private double leftHandAngle = 0;
        // 左肘与大臀构造的角度Angle(θ)，θ为[0,180]可采用反余弦
        private double leftElbowAngle = 0;
        // 右手与大臀构造的角度Angle(θ)，θ为[0,180]可采用反余弦
        private double rightHandAngle = 0;
        // 右肘与大臀构造的角度Angle(θ)，θ为[0,180]可采用反余弦
        private double rightElbowAngle = 0;

        /**
         * Plain mean of all visibility scores, or 0 when the array is null or empty; for example
         * {0.9, 0.5, 0.7} gives 0.7.
         */
        public float getAvgBodyVisible() {
            float avg = 0f;
            if (bodyVisibles == null || bodyVisibles.length == 0) {
                return avg;
            }

            for (float visible : bodyVisibles) {
                avg = avg + visible;
            }
            avg = avg / bodyVisibles.length;
            return avg;
        }

        public BodyPoint getBodyPoint(BodyIndexInner index) {
            // Indexes by enum ordinal, so the array must follow BodyIndexInner order and reach the
            // requested slot. Entries may be null for points that were not detected.
            return bodyPoints[index.ordinal()];
        }

        public float getBodyVisible(BodyIndexInner index) {
            return bodyVisibles[index.ordinal()];
        }

        /**
         * Integer overload used by computeConfidence, whose configured indexes are plain ints.
         */
        public float getBodyVisible(int index) {
            return bodyVisibles[index];
        }

        @Override
        public String toString() {
            // Serializes every field as JSON, including the four derived arm angles.
            return new Gson().toJson(this);
        }

        /**
         * An angle with a missing (null) shoulder, elbow, hand or buttock point is 0. Each angle is
         * measured at the shoulder, between the hand or elbow and the buttock on the same side.
         */
        public BodyMainPoint(long mills, BodyPoint[] bodyPoints, float[] bodyVisibles) {
            // These assignments must come first, because the getBodyPoint calls below read the
            // stored array.
            this.mills = mills;
            this.bodyPoints = bodyPoints;
            this.bodyVisibles = bodyVisibles;

            // The highest slot read here is right_buttocks (index 9), so an array shorter than 10
            // entries throws ArrayIndexOutOfBoundsException in this constructor.
            BodyPoint pLeftShoulder = getBodyPoint(BodyIndexInner.left_shoulder);
            BodyPoint pLeftButtocks = getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint pLeftElbow = getBodyPoint(BodyIndexInner.left_elbow);
            BodyPoint pLeftHand = getBodyPoint(BodyIndexInner.left_hand);
            BodyPoint pRightShoulder = getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint pRightButtocks = getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint pRightElbow = getBodyPoint(BodyIndexInner.right_elbow);
            BodyPoint pRightHand = getBodyPoint(BodyIndexInner.right_hand);

            // 1、计算左手与大臀构造的角度Angle(θ)
            leftHandAngle = MathUtils.getTanStart(pLeftHand, pLeftButtocks, pLeftShoulder);

            // 2、计算左肘与大臀构造的角度Angle(θ)
            leftElbowAngle = MathUtils.getTanStart(pLeftElbow, pLeftButtocks, pLeftShoulder);

            // 3、计算右手与大臀构造的角度Angle(θ)
            rightHandAngle = MathUtils.getTanStart(pRightHand, pRightButtocks, pRightShoulder);

            // 4、计算右肘与大臀构造的角度Angle(θ)
            rightElbowAngle = MathUtils.getTanStart(pRightElbow, pRightButtocks, pRightShoulder);
        }
    }

    /**
     * 三角函数工具
     */
    public static class MathUtils {

        // PI
        private static double PI = Math.PI;

        /**
         * 弧度转换为角度
         * @param dTan 弧度
         * @return 角度
         */
        private static double getAngleWithTan(double dTan) {
            // Converts radians to degrees; for example π/2 gives 90.
            double dRet = 0;

            dRet = dTan * 180 / PI;

            return dRet;
        }

        /**
         * 计算pCenter与pEnd在pStart处所成的夹角
         * @return 夹角(角度)
         */
        public static double getTanStart(BodyPoint pCenter, BodyPoint pEnd, BodyPoint pStart) {
            // A null point gives 0 instead of an angle, and callers that compare against a
            // threshold treat 0 as a small angle.
            if (pCenter == null || pEnd == null || pStart == null) {
                return 0;
            }
            double dRet = 0;
            double a = 0;
            double b = 0;
            double c = 0;
            float x = pCenter.x;
            float y = pCenter.y;
            float x1 = pEnd.x;
            float y1 = pEnd.y;
            float x2 = pStart.x;
            float y2 = pStart.y;

            // a is the side opposite the vertex pStart, b runs from pStart to pCenter, and c runs
            // from pStart to pEnd.
            a = Math.sqrt((x1 - x) * (x1 - x) + (y1 - y) * (y1 - y));
            b = Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2));
            c = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
            // Law of cosines at pStart. For pStart (0,0), pCenter (1,0) and pEnd (0,1): a = √2 and
            // b = c = 1, so cos = (1 + 1 − 2) / 2 = 0 and the angle is 90 degrees.
            double dCos = (c * c + b * b - a * a) / (b * 2 * c);
            // If pCenter or pEnd coincides with pStart, the ratio is 0/0 and acos returns NaN,
            // which isValidBody tests for. acos also returns NaN for any ratio outside [-1, 1].
            dCos = Math.acos(dCos);
            dRet = getAngleWithTan(dCos);
            return dRet;
        }

        /**
         * Only static helpers, so no instances are made.
         */
        private MathUtils() {
        }
    }

    /**
     * 算法配置
     */
    static public class AlgConfig {

        /** 1、基本参数 **/

        // 计算置信度所用的帧数
        public int bodyConfidenceFrameNum;
        // 计算人体平均高度所用的帧数
        public int bodyAvgHighNum;
        // 人体关键点Y轴变化率,获取人体平均高度对应的人体关键点Y轴变化率
        public List<String> bodyAvgHighYDeltaRatio;
        // 可排除的人体关键点索引
        public List<Integer> bodyIndexesCanExclude;
        // 全部被排除时会排除所有可排除点的人体关键点索引
        public List<Integer> bodyIndexesMust;
        // 参与跳阶判断的关键点
        public List<Integer> avgBodyIndexes;
        // 计算平均值时取的跳跃完成信息数量
        public int completeInfoQueueNum;
        // 正向点最后3个Y差值之和的下限
        public int positivePointsL3sumMin;

        /** 2、跳阶判断 **/

        // 高低点距离与人高比例的阈值
        public float highLowBodyRatioThres;
        // 关键点排除的置信度阈值
        public float minConfidenceForExcludeV2;
        // 关键点恢复的置信度阈值
        public float minConfidenceForResumeV2;

        // 置信度连续的有效帧数量
        public int confidenceNum;
        // 置信度
        public float minConfidence;
        // 单腿跳判断比例
        public float singleLegRatio;
        // 进行跳跃时间判断所需的最小帧率
        public int jumpMillsJudgeMinFrame;

        /** 3、差值参数 **/
        // 允许出现的最小Y差值，必须是无负号的
        public float positiveAbsAvgYDeltaMin;
        // 正向Y差值与之前跳跃平均值的比例除数，低于平均值/该比例即为异常
        public float positiveAbsAvgYDeltaRatio;
        // 允许出现的最小Y绝对差值
        public float yDeltaAbsAvgMin;
        // 取多少个最大的Y差值平均计算
        public int yDeltaAbsAvgNum;
        // 单次跳阶允许出现的最大Y绝对差值
        public float yDeltaAbsAvgMax;

        /** 4、摇绳参数 **/

        // 防抖动时允许的Y绝对差值下限
        public float yDeltaShakeHighMin;
        // 防抖动时允许的Y绝对差值上限
        public float yDeltaShakeHighMax;
        // 防抖动时允许的Y绝对差值占之前跳跃平均值的比例
        public float yDeltaShakeHighAvgRatio;
        // 一次跳中正负转换的点左侧至少有多少个点，才允许出现一个正负转换（防抖动）
        public int yDeltaShakePreNumMin;
        // 一次跳中正负转换的二次正负变化的最大间隔(毫秒)
        public int yDeltaShakeMillsMax;

        /** 5、跳阶完成判断差值参数 **/

        // 负的Y绝对差值平均值最小要求
        public float negativeAbsAvgYDeltaMin;
        // 负向Y差值与之前跳跃平均值的比例除数，低于平均值/该比例即为异常
        public float negativeAbsAvgYDeltaRatio;

        /** 6、参数开关 **/
        // 是否根据当前跳跃频率动态调整时间参数
        public boolean useDynamicTime = false;
        // 是否检查人体姿态是否合法
        public boolean useBodyCheck = false;

        /** 7、其它参数 **/

        // 两次中断之间的最小间隔毫秒数
        public int minInterruptIntervalMills;
        // 距离上次跳跃完成多少毫秒后才判断为中断
        public int minCompletedToInterruptMills;
        // 一次跳动的毫秒数,人体大概值, 中间可能存在一点误差
        public int oneJumpMillsMax;
        /**
         * Lower bound for a whole cycle, compared with the span from the oldest positive delta to
         * the newest frame in computeJump.
         */
        public int oneJumpMillsMin;
        // 一半的跳动的毫秒数,人体大概值, 中间可能存在一点误差
        public int halfJumpMillsMax;
        /**
         * Lower bound for each half of a cycle, used in the same timing checks as the half-jump
         * maximum.
         */
        public int halfJumpMillsMin;
        // 动态时间下一跳最小毫秒数的除数
        public float oneJumpDynamicFactor;
        // 动态时间下半跳最小毫秒数的除数
        public float halfJumpDynamicFactor;

        public String version;

        /**
         * computeAvgForJumpJudge calls this twice per frame. A missing or empty list is replaced
         * in the field itself by head, neck and both buttocks, so the default stays in place
         * afterwards.
         */
        public List<BodyIndexInner> getAvgBodyIndexes()
        {
            if (avgBodyIndexes == null || avgBodyIndexes.size() == 0) {
                avgBodyIndexes = Arrays.asList(
                        BodyIndexInner.head.ordinal(),
                        BodyIndexInner.neck.ordinal(),
                        BodyIndexInner.left_buttocks.ordinal(),
                        BodyIndexInner.right_buttocks.ordinal());
            }

            // Each call builds a new enum list, and a configured number outside 0..13 becomes a
            // null element through getByIndex.
            List<BodyIndexInner> bodyIndexes = new LinkedList<>();
            for (Integer item: avgBodyIndexes) {
                bodyIndexes.add(BodyIndexInner.getByIndex(item));
            }
            return bodyIndexes;
        }
        public int getCompleteInfoQueueNum() {
            // Values of 1 or less become 6. computeJump averages over at least two records here,
            // so its division by count minus one never divides by zero.
            if (completeInfoQueueNum <= 1) {
                return 6;
            }
            return completeInfoQueueNum;
        }

        public int getBodyConfidenceFrameNum() {
            // Length of the averaging window in computeConfidence: 30 frames when unset.
            if (bodyConfidenceFrameNum <= 0) {
                return 30;
            }
            return bodyConfidenceFrameNum;
        }
        public int getPositivePointsL3sumMin() {
            // Default 3. computeJump stops collecting positive deltas once the last three it added
            // sum to this or less.
            if (positivePointsL3sumMin <= 0) {
                return 3;
            }
            return positivePointsL3sumMin;
        }
        public Float gethighLowBodyRatioThres() {
            // The negated comparison also maps NaN to the default 0.3, the largest allowed ratio
            // of combined amplitude to body height.
            if (!(highLowBodyRatioThres > 0)) {
                return 0.3f;
            }
            return highLowBodyRatioThres;
        }
        public float getyDeltaShakeHighMax() {
            // Unlike most getters, this returns 0 when unset. That caps the history-raised shake
            // threshold in computeJump at 0.
            if (!(yDeltaShakeHighMax > 0)) {
                return 0f;
            }
            return yDeltaShakeHighMax;
        }

        public float getyDeltaShakeHighMin() {
            // With this and the maximum both at 0, the shake threshold stays 0. Then no negative
            // delta inside the positive phase counts as landing shake, because its absolute value
            // is above 0.
            if (!(yDeltaShakeHighMin > 0)) {
                return 0f;
            }
            return yDeltaShakeHighMin;
        }

        public float getyDeltaShakeHighAvgRatio() {
            // Scales the mean of the last completed amplitudes into a raised shake threshold. A
            // value of 0 leaves the threshold unraised.
            if (!(yDeltaShakeHighAvgRatio > 0.0f)) {
                return 0.0f;
            }
            return yDeltaShakeHighAvgRatio;
        }

        public Float getSingleLegRatio() {
            // Default 0.8. It multiplies avgKneesDiff before that value is compared with the mean
            // jump amplitude.
            if (!(singleLegRatio > 0.0f)) {
                return 0.8f;
            }
            return singleLegRatio;
        }


        public Float getNegativeAbsAvgYDeltaRatio() {
            // Values of 1 or less become 2.5. A negative amplitude at or below the historical mean
            // divided by this is a bad case; for example, a mean of 10 gives a cutoff of 4.
            if (!(negativeAbsAvgYDeltaRatio > 1.0f)) {
                return 2.5f;
            }
            return negativeAbsAvgYDeltaRatio;
        }

        public Float getNegativeAbsAvgYDeltaMin() {
            // Values of 2 or less become 4. The result is multiplied by ratioForYDelta for the
            // isDownValid test.
            if (!(negativeAbsAvgYDeltaMin > 2.0f)) {
                return 4.0f;
            }
            return negativeAbsAvgYDeltaMin;
        }

        public int getBodyAvgHighNum() {
            // Any value of 5 or less becomes 20, so the height average waits for that many earlier
            // deltas.
            if (bodyAvgHighNum <= 0+5) {
                return 20;
            }
            return bodyAvgHighNum;
        }

        public List<String> getBodyAvgHighYDeltaRatio() {
            // Returns a new empty list when unset, which makes computeYDeltaRatioByBodyHigh return
            // 1.
            if (bodyAvgHighYDeltaRatio == null) {
                return new LinkedList<>();
            }
            return bodyAvgHighYDeltaRatio;
        }

        public float getMinConfidenceForExclude() {
            // Default 0.1. A point whose recent mean confidence falls below this is excluded.
            if (!(minConfidenceForExcludeV2 > 0)) {
                return 0.1f;
            }
            return minConfidenceForExcludeV2;
        }

        public float getMinConfidenceForResume() {
            // Default 0.2. A mean between the two thresholds leaves the point's exclusion flag
            // unchanged.
            if (!(minConfidenceForResumeV2 > 0)) {
                return 0.2f;
            }
            return minConfidenceForResumeV2;
        }

        public List<Integer> getBodyIndexesCanExclude() {
            // Empty when unset, which makes computeConfidence return at once, so no point is ever
            // excluded.
            if (bodyIndexesCanExclude == null) {
                return new LinkedList<>();
            }
            return bodyIndexesCanExclude;
        }

        public List<Integer> getBodyIndexesMust() {
            // Empty when unset. If excludable points exist, computeConfidence then finds no kept
            // required point and excludes all of them.
            if (bodyIndexesMust == null) {
                return new LinkedList<>();
            }
            return bodyIndexesMust;
        }

        public int getyDeltaShakeMillsMax() {
            // Default 80 ms, the largest gap allowed between the first positive delta and a
            // tolerated negative one.
            if (yDeltaShakeMillsMax <= 0) {
                return 80;
            }
            return yDeltaShakeMillsMax;
        }

        public int getyDeltaShakePreNumMin() {
            // Values of 1 or less become 4, the number of negative deltas needed before a landing
            // shake is tolerated.
            if (yDeltaShakePreNumMin <= 0+1) {
                return 0+3+1;
            }
            return yDeltaShakePreNumMin;
        }

        public Float getPositiveAbsAvgYDeltaMin() {
            // Values of 2 or less become 4. The result is multiplied by ratioForYDelta for the
            // isUpValid test.
            if (!(positiveAbsAvgYDeltaMin > 2)) {
                return 4f;
            }
            return positiveAbsAvgYDeltaMin;
        }

        public Float getPositiveAbsAvgYDeltaRatio() {
            // Values of 1 or less become 2.5, the divisor applied to the historical positive mean
            // in the bad-case test.
            if (!(positiveAbsAvgYDeltaRatio > 1)) {
                return 2.5f;
            }
            return positiveAbsAvgYDeltaRatio;
        }

        public int getJumpMillsJudgeMinFrame() {
            // Values of 5 or less become 15. Below this frame rate, the half-jump and whole-jump
            // timing checks are skipped.
            if (jumpMillsJudgeMinFrame <= 5) {
                return 15;
            }
            return jumpMillsJudgeMinFrame;
        }

        public int getyDeltaAbsAvgNum() {
            // Default 3, the number of largest qualifying absolute deltas that getMaxYDeltaAbsAvg
            // averages.
            if (yDeltaAbsAvgNum <= 0) {
                return 3;
            }
            return yDeltaAbsAvgNum;
        }

        public float getyDeltaAbsAvgMax() {
            // Values of 10 or less become 30, the per-delta cap applied when isMax is true.
            if (!(yDeltaAbsAvgMax > 0+10)) {
                return 30.0f;
            }
            return yDeltaAbsAvgMax;
        }

        public float getyDeltaAbsAvgMin() {
            // Values of 2 or less become 4, the floor a delta must reach to join the average in
            // getMaxYDeltaAbsAvg.
            if (!(yDeltaAbsAvgMin > 2)) {
                return 4.0f;
            }
            return yDeltaAbsAvgMin;
        }

        public float getOneJumpDynamicFactor() {
            // Values of 1 or less become 4. With useDynamicTime, the one-jump minimum may drop to
            // (1000 / jumpRate) divided by this.
            if (!(oneJumpDynamicFactor > 1)) {
                return 4.0f;
            }
            return oneJumpDynamicFactor;
        }

        public float getHalfJumpDynamicFactor() {
            // Values of 1 or less become 8, the divisor for the dynamic half-jump minimum.
            if (!(halfJumpDynamicFactor > 1)) {
                return 8.0f;
            }
            return halfJumpDynamicFactor;
        }

        public int getMinCompletedToInterruptMills() {
            // Values of 200 ms or less become 1200 ms.
            if (minCompletedToInterruptMills <= 200) {
                return 1200;
            }
            return minCompletedToInterruptMills;
        }

        public int getMinInterruptIntervalMills() {
            // Values of 1000 ms or less become 2500 ms.
            if (minInterruptIntervalMills <= 1000) {
                return 2500;
            }
            return minInterruptIntervalMills;
        }

        public int getOneJumpMillsMax() {
            // Values of 300 ms or less become 1000 ms. The backward scan in computeJump stops once
            // it spans this long.
            if (oneJumpMillsMax <= 300) {
                return 1000;
            }
            return oneJumpMillsMax;
        }

        public int getOneJumpMillsMin() {
            // Values of 50 ms or less become 180 ms.
            if (oneJumpMillsMin <= 50) {
                return 180;
            }
            return oneJumpMillsMin;
        }

        public int getHalfJumpMillsMax() {
            // Values of 100 ms or less become 550 ms.
            if (halfJumpMillsMax <= 100) {
                return 550;
            }
            return halfJumpMillsMax;
        }

        public int getHalfJumpMillsMin() {
            // Values of 25 ms or less become 90 ms.
            if (halfJumpMillsMin <= 25) {
                return 90;
            }
            return halfJumpMillsMin;
        }

        public float getMinConfidence() {
            // Default 0, so the head and neck test in computeJump fails only when both averages
            // are negative.
            if (!(minConfidence > 0.0)) {
                return 0f;
            }
            return minConfidence;
        }

        public int getConfidenceNum() {
            // Values of 1 or less become 5, the number of newest deltas averaged in the head and
            // neck test.
            if (confidenceNum <= 1) {
                return 0+4+1;
            }
            return confidenceNum;
        }

        /**
         * Fields missing from the JSON keep their initial values: 0, false or null.
         */
        public AlgConfig() {
        }
    }

    /**
     * 跳跃完成信息
     */
    static public class JumpCompleteInfo {
        /**
         * Frame number of the PointDelta whose check counted this jump.
         */
        private int frameNum;
        // 正向平均Y变化距离的绝对值(正向值和负向值谁大的取决于xy的坐标轴方向)
        private float positiveAbsAvgYDelta;
        // 负向平均Y变化距离(正向值和负向值谁大的取决于xy的坐标轴方向)
        private float negativeAbsAvgYDelta;
        // 是否单腿跳
        private boolean isSingleLeg;

        /**
         * One record per counted jump, stored newest first in completeInfoQueue. The two
         * amplitudes feed later bad-case cutoffs and the shake threshold.
         */
        public JumpCompleteInfo(int frameNum, float positiveAbsAvgYDelta, float negativeAbsAvgYDelta, boolean isSingleLeg) {
            this.frameNum = frameNum;
            this.positiveAbsAvgYDelta = positiveAbsAvgYDelta;
            this.negativeAbsAvgYDelta = negativeAbsAvgYDelta;
            this.isSingleLeg = isSingleLeg;
        }
    }

    /**
     * 点的差值,用于判断是否产生了一跳
     */
    static public class PointDelta {
        // 和上一个点的x差值
        public float xDelta;
        // 和上一个点的y差值, 正值为向下, 负值为向上
        public float yDelta;
        // 和上一个点的毫秒差值
        public long millsDelta;
        // 当前毫秒数
        public long mills;
        // 当前帧数
        public int frameNum;
        // 人的头提取的置信度
        public float headConfidence;
        // 人的颈部提取的置信度
        public float neckConfidence;
        // 当前人高(肩颈到膝盖的高度)
        public float bodyHigh;
        // 平均人高
        public float avgBodyHigh;
        // 由平均人高计算的Y差值比率
        public float ratioForYDelta;
        // 两膝高度差
        public float kneesDiff;

        // 是否进行了一次完整跳阶判断,用于防止重复判断
        public boolean doOneJumpCheck = false;
        // 是否产生了一次完整的跳阶
        public boolean oneJumpCompleted = false;
        // 是否产生了中断
        public boolean interrupted = false;
        // 向上是否有效
        public boolean isUpValid = false;
        // 向下是否有效
        public boolean isDownValid = false;
        // 是否为badCase
        public boolean isBadCase = false;
        // 高低点距离是否有效
        public boolean isHighLowDistanceValid = false;
        // 当前帧率
        public int frameRate1;
        // doOneJumpCheck为true时才有效,用于调试的向上点
        public List<String> positiveInfo = new LinkedList<>();
        // doOneJumpCheck为true时才有效,用于调试的向下点
        public List<String> negativeInfo = new LinkedList<>();
        // doOneJumpCheck为true时才有效,用于调试的badCase点
        public List<String> badCaseInfo = new LinkedList<>();
        // doOneJumpCheck为true时才有效,一般调试数据
        public List<String> commonInfo = new LinkedList<>();
        // 中断判断的调试数据
        public List<String> interruptInfo = new LinkedList<>();

        /**
         * Averaged judging point of this frame, taken from computeAvgForJumpJudge; it is (0,0)
         * when no configured point was usable.
         */
        private BodyPoint avgForJudge;

        /**
         * All values come from addBodyMainPoint. The flags and debug lists start false and empty,
         * and computeJump and computeInterrupted fill them later.
         */
        public PointDelta(
                BodyPoint avgForJudge,
                float xDelta, float yDelta, long millsDelta, long mills, int frameNum, float headConfidence,
                float neckConfidence, float bodyHigh, float avgBodyHigh, float ratioForYDelta, float kneesDiff) {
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
            this.kneesDiff = kneesDiff;
        }
    }

    /**
     * 跳阶判断状态
     */
    static public class JumpState {

        // 点差值队列，目前为300
        public SizedQueueInner<PointDelta> pointDeltaQueue = new SizedQueueInner<PointDelta>(300);
        // 保留近期人体特征点，用于排除置信度过低的点以及计算人体平均高度，目前为300
        public SizedQueueInner<BodyMainPoint> bodyMainPointQueue = new SizedQueueInner<BodyMainPoint>(300);
        // 跳阶完成信息，目前为30
        public SizedQueueInner<JumpCompleteInfo> completeInfoQueue = new SizedQueueInner<JumpCompleteInfo>(30);
        // 存储每个关键点是否可用，true否，false：是
        public boolean[] bodyPointExcluded = new boolean[14];

        // 平均的两膝高度差
        public float avgKneesDiff = 0;
        // 算法配置
        public AlgConfig algConfig;
        // 关键点最近的平均置信度
        public float[] bodyPointRecentConfidence;
        // 完成的跳跃的毫秒列表
        public LinkedList<Long> jumpCompletedMills = new LinkedList<>();
        // 中断的跳跃的毫秒列表
        public LinkedList<Long> interruptedMills = new LinkedList<>();
        // 跳跃的数量[有效的跳跃]
        public int jumpNum = 0;
        // 帧数
        public int frameNum = 0;
        // 最近一秒的帧数
        public int frameRate1 = 0;
        // 平均每秒跳跃数
        public float jumpRate = 0f;
        // 第一帧的毫秒数,用于计算平均每秒跳跃数
        public long firstFrameMills = 0;
        // 是否在中断中
        public boolean stateInterrupted = false;
        // 中断的次数
        public int interruptNum = 0;
        // 置信度低的次数
        public int confidenceLowNum = 0;
        // 最后一次中断的帧数
        public int lastInterruptFrame = 0;
        // 最后一次中断的毫秒数
        public long lastInterruptMills = 0;
        // 最后一次判断为跳跃完成的帧数
        public int lastCompleteJumpFrame = 0;
        // 最后一次判断为跳跃完成的毫秒数
        public long lastCompleteJumpMills = 0;
        // 最后一段完整跳动的正向Y变化距离平均值
        public float completedPositiveAbsAvgDelta = 0f;
        // 最后一段完整跳动的负向Y变化距离平均值
        public float completedNegativeAbsAvgDelta = 0f;

        @Override
        public String toString() {
            // Summarizes the newest delta, using zeros and false before any delta exists.
            PointDelta lastPointDelta = null;
            if (pointDeltaQueue.size() > 0) {
                lastPointDelta = pointDeltaQueue.getFirst();
            }
            long mills = 0;
            long millsDelta = 0;
            if (lastPointDelta != null) {
                mills = lastPointDelta.mills;
                millsDelta = lastPointDelta.millsDelta;
            }
            boolean doOneJumpCheck = false;
            if (lastPointDelta != null) {
                doOneJumpCheck = lastPointDelta.doOneJumpCheck;
            }
            boolean oneJumpCompleted = false;
            if (lastPointDelta != null) {
                oneJumpCompleted = lastPointDelta.oneJumpCompleted;
            }
            // %03d accepts the long values, and Locale.CHINA only affects number formatting.
            return String.format(Locale.CHINA, "mills:%03d millsDelta:%03d, frameNum:%04d frameRate1:%03d jumpNum:%03d interruptNum:%03d doOneJumpCheck:%s oneJumpComplete:%s", mills, millsDelta, frameNum, frameRate1, jumpNum, interruptNum, doOneJumpCheck, oneJumpCompleted);
        }

        public JumpState(AlgConfig algConfig) {
            // Uses the outer AlgConfig; every other field starts at zero, false or empty.
            this.algConfig = algConfig;
        }

        /**
         * 加入新一帧的人体关键点并更新跳跃状态
         */
        private void addBodyMainPoint(BodyMainPoint bodyMainPoint) {
            // frameNum counts every frame, including the first, which has no previous frame and so
            // yields no PointDelta. pointDeltaQueue therefore stays one entry behind
            // bodyMainPointQueue until both reach their cap of 300.
            frameNum++;
            if (bodyMainPointQueue.size() > 0) {
                // 上一帧的人物关键点
                BodyMainPoint lastBodyMainPoint = bodyMainPointQueue.getFirst();
                // 上一帧与当前帧关键点的平均值，用于判断是否产生了一跳
                BodyPoint lastBodyPoint = computeAvgForJumpJudge(lastBodyMainPoint);
                // Both averages use the current exclusion flags, so the previous frame is
                // re-averaged over the same points and a change in exclusion does not show up as
                // motion.
                BodyPoint bodyPoint = computeAvgForJumpJudge(bodyMainPoint);

                /*
                 * 增加对人体身高的监测
                 */
                float bodyHigh = computeBodyHigh(bodyMainPoint);
                float avgBodyHigh = 0f;
                // computeKneesDiff reads both knee points, so every frame after the first needs
                // non-null knees.
                float kneesDiff = computeKneesDiff(bodyMainPoint);

                int bodyAvgNum = algConfig.getBodyAvgHighNum();
                // Averaging starts only when enough earlier deltas exist, 20 by default. Until
                // then avgBodyHigh stays 0 and the avgKneesDiff field keeps its previous value,
                // initially 0.
                if (pointDeltaQueue.size() >= bodyAvgNum) {
                    int highTemp = 0;
                    float bodyHighTotal = bodyHigh;
                    float kneesDiffTotal = kneesDiff;
                    // Walks newest first and stops after bodyAvgNum entries; since the queue holds
                    // at least that many, the sums always cover exactly bodyAvgNum earlier values
                    // plus the current one.
                    for (PointDelta ptTemp: pointDeltaQueue) {
                        bodyHighTotal = bodyHighTotal + ptTemp.bodyHigh;
                        kneesDiffTotal = kneesDiffTotal + ptTemp.kneesDiff;
                        highTemp++;
                        if (highTemp >= bodyAvgNum) {
                            break;
                        }
                    }
                    // The divisor matches that count; for example, the default of 20 averages 21
                    // heights.
                    highTemp = bodyAvgNum + 1;
                    avgBodyHigh = bodyHighTotal/highTemp;
                    // avgKneesDiff is a field, so the single-leg test in computeJump uses the
                    // value from the latest frame that had enough history.
                    avgKneesDiff = kneesDiffTotal/highTemp;
                }

                // 总体与上一个点在X轴方向的差值
                float xDelta = bodyPoint.x - lastBodyPoint.x;
                // 总体与上一个点在Y轴方向的差值
                float yDelta = bodyPoint.y - lastBodyPoint.y;
                // A y of 0 is what computeAvgForJumpJudge returns when no point was usable. The
                // delta is zeroed so it does not report a move as large as the other frame's whole
                // y coordinate.
                if (lastBodyPoint.y == 0 || bodyPoint.y == 0) {
                    xDelta = 0;
                    yDelta = 0;
                }
                // 毫秒差值
                long millsDelta = bodyMainPoint.mills-lastBodyMainPoint.mills;

                // These confidences feed the head and neck test at the start of computeJump.
                float headConfidence = bodyMainPoint.getBodyVisible(BodyIndexInner.head);
                float neckConfidence = bodyMainPoint.getBodyVisible(BodyIndexInner.neck);
                // 由平均人高计算Y差值比率
                float ratioForYDelta = computeYDeltaRatioByBodyHigh(avgBodyHigh);

                PointDelta pointDelta = new PointDelta(
                        bodyPoint, xDelta, yDelta, millsDelta,
                        bodyMainPoint.mills, frameNum, headConfidence, neckConfidence,
                        bodyHigh, avgBodyHigh, ratioForYDelta, kneesDiff
                );
                // Index 0 is always this frame's delta, which the later steps read and mark.
                pointDeltaQueue.addFirst(pointDelta);
            }
            // Added only after the delta is built, because getFirst above had to return the
            // previous frame.
            bodyMainPointQueue.addFirst(bodyMainPoint);
            // Order matters here. Exclusion uses the new frame's confidences, computeJump reads
            // the frameRate1 and jumpRate just refreshed, and computeInterrupted reads whether
            // this frame's delta completed a jump.
            computeConfidence();
            // 计算帧率
            computeFrameRate();
            // 计算跳跃率
            computeJumpRate(bodyMainPoint);
            // 计算是否跳起来的判断
            computeJump();
            // 计算是否中断的判断
            computeInterrupted();
        }

        /**
         * 根据近期置信度排除或恢复关键点
         */
        private void computeConfidence() {
            // The local frameNum below shadows the field and means the length of the averaging
            // window.
            List<Integer> idxs = algConfig.getBodyIndexesCanExclude();
            List<Integer> idxsMust = algConfig.getBodyIndexesMust();
            int frameNum = algConfig.getBodyConfidenceFrameNum();
            float minConfidenceForExclude = algConfig.getMinConfidenceForExclude();
            float minConfidenceForResume = algConfig.getMinConfidenceForResume();
            // Does nothing when no point may be excluded, or until the window is full (30 stored
            // frames by default).
            if (idxs.size() == 0 || bodyMainPointQueue.size() < frameNum) {
                return;
            }
            // A new array on each run; only excludable slots get values, and the rest stay 0.
            bodyPointRecentConfidence = new float[14];
            // 累加窗口内的置信度
            int limitFrameNum = 0;
            // Walks newest first and stops after exactly frameNum frames, since the queue already
            // holds at least that many.
            for (BodyMainPoint bodyMainPoint: bodyMainPointQueue) {
                limitFrameNum++;
                for (Integer index: idxs) {
                    bodyPointRecentConfidence[index] = bodyPointRecentConfidence[index] + bodyMainPoint.getBodyVisible(index);
                }
                if (limitFrameNum >= frameNum) {
                    break;
                }
            }
            // 计算窗口内的平均置信度
            for (Integer index: idxs) {
                bodyPointRecentConfidence[index] = bodyPointRecentConfidence[index]/frameNum;
            }
            // 排除小于置信度的点
            for (Integer index: idxs) {
                // Hysteresis: a mean below the exclude threshold excludes the point, and a mean at
                // or above the resume threshold restores it. If a configuration sets the resume
                // threshold at or below the exclude threshold, the second test runs last and
                // restores the point.
                if (bodyPointRecentConfidence[index] < minConfidenceForExclude) {
                    bodyPointExcluded[index] = true;
                }
                if (bodyPointRecentConfidence[index] >= minConfidenceForResume) {
                    bodyPointExcluded[index] = false;
                }
            }
            // 必须的点全部被排除时，排除所有可排除的点
            Boolean check = true;
            // check stays true unless some required point is kept, so with an empty required list
            // it remains true.
            for (Integer index: idxsMust) {
                if (bodyPointExcluded[index] == false) {
                    check = false;
                    break;
                }
            }
            // Every excludable point is dropped, not only the required ones, and later runs may
            // restore each one separately.
            if (check) {
                for (Integer index: idxs) {
                    bodyPointExcluded[index] = true;
                }
            }
        }

        /**
         * 计算帧率
         */
        private void computeFrameRate() {
            // 累计的毫秒数
            int jumpTimeTotal = 0;
            // Counts deltas newest first until their gaps add up to 1000 ms. For example, 33 ms
            // gaps pass 1000 at the 31st delta (1023 ms), so frameRate1 becomes 31. If the stored
            // history spans less than a second, frameRate1 keeps its previous value, which is 0 at
            // the start.
            int limitFrameNum = 0;
            // 统计最近一秒内的帧数
            for (PointDelta pointDelta: pointDeltaQueue) {
                jumpTimeTotal += pointDelta.millsDelta;
                limitFrameNum++;
                if (jumpTimeTotal >= 1000) {
                    frameRate1 = limitFrameNum;
                    break;
                }
            }
        }

        /**
         * 计算跳跃率
         */
        private void computeJumpRate(BodyMainPoint bodyMainPoint) {
            // The first frame only records its time. A first frame stamped 0 leaves
            // firstFrameMills at 0, so the next frame is taken as the start instead.
            if (firstFrameMills == 0) {
                firstFrameMills = bodyMainPoint.mills;
            } else if (bodyMainPoint.mills - firstFrameMills > 0) {
                // Jumps per second since the first frame, counting jumps from earlier frames only,
                // because computeJump runs after this; for example, 30 jumps over 15000 ms give
                // 2.0.
                jumpRate = jumpNum * 1000f / (bodyMainPoint.mills - firstFrameMills);
            }
        }

        /**
         * 计算是否中断
         */
        private void computeInterrupted() {
            // 帧率尚未计算出
            if (frameRate1 == 0) {
                // frameRate1 becomes non-zero only after at least a second of deltas, which also
                // guarantees getFirst below has an entry.
                return;
            }
            // 最近的一次判断状态
            PointDelta lastPointDelta = pointDeltaQueue.getFirst();
            // 一次跳完成，则状态全部改为未中断
            if (lastPointDelta.oneJumpCompleted) {
                // A jump counted on this frame ends any pause.
                stateInterrupted = false;
                return;
            }
            if (stateInterrupted) {
                // While paused, no new pause is recorded until a jump completes, so each pause is
                // counted once.
                lastPointDelta.interruptInfo.add("stateAlreadyInterrupt, return");
                return;
            }
            if (lastCompleteJumpMills == 0) {
                // No pause can be reported before the first counted jump.
                return;
            }
            // 中断间隔
            if (lastPointDelta.mills-lastInterruptMills <= algConfig.getMinInterruptIntervalMills()) {
                // lastInterruptMills starts at 0, so for the first pause this gap equals the
                // frame's own timestamp.
                lastPointDelta.interruptInfo.add("lastInterruptTooNear, interval mills:" + (lastPointDelta.mills-lastInterruptMills) + ", return");
                return;
            }
            // 距离上次跳跃完成太近
            if (lastPointDelta.mills-lastCompleteJumpMills <= algConfig.getMinCompletedToInterruptMills()) {
                // With the defaults, a last jump at 10000 ms and this frame at 11300 ms give 1300
                // > 1200, so a pause is recorded if the previous pause lies more than 2500 ms
                // back.
                lastPointDelta.interruptInfo.add("lastCompleteJumpFrameTooNear, interval:" + (lastPointDelta.mills-lastCompleteJumpMills) + ", return");
                return;
            }

            stateInterrupted = true;
            // The flag is set only on this frame's delta, so poseInterrupted is true only for the
            // frame where the pause begins.
            lastPointDelta.interrupted = true;
            interruptNum++;
            lastInterruptFrame = lastPointDelta.frameNum;
            lastInterruptMills = lastPointDelta.mills;
            // Stored newest first, like jumpCompletedMills.
            interruptedMills.addFirst(lastInterruptMills);
            // LogUtilInner methods have empty bodies, so this call only builds the string.
            LogUtilInner.i(String.format(Locale.CHINA, "interrupted frameNum:%03d frameRate1:%02d jumpNum:%03d", frameNum, frameRate1, jumpNum));
        }

        /**
         * 计算是否跳了起来
         */
        private void computeJump() {
            // Needs at least four deltas, so that the three-entry sublist and the element at index
            // 1 below exist.
            if (pointDeltaQueue.size() <= 3) {
                return;
            }
            // 当前最新的判断状态
            PointDelta lastPointDelta = pointDeltaQueue.getFirst();
            // 之后的最多49个点用于判断
            List<PointDelta> pointDeltaForJudge = pointDeltaQueue.subList(1, Math.min(50, pointDeltaQueue.size()));
            // pointDeltaForJudge is a view of entries 1 through at most 49, newest first, and
            // leaves out the current frame; the current frame rate is copied onto the newest
            // delta.
            lastPointDelta.frameRate1 = frameRate1;
            // 最近3个点中已做过判断则不再判断,防止重复判断
            for (PointDelta pointDelta: pointDeltaQueue.subList(0, 3)) {
                // A check on any of the three newest deltas, this one included, blocks another
                // check, so checks are at least three frames apart.
                if (pointDelta.doOneJumpCheck) {
                    return;
                }
            }
            int confidenceNum = algConfig.getConfidenceNum();
            float minConfidence = algConfig.getMinConfidence();
            // The test needs confidenceNum deltas; with fewer, it is skipped and detection goes
            // on.
            if (pointDeltaQueue.size() >= confidenceNum) {
                double avgHead = com.annimon.stream.Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(delta -> delta.headConfidence).sum()/confidenceNum;
                double avgNeck = com.annimon.stream.Stream.of(pointDeltaQueue.subList(0, confidenceNum)).mapToDouble(delta -> delta.neckConfidence).sum()/confidenceNum;
                // Skips only when both head and neck average below the threshold, so one confident
                // point is enough to continue.
                if (avgHead < minConfidence && avgNeck < minConfidence) {
                    lastPointDelta.commonInfo.add(String.format(Locale.CHINA, "confidence fail, avgHead:%f avgNeck:%f min:%f", avgHead, avgNeck, minConfidence));
                    confidenceLowNum++;
                    return;
                }
            }
            // There are two triggers. Either the newest delta is positive (downward, per
            // PointDelta) while the one before it is zero or negative. Or, with at least ten
            // deltas, the three newest absolute deltas sum to 3 or less while the six newest
            // signed deltas sum to −6 or less.
            if (!(
                    (lastPointDelta.yDelta > 0 && pointDeltaForJudge.get(0).yDelta <= 0) ||
                            (
                                    // 最近3个点变化很小，且最近6个点整体向上
                                    pointDeltaQueue.size() >= 10 &&
                                    com.annimon.stream.Stream.of(pointDeltaQueue.subList(0, 3)).mapToDouble(JumpState::getAbsYDelta).sum() <= 3 &&
                                            com.annimon.stream.Stream.of(pointDeltaQueue.subList(0, 6)).mapToDouble(JumpState::getYDeltaValue).sum() <= -6
                            )
            )) {
                return;
            }

            // Runs only with useBodyCheck. A failed pose returns before doOneJumpCheck is set, so
            // the next frame may try again.
            if (algConfig.useBodyCheck && !isValidBody(lastPointDelta)) {
                return;
            }
            // Set before the scan, so even a check that counts nothing blocks the next two frames.
            lastPointDelta.doOneJumpCheck = true;
            LinkedList<PointDelta> negativePointDeltas = new LinkedList<PointDelta>();
            LinkedList<PointDelta> positivePointDeltas = new LinkedList<PointDelta>();
            // 正负公用
            float yDeltaShakeHighMin = algConfig.getyDeltaShakeHighMin();
            float yDeltaShakeHighMax = algConfig.getyDeltaShakeHighMax();
            float yDeltaShakeHighAvgRatio = algConfig.getyDeltaShakeHighAvgRatio();
            // Once earlier jumps have left averages, the shake threshold may rise to ratio × their
            // mean, capped at the configured maximum. For example, averages 12 and 10 with ratio
            // 0.3 give 3.3, and a maximum of 5 keeps 3.3.
            if (completedPositiveAbsAvgDelta > 0 && completedNegativeAbsAvgDelta > 0) {
                float yDeltaShakeHighMin2 = (completedPositiveAbsAvgDelta+completedNegativeAbsAvgDelta)*yDeltaShakeHighAvgRatio/2;
                if (yDeltaShakeHighMin2 > yDeltaShakeHighMin) {
                    yDeltaShakeHighMin = Math.min(yDeltaShakeHighMax, yDeltaShakeHighMin2);
                }
            }

            int yDeltaShakeMillsMax = algConfig.getyDeltaShakeMillsMax();
            int yDeltaShakePreNumMin = algConfig.getyDeltaShakePreNumMin();
            // 启用实时计算时，按当前跳跃频率修改抗抖动的个数
            if (algConfig.useDynamicTime) {
                // Scales the required count by the jump rate: 4 stays 4 at 2 jumps per second and
                // becomes 2 at 4 per second. A rate of 0 gives an infinite quotient, which
                // Math.round turns into Integer.MAX_VALUE, so no shake is ever tolerated.
                yDeltaShakePreNumMin = Math.round(yDeltaShakePreNumMin/(jumpRate/2));
            }

            int checkFlag = 0;
            // 跳绳的毫秒数
            long oneJumpMills = 0;
            // Holds the time of the newest negative delta met in the scan; spans measured from it
            // decide how far back the scan goes.
            long lastNegativeMills = 0;
            for (PointDelta pointDelta: pointDeltaForJudge) {
                if (pointDelta.yDelta < 0 && lastNegativeMills == 0) {
                    lastNegativeMills = pointDelta.mills;
                }
                // 超过一次跳跃的最大毫秒数则停止
                if (lastNegativeMills > 0) {
                    // Once a negative delta has been seen, the scan stops at the first older entry
                    // lying oneJumpMillsMax or more before it (1000 ms by default).
                    oneJumpMills = lastNegativeMills - pointDelta.mills;
                    if (oneJumpMills >= algConfig.getOneJumpMillsMax()) {
                        break;
                    }
                }
                // 阶段一：收集Y差值不大于0的点
                if (checkFlag == 0) {
                    // 负数或零值
                    if (pointDelta.yDelta <= 0) {
                        // 早于上一次完成的跳阶则直接退出
                        if (pointDelta.mills <= lastCompleteJumpMills) {
                            // Reaching a frame at or before the last counted jump ends the check
                            // without counting, so no frame serves two jumps.
                            lastPointDelta.commonInfo.add("mills <= lastCompleteJumpMills:" + lastCompleteJumpMills + ", return");
                            return;
                        }
                        // 负数向下点不作个数限制
                        negativePointDeltas.add(pointDelta);
                    } else {
                        // The first positive delta switches the scan to the second phase. It is
                        // stored first, so positivePointDeltas.getFirst() is always the newest
                        // positive entry.
                        positivePointDeltas.add(pointDelta);
                        checkFlag = 1;
                    }
                }
                // 阶段二：收集Y差值不小于0的点
                else if (checkFlag == 1) {
                    // 正数或零值
                    if (pointDelta.yDelta >= 0) {
                        // Entries are appended in scan order, so the last three in the list are
                        // the earliest in time collected so far.
                        positivePointDeltas.add(pointDelta);
                        // 最后3个正向点的Y差值之和过小则停止
                        if (positivePointDeltas.size() >= 6 && com.annimon.stream.Stream.of(positivePointDeltas.subList(positivePointDeltas.size()-3, positivePointDeltas.size())).mapToDouble(JumpState::getYDelta).sum() <= algConfig.getPositivePointsL3sumMin()) {
                            // With six or more entries collected, the scan stops when those three
                            // earliest sum to positivePointsL3sumMin or less (3 by default).
                            break;
                        }
                    } else {
                        // 是否允许负数
                        // 防落地抖动:
                        // 负数前至少需要有数个点，且只有一个正的点后面继续才允许
                        if (
                            negativePointDeltas.size() >= yDeltaShakePreNumMin &&
                            positivePointDeltas.size() == 1 &&
                            Math.abs(pointDelta.yDelta) <= yDeltaShakeHighMin
                        ) {
                            // 首个正的点与当前负的点的时间差不得超过消抖的最大毫秒数
                            if (positivePointDeltas.getFirst().mills - pointDelta.mills <= yDeltaShakeMillsMax) {
                                // At most one negative delta can join this way, because afterwards
                                // the list size is 2 and the size == 1 test fails. The delta also
                                // needs enough earlier negative deltas, a small magnitude, and a
                                // gap of at most yDeltaShakeMillsMax from the first positive
                                // entry.
                                positivePointDeltas.add(pointDelta);
                            } else {
                                break;
                            }
                        } else {
                            // Any other negative delta in this phase ends the scan.
                            break;
                        }
                    }
                }
            }
            // These sizes are recorded for every check, including checks that count nothing.
            lastPointDelta.negativeInfo.add("size:" + negativePointDeltas.size());
            lastPointDelta.positiveInfo.add("size:" + positivePointDeltas.size());
            lastPointDelta.commonInfo.add("oneJumpMills:" + oneJumpMills);

            // A jump needs both phases; without both, nothing beyond the sizes is recorded.
            if (
                negativePointDeltas.size() != 0 && positivePointDeltas.size() != 0
            ) {
                // getLast is the oldest entry and getFirst the newest, because each list was
                // filled newest first.
                lastPointDelta.negativeInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", negativePointDeltas.getLast().frameNum, negativePointDeltas.getFirst().frameNum));
                lastPointDelta.positiveInfo.add(String.format(Locale.CHINA, "frame start:%d frame end:%d", positivePointDeltas.getLast().frameNum, positivePointDeltas.getFirst().frameNum));
                lastPointDelta.negativeInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", negativePointDeltas.getLast().mills, negativePointDeltas.getFirst().mills));
                lastPointDelta.positiveInfo.add(String.format(Locale.CHINA, "mills start:%d mills end:%d", positivePointDeltas.getLast().mills, positivePointDeltas.getFirst().mills));

                // Capped averages of each phase, computed by getMaxYDeltaAbsAvg.
                float positiveAbsAvgYDelta = getMaxYDeltaAbsAvg(positivePointDeltas, true);
                float negativeAbsAvgYDelta = getMaxYDeltaAbsAvg(negativePointDeltas, true);
                boolean isBadCase = false;
                // 与之前跳跃的平均Y变化距离比较，过小即为异常
                {
                    // The historical comparison starts once six jumps have been counted.
                    if (completeInfoQueue.size() >= 6) {
                        // 取最近几次跳跃完成(去掉最新一次)的平均值
                        int completeInfoQueueNum = algConfig.getCompleteInfoQueueNum();
                        // Takes the newest records, 6 by default; completeInfoQueue holds at most
                        // 30.
                        List<JumpCompleteInfo> completeInfoHelpers = completeInfoQueue.subList(0, Math.min(completeInfoQueue.size(), completeInfoQueueNum));
                        double firstPositiveAbsAvgYDeltaSub = com.annimon.stream.Stream.of(completeInfoHelpers).mapToDouble(JumpState::getAbsPositiveAbsAvgYDelta).max().getAsDouble();
                        // Leaves out the largest value before averaging; for example, 10, 12, 11,
                        // 30, 9 and 10 give (82 − 30) / 5 = 10.4.
                        double positiveAbsAvgYDeltaSum = com.annimon.stream.Stream.of(completeInfoHelpers).mapToDouble(JumpState::getAbsPositiveAbsAvgYDeltaValue).sum() - firstPositiveAbsAvgYDeltaSub;
                        positiveAbsAvgYDeltaSum /= (completeInfoHelpers.size()-1);
                        // The same mean without the largest value, applied to the negative
                        // amplitudes.
                        double firstNegativeAbsAvgYDelta = com.annimon.stream.Stream.of(completeInfoHelpers).mapToDouble(JumpState::getNegativeAbsAvgYDeltaValue).sum() - com.annimon.stream.Stream.of(completeInfoHelpers).mapToDouble(JumpState::getNegativeAbsAvgYDelta).max().getAsDouble();
                        firstNegativeAbsAvgYDelta /= (completeInfoHelpers.size()-1);
                        // Saved so later checks can raise their shake threshold.
                        completedPositiveAbsAvgDelta = (float)positiveAbsAvgYDeltaSum;
                        completedNegativeAbsAvgDelta = (float)firstNegativeAbsAvgYDelta;
                        lastPointDelta.positiveInfo.add("completedPositiveAbsAvgDelta:" + positiveAbsAvgYDeltaSum);
                        lastPointDelta.negativeInfo.add("completedNegativeAbsAvgDelta:" + firstNegativeAbsAvgYDelta);
                        // With the default divisor of 2.5 and a mean of 10.4, a positive amplitude
                        // of 4.16 or less is a bad case.
                        if (positiveAbsAvgYDelta <= positiveAbsAvgYDeltaSum/algConfig.getPositiveAbsAvgYDeltaRatio()) {
                            isBadCase = true;
                            lastPointDelta.badCaseInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta + " isBad:true");
                        }
                        if (negativeAbsAvgYDelta <= firstNegativeAbsAvgYDelta/algConfig.getNegativeAbsAvgYDeltaRatio()) {
                            isBadCase = true;
                            lastPointDelta.badCaseInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta + " isBad:true");
                        }
                    }
                }

                int oneJumpMillsMin = algConfig.getOneJumpMillsMin();
                int halfJumpMillsMin = algConfig.getHalfJumpMillsMin();
                int halfJumpMillsMax = algConfig.getHalfJumpMillsMax();
                int jumpMillsJudgeMinFrame = algConfig.getJumpMillsJudgeMinFrame();
                // 按当前跳跃频率动态计算一跳和半跳的最小毫秒数
                if (algConfig.useDynamicTime) {
                    // Derives the period from the rate: 2.5 jumps per second gives 400 ms, then
                    // 400 / 4 = 100 and 400 / 8 = 50. The minimums are only ever lowered. With
                    // jumpRate 0 the period is infinite and nothing changes.
                    float onejumpMills = 1000/jumpRate;
                    float oneJumpDynamicFactor = algConfig.getOneJumpDynamicFactor();
                    float halfJumpDynamicFactor = algConfig.getHalfJumpDynamicFactor();
                    float oneJumpMillsMin2 = onejumpMills/oneJumpDynamicFactor;
                    if (oneJumpMillsMin2 < oneJumpMillsMin) {
                        oneJumpMillsMin = (int)oneJumpMillsMin2;
                    }
                    float halfJumpMillsMin2 = onejumpMills/halfJumpDynamicFactor;
                    if (halfJumpMillsMin2 < halfJumpMillsMin) {
                        halfJumpMillsMin = (int)halfJumpMillsMin2;
                    }
                }
                // 半跳与一跳的时间判断
                if (negativePointDeltas.size() > 0 && positivePointDeltas.size() > 0 && frameRate1 >= jumpMillsJudgeMinFrame) {
                    // Three spans are measured: newest frame minus oldest negative entry, oldest
                    // negative minus oldest positive, and newest frame minus oldest positive. For
                    // example, times of 2000, 1750 and 1500 ms give 250, 250 and 500, which pass
                    // the defaults of 90 to 550 per half and at least 180 in total.
                    long negativeHalfJumpMillsDelta = lastPointDelta.mills - negativePointDeltas.getLast().mills;
                    long positiveHalfJumpMillsDelta = negativePointDeltas.getLast().mills - positivePointDeltas.getLast().mills;
                    long oneJumpMillsDelta = lastPointDelta.mills - positivePointDeltas.getLast().mills;
                    lastPointDelta.commonInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta);
                    lastPointDelta.commonInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta);
                    lastPointDelta.commonInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta);
                    // 向上半跳比最小毫秒数小
                    if (negativeHalfJumpMillsDelta < halfJumpMillsMin) {
                        isBadCase = true;
                        lastPointDelta.badCaseInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta + " isBad, too small");
                    }
                    // 向下半跳比最小毫秒数小
                    if (positiveHalfJumpMillsDelta < halfJumpMillsMin) {
                        isBadCase = true;
                        lastPointDelta.badCaseInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta + " isBad, too small");
                    }
                    // 向上半跳比最大毫秒数大
                    if (negativeHalfJumpMillsDelta > halfJumpMillsMax) {
                        isBadCase = true;
                        lastPointDelta.badCaseInfo.add("negHalfJumpMillsDelta:" + negativeHalfJumpMillsDelta + " isBad, too big");
                    }
                    // 向下半跳比最大毫秒数大
                    if (positiveHalfJumpMillsDelta > halfJumpMillsMax) {
                        isBadCase = true;
                        lastPointDelta.badCaseInfo.add("posHalfJumpMillsDelta:" + positiveHalfJumpMillsDelta + " isBad, too big");
                    }
                    // Only a lower limit is tested for the whole span here; its upper side is
                    // bounded by the cutoff in the scan.
                    if (oneJumpMillsDelta < oneJumpMillsMin) {
                        isBadCase = true;
                        lastPointDelta.badCaseInfo.add("oneJumpMillsDelta:" + oneJumpMillsDelta + " isBad");
                    }
                }

                // 向上的幅度是否达到最小要求
                boolean isUpValid = false;
                // Both minimums scale with the height-based ratio of the newest delta, which is 1
                // unless a configured height range applies.
                if (positiveAbsAvgYDelta >= algConfig.getPositiveAbsAvgYDeltaMin()*lastPointDelta.ratioForYDelta) {
                    isUpValid = true;
                }
                // 向下的幅度是否达到最小要求
                boolean isDownValid = false;
                if (negativeAbsAvgYDelta >= algConfig.getNegativeAbsAvgYDeltaMin()*lastPointDelta.ratioForYDelta) {
                    isDownValid = true;
                }

                // Uncapped averages, used only in the height-ratio test.
                float positiveAbsAvgYDelta2 = getMaxYDeltaAbsAvg(positivePointDeltas, false);
                float negativeAbsAvgYDelta2 = getMaxYDeltaAbsAvg(negativePointDeltas, false);
                float avgBodyHigh = lastPointDelta.avgBodyHigh;
                // avgBodyHigh is 0 until enough history exists, so this frame's own height is used
                // instead.
                if (avgBodyHigh < 1) {
                    avgBodyHigh = lastPointDelta.bodyHigh;
                }

                // Combined amplitude must be at most this fraction of body height; for example,
                // (20 + 18) / 150 ≈ 0.25 passes 0.3. A zero or NaN height makes the comparison
                // false.
                boolean isHighLowDistanceValid = (positiveAbsAvgYDelta2+negativeAbsAvgYDelta2)/avgBodyHigh <= algConfig.gethighLowBodyRatioThres();

                // The flags are stored whether or not the jump counts.
                lastPointDelta.isUpValid = isUpValid;
                lastPointDelta.isDownValid = isDownValid;
                lastPointDelta.isBadCase = isBadCase;
                lastPointDelta.isHighLowDistanceValid = isHighLowDistanceValid;

                lastPointDelta.positiveInfo.add("positiveAbsAvgYDelta:" + positiveAbsAvgYDelta);
                lastPointDelta.negativeInfo.add("negativeAbsAvgYDelta:" + negativeAbsAvgYDelta);

                if (
                        isUpValid &&
                        isDownValid &&
                        isHighLowDistanceValid &&
                        !isBadCase
                ) {
                    // Marked single-leg when avgKneesDiff × ratio exceeds the mean amplitude; for
                    // example, 15 × 0.8 = 12 exceeds (10 + 12) / 2 = 11.
                    boolean isSingleLeg = (avgKneesDiff*algConfig.getSingleLegRatio()) > (positiveAbsAvgYDelta+negativeAbsAvgYDelta)/2;
                    JumpCompleteInfo completeInfoHelper = new JumpCompleteInfo(lastPointDelta.frameNum, positiveAbsAvgYDelta, negativeAbsAvgYDelta, isSingleLeg);
                    // The record feeds later history tests and isSingleLeg. lastCompleteJumpMills
                    // also keeps later scans from reusing these frames and restarts the pause
                    // timer.
                    completeInfoQueue.addFirst(completeInfoHelper);
                    lastCompleteJumpFrame = lastPointDelta.frameNum;
                    lastCompleteJumpMills = lastPointDelta.mills;
                    lastPointDelta.oneJumpCompleted = true;
                    jumpNum++;
                    jumpCompletedMills.addFirst(lastCompleteJumpMills);
                }
                // Logged for every check that had both phases, whether it counted or not.
                LogUtilInner.i(String.format(Locale.CHINA, "recognize frameNum:%d pointsNum:%d isUpValid:%b isDownValid:%b isHighLowDistanceValid:%b isBadCase:%b jumped:%b jumpNum:%d", frameNum, positivePointDeltas.size(), isUpValid, isDownValid, isHighLowDistanceValid, isBadCase, lastPointDelta.oneJumpCompleted, jumpNum));
            }
        }

        /**
         * 取配置的人体关键点的平均值，用于判断是否产生了一跳
         * @param lastBodyMainPoint 人物关键点
         */
        private BodyPoint computeAvgForJumpJudge(BodyMainPoint lastBodyMainPoint) {
            // Mean over the configured points that are neither excluded nor null.
            int avgRealNum = 0;
            float xTotal = 0;
            float yTotal = 0;
            List<BodyIndexInner> bodyIndexes = algConfig.getAvgBodyIndexes();
            for (BodyIndexInner item : bodyIndexes) {
                // The same flags apply to both frames being compared, so a skipped point is
                // skipped in both.
                if (bodyPointExcluded[item.ordinal()]) {
                    continue;
                }
                // Direct array access, so the array must reach every configured index.
                BodyPoint bodyPoint = lastBodyMainPoint.bodyPoints[item.ordinal()];
                if (bodyPoint != null) {
                    avgRealNum++;
                    xTotal += bodyPoint.x;
                    yTotal += bodyPoint.y;
                }
            }

            // (0,0) signals that no point was usable, and addBodyMainPoint zeroes the delta when
            // it sees a y of 0.
            if (avgRealNum == 0) {
                return new BodyPoint(0, 0);
            }
            return new BodyPoint((xTotal / avgRealNum), (yTotal / avgRealNum));
        }

        /**
         * 计算人高(膝盖与肩颈的平均高度差)
         * @param bodyMainPoint 人物关键点
         */
        private float computeBodyHigh(BodyMainPoint bodyMainPoint) {
            // The upper group is the neck and both shoulders; the lower group is both knees.
            List<Integer> bodyIndexes1 = Arrays.asList(
                    BodyIndexInner.neck.ordinal(),
                    BodyIndexInner.left_shoulder.ordinal(),
                    BodyIndexInner.right_shoulder.ordinal());
            List<Integer> bodyIndexes2 = Arrays.asList(
                    BodyIndexInner.left_knee.ordinal(),
                    BodyIndexInner.right_knee.ordinal());
            int avgRealNumTemp1 = 0;
            int avgRealNumTemp2 = 0;
            float yTotalTemp1 = 0;
            float yTotalTemp2 = 0;
            for (Integer index: bodyIndexes1) {
                BodyPoint bodyPoint = bodyMainPoint.bodyPoints[index];
                if (bodyPoint != null) {
                    avgRealNumTemp1++;
                    yTotalTemp1 += bodyPoint.y;
                }
            }

            for (Integer index: bodyIndexes2) {
                BodyPoint bodyPoint = bodyMainPoint.bodyPoints[index];
                if (bodyPoint != null) {
                    avgRealNumTemp2++;
                    yTotalTemp2 += bodyPoint.y;
                }
            }

            // Mean knee y minus mean upper y, positive when the knees have the larger y. If a
            // group has no non-null point, its mean is 0/0, which is NaN, and so is the height.
            return yTotalTemp2/avgRealNumTemp2 - yTotalTemp1/avgRealNumTemp1;
        }

        // 两膝的高度差
        private float computeKneesDiff(BodyMainPoint bodyMainPoint) {
            BodyPoint leftKneeBodyPoint = bodyMainPoint.getBodyPoint(BodyIndexInner.left_knee);
            BodyPoint rightKneeBodyPoint = bodyMainPoint.getBodyPoint(BodyIndexInner.right_knee);
            // Both knee points must be non-null; for example, y values 410 and 395 give 15.
            return Math.abs(leftKneeBodyPoint.y-rightKneeBodyPoint.y);
        }

        // 根据平均人高取配置中对应的Y差值比率
        private float computeYDeltaRatioByBodyHigh(float avgBodyHigh) {
            // The height average is 0 until enough history exists, and that gives a ratio of 1.
            if (avgBodyHigh <= 0) {
                return 1;
            }
            // 配置格式: "人高下限,比率"
            List<String> bodyHighRatiosStr = algConfig.getBodyAvgHighYDeltaRatio();
            if (bodyHighRatiosStr.isEmpty()) {
                return 1;
            }
            // The first entry whose lower bound is at or below the height wins, so entries must
            // run from the highest bound down. For example, ["200,1.5","100,1.0"] gives 1.0 for a
            // height of 150 and 1.5 for 250.
            for (String bodyHighRatioStr: bodyHighRatiosStr) {
                String[] pair = bodyHighRatioStr.split(",");
                if (pair.length != 2) {
                    // A malformed entry ends the search with 1, even if a later entry would match.
                    return 1;
                }
                // Non-numeric text makes Float.valueOf throw NumberFormatException.
                float highNumTemp = Float.valueOf(pair[0]);
                float ratioTemp = Float.valueOf(pair[1]);
                if (avgBodyHigh >= highNumTemp) {
                    return ratioTemp;
                }
            }
            // A height below every bound gets 1.
            return 1;
        }

        /**
         * 取abs使其变成正值
         * @param targetD 点的用于判断数据
         * @return abs值
         */
        private static double getAbsYDelta(PointDelta targetD) {
            // Mapper for the near-stillness sum in the second trigger.
            return Math.abs(targetD.yDelta);
        }

        /**
         * 取abs使其变成正值
         * @param targetD 点的用于判断数据
         * @return abs值
         */
        private static Float getAbsYDeltaBoxed(PointDelta targetD) {
            // Boxed, because getMaxYDeltaAbsAvg sorts a List of Float.
            return Math.abs(targetD.yDelta);
        }

        private static double getYDeltaValue(PointDelta targetD) {
            // Signed mapper for the six-delta sum in the second trigger.
            return targetD.yDelta;
        }

        private static double getYDelta(PointDelta targetD) {
            // Signed mapper for the three-delta sum in the positive phase.
            return targetD.yDelta;
        }

        /**
         * 取abs使其变成正值
         * @param targetD 跳跃完成信息
         * @return abs值
         */
        private static double getAbsPositiveAbsAvgYDelta(JumpCompleteInfo targetD) {
            // Used with max() to find the largest amplitude, which is left out of the mean.
            return Math.abs(targetD.positiveAbsAvgYDelta);
        }

        /**
         * 取abs使其变成正值
         * @param targetD 跳跃完成信息
         * @return abs值
         */
        private static double getAbsPositiveAbsAvgYDeltaValue(JumpCompleteInfo targetD) {
            // Used with sum(); stored amplitudes are already non-negative, so abs leaves them as
            // they are.
            return Math.abs(targetD.positiveAbsAvgYDelta);
        }


        private static double getNegativeAbsAvgYDeltaValue(JumpCompleteInfo targetD) {
            // Summed for the negative mean.
            return targetD.negativeAbsAvgYDelta;
        }

        private static double getNegativeAbsAvgYDelta(JumpCompleteInfo targetD) {
            // Used with max() to find the largest negative amplitude, which is left out.
            return targetD.negativeAbsAvgYDelta;
        }

        /**
         * 计算有效的绝对最大Y差值平均
         */
        private Float getMaxYDeltaAbsAvg(LinkedList<PointDelta> pointDeltas, boolean isMax) {
            // An empty list gives 0.
            if (pointDeltas.size() == 0) {
                return 0f;
            }
            // 根据人高计算相关参数比率
            float ratioForYDelta = pointDeltas.getFirst().ratioForYDelta;
            // 计算的有效的绝对差值平均最小值取值
            float yDeltaAbsAvgMin = algConfig.getyDeltaAbsAvgMin()*ratioForYDelta;
            // 计算的有效的绝对差值平均最大值取值
            float yDeltaAbsAvgMax = algConfig.getyDeltaAbsAvgMax()*ratioForYDelta;
            // 计算的有效的绝对差值平均取点取值个数
            int yDeltaAbsAvgNum = algConfig.getyDeltaAbsAvgNum();

            // 将所有的YDelta转变为绝对值并降序排列
            List<Float> yDeltaAbsByDesc = com.annimon.stream.Stream.of(pointDeltas).map(JumpState::getAbsYDeltaBoxed).sorted(JumpState::compareReversed).collect(com.annimon.stream.Collectors.toList());
            // 最小值筛选
            List<Float> yDeltaAbsByDescLimitMin = com.annimon.stream.Stream.of(yDeltaAbsByDesc).filter(value -> isAtLeastThreshold(yDeltaAbsAvgMin, value)).collect(com.annimon.stream.Collectors.toList());

            // This is the result when fewer than two values reach the floor: the single largest
            // absolute delta, capped when isMax, even if it lies under the floor.
            Float resultMin = yDeltaAbsByDesc.get(0);
            if (isMax) {
                resultMin = Math.min(yDeltaAbsAvgMax, resultMin);
            }
            // 平均值过滤最大值Y差值(由于偶然情况的误差，第一个值可能为偶然出现的点)
            if (yDeltaAbsByDescLimitMin.size() >= 2) {
                // 取前yDeltaAbsAvgNum个值的平均值
                float avg = 0;
                // Averages the top yDeltaAbsAvgNum qualifying values. For example, 40, 12, 10 and
                // 3 with floor 4, cap 30 and count 3 give (30 + 12 + 10) / 3 ≈ 17.3 with isMax and
                // (40 + 12 + 10) / 3 ≈ 20.7 without.
                List<Float> yDeltaAbsByDescHelper = yDeltaAbsByDescLimitMin.subList(0, Math.min(yDeltaAbsAvgNum, yDeltaAbsByDescLimitMin.size()));
                for (Float yDeltaApsHelper: yDeltaAbsByDescHelper) {
                    if (isMax) {
                        avg = avg+Math.min(yDeltaAbsAvgMax, yDeltaApsHelper);
                    } else {
                        avg = avg+yDeltaApsHelper;
                    }
                }
                avg = avg/yDeltaAbsByDescHelper.size();
                resultMin = avg;
            }
            return resultMin;
        }

        /**
         * 值是否不小于阈值
         */
        private static boolean isAtLeastThreshold(float targetNum, Float limitNum) {
            // True when the value reaches the threshold; a floor of 4 keeps 4.0 and drops 3.9.
            return limitNum >= targetNum;
        }

        /**
         * 降序比较
         */
        private static int compareReversed(Float o1, Float o2) {
            // Reverses the natural order. Float.compareTo places NaN above every number, so a NaN
            // value sorts first here.
            return o2.compareTo(o1);
        }

        /**
         * 判断body轮廓信息是否符合要求
         * 肩-臀-膝在臀部的夹角至少一侧不小于100度，且上下部位不能颠倒
         * @param pointDelta PointDelta
         * @return 返回合法性
         */
        private boolean isValidBody(PointDelta pointDelta) {
            // Checks only the newest frame, the same frame the delta describes.
            if (bodyMainPointQueue.size() == 0) {
                return false;
            }

            // 最新一帧的人体关键点
            BodyMainPoint bodyMainPoint = bodyMainPointQueue.getFirst();

            BodyPoint pHead = bodyMainPoint.getBodyPoint(BodyIndexInner.head);
            BodyPoint pLeftShoulder = bodyMainPoint.getBodyPoint(BodyIndexInner.left_shoulder);
            BodyPoint pRightShoulder = bodyMainPoint.getBodyPoint(BodyIndexInner.right_shoulder);
            BodyPoint pLeftButt = bodyMainPoint.getBodyPoint(BodyIndexInner.left_buttocks);
            BodyPoint pRightButt = bodyMainPoint.getBodyPoint(BodyIndexInner.right_buttocks);
            BodyPoint pLeftKnee = bodyMainPoint.getBodyPoint(BodyIndexInner.left_knee);
            BodyPoint pRightKnee = bodyMainPoint.getBodyPoint(BodyIndexInner.right_knee);

            // Both tests always run, so a failing frame can add two messages.
            boolean checkFlag = true;

            // 左侧肩-臀-膝在臀部的夹角
            double leftSldrButtKnee = MathUtils.getTanStart(pLeftShoulder, pLeftKnee, pLeftButt);
            // 右侧肩-臀-膝在臀部的夹角
            double rightSldrButtKnee = MathUtils.getTanStart(pRightShoulder, pRightKnee, pRightButt);

            // Fails when either angle is NaN or both are under 100 degrees. A null shoulder,
            // buttock or knee gives an angle of 0, which counts as under 100.
            if (
                    Double.isNaN(leftSldrButtKnee) ||
                    Double.isNaN(rightSldrButtKnee) ||
                    (leftSldrButtKnee < 100 && rightSldrButtKnee < 100)
            ) {
                pointDelta.badCaseInfo.add(
                    "Bad body angle leftSldrButtKnee: " + leftSldrButtKnee + ", rightSldrButtKnee: "
                            + rightSldrButtKnee
                );
                checkFlag = false;
            }

            // y轴值是上小下大
            if (
                    pLeftShoulder.y > pLeftButt.y || pLeftShoulder.y > pLeftKnee.y ||
                    pRightShoulder.y > pRightButt.y || pRightShoulder.y > pRightKnee.y ||
                    pHead.y > pLeftShoulder.y || pHead.y > pRightShoulder.y
            ) {
                // This branch means that, with y growing downward, a shoulder sits lower than its
                // buttock or knee, or the head sits lower than a shoulder. These comparisons need
                // all seven points non-null.
                String errorMessage = "leftShoulder: " + pLeftShoulder + ", leftButt: " + pLeftButt + ", leftKnee: " + pLeftKnee
                        + ", rightShoulder: " + pRightShoulder + ", rightButt: " + pRightButt + ", rightKnee: " + pRightKnee
                        + ", head: " + pHead;
                pointDelta.badCaseInfo.add("Bad body angle points: " + errorMessage);
                checkFlag = false;
            }

            return checkFlag;
        }
    }

    /**
     * 日志输出类
     */
    static public class LogUtilInner {

        /**
         * 输出过程日志
         */
        public static void d(String content) {
        }

        /**
         * 输出过程日志
         */
        public static void i(String content) {
        }

        /**
         * Both logging methods have empty bodies, so every message passed in is discarded.
         */
        private LogUtilInner() {
        }
    }

    /**
     * 可固定长度的队列，超出时自动删除多余的元素
     */
    static public class SizedQueueInner<E> extends LinkedList<E> {
        private static final long serialVersionUID = 1L;
        /**
         * A limit of 1 or less turns trimming off; only add, addFirst and addLast enforce the
         * limit.
         */
        int limit;

        public SizedQueueInner(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E e) {
            // Appends at the tail and trims from the head, the opposite end.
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
            // Trims from the tail. JumpState's newest-first queues insert this way, so they drop
            // their oldest entry.
            super.addFirst(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeLast();
                }
            }
        }

        @Override
        public void addLast(E e) {
            // Appends at the tail and trims from the head.
            super.addLast(e);
            if (limit > 1) {
                while (size() > limit) {
                    super.removeFirst();
                }
            }
        }
    }

    @Override
    public void handleNewResult(HumanResult result) {
        // Round-trips through JSON so HumanResult fields are copied by name into HumanResultInner;
        // a field with a different name arrives as null or 0.
        String perceivedString = gson.toJson(result);
        handleNewHumanResult(perceivedString);
    }

    @Override
    public float getElbowAngle() {
        // Returns 0 before any frame has been handled.
        if (jumpState.bodyMainPointQueue.size() == 0) {
            return 0f;
        }
        double angle = 0;
        SizedQueueInner<BodyMainPoint> bodyMainPointQueue = jumpState.bodyMainPointQueue;
        // Up to the ten newest frames, newest first.
        List<BodyMainPoint> bodyMainPoints = bodyMainPointQueue.subList(0, Math.min(10, bodyMainPointQueue.size()));
        for (BodyMainPoint bodyMainPointInner: bodyMainPoints) {
            // 累加左右肘的角度
            angle = angle + (bodyMainPointInner.rightElbowAngle + bodyMainPointInner.leftElbowAngle);
        }
        // Left and right elbow angles are added per frame before averaging, so 30 and 40 degrees
        // in every frame return 70. A side with a missing point adds 0.
        return (float) angle / bodyMainPoints.size();
    }

    @Override
    public boolean isSingleLeg() {
        JumpState jumpState = this.jumpState;
        // Returns false before the first counted jump. After that it returns the newest jump's
        // flag, which stays until another jump counts.
        if (jumpState.completeInfoQueue.size() == 0) {
            return false;
        }
        JumpCompleteInfo item = jumpState.completeInfoQueue.getFirst();
        return item.isSingleLeg;
    }

    @Override
    public boolean poseInterrupted() {
        JumpState jumpState = this.jumpState;
        // A non-zero frameRate1 implies that at least one delta exists for getFirst.
        if (jumpState.frameRate1 == 0) {
            return false;
        }
        PointDelta lastPointDelta = jumpState.pointDeltaQueue.getFirst();
        // True only on the frame where a pause begins.
        return lastPointDelta.interrupted;
    }

    @Override
    public boolean posePerformed() {
        JumpState jumpState = this.jumpState;
        if (jumpState.pointDeltaQueue.size() == 0) {
            return false;
        }
        PointDelta lastPointDelta = jumpState.pointDeltaQueue.getFirst();
        // True only on the frame whose check counted a jump, not on the frames after it.
        return lastPointDelta.oneJumpCompleted;
    }

    public void handleNewHumanResult(String human_result_json) {
        HumanResultInner perceivedResult = gson.fromJson(human_result_json, HumanResultInner.class);
        // Uses bodyKeyPoints, not rawBodyKeyPoints. The array must follow BodyIndexInner order and
        // reach every slot the later steps read.
        BodyMainPoint rawBodyMainPoint = new BodyMainPoint(perceivedResult.mills, perceivedResult.bodyKeyPoints, perceivedResult.bodyVisibles);
        // Every frame goes through addBodyMainPoint, and the query methods read its results
        // afterwards.
        jumpState.addBodyMainPoint(rawBodyMainPoint);
    }
}
