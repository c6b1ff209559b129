/*
 * Counts jump-rope repetitions by checking each pose frame against the posture of the current
 * interaction's first action. startDrill builds two foot JumpDetect instances and a
 * JumpingJackDetect. It takes their settings from the drill when the drill has them, otherwise
 * from cached local defaults. onInteractionStarted clears the per-interaction jump records and
 * posts UI runnables, and onInteractionEnd posts the matching runnables with argument 0. detectHit
 * feeds each HumanResult to the detector for the posture, runs the action's own hit test, and
 * holds a found hit in pendingModel until the posture check passes. The jump records
 * (leftJumpInfo, rightJumpInfo, lastJumpingJack, lastSideJumpMs) are shared by detectHit and the
 * reset code, and every accepted hit clears them.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;
import debug.DebugConfig;
import com.fenratia.gsport.utils.pose.MathUtils;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.HumanResult.BodyIndex;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.human.JumpDetect.JumpInfo;
import com.fenratia.gsport.human.JumpingJackDetect;
import com.fenratia.gsport.human.JumpingJackDetect.JumpingJackInfo;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Drill.JumpConfig;
import com.fenratia.gsport.model.Drill.JumpRopeConfig;
import com.fenratia.gsport.model.Drill.JumpingJackConfig;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.JumpRopeAction;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.widget.DrawDetectView;
import com.bravevik.app.R;

import java.util.ArrayList;
import java.util.Locale;

public final class FancyRopeActivity extends DrillBaseActivity {
    /**
     * Number of jumping-jack detections in a row whose feet did not meet; a footMeet detection
     * sets it back to 0.
     */
    public int jumpingJackCount;
    /**
     * Last accepted jumping-jack state, passed back to isJumpingJack; it is true unless the last
     * accepted posture was close.
     */
    public boolean jumpingJackOpen;
    public JumpingJackDetect jumpingJackDetect;
    public JumpingJackInfo lastJumpingJack;

    /**
     * 左脚起跳检测
     */
    public JumpDetect leftJump;

    /**
     * 右脚起跳检测
     */
    public JumpDetect rightJump;

    /**
     * 记录左脚起跳信息
     */
    public JumpInfo leftJumpInfo;

    /**
     * 记录右脚起跳信息
     */
    public JumpInfo rightJumpInfo;
    /**
     * Smallest age in ms a lone single-foot record must reach before alternative_foot counts it.
     */
    public final int minJumpGapMs = 50;
    /**
     * Age limit in ms for a jump record to confirm a hit; alternative_foot drops records older
     * than twice this, 1200 ms.
     */
    public final int jumpWindowMs = 600;

    /**
     * 侧跳
     */
    public boolean sideLeft = true;

    /**
     * 记录交替跳最近起跳的脚(0：无效，1：左，2：右)
     */
    public int lastSide;
    /**
     * Time of the last side switch in side_jump, or 0 when none has happened since the last
     * accepted hit or interaction start; detectHit also uses it as a 250 ms debounce.
     */
    public long lastSideJumpMs;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout sideLayout;
    public ImageView leftIndicator;
    public ImageView rightIndicator;
    public ImageView leftFootMark;
    public ImageView rightFootMark;
    public ImageView leftHandMark;
    public ImageView rightHandMark;
    public AnimatorSet hintAnimator = new AnimatorSet();
    public ConstraintLayout legacyLayout;
    public AnimatorSet overlayAnimator = new AnimatorSet();
    public ImageView buttocksImage;
    public ImageView ropeImage;

    /**
     * 快速跳标志
     */
    public boolean quickJumpActive;

    /**
     * Set by enterBonusMode and cleared by updateHumanState once no human result newer than 2000
     * ms exists; drawObject reads it.
     */
    public boolean fancyActive = false;

    public JumpRopeConfig jumpRopeConfig;
    public JumpingJackConfig jumpingJackConfig;
    /**
     * Hit the action reported before the posture check passed; later frames retry it until the
     * check passes, an Interrupt arrives or the interaction repeats.
     */
    public ObjectModel pendingModel;
    /**
     * Target repeat count of the current interaction, shown as the maximum score.
     */
    public int repeatTotal;
    /**
     * Displayed score, taken from the interaction's repeat count on each repeat.
     */
    public int exp_score;


    @Override
    public final void startDrill() {
        leftJump = new JumpDetect(ensureJumpRopeConfig().getLeftFootConfig());
        rightJump = new JumpDetect(ensureJumpRopeConfig().getRightFootConfig());
        // Config order is the drill's jumping-jack config, then the cached field, then a new
        // default that is stored so later starts reuse it.
        jumpingJackDetect = new JumpingJackDetect(currentDrill != null && currentDrill.getJumping_jack_config() != null ? currentDrill.getJumping_jack_config() : (jumpingJackConfig == null ? (jumpingJackConfig = new JumpingJackConfig()) : jumpingJackConfig));
        super.startDrill();
    }

    public static final int JUMP_NONE = 0;

    public int canvasWidthCache;

    @Override
    public final void drawObject(boolean ignore) {
        super.drawObject(ignore);
        // quick_jump wins when the drill is active; the fancyActive runnable is posted only when
        // that branch does not run.
        if (drillActive && quickJumpActive) runOnUiThread(new DrillStepRunner(this, 0));
        else if (fancyActive) runOnUiThread(new FlagResetTask(this, 0));
    }

    @Override
    public final String getFormatScore(int score) {
        // The score argument is ignored, so the display follows exp_score alone.
        return String.format(Locale.CHINA, "%d", exp_score);
    }

    @Override
    public final String getFormatMaxScore() {
        return String.format(Locale.CHINA, "/%d", repeatTotal);
    }

    @Override
    public final void onInteractionRepeat(Interaction interaction) {
        pendingModel = null;
        // The display lags the repeat count by one, e.g. repeat_count 3 shows 2.
        exp_score = interaction.getRepeat_count() - 1;
    }

    @Override
    public final void onInteractionStarted(Interaction interaction) {
        super.onInteractionStarted(interaction);
        // Clearing the records stops a jump from the previous interaction from confirming a hit in
        // this one.
        lastSide = 0;
        leftJumpInfo = null;
        rightJumpInfo = null;
        lastJumpingJack = null;
        lastSideJumpMs = 0;
        quickJumpActive = false;
        repeatTotal = interaction.getRepeat();
        runOnUiThread(new FancyRopeUiRunnable(this, 0));
        // Only the first action's posture picks the UI, and the cast requires it to be a
        // JumpRopeAction.
        JumpRopeAction action = (JumpRopeAction) interaction.getActions().get(0);
        if (action.getPosture() != null) {
            switch (action.getPosture()) {
                case left_foot:
                    runOnUiThread(new DrillStepTask(this, 1));
                    break;
                case right_foot:
                    runOnUiThread(new DrillResetRunnable(this, 1));
                    break;
                case jumping_jack: // 开合跳
                    runOnUiThread(new HintViewTask(this, 1));
                    break;
                case side_jump: // 侧边跳
                    runOnUiThread(new DualActionRunnable(this, 1));
                    break;
                case quick_jump:
                    // quick_jump posts nothing here; the flag only makes drawObject post its
                    // runnable on each draw while the drill is active.
                    quickJumpActive = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Mirrors onInteractionStarted: the same postures post the same runnable classes with argument
     * 0, and quick_jump clears its flag.
     */
    public final void onInteractionEnd(Interaction interaction) {
        JumpRopeAction action = (JumpRopeAction) interaction.getActions().get(0);
        if (action.getPosture() != null) {
            switch (action.getPosture()) {
                case left_foot:
                    runOnUiThread(new DrillStepTask(this, 0));
                    break;
                case right_foot:
                    runOnUiThread(new DrillResetRunnable(this, 0));
                    break;
                case jumping_jack: // 开合跳
                    runOnUiThread(new HintViewTask(this, 0));
                    break;
                case side_jump: // 侧边跳
                    runOnUiThread(new DualActionRunnable(this, 0));
                    break;
                case quick_jump:
                    quickJumpActive = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the drill's config when present; otherwise builds both foot configs once (full body,
     * foot point, 0.02 jump height, 0.03 half height, 150 min duration) and keeps returning that
     * cached object.
     */
    public final Drill.JumpRopeConfig ensureJumpRopeConfig() {
        if (currentDrill != null && currentDrill.getJump_rope_config() != null) return currentDrill.getJump_rope_config();
        else if (jumpRopeConfig == null) {
            jumpRopeConfig = new JumpRopeConfig();
            JumpConfig leftConfig = new JumpConfig();
            jumpRopeConfig.setLeftFootConfig(leftConfig);
            leftConfig.setMainBodyCenter(false);
            leftConfig.setFullBody(true);
            leftConfig.setBodyIndex(HumanResult.BodyIndex.left_foot);
            leftConfig.setJump_body_height(0.02f);
            leftConfig.setMin_duration(150);
            leftConfig.setHalf_jump_body_height(0.03f);

            JumpConfig rightConfig = new JumpConfig();
            jumpRopeConfig.setRightFootConfig(rightConfig);
            rightConfig.setMainBodyCenter(false);
            rightConfig.setFullBody(true);
            rightConfig.setBodyIndex(HumanResult.BodyIndex.right_foot);
            rightConfig.setJump_body_height(0.02f);
            rightConfig.setMin_duration(150);
            rightConfig.setHalf_jump_body_height(0.03f);
        }
        return jumpRopeConfig;
    }

    /**
     * Mean y of one foot over every result in the jump record, or 0 when it holds none; e.g. y
     * values 300, 310 and 320 give 310.
     */
    public static float averageFootY(JumpInfo info, BodyIndex footIndex) {
        float sum = 0;
        int count = 0;
        for (HumanResult r : info.getAllResults()) {
            sum += r.getBodyPoint(footIndex).y;
            count++;
        }
        return count > 0 ? sum / count : 0;
    }

    /**
     * Example: with body height 400 the margin is 20, so a left record 200 ms old with left
     * average 300 and right average 270 differs by 30 and returns true.
     */
    public final boolean isRecentlyJumped(HumanResult result, BodyIndex footIndex, BodyIndex otherFootIndex) {
        // 起跳记录需在时间窗内，且两脚平均纵坐标差超过身高的 5%
        JumpInfo jumpInfo = footIndex == BodyIndex.left_foot ? leftJumpInfo : rightJumpInfo;
        if (jumpInfo == null) return false;
        // Age is measured from the record's first result, so a long jump can expire while it is
        // still going on.
        if (System.currentTimeMillis() - jumpInfo.getFirst().getMills() > jumpWindowMs) return false;
        return averageFootY(jumpInfo, footIndex) - averageFootY(jumpInfo, otherFootIndex) > result.getBodyHeight() * 0.05;
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect drawRect, HumanResult result) {
        JumpRopeAction jumpAction = (JumpRopeAction) action;
        float sec = getBody_drill_visible();
        if (jumpAction.getPosture() != null) {
            switch (jumpAction.getPosture()) {
                case together_foot:
                case left_foot:
                case right_foot:
                case alternative_foot:
                    // Both feet are fed for all four foot postures, because together_foot and
                    // alternative_foot compare the two records.
                    leftJump.add(result, sec);
                    rightJump.add(result, sec);
                    JumpInfo leftJumpInfo0 = leftJump.isJump(getBody_drill_visible()), rightJumpInfo0 = rightJump.isJump(getBody_drill_visible());
                    // Only a new detection replaces a record, so an old record stays until it
                    // expires or a hit clears it.
                    if (leftJumpInfo0 != null) leftJumpInfo = leftJumpInfo0;
                    if (rightJumpInfo0 != null) rightJumpInfo = rightJumpInfo0;
                    if (DebugConfig.isDebug() && isShowPoints()) {
                        ArrayList<DrawDetectView.JumpDrawInfo> list = new ArrayList<>();
                        // The -100 and 100 arguments tell the debug view how to tell the two foot
                        // plots apart.
                        list.add(new DrawDetectView.JumpDrawInfo(leftJump, leftJumpInfo0, -100));
                        list.add(new DrawDetectView.JumpDrawInfo(rightJump, rightJumpInfo0, 100));
                        drawDetectView.draw(list);
                    }
                    break;
                case jumping_jack:
                    jumpingJackDetect.add(result, sec);
                    JumpingJackInfo jumpingJackInfo = jumpingJackDetect.isJumpingJack(getBody_drill_visible(), jumpingJackOpen);
                    if (jumpingJackInfo != null) {
                        // 连续 3 次双脚未并拢则不再计入
                        if (jumpingJackInfo.footMeet) jumpingJackCount = 0;
                        else if (++jumpingJackCount >= 3) break;
                        jumpingJackOpen = jumpingJackInfo.postrue != JumpingJackDetect.Postrue.close;
                        runOnUiThread(new FancyRopeUiRunnable(this, 1));
                        lastJumpingJack = jumpingJackInfo;
                    }
                    if (DebugConfig.isDebug() && showPoints) drawDetectView.draw(jumpingJackDetect, jumpingJackInfo);
                    break;
                case side_jump:
                    // sideLeft为true时等待双脚移到左半边，false时等待移到右半边
                    if (System.currentTimeMillis() - lastSideJumpMs < 250) break;
                    PointF leftPos = result.getBodyPoint(BodyIndex.left_foot);
                    PointF rightPos = result.getBodyPoint(BodyIndex.right_foot);
                    if (leftPos == null || rightPos == null) break;
                    if (sideLeft) {
                        // Both feet must clear the midline by 1 px; e.g. at width 1080 both x must
                        // be below 539 here, or above 541 in the other branch.
                        if (leftPos.x < canvasWidthCache / 2 - 1 && rightPos.x < canvasWidthCache / 2 - 1) {
                            sideLeft = false;
                            lastSideJumpMs = System.currentTimeMillis();
                            runOnUiThread(new DrillStepRunner(this, 1));
                        }
                    } else {
                        if (leftPos.x > canvasWidthCache / 2 + 1 && rightPos.x > canvasWidthCache / 2 + 1) {
                            sideLeft = true;
                            lastSideJumpMs = System.currentTimeMillis();
                            runOnUiThread(new FlagResetTask(this, 1));
                        }
                    }
                    break;
            }
        }
        // The action's own hit test runs every frame, whatever the posture branch above did.
        ObjectModel objectModel = action.hitDetect(drawRect, result);
        // An Interrupt skips the posture check and discards any pending hit.
        if (objectModel instanceof Interrupt) {
            pendingModel = null;
            return objectModel;
        }
        // With no new hit, a pending one is checked again against this frame's jump records.
        if (objectModel == null) objectModel = pendingModel;
        if (objectModel != null && jumpAction.getPosture() != null) {
            boolean check = false;
            switch (jumpAction.getPosture()) {
                case together_foot:
                    // 双脚同时起跳且高度相近
                    if (leftJumpInfo == null || rightJumpInfo == null) break;
                    long curTime = System.currentTimeMillis();
                    if (curTime - leftJumpInfo.getFirst().getMills() > jumpWindowMs || curTime - rightJumpInfo.getFirst().getMills() > jumpWindowMs)
                        break;
                    // Needs both records inside the window, rising phases that coincide at the 0.7
                    // level and averages closer than 3% of body height, e.g. under 12 for a height
                    // of 400.
                    if (leftJumpInfo.isJumpCoincideUp(rightJumpInfo, 0.7f) && Math.abs(averageFootY(leftJumpInfo, BodyIndex.left_foot) - averageFootY(rightJumpInfo, BodyIndex.right_foot)) < result.getBodyHeight() * 0.03)
                        check = true;
                    break;
                case left_foot:
                    check = isRecentlyJumped(result, BodyIndex.left_foot, BodyIndex.right_foot);
                    break;
                case right_foot:
                    check = isRecentlyJumped(result, BodyIndex.right_foot, BodyIndex.left_foot);
                    break;
                case alternative_foot: {
                    // 左右脚交替起跳，且本次起跳的脚与上次不同
                    long now = System.currentTimeMillis();
                    // Records older than 1200 ms are dropped here so they cannot pair with a newer
                    // jump.
                    if (leftJumpInfo == null || now - leftJumpInfo.getFirst().getMills() > jumpWindowMs * 2) leftJumpInfo = null;
                    if (rightJumpInfo == null || now - rightJumpInfo.getFirst().getMills() > jumpWindowMs * 2) rightJumpInfo = null;
                    int side = 0;
                    if (leftJumpInfo != null && rightJumpInfo != null) {
                        long checkTime = System.currentTimeMillis();
                        // Side stays 0 if both records are past the window, the jumps coincide or
                        // their heights differ by more than 5%; otherwise the foot that started
                        // rising later is the side, with ties going to the right (2).
                        if (checkTime - leftJumpInfo.getFirst().getMills() > jumpWindowMs && checkTime - rightJumpInfo.getFirst().getMills() > jumpWindowMs
                                || leftJumpInfo.isJumpCoincideUp(rightJumpInfo, 0.7f)
                                || Math.abs(averageFootY(leftJumpInfo, BodyIndex.left_foot) - averageFootY(rightJumpInfo, BodyIndex.right_foot)) > result.getBodyHeight() * 0.05)
                            side = 0;
                        else if (leftJumpInfo.upInfo.startMills <= rightJumpInfo.upInfo.startMills) side = 2;
                        else side = 1;
                    } else if (leftJumpInfo != null || rightJumpInfo != null) {
                        // A lone record counts when it is between 50 and 600 ms old; e.g. only a
                        // left record started 300 ms ago gives side 1.
                        long gap = Math.abs(now - (leftJumpInfo == null ? rightJumpInfo : leftJumpInfo).getFirst().getMills());
                        if (gap <= jumpWindowMs && gap >= minJumpGapMs) side = leftJumpInfo == null ? 2 : 1;
                    }
                    // A side equal to the last one is refused, so the feet must alternate;
                    // lastSide starts at 0 for each interaction.
                    if (side != 0 && side != lastSide) {
                        lastSide = side;
                        check = true;
                    }
                    break;
                }
                case jumping_jack:
                    // Confirms when the last accepted jumping jack began within 600 ms.
                    check = lastJumpingJack != null && System.currentTimeMillis() - lastJumpingJack.getFirst().getMills() <= jumpWindowMs;
                    break;
                case side_jump:
                    // Confirms when the last side switch happened within 600 ms; 0 means no switch
                    // yet.
                    check = lastSideJumpMs != 0 && System.currentTimeMillis() - lastSideJumpMs <= jumpWindowMs;
                    break;
                case quick_jump:
                default:
                    // quick_jump and any other posture accept the hit without a check.
                    check = true;
                    break;
            }
            if (!check) {
                // A refused hit is kept so a jump on a later frame can still confirm it.
                pendingModel = objectModel;
                objectModel = null;
            }
        }
        // Every returned hit clears the records so one jump cannot confirm two hits; lastSide is
        // kept for the alternation rule.
        if (objectModel != null) {
            pendingModel = null;
            leftJumpInfo = null;
            rightJumpInfo = null;
            lastJumpingJack = null;
            lastSideJumpMs = 0;
        }
        return objectModel;
    }

    /**
     * Inflates and animates the overlay only the first time, later calls only show it and restart
     * the stored animator; the canvas width is cached each time for the side_jump midline test.
     */
    public final void showOverlay() {
        canvasWidthCache = getCanvasWidth();
        if (overlayLayout == null) {
            overlayLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_fancy_rope_hint, null, false);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            overlayLayout.setLayoutParams(params);
            sceneLayout.addView(overlayLayout);

            leftIndicator = overlayLayout.findViewById(R.id.iv_left_arrow);
            rightIndicator = overlayLayout.findViewById(R.id.iv_right_arrow);
            leftIndicator.setVisibility(View.INVISIBLE);
            sideLayout = overlayLayout.findViewById(R.id.layout5);
            buttocksImage = overlayLayout.findViewById(R.id.iv_fancy_rope);

            ropeImage = overlayLayout.findViewById(R.id.iv_fancy_rope_jump);
            ObjectAnimator scaleAnim1 = ObjectAnimator.ofFloat(ropeImage, "scaleY", 1, 0.3f);
            scaleAnim1.setDuration(500);
            scaleAnim1.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim1.setRepeatCount(ValueAnimator.INFINITE);

            float diff = DensityUtils.dp2px(getApplicationContext(), 182);
            // The vertical move range comes from MathUtils.offset with 182 dp, the 0 and 0.7
            // factors and the image's current y.
            ObjectAnimator txAnim1 = ObjectAnimator.ofFloat(ropeImage, "translationY", MathUtils.offset(diff, 0, 2, ropeImage.getY()), MathUtils.offset(diff, 0.7f, 2, ropeImage.getY()));
            txAnim1.setDuration(500);
            txAnim1.setRepeatMode(ValueAnimator.REVERSE);
            txAnim1.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(ropeImage, "scaleX", 1, 0.9f);
            scaleAnim2.setDuration(500);
            scaleAnim2.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim2.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator scaleAnim3 = ObjectAnimator.ofFloat(buttocksImage, "scaleY", 1, 0.9f);
            scaleAnim3.setDuration(500);
            scaleAnim3.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim3.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator scaleAnim4 = ObjectAnimator.ofFloat(buttocksImage, "scaleX", 1, 0.9f);
            scaleAnim4.setDuration(500);
            scaleAnim4.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim4.setRepeatCount(ValueAnimator.INFINITE);

            AnimatorSet animatorSet = new AnimatorSet();
            // Every animator runs 500 ms, reverses and repeats forever, so each image shrinks and
            // grows back once per second.
            animatorSet.play(scaleAnim2).after(0L).with(scaleAnim1).after(0);
            animatorSet.play(txAnim1).after(0L).with(scaleAnim4).after(0);
            animatorSet.play(scaleAnim3).after(0);
            animatorSet.start();
            overlayAnimator = animatorSet;
        } else {
            overlayLayout.setVisibility(View.VISIBLE);
            overlayAnimator.start();
        }
        // Starts on case 0: sideLayout is anchored to the left arrow and only the right arrow is
        // shown.
        setHighlightSide(0);
    }

    public final void updateHumanState() {
        try {
            // A result older than 2000 ms counts as no person, which turns fancyActive off; any
            // throwable here is logged, not rethrown.
            if (lastHumanResult != null && System.currentTimeMillis() - lastHumanResult.getMills() <= 2000) {
                if (!fancyActive) enterBonusMode();
                PointF buttocksPos = lastHumanResult.getButtocksCenter();
                lastHumanResult.getBodyHeight();
                if (buttocksPos != null) {
                    throw new NullPointerException();
                }
            } else if (fancyActive) {
                fancyActive = false;
            }
        } catch (Throwable t) {
            LogUtils.exception("FancyRopeActivity", t);
        }
    }

    /**
     * Centres an 80 dp image on (x, y) through start and top margins; e.g. if 80 dp is 240 px, a
     * point at (500, 300) gives margins 380 and 180.
     */
    public final void showFlyingBurst(float x, float y) {
        ImageView hitView = new ImageView(getApplicationContext());
        int size = DensityUtils.dp2px(getApplicationContext(), 80);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        params.topToTop = 0;
        params.topMargin = (int) (y - size / 2);
        params.startToStart = 0;
        params.setMarginStart((int) (x - size / 2));
        hitView.setLayoutParams(params);
        hitView.setBackgroundResource(R.drawable.ui_bubble_explode);

        // The 250 ms scale animations match the delay of the runnable posted with hitView below.
        ObjectAnimator scaleAnim1 = ObjectAnimator.ofFloat(hitView, "scaleX", 1, 2f).setDuration(250);
        ObjectAnimator scaleAnim2 = ObjectAnimator.ofFloat(hitView, "scaleY", 1, 2f).setDuration(250);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(hitView, "alpha", 0.5f, 0);
        AnimatorSet animatorSet = AnimatorFactory.createSet(alphaAnim, 250);
        animatorSet.play(alphaAnim).after(0L).with(scaleAnim1).after(0);
        animatorSet.play(scaleAnim2).after(0);

        sceneLayout.addView(hitView);
        animatorSet.start();
        sceneLayout.postDelayed(new DrillActionRunnable(1, this, hitView), 250);
    }

    public final void enterBonusMode() {
        if (!fancyActive) {
            fancyActive = true;
            canvasWidthCache = getCanvasWidth();
            throw new NullPointerException();
        }
    }

    /**
     * Case 0 anchors sideLayout to the left arrow and shows the right arrow, case 1 does the
     * reverse; other values keep the constraints and only reapply them.
     */
    public final void setHighlightSide(int side) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sideLayout.getLayoutParams();
        switch (side) {
            // left
            case 0:
                params.startToStart = R.id.iv_left_arrow;
                params.endToEnd = R.id.iv_left_arrow;
                leftIndicator.setVisibility(View.INVISIBLE);
                rightIndicator.setVisibility(View.VISIBLE);
                break;
            // right
            case 1:
                params.startToStart = R.id.iv_right_arrow;
                params.endToEnd = R.id.iv_right_arrow;
                leftIndicator.setVisibility(View.VISIBLE);
                rightIndicator.setVisibility(View.INVISIBLE);
                break;
        }
        sideLayout.setLayoutParams(params);
    }

    /**
     * Both null checks let this run even if showOverlay never ran.
     */
    public final void hideOverlay() {
        if (overlayLayout != null) overlayLayout.setVisibility(View.GONE);
        if (overlayAnimator != null && overlayAnimator.isRunning()) overlayAnimator.cancel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (legacyLayout != null) legacyLayout.setVisibility(View.GONE);
        if (hintAnimator != null) if (hintAnimator.isRunning()) hintAnimator.cancel();
        hideOverlay();
    }

}
