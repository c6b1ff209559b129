/*
 * Runs one view update on a drill screen, chosen by an integer type code. The task carries a type
 * code, a target object and an int value. run() casts the target to the drill class that the code
 * expects and changes that screen's views: score feedback, showing one side target, laying out a
 * barrier bar, spawning a falling object in a free slot, or showing one count image. A target of
 * the wrong class makes run() throw ClassCastException. Because it touches Android views directly,
 * run() has to execute on the thread that owns those views.
 */
package com.bytedance.realx.video;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;



import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.ui.drill.BarrierJumpActivity;
import com.bravevik.app.ui.drill.BombDrillActivity;
import com.bravevik.app.ui.drill.FallingObject;
import com.bravevik.app.ui.drill.HighKneesDrill;
import com.bravevik.app.ui.drill.BaseHitOrderDrill;
import com.bravevik.app.ui.drill.JumpAutoRopeDrill;
import com.bravevik.app.ui.drill.DrillView;
import com.bravevik.app.ui.drill.TargetHitDrillActivity;

import tasks.MoleResetTask;

import java.util.Random;

public final class ViewUpdateTask implements Runnable {
    /**
     * Selects which branch of run() executes; only 3 through 9 have a branch.
     */
    public final int type;
    public final Object target;
    /**
     * Its meaning depends on type: a score, a side threshold, twice the bar's center x, a start x,
     * or an image index.
     */
    public final int value;

