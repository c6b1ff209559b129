/*
 * Counts sit-ups from pose keypoints and drives the exercise screen around that count. Before the
 * drill, startAlign may show a hint dialog once, then sets up the alignment overlay. During the
 * drill, each pose result passes through drawHumanAction into checkSitUp. checkSitUp fills in
 * low-confidence joints from the previous frame, filters out invalid postures, and runs a
 * four-phase cycle: LAY, SITTING_UP, SITUP, LAYING_DOWN, and back to LAY. A repetition is scored
 * only while in SITTING_UP. Phase, frame number, timestamps, posture flags and voice throttling
 * are shared fields, so frames must arrive in time order.
 */
package com.bravevik.app.ui.drill;

import android.content.DialogInterface;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.fenratia.gsport.ui.base.DismissDispatcher;
import com.ss.bytertc.engine.utils.DrillUiDispatchTask;
import com.ss.bytertc.engine.utils.DispatchTask;
import com.bravevik.app.R;
import com.bravevik.app.widegt.SitUpHintDialog;

import com.bravevik.app.ui.drill.BaseDrillActivity;
import app.detect.HitTestUtils;
import app.init.TaskRunner;
import app.geometry.AppUtils;

public final class SitUpDrill extends BaseDrillActivity {

    public static final int DUMMY_INDEX = 0;
    /**
     * Sends every message to LogUtils.info under one fixed tag, so all sit-up state logs can be
     * filtered together.
     */
    public static final class SitUpLogger {
        public static void log(String msg) {
            LogUtils.info("SitUpActivityV2", msg);
        }
    }

    /**
     * Set before the dialog is shown, so any later startAlign call skips the dialog branch and
     * goes straight to overlay setup.
     */
    public boolean alignHintShown = false;

