/*
 * Runs a jump-based drill with two kinds of action. In high knees, a knee raise counts only if the
 * lift is large enough and both knees stay inside a central zone. In shuttle run, a wrist must
 * reach one of two corner targets. detectHit decides each hit and writes its score into the
 * action, and onHit plays the success sound, shows the score near the knee or target and advances
 * the interaction. kneeSide, missCount, shuttleSide and shuttleStartTime carry state between these
 * calls, and startDrill resets them before building the views once.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.HitTestUtils;
import app.detect.ViewScaler;
import app.drill3.JumpDrill;
import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpDetect;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.HighKneesAction;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.action.ShuttleRunAction;
import com.fenratia.gsport.model.object.Hit;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;

import java.util.Random;

public final class HighKneesDrill extends JumpDrill {

    // 高抬腿框架的完美区域
    public int zoneLeft;
    /**
     * Inclusive horizontal bounds that both knees must stay inside during a raise; set in
     * startDrill.
     */
    public int zoneRight;

    public LottieAnimationView ringAnimation;
    // 左右侧的高抬腿框架
    public ImageView leftTarget;
    public ImageView rightTarget;

    /**
     * Pixel size of each corner target, used to place the shuttle score animation in onHit.
     */
    public int targetWidth;
    public int targetHeight;

    // 提示
    public int missCount;

    // 左右侧
    // 0 初始值
    // 1 左侧
    // 2 右侧
    public int kneeSide;

    public boolean isJumpDrill() {
        return true;
    }

    @Override
    public ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setHighKnees(true);
        return modelPara;
    }

    @Override
    public LottieAnimationView getLottieViewBack() {
        return ringAnimation;
    }

    @Override
    public void startDrill() {
        // State is cleared before the base start runs, so a restarted drill begins with no knee
        // side, no shuttle side and no misses.
        missCount = 0;
        kneeSide = 0;
        shuttleSide = 0;
        random = new Random();
        int width = DensityUtils.getScreenWidth(getContext());

        int targetWidth = DensityUtils.dp2px(getContext(), 105.0F);
        this.targetWidth = targetWidth;
        this.targetHeight = DensityUtils.dp2px(getContext(), 115.0F);
        int margin = DensityUtils.dp2px(getContext(), 45.0F);
        int pivotOffset = DensityUtils.dp2px(getContext(), 25.0F);
        // 完美区域设置
        int canvasWidth = this.getCanvasWidth();
        // 区域设置：屏幕中心向左 1/6 画布宽度起，宽 1/3 画布宽度
        this.zoneLeft = width / 2 - canvasWidth / 6;
        this.zoneRight = this.zoneLeft + canvasWidth / 3;
        // Views are created only on the first start; later starts reuse them and only reset their
        // visibility.
        if (this.leftTarget == null) {
            this.leftTarget = new ImageView(this.getContext());
            this.leftTarget.setImageResource(2131690221);
            this.sceneLayout.addView((View) this.leftTarget);
            Object params = this.leftTarget.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            // Anchored to the parent's start and bottom with a left margin, which puts the target
            // in the lower-left corner; the right target mirrors this with end and rightMargin.
            layoutParams.startToStart = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.leftMargin = margin;
            this.leftTarget.setLayoutParams(layoutParams);
            this.leftTarget.setPivotX(this.leftTarget.getX() + (float) pivotOffset);
            this.leftTarget.setPivotY(this.leftTarget.getY() + (float) targetHeight);
            ViewScaler.createScaleSpec(375.0F, 667.0F, this.sceneLayout).applyToImage(this.leftTarget);
        }
        this.leftTarget.setVisibility(View.INVISIBLE);
        if (this.rightTarget == null) {
            this.rightTarget = new ImageView(this.getContext());
            this.rightTarget.setImageResource(2131690221);
            this.sceneLayout.addView((View) this.rightTarget);
            Object params = this.rightTarget.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
            layoutParams.endToEnd = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.rightMargin = margin;
            this.rightTarget.setLayoutParams(layoutParams);
            this.rightTarget.setPivotX(this.leftTarget.getX() + (float) targetWidth - (float) pivotOffset);
            this.rightTarget.setPivotY(this.leftTarget.getY() + (float) targetHeight);
            ViewScaler.createScaleSpec(375.0F, 667.0F, this.sceneLayout).applyToImage(this.rightTarget);
        }
        this.rightTarget.setVisibility(View.INVISIBLE);
        // Repeat count -1 keeps the ring looping for the whole drill; it spans half the canvas
        // width, centred at the bottom of the foreground layer.
        if (this.ringAnimation == null) {
            this.ringAnimation = new LottieAnimationView(this.getContext());
            this.ringAnimation.setAnimation("lottie/ring/data.json");
            this.ringAnimation.setImageAssetsFolder("lottie/ring/images");
            this.ringAnimation.setRepeatCount(-1);
            this.foregroundLayout.addView((View) this.ringAnimation);
            Object params = this.ringAnimation.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.width = (int) ((double) this.getCanvasWidth() * 0.5D);
            layoutParams.height = DensityUtils.dp2px(this.getContext(), 45.0F);
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.bottomToBottom = 0;
            this.ringAnimation.setLayoutParams(layoutParams);
            ViewScaler.createScaleSpec(375.0F, 667.0F, this.sceneLayout).applyToImage(this.ringAnimation);
        }
        this.ringAnimation.setVisibility(View.VISIBLE);
        this.ringAnimation.playAnimation();
        // Runs last, after the views and state are ready.
        super.startDrill();
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel obj) {
        super.onHit(interaction, action, obj);
        if (action instanceof InterruptAction) {
        } else if (action instanceof HighKneesAction) {
            playSuccessSound();
            int score = (int) action.getScore(getRecord()).doubleValue();
            Jump jump = (Jump) obj;
            // Both knee points come from the last frame of the jump info. The animation sits 40 dp
            // outward from the knee that was raised: left of the left knee, otherwise right of the
            // right knee. A missing knee leaves the point null.
            PointF leftPointTemp = jump.getJumpInfo().getLast().getBodyPoint(HumanResult.BodyIndex.left_knee);
            PointF rightPointTemp = jump.getJumpInfo().getLast().getBodyPoint(HumanResult.BodyIndex.right_knee);

            PointF point = null;
            int bias = DensityUtils.dp2px(getContext(), 40.0F);
            if (kneeSide == 1) {
                if (leftPointTemp != null) {
                    point = new PointF(leftPointTemp.x - bias, leftPointTemp.y);
                }
            } else {
                if (rightPointTemp != null) {
                    point = new PointF(rightPointTemp.x + bias, rightPointTemp.y);
                }
            }
            runOnUiThread(new ScoreAnimRunnable(this, score, point, 1));
            advanceInteraction(0);
        } else if (action instanceof ShuttleRunAction) {
            playSuccessSound();
            PointF score = null;
            if (shuttleSide == 1) {
                // The score is centred above the chosen target, half a target height above its top
                // edge.
                score = new PointF(leftTarget.getX() + targetWidth / 2.0F, leftTarget.getY() - targetHeight / 2.0F);
            } else {
                score = new PointF(rightTarget.getX() + targetWidth / 2.0F, rightTarget.getY() - targetHeight / 2.0F);
            }
            int sc = (int) action.getScore(getRecord()).doubleValue();
            runOnUiThread(new ScoreAnimRunnable(this, sc, score, 1));
            advanceInteraction(0);
        }
    }

    public void onReset() {
    }

    public int shuttleSide = 0;
    public long shuttleStartTime = 0;

    @Override
    public ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult humanResult) {
        LogUtils.info("BarrierHighKneesActivity", "hitDetect --> " + action);
        if (action instanceof HighKneesAction) {
            Jump jump = (Jump) super.detectHit(interaction, action, rect, humanResult);
            if (jump == null || jump.getJumpInfo() == null) {
                // A null jump or jump info returns without counting a miss.
                return null;
            }
            // The left knee wins when the last accepted raise was not left. After a left raise the
            // right knee is tried first, and the left is still accepted if the right fails.
            // Example: with kneeSide 1, a raise passing both checks counts as right. Any accepted
            // raise resets missCount.
            if (((kneeSide == 0) || (kneeSide == 2))
                    && checkKneeRaise(action, jump.getJumpInfo().upInfo, HumanResult.BodyIndex.left_knee, HumanResult.BodyIndex.left_buttocks)) {
                kneeSide = 1;
                missCount = 0;
                return jump;
            }
            if (checkKneeRaise(action, jump.getJumpInfo().upInfo, HumanResult.BodyIndex.right_knee, HumanResult.BodyIndex.right_buttocks)) {
                kneeSide = 2;
                missCount = 0;
                return jump;
            }
            if (kneeSide == 1
                    && checkKneeRaise(action, jump.getJumpInfo().upInfo, HumanResult.BodyIndex.left_knee, HumanResult.BodyIndex.left_buttocks)) {
                kneeSide = 1;
                missCount = 0;
                return jump;
            }
            // Counts rejected raises in a row; from the fourth on, each further miss shows the
            // hint for 2000 ms.
            missCount += 1;
            if (missCount > 3) {
                showHint("请在光圈区域高抬腿", 2000);
            }
            return null;
        } else if (action instanceof ShuttleRunAction) {

            // This method never changes shuttleSide. While it stays 0, every call restarts the
            // timer, posts another view-update task of kind 4 with a value from 0 to 99, and
            // returns no hit.
            if (shuttleSide == 0) {
                // 首次检测：记录起始时间，随机数交给 UI 线程处理
                shuttleStartTime = System.currentTimeMillis();
                int shuttleSideN = random.nextInt(100);
                runOnUiThread(new com.bytedance.realx.video.ViewUpdateTask(shuttleSideN, 4, this));
                return null;
            }
            //判断此时出现在哪里
            boolean isAccept = false;
            if (shuttleSide == 1) {
                // The box is the target view's layout bounds, tested against the wrist key points
                // with a 0.04 tolerance; a side other than 1 or 2 leaves isAccept false.
                RectF rectF = new RectF(leftTarget.getLeft(), leftTarget.getTop(), leftTarget.getRight(), leftTarget.getBottom());
                isAccept |= HitTestUtils.isWristInBox(getCanvasWidth(), getCanvasHeight(), humanResult.getBodyKeyPoints(), rectF, 0.04F);
            } else if (shuttleSide == 2) {
                RectF rectF = new RectF(rightTarget.getLeft(), rightTarget.getTop(), rightTarget.getRight(), rightTarget.getBottom());
                isAccept |= HitTestUtils.isWristInBox(getCanvasWidth(), getCanvasHeight(), humanResult.getBodyKeyPoints(), rectF, 0.04F);
            }
            if (isAccept) {
                long hitTime = System.currentTimeMillis() - shuttleStartTime;
                double score = 1;
                // The score drops by one per whole 500 ms: 1800 ms gives 1800 / 500 = 3 and a
                // score of 7, under 500 ms gives 10, and after more than 5000 ms the default of 1
                // stays.
                if (hitTime <= 5000) {
                    int iScore = (int) (hitTime / 500);
                    score = 10 - iScore * 1;
                }
                action.setScore(score);
                //跑到对应框框了
                return new Hit();
            }
            return null;
        }
        return null;
    }

    /**
     * Created in startDrill and used for the shuttle side draw.
     */
    public Random random;

    /**
     * Accepts a raise of knee tag, measured over the up phase. Its vertical movement must be at
     * least a third of the tag-to-reference distance in the first frame, and both knees must stay
     * within the zone in the first and last frames. On success it scores the action 1, 2 or 3.
     * Example with distance 300: lift 90 is rejected (270 < 300), 120 scores 1, 200 scores 2 (1000
     * < 1200) and 250 scores 3.
     */
    public boolean checkKneeRaise(Action action, JumpDetect.UpDownInfo up, HumanResult.BodyIndex tag, HumanResult.BodyIndex referenceKey) {
        if (up == null || up.getFirst() == null) {
            return false;
        }
        float kneeHeight = up.getMoveDistanceY(tag);
        float leftHipHeight = up.getFirst().getDistance(tag, referenceKey);
        if (3 * kneeHeight < leftHipHeight) {
            return false;
        }
        HumanResult.BodyIndex leftKnee = HumanResult.BodyIndex.left_knee;
        // Both knees are checked whichever side is being tested, so one knee outside the zone
        // rejects either raise.
        boolean leftKneeInZone = up.getFirst().getBodyPoint(leftKnee).x >= zoneLeft &&
                up.getFirst().getBodyPoint(leftKnee).x <= zoneRight &&
                up.getLast().getBodyPoint(leftKnee).x >= zoneLeft &&
                up.getLast().getBodyPoint(leftKnee).x <= zoneRight;
        HumanResult.BodyIndex rightKnee = HumanResult.BodyIndex.right_knee;
        boolean rightKneeInZone = up.getFirst().getBodyPoint(rightKnee).x >= zoneLeft &&
                up.getFirst().getBodyPoint(rightKnee).x <= zoneRight &&
                up.getLast().getBodyPoint(rightKnee).x >= zoneLeft &&
                up.getLast().getBodyPoint(rightKnee).x <= zoneRight;

        if (!(leftKneeInZone && rightKneeInZone)) {
            return false;
        }
        // Integer multiples avoid division: a lift under half the distance scores 1, under four
        // fifths scores 2, otherwise 3.
        if (2 * kneeHeight < leftHipHeight) {
            action.setScore(1.0);
        } else if (5 * kneeHeight < 4 * leftHipHeight) {
            action.setScore(2.0);
        } else {
            action.setScore(3.0);
        }
        return true;
    }
}