    /**
     * The argument order puts value first and type second, unlike the field order.
     */
    public ViewUpdateTask(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int type = this.type;
        int index = 0;
        int value = this.value;
        Object target = this.target;
        // A type with no case matches nothing, and run() returns without any effect.
        switch (type) {
            case 3:
                TargetHitDrillActivity targetHitDrillActivity = (TargetHitDrillActivity) target;
                // The hit image is hidden first; then the sound plays, the score refreshes and
                // value is animated at the stored target point.
                targetHitDrillActivity.hitImage.setVisibility(View.INVISIBLE);
                targetHitDrillActivity.playSuccessSound();
                targetHitDrillActivity.refreshDrillScore();
                targetHitDrillActivity.showScoreAnim(value, targetHitDrillActivity.targetPoint, true);
                return;
            case 4:
                HighKneesDrill highKneesDrill = (HighKneesDrill) target;
                // Values below 50 pick the left target and set shuttleSide 1, and others pick the
                // right with 2; for example, 30 gives left and 50 gives right. The shown target is
                // made fully opaque again.
                if (value < 50) {
                    highKneesDrill.leftTarget.setAlpha(1.0f);
                    highKneesDrill.leftTarget.setVisibility(View.VISIBLE);
                    highKneesDrill.rightTarget.setVisibility(View.INVISIBLE);
                    highKneesDrill.shuttleSide = 1;
                } else {
                    highKneesDrill.rightTarget.setAlpha(1.0f);
                    highKneesDrill.rightTarget.setVisibility(View.VISIBLE);
                    highKneesDrill.leftTarget.setVisibility(View.INVISIBLE);
                    highKneesDrill.shuttleSide = 2;
                }
                // This runs for both sides, so the ring ends up hidden and paused after every
                // switch.
                highKneesDrill.ringAnimation.setVisibility(View.INVISIBLE);
                highKneesDrill.ringAnimation.pauseAnimation();
                return;
            case 5:
                BarrierJumpActivity barrierJumpActivity = (BarrierJumpActivity) target;
                ImageView barrierBar = barrierJumpActivity.barrierBar;
                // Worked example: value 1080 and a 200 px bar give centerX 540, bar x 440, the
                // left barrier ending at 440 and the right barrier starting at 640. Integer
                // division truncates odd sizes.
                int centerX = value / 2;
                barrierBar.setX(centerX - barrierBar.getWidth() / 2);
                View view3 = barrierJumpActivity.barrierBar;
                // The bar's y is groundY minus its height plus the left barrier height, so its
                // bottom lines up with the barriers' bottoms, since their tops sit at groundY.
                view3.setY(barrierJumpActivity.groundY - view3.getHeight() + barrierJumpActivity.leftBarrierImage.getHeight());
                barrierJumpActivity.leftBarrierImage.setX((centerX - barrierJumpActivity.barrierBar.getWidth() / 2) - barrierJumpActivity.leftBarrierImage.getWidth());
                barrierJumpActivity.leftBarrierImage.setY(barrierJumpActivity.groundY);
                barrierJumpActivity.leftBarrierImage.setVisibility(View.VISIBLE);
                // Only the left barrier's visibility is set here, so the right barrier keeps its
                // current visibility.
                barrierJumpActivity.rightBarrierImage.setX(barrierJumpActivity.barrierBar.getWidth() / 2 + centerX);
                barrierJumpActivity.rightBarrierImage.setY(barrierJumpActivity.groundY);
                View leftEffect = barrierJumpActivity.leftHitEffectImage;
                // Each hit effect is centered on its barrier. The anchor is the barrier's center
                // x, and half the effect width is subtracted from it. Vertically the effect is
                // centered on the barrier's mid-height.
                int barAnchorX = centerX - barrierJumpActivity.barrierBar.getWidth() / 2;
                int leftAnchorX = barAnchorX - barrierJumpActivity.leftBarrierImage.getWidth() / 2;
                leftEffect.setX(leftAnchorX - barrierJumpActivity.leftHitEffectImage.getWidth() / 2);
                barrierJumpActivity.leftHitEffectImage.setY(barrierJumpActivity.groundY + barrierJumpActivity.leftBarrierImage.getHeight() / 2 - barrierJumpActivity.leftHitEffectImage.getHeight() / 2);
                View rightEffect = barrierJumpActivity.rightHitEffectImage;
                int barAnchorX2 = barrierJumpActivity.barrierBar.getWidth() / 2 + centerX;
                int rightAnchorX = barrierJumpActivity.rightBarrierImage.getWidth() / 2 + barAnchorX2;
                rightEffect.setX(rightAnchorX - barrierJumpActivity.rightHitEffectImage.getWidth() / 2);
                barrierJumpActivity.rightHitEffectImage.setY(barrierJumpActivity.groundY + barrierJumpActivity.rightBarrierImage.getHeight() / 2 - barrierJumpActivity.rightHitEffectImage.getHeight() / 2);
                return;
            case 6:
                DrillView drillView = (DrillView) target;
                int canvasHeight = drillView.canvasHeight;
                // nextInt(12) yields 0 to 11, so leftTargetViews and rightTargetViews need at
                // least 12 entries.
                int nextInt = new java.util.Random().nextInt(12);
                int attempt = 0;
                // Pick a free target slot, retrying with a new random index up to 1000 times
                while (true) {
                    if (attempt >= 1000) {
                        // -1 marks that no free view was found, and no object is spawned.
                        nextInt = -1;
                        break;
                    }
                    // A view counts as free when it is fully transparent, INVISIBLE (4 is the
                    // value of View.INVISIBLE), or below canvasHeight.
                    if (drillView.leftTargetViews[nextInt].getAlpha() <= 0.0f || drillView.leftTargetViews[nextInt].getVisibility() == 4 || drillView.leftTargetViews[nextInt].getY() > drillView.canvasHeight) {
                        break;
                    }
                    // Each retry reseeds with the clock plus the attempt count, so successive
                    // seeds differ. The first pick and 999 retries are checked, and the 1000th
                    // retry's pick is discarded when the limit sets -1.
                    nextInt = new Random(attempt + System.currentTimeMillis()).nextInt(12);
                    attempt++;
                }
                if (nextInt >= 0) {
                    while (true) {
                        FallingObject[] fallingObjectArr = drillView.targetSlots;
                        // If every slot is taken, run() returns without spawning, and the chosen
                        // view is left unused.
                        if (index >= fallingObjectArr.length) {
                            return;
                        }
                        if (fallingObjectArr[index] == null) {
                            // The object gets the matching left and right views for the chosen
                            // index and the point (value, canvasHeight).
                            fallingObjectArr[index] = new FallingObject(drillView.sceneLayout, drillView.leftTargetViews[nextInt], drillView.rightTargetViews[nextInt], new Point(value, canvasHeight), false, false, nextInt);
                            // The follow-up task receives the slot index and is posted 10 ms later
                            // on the view's handler.
                            drillView.mHandler.postDelayed(new MoleResetTask(index, 1, drillView), 10L);
                            return;
                        }
                        index++;
                    }
                }
                return;
            case 7:
                BombDrillActivity bombDrillActivity = (BombDrillActivity) target;
                // This uses the same slot search as case 6, with reservedInt as the y limit and
                // the limb images as the candidate views.
                int limitY = bombDrillActivity.reservedInt;
                int nextInt2 = new java.util.Random().nextInt(12);
                int attempt2 = 0;
                // Pick a free target slot, retrying with a new random index up to 1000 times
                while (true) {
                    if (attempt2 >= 1000) {
                        nextInt2 = -1;
                        break;
                    }
                    if (bombDrillActivity.leftLimbImages[nextInt2].getAlpha() <= 0.0f || bombDrillActivity.leftLimbImages[nextInt2].getVisibility() == 4 || bombDrillActivity.leftLimbImages[nextInt2].getY() > bombDrillActivity.reservedInt) {
                        break;
                    }
                    nextInt2 = new Random(System.currentTimeMillis() + attempt2).nextInt(12);
                    attempt2++;
                }
                if (nextInt2 >= 0) {
                    while (true) {
                        FallingObject[] fallingObjectArr2 = bombDrillActivity.targetSlots;
                        if (index >= fallingObjectArr2.length) {
                            return;
                        }
                        if (fallingObjectArr2[index] == null) {
                            fallingObjectArr2[index] = new FallingObject(bombDrillActivity.sceneLayout, bombDrillActivity.leftLimbImages[nextInt2], bombDrillActivity.rightLimbImages[nextInt2], new Point(value, limitY), false, false, nextInt2);
                            // Unlike case 6, the follow-up is a TaskRunnable with code 5, also
                            // posted after 10 ms.
                            bombDrillActivity.mHandler.postDelayed(new TaskRunnable(index, 5, bombDrillActivity), 10L);
                            return;
                        }
                        index++;
                    }
                }
                return;
            case 8:
                BaseHitOrderDrill hitBallDrillActivity = (BaseHitOrderDrill) target;
                int initFlag = BaseHitOrderDrill.INITIAL_VALUE;
                hitBallDrillActivity.refreshDrillScore();
                // The score animation's x is 250 dp in battle mode and 500 dp otherwise, with y at
                // 50 dp. Both are converted to pixels through the application context.
                hitBallDrillActivity.showScoreAnim(value, new PointF(DensityUtils.dpToPx(hitBallDrillActivity.getApplicationContext(), hitBallDrillActivity.isBattleMode() ? 250.0f : 500.0f), DensityUtils.dpToPx(hitBallDrillActivity.getApplicationContext(), 50.0f)), false);
                return;
            case 9:
                JumpAutoRopeDrill jumpAutoRopeDrill = (JumpAutoRopeDrill) target;
                int imageIndex = 0;
                ImageView[] imageViewArr;
                // Every count image is hidden first, so at most one ends up visible.
                while (true) {
                    imageViewArr = jumpAutoRopeDrill.countImages;
                    if (imageIndex >= imageViewArr.length) {
                        break;
                    }
                    imageViewArr[imageIndex].setVisibility(View.INVISIBLE);
                    imageIndex++;
                }
                // value must be a valid index into countImages, for example 0 to 4 for five
                // images, or an ArrayIndexOutOfBoundsException is thrown after all of them are
                // already hidden.
                imageViewArr[value].setVisibility(View.VISIBLE);
                return;
        }
    }
}