    @Override
    public final void startAlign() {
        if (!alignHintShown) {
            DelegatingActivity activity = getActivity();
            // The preference is read only once and cached in a static field; later calls,
            // including from new instances, reuse the cached value. It defaults to true when the
            // preference is absent.
            if (AppUtils.sitUpHintDialogEnabled == null) {
                AppUtils.sitUpHintDialogEnabled = PrefsUtil.getBoolean(activity, "showSitUpHintDialog", true);
            }
            if (AppUtils.sitUpHintDialogEnabled) {
                // The flag is set before the finishing check, so a finishing activity never gets
                // the dialog offered again.
                alignHintShown = true;
                if (isFinishing()) {
                    return;
                }
                // Any failure while showing the dialog is logged and swallowed. Either way this
                // path returns without setting up the overlay or calling super.startAlign.
                try {
                    showSitUpHintDialog(new DismissDispatcher(this, 1));
                } catch (Throwable t) {
                    LogUtils.exception("SitUpActivityV2", t);
                }
                return;
            }
        }

        preAlignView.setAlignBody(R.drawable.mask_situp_green);
        preAlignView.setAlignText("将手机架起，屈膝躺下进入屏幕框内");
        preAlignView.getIvMoveBack().setImageResource(R.drawable.icon_moveback);

        super.startAlign();

        // In exam mode the align image gets margins derived from the canvas height. For example, a
        // height of 1000 gives top and bottom margins of 100 and side margins of (int)(16*100/9) =
        // 177.
        if (isExam()) {
            float radioHeight = getCanvasHeight() * 0.1f;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) preAlignView.getIvAlign().getLayoutParams();
            int hori = (int) (16f * radioHeight / 9f);
            params.setMarginStart(hori);
            params.setMarginEnd(hori);
            params.topMargin = (int) radioHeight;
            params.bottomMargin = params.topMargin;
            preAlignView.setAlignBody(params);
        }
    }


    public void showSitUpHintDialog(DialogInterface.OnDismissListener onDismissListener) {
        SitUpHintDialog hintDialog = new SitUpHintDialog(getActivity());
        hintDialog.setOnDismissListener(onDismissListener);
        hintDialog.show();
    }


    @Override
    public final void startDrill() {
        // runOnUiThread runs the task at once when already on the UI thread; otherwise it posts
        // it, so it may run after super.startDrill.
        runOnUiThread(new DrillKindUiTask(this, 20));
        super.startDrill();
    }

    @Override
    public final void playAdjust1() {
        playHumanVoice("sound/hint/adjust_1_situp.mp3");
    }


    /**
     * Last accepted point for each joint. checkSitUp substitutes these when a joint's confidence
     * is below minConfidence. They stay null until the first confident detection of that joint.
     */
    public PointF prevHeadPoint;
    public PointF prevEyePoint;
    public PointF prevShoulderPoint;
    public PointF prevElbowPoint;
    public PointF prevWristPoint;
    public PointF prevHipPoint;
    public PointF prevKneePoint;
    public PointF prevAnklePoint;
    /**
     * Wall-clock time of the last corrective voice hint. The elbow, shoulder and hand hints all
     * share it to keep at least 8 seconds between hints.
     */
    public long lastVoiceTime;

    public final float minConfidence = 0.1f;
    /**
     * Posture flags are latched once a deviation lasts long enough, measured with frame
     * timestamps. A start time of 0 means no deviation is being timed.
     */
    public boolean handWrong;
    public boolean kneeWrong;
    public long handWrongStartTime;
    public long kneeWrongStartTime;

    @Override
    public final boolean drawHumanAction(HumanResult result, int rotationDegrees, int directionCoefficient, boolean drawForCanvasSize) {
        // Analysis runs only for a non-null result outside the canvas-size pass and while the
        // drill is active. Exceptions are printed and swallowed, so the base drawing still runs.
        if (result != null && !drawForCanvasSize) {
            PointF[] bodyPoints = result.getBodyKeyPoints();
            if (drillActive) {
                try {
                    checkSitUp(bodyPoints, result.getBodyVisibles(), result.getMills());
                    getCanvasWidth();
                    checkBodyOutline(bodyPoints);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return super.drawHumanAction(result, rotationDegrees, directionCoefficient, drawForCanvasSize);
    }


    /**
     * lastCheckTime is the frame timestamp of the last phase change. lastCountTime uses -1 as "not
     * yet set" until the first SITTING_UP evaluation reaches the counting block.
     */
    public long lastCheckTime;
    public long lastCountTime = -1;
    public int sitUpCount;
    public long lastOutlineHintTime;
    /**
     * Repetitions per second. It stays 0 until a second repetition has been counted, and it
     * shortens the score interval in SITTING_UP.
     */
    public float sitUpRate = 0; // 仰卧起坐的速率
    /**
     * Hip-to-knee distance, saved on entering LAY and on each SITTING_UP evaluation. The
     * elbow-to-knee test uses it as its scale.
     */
    public float thighLength;

    /**
     * The counters live on the enum constants themselves. Each constant is a single shared
     * instance, so its counters persist across frames and across activity instances.
     */
    public enum HeadDirection {
        NONE, LEFT, RIGHT;
        public int consecutiveCount = 0;  // 仅用于LEFT和RIGHT
        public int lastFrameNum = 0;      // 记录上次检测的帧号
    }
    /**
     * Side the head was on at the last detected lying-down; null until the first one. NONE means
     * the side check is not applied.
     */
    public HeadDirection layHeadDirect;
    public boolean isHeadLeft;

    @Override
    public final void drawObject(boolean canvas) {
        if (drillActive) {
            int canvasWidth = getCanvasWidth();
            int canvasHeight = getCanvasHeight();
            // Canvas size is read on the calling thread and handed to the UI-thread task.
            runOnUiThread(new DrillRunnable(canvasWidth, canvasHeight, 2, this));
        }
        super.drawObject(canvas);

    }

    public final void checkSitUp(PointF[] points, float[] confidence, long mills) {
        final float minConfidence = this.minConfidence;
        // Incremented for every frame, including rejected ones, so the consecutive-frame check
        // below counts raw frames.
        frameNum++;
        // At least 14 keypoints are required. Even indices 2 to 12 are used for one body side and
        // the odd indices 3 to 13 for the other; head and eye use indices 0 and 1.
        if (points != null && points.length >= 14) {

            PointF headPoint = confidence[0] < minConfidence ? prevHeadPoint : points[0];
            PointF eyePoint = confidence[1] < minConfidence ? prevEyePoint : points[1];
            PointF shoulderPoint = confidence[2] < minConfidence ? prevShoulderPoint : points[2];
            PointF elbowPoint = confidence[4] < minConfidence ? prevElbowPoint : points[4];
            PointF wristPoint = confidence[6] < minConfidence ? prevWristPoint : points[6];
            PointF hipPoint = confidence[8] < minConfidence ? prevHipPoint : points[8];
            PointF kneePoint = confidence[10] < minConfidence ? prevKneePoint : points[10];
            PointF anklePoint = confidence[12] < minConfidence ? prevAnklePoint : points[12];

            if (hipPoint == null || kneePoint == null) {
                return;
            }

            // Hip left of knee means the person lies with the head on the left. Otherwise the
            // joints are re-read from the odd indices, while head and eye keep indices 0 and 1.
            isHeadLeft = hipPoint.x < kneePoint.x;

            if (!isHeadLeft) {
                // 镜像点
                shoulderPoint = confidence[3] < minConfidence ? prevShoulderPoint : points[3];
                elbowPoint = confidence[5] < minConfidence ? prevElbowPoint : points[5];
                wristPoint = confidence[7] < minConfidence ? prevWristPoint : points[7];
                hipPoint = confidence[9] < minConfidence ? prevHipPoint : points[9];
                kneePoint = confidence[11] < minConfidence ? prevKneePoint : points[11];
                anklePoint = confidence[13] < minConfidence ? prevAnklePoint : points[13];
            }

            // The cache stores the side chosen for this frame, so the next frame's fallbacks come
            // from that side.
            prevHeadPoint = headPoint;
            prevEyePoint = eyePoint;
            prevShoulderPoint = shoulderPoint;
            prevElbowPoint = elbowPoint;
            prevWristPoint = wristPoint;
            prevHipPoint = hipPoint;
            prevKneePoint = kneePoint;
            prevAnklePoint = anklePoint;

            // Any joint still null, because it has never been confidently detected, ends the frame
            // here.
            if (shoulderPoint == null || elbowPoint == null || wristPoint == null || hipPoint == null || headPoint == null
                    || eyePoint == null || kneePoint == null || anklePoint == null) {
                // 头部点，手，肩，髋，
                return;
            }

            // Uses the current drill's config when it provides one; otherwise a default config is
            // created lazily and reused.
            Drill.SitupConfig config;
            if (currentDrill != null && currentDrill.getSit_up_config() != null) {
                config = currentDrill.getSit_up_config();
            } else {
                if (sitUpConfig == null) {
                    sitUpConfig = new Drill.SitupConfig();
                }
                config = sitUpConfig;
            }

            // 髋关节 膝关节 踝关节 夹角
            double KneeAngle = AppUtils.computeTriangleAngle(hipPoint, anklePoint, kneePoint);

            AppUtils.computeTriangleAngle(headPoint, hipPoint, eyePoint);

            // 肩关节 膝关节 髋关节 夹角
            double hipAngle = AppUtils.computeTriangleAngle(shoulderPoint, kneePoint, hipPoint);

            AppUtils.computeTriangleAngle(headPoint, hipPoint, shoulderPoint);

            HitTestUtils.distance(headPoint, eyePoint);

            // 膝盖到髋关节距离
            float thighLength = HitTestUtils.distance(hipPoint, kneePoint);

            // 髋关节到肩关节距离
            float bodySegmentLength = HitTestUtils.distance(hipPoint, shoulderPoint);
            // 检测是否符合要求
            boolean meetRequirementConditions = false;

            // Checks run in order, and the first one that matches rejects the frame: hip folded
            // while the head is below the shoulder; lying with a straight-ish knee; knee lower
            // than both hip and ankle; hip angle below the valid minimum; thigh too short relative
            // to the torso; head side differing from the stored lying side.
            if (hipAngle < config.getSitupHipAngle() && headPoint.y > shoulderPoint.y) {
                SitUpLogger.log(String.format("FrameNum:%d, INVALID, hipAngle:%f, headPoint:%f, shoulderPoint:%f.", frameNum, hipAngle, headPoint.y, shoulderPoint.y));
            } else if (hipAngle > config.getLayHipAngle() && KneeAngle < config.getLayKneeAngle()) {
                SitUpLogger.log(String.format("FrameNum:%d, INVALID, hipAngle:%f, kneeAngle:%f.", frameNum, hipAngle, KneeAngle));
            } else if (kneePoint.y > hipPoint.y && kneePoint.y > anklePoint.y) {
                SitUpLogger.log(String.format("FrameNum:%d, INVALID, kneePoint:%f, hipPoint:%f.", frameNum, kneePoint.y, hipPoint.y));
            } else if (hipAngle < config.getValidBodyHipAngle()) {
                SitUpLogger.log(String.format("FrameNum:%d, INVALID, hipAngle:%f.", frameNum, hipAngle));
            } else if (thighLength < bodySegmentLength * config.getValidThighBodyRatio()) {
                SitUpLogger.log(String.format("FrameNum:%d, INVALID, hipKneeDis:%f, shoulderHipDis:%f.", frameNum, thighLength, bodySegmentLength));
            } else if (config.isCheckHeadDirect() && layHeadDirect != null && !(layHeadDirect == HeadDirection.NONE
                    || (layHeadDirect == HeadDirection.LEFT && isHeadLeft)
                    || (layHeadDirect == HeadDirection.RIGHT && !isHeadLeft))) {
                // 头部方向稳定性检测
                // 如果方向不稳定，则检查连续帧数
                if (layHeadDirect.lastFrameNum == frameNum - 1) {
                    layHeadDirect.consecutiveCount++;
                } else {
                    layHeadDirect.consecutiveCount = 0;
                }
                if (layHeadDirect.consecutiveCount >= 2) {
                    meetRequirementConditions = true;
                    layHeadDirect = HeadDirection.NONE; // 重置方向，等待下一轮稳定
                } else {
                    layHeadDirect.lastFrameNum = frameNum;
                    SitUpLogger.log(String.format("FrameNum:%d, INVALID, layHeadDirect:%s, isHeadLeft:%b.", frameNum, layHeadDirect, isHeadLeft));
                }
            } else {
                meetRequirementConditions = true;
            }

            if (!meetRequirementConditions) {
                return;
            }

            // Rejects frames where the hip-to-ankle span is more vertical than horizontal, since
            // the body is then not lying across the screen.
            if (Math.abs(anklePoint.x - hipPoint.x) < Math.abs(anklePoint.y - hipPoint.y)) {
                return;
            }

            // 双手抱头
            float handEyeDistance = HitTestUtils.distance(wristPoint, eyePoint);
            float headLength = HitTestUtils.distance(eyePoint, headPoint);
            // The hand counts as off the head when the wrist is more than 1.5 head lengths (eye to
            // head point) from the eye. With a head length of 40, the limit is 60. It is latched
            // as wrong after 800 ms.
            if (handEyeDistance > headLength * 1.5f) {
                if (handWrongStartTime == 0) {
                    handWrongStartTime = mills;
                }
            } else {
                handWrongStartTime = 0;
            }

            if (handWrongStartTime > 0 && mills - handWrongStartTime > 800) {
                handWrong = true;
            }

            // 膝盖高度接近髋关节与踝关节的中点（腿伸直）
            float midHipAnkleY = (hipPoint.y + anklePoint.y) / 2f;
            float hipAnkleX = Math.abs(hipPoint.x - anklePoint.x);
            float kneeDev = Math.abs(midHipAnkleY - kneePoint.y);
            float halfHipAnkleDistance = hipAnkleX / 6;
            if (kneeDev < halfHipAnkleDistance) {
                if (kneeWrongStartTime == 0) {
                    kneeWrongStartTime = mills;
                }
            } else {
                kneeWrongStartTime = 0;
            }
            if (kneeWrongStartTime > 0 && mills - kneeWrongStartTime > 500) {
                kneeWrong = true;
            }

            // 时间间隔，避免一次动作重复触发
            if (mills - lastCheckTime <= config.getMinCheckInterval()) {
                return;
            }

            hipAngle = AppUtils.computeTriangleAngle(shoulderPoint, kneePoint, hipPoint);
            // 在髋关节水平方向取一个辅助点
            PointF hackerPoint = new PointF(hipPoint.x + 10f, hipPoint.y);
            // Angle at the hip between the shoulder and a point 10 px to its right. Values above
            // 90 are folded, so 150 becomes 30, giving the torso's incline from horizontal
            // whichever side the head is on.
            double bodyAbsAngle = AppUtils.computeTriangleAngle(shoulderPoint, hackerPoint, hipPoint);
            KneeAngle = AppUtils.computeTriangleAngle(hipPoint, anklePoint, kneePoint);
            if (bodyAbsAngle > 90) {
                bodyAbsAngle = 180 - bodyAbsAngle;
            }

            switch (phase) {
                case LAY:
                case SITUP:
                    // 头部或眼睛不低于膝盖且朝向一致时进入下一阶段
                    boolean headAtLeft = headPoint.x < hipPoint.x;
                    if ((headPoint.y <= kneePoint.y && headAtLeft == isHeadLeft)
                            || (eyePoint.y <= kneePoint.y && (eyePoint.x < hipPoint.x) == isHeadLeft)) {
                        changePhase(SitUpPhase.values()[(phase.ordinal() + 1) % SitUpPhase.values().length]);
                        lastCheckTime = mills;
                    }
                    break;
                case SITTING_UP:
                    this.thighLength = HitTestUtils.distance(hipPoint, kneePoint);
                    // 动态 分数间隔
                    float scoreInterval = config.getMinScoreInterval();
                    if (sitUpRate != 0) {
                        // Faster reps shorten the required gap. For example, with a minimum
                        // interval of 800 and a base of 1000 at 2 reps/s, the gap becomes min(800,
                        // 500) = 500 ms.
                        scoreInterval = Math.min(scoreInterval, config.getDynamicScoreIntervalBase() / sitUpRate);
                    }
                    if (mills - lastCheckTime < scoreInterval) {
                        SitUpLogger.log(String.format("FrameNum:%d, skip, score interval too short: lastCheckTime:%dms", frameNum, mills - lastCheckTime));
                        return;
                    }
                    // A stored lying side other than NONE must match the current head side before
                    // scoring.
                    if (layHeadDirect != null && layHeadDirect != HeadDirection.NONE) {
                        boolean skip = false;
                        if (layHeadDirect == HeadDirection.LEFT) {
                            skip = !isHeadLeft;
                        } else if (layHeadDirect == HeadDirection.RIGHT){
                            skip = isHeadLeft;
                        }
                        if (skip) {
                            SitUpLogger.log(String.format("FrameNum:%d, skip, layHeadDirect:%s, isHeadLeft:%b", frameNum, layHeadDirect, isHeadLeft));
                            return;
                        }
                    }
                    // 判定是否仰卧起坐
                    // 身体线和x轴线夹角不小于阈值，
                    boolean inSituation = !(bodyAbsAngle < config.getSitupBodyAbsoluteAngle())
                            // 且身体线和大腿夹角小于阈值（大腿和小腿夹角大于160度时阈值随之放宽）
                            && (KneeAngle > 160 ? (hipAngle < (190 - KneeAngle + config.getSitupAngle())) : hipAngle < config.getSitupAngle())
                            // 或手肘和膝盖距离小于大腿的一半
                            || (HitTestUtils.distance(elbowPoint, kneePoint) < this.thighLength / 2f);
                    // Also requires the ankle to be lower on screen than the shoulder. On failure
                    // the elbow hint plays only when the shoulder is at or below knee level and
                    // all timing conditions hold. In exam mode only the timestamp is updated.
                    if (!inSituation || !(anklePoint.y > shoulderPoint.y)) {
                        if (shoulderPoint.y >= kneePoint.y && mills - lastCheckTime > 1500 && !isPlayingHumanVoice()
                                && !isToPlayTimeHint() && System.currentTimeMillis() - lastVoiceTime >= 8000) {
                            lastVoiceTime = System.currentTimeMillis();
                            if (!isExam()) {
                                playHumanVoice("sound/hint/situp_elbow.mp3");
                            }
                        }
                        return;
                    }

                    if (handWrong) {
                        hintHandPosition();
                    } else if (kneeWrong) {
                        hintHandPosition();
                    }

                    // The count is raised by the ++ inside the log's format arguments, so it
                    // happens only in this branch. Exam mode also requires both posture flags to
                    // be clear.
                    if (canHit() && (!isExam() || (!handWrong && !kneeWrong))) {
                        SitUpLogger.log(String.format("--------------FrameNum: %d, situp performed, score: %d", frameNum, ++sitUpCount));
                        onHit(false, getScore(1));
                        runOnUiThread(new TaskRunner(this, 21));
                        mHandler.postDelayed(new DrillTaskRunnable(this, 25), 100);
                    } else {
                        SitUpLogger.log(String.format("FrameNum: %d, fail: canHit:%b handWrong=%b, kneeWrong%b", frameNum, canHit(), handWrong, kneeWrong));
                    }
                    // Posture state is cleared and the phase moves to SITUP whether or not the
                    // repetition scored.
                    handWrong = false;
                    kneeWrong = false;
                    handWrongStartTime = 0;
                    kneeWrongStartTime = 0;
                    changePhase(SitUpPhase.SITUP);
                    lastCheckTime = mills;

                    // The first time here only records the start time. Later, the rate is count
                    // over elapsed time; for example, 5 reps over 10000 ms gives 0.5 reps/s.
                    if (lastCountTime == -1) {
                        lastCountTime = mills;
                    } else {
                        long situpInterval = mills - lastCountTime;
                        if (situpInterval > 0 && sitUpCount > 1) {
                            sitUpRate = 1000f * sitUpCount / situpInterval;
                        }
                    }
                    break;
                case LAYING_DOWN:
                    // Lying is detected by a wide hip angle or a shoulder at or below the hip-knee
                    // midpoint. The shoulder and ankle must also lie on opposite sides of the hip
                    // in x, which makes the product negative.
                    if (hipAngle > config.getLayAngle() || shoulderPoint.y >= (kneePoint.y + hipPoint.y) / 2) {
                        if ((hipPoint.x - shoulderPoint.x) * (hipPoint.x - anklePoint.x) < 0) {
                            layHeadDirect = isHeadLeft ? HeadDirection.LEFT : HeadDirection.RIGHT;
                            changePhase(SitUpPhase.LAY);
                            this.thighLength = HitTestUtils.distance(hipPoint, kneePoint);
                            playAppearSound();
                            lastCheckTime = mills;
                            return;
                        }
                    }

                    // The shoulder hint plays when the shoulder sits on the opposite side of the
                    // hip from where the head side puts it, subject to the same 1.5 s and 8 s
                    // throttles.
                    if (isHeadLeft == (shoulderPoint.x > hipPoint.x) && mills - lastCheckTime > 1500 && !isPlayingHumanVoice()
                            && !isToPlayTimeHint() && System.currentTimeMillis() - lastVoiceTime >= 8000) {
                        lastVoiceTime = System.currentTimeMillis();
                        if (!isExam()) {
                            playHumanVoice("sound/hint/situp_shoulder.mp3");
                        }
                    }
                    break;
            }
        }
    }

    public final void checkBodyOutline(PointF[] canvasPoints) {
        if (System.currentTimeMillis() - 0L > 1000 && System.currentTimeMillis() - 0L < 100000) {
            // 头部是否在踝关节左侧
            boolean headAtLeft = canvasPoints[0].x < canvasPoints[12].x;
            if (headAtLeft) {
                runOnUiThread(new DrillUiDispatchTask(this, 29));
            } else {
                runOnUiThread(new DeferredActionRunner(this, 1));
            }
            if (!isPlayingHumanVoice() && !isToPlayTimeHint()) {
                // The outline hint is limited to once every 5 seconds. The timestamp updates even
                // in exam mode, where no sound plays.
                if (System.currentTimeMillis() - lastOutlineHintTime > 5000) {
                    if (!isExam()) {
                        playHumanVoice("sound/hint/outline.mp3");
                    }
                    lastOutlineHintTime = System.currentTimeMillis();
                }
            }
        } else {
            runOnUiThread(new DispatchTask(this, 22));
        }
    }

    /**
     * No hint plays while another voice is playing or queued. The 8-second throttle is skipped in
     * exam mode, where only the timestamp is recorded.
     */
    public final void hintHandPosition() {
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        if (System.currentTimeMillis() - lastVoiceTime < 8000 && !isExam()) {
            return;
        }
        lastVoiceTime = System.currentTimeMillis();
        if (!isExam()) {
            playHumanVoice("sound/hint/situp_hand.mp3");
        }
    }

    /**
     * Apart from the field initializer, this is the only place the phase is written, so every
     * transition gets logged with its frame number.
     */
    public final void changePhase(SitUpPhase nextPhase) {
        phase = nextPhase;
        SitUpLogger.log(String.format("FrameNum: %d, state change -> %s", frameNum, phase));
    }


    @Override
    public final void findViews() {
        // Runs after the base setup and adds views on top of the scene: a full-size invisible
        // mask, then three hand icons, visible by default, and three hip icons, invisible.
        super.findViews();
        hintImage = new ImageView(getApplicationContext());
        hintImage.setImageResource(R.drawable.mask_situp_green);
        hintImage.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        hintImage.setLayoutParams(layoutParams);
        sceneLayout.addView(hintImage);
        for (int i = 0; i < 3; i++) {
            handHintViews[i] = new ImageView(getApplicationContext());
            handHintViews[i].setImageResource(R.drawable.icon_situp_hand);
            sceneLayout.addView(handHintViews[i]);
            hipHintViews[i] = new ImageView(getApplicationContext());
            hipHintViews[i].setImageResource(R.drawable.icon_situp_hip);
            hipHintViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(hipHintViews[i]);
        }
    }

    /**
     * Fallback config, used only when the current drill provides none.
     */
    public Drill.SitupConfig sitUpConfig = null;

    public final ImageView[] hipHintViews = new ImageView[3];
    public final ImageView[] handHintViews = new ImageView[3];
    public ImageView hintImage;

    /**
     * Declaration order matters: LAY and SITUP advance through ordinal + 1 modulo 4, so reordering
     * these constants changes the transitions.
     */
    public enum SitUpPhase {
        LAY,
        SITTING_UP,
        SITUP,
        LAYING_DOWN
    }

    public SitUpPhase phase = SitUpPhase.LAY;
    public int frameNum = 0;
}
