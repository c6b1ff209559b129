/*
 * Runs a body-contact target game on top of the basketball standing drill. drawObject places the
 * first target on the first active frame, and drawHumanAction tests the first detected body box
 * against that target. On a hit it scores, starts a swing and moves the target to the other side
 * of the canvas. Hits count only when hitCooldown has decayed to 2 or less and no swing is
 * running, so both per-frame methods share hitCooldown, swingSpeed, swingAngle and the target
 * fields.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.camera5.CameraRenderer;
import app.drill3.BasketballStandingDrill;
import app.util.TrackOverrideCreator;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

import java.util.List;

/**
 * 画布上目标的身体碰撞训练。
 *
 * 检测身体框与目标是否重叠，命中后目标摆动并换到画布另一侧。
 */
public class CanvasTargetDrill extends BasketballStandingDrill {

    /**
     * Both images are added to the scene layout in findViews; the second one starts invisible and
     * this class never changes that.
     */
    public ImageView targetImage;
    public ImageView secondTargetImage;
    public PointF targetPoint = new PointF();
    /**
     * Degrees the swing has turned so far; drawObject adds swingSpeed each frame and resets both
     * fields once the angle passes ±90.
     */
    public int swingAngle = 0;
    public int swingSpeed = 0;
    /**
     * Flipped on every placement; when true, placeTarget uses the left-hand formula marginX + 18%
     * of width, then sets the flag false.
     */
    public boolean isTargetOnRight = false;
    public boolean isFirstFrame = true;
    /**
     * Set to the target that was just hit; placeTarget then assigns a fresh PointF, so this keeps
     * the old coordinates.
     */
    public PointF lastTarget;
    /**
     * Both margin ratios scale the value placeTarget derives from canvas height and squared canvas
     * width.
     */
    public final float edgeMarginRatio = 0.02f;
    public final float bottomMarginRatio = 0.05f;

    /**
     * Frames-style countdown that blocks hits; set by placeTarget and decayed in drawObject.
     */
    public int hitCooldown;

    /**
     * 初始化视图，创建目标图片并加入布局。
     */
    @Override
    public final void findViews() {
        super.findViews();
        targetImage = new ImageView(getApplicationContext());
        secondTargetImage = new ImageView(getApplicationContext());
        targetImage.setImageResource(R.drawable.icn_snowman_ball);
        secondTargetImage.setImageResource(R.drawable.icn_snowman_ball);
        secondTargetImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(targetImage);
        sceneLayout.addView(secondTargetImage);
    }

    /**
     * 表示此训练需要检测身体和球的模式。
     */
    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    /**
     * 生成一个新的目标位置，交替在画布左右两侧。
     */
    public final void placeTarget() {
        int w = this.getCanvasWidth();
        int h = this.getCanvasHeight();
        // The squared width is passed to sqrtOfPowerPlus together with the height and exponent 2.
        double maxSize = Math.pow((double) this.getCanvasWidth(), (double) 2);
        float diagonal = (float) TrackOverrideCreator.sqrtOfPowerPlus((double) this.getCanvasHeight(), (double) 2, maxSize);
        float marginX = this.edgeMarginRatio * diagonal;
        float marginY = this.bottomMarginRatio * diagonal;
        targetPoint = new PointF();
        // Example with w=1000 and marginX=20: the left position is 20+180=200 and the right
        // position is 1000-20-180=800.
        if (isTargetOnRight) {
            targetPoint.x = marginX + (float) w * 0.180F;
        } else {
            targetPoint.x = (float) w - marginX - (float) w * 0.180F;
        }

        // The y position sits above the bottom by the margin plus 5% of the height, and it is the
        // same for both sides.
        targetPoint.y = (float) h - marginY - (float) h * 0.050F;
        this.isTargetOnRight = !this.isTargetOnRight;

        int diff = getCanvasHeight() - (int) targetPoint.y;
        // The cooldown starts at the target centre's distance to the canvas bottom plus half the
        // image height; the image height is 0 until the view has been laid out.
        this.hitCooldown = diff + targetImage.getHeight() / 2;
    }

    /**
     * 检查身体边界框中心是否与目标碰撞。
     * 命中时记录得分、记住上一个目标，并重新定位新目标。
     */
    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int frameId, int sequenceId, boolean skipUpdates) {
        if (humanResult != null && !skipUpdates) {

            List<BBox> bBoxes = humanResult.getbBoxes();

            // A hit needs an active drill, a cooldown of 2 or less and a finished swing, so one
            // touch cannot score twice while the target moves.
            if (drillActive && hitCooldown <= 2 && swingSpeed == 0) {

                if (bBoxes != null && bBoxes.size() > 0) {
                    BBox bodyBox = bBoxes.get(0);
                    // Only the first box is used, and only when its score s is at least 0.1.
                    if (bodyBox.s >= 0.1f) {
                        PointF bodyCenter = new PointF();
                        bodyCenter.x = (bodyBox.x1 + bodyBox.x2) / 2f;
                        bodyCenter.y = (bodyBox.y1 + bodyBox.y2) / 2f;
                        float bodyWidth  = Math.abs(bodyBox.x1 - bodyBox.x2);
                        float bodyHeight = Math.abs(bodyBox.y1 - bodyBox.y2);
                        // Boxes overlap when the centre distance on each axis is below the sum of
                        // half-sizes. For example, a body 200 high and a target 60 high overlap
                        // vertically when their centres are less than 130 apart; the image halves
                        // use integer division.
                        boolean isVerticalOverlap   = Math.abs(targetPoint.y - bodyCenter.y) < (bodyHeight / 2f + targetImage.getHeight() / 2);
                        boolean isHorizontalOverlap = Math.abs(targetPoint.x - bodyCenter.x) < (bodyWidth / 2f  + targetImage.getWidth() / 2);

                        if (isVerticalOverlap && isHorizontalOverlap) {
                            onHit(false, 1);
                            // Posts a UI task with code 9 on the main thread, because views cannot
                            // be changed from this detection callback.
                            runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 9));
                            // The direction is chosen from the flag before placeTarget flips it
                            // below.
                            if(isTargetOnRight) {
                                swingSpeed = 15;
                            }else {
                                swingSpeed = -15;
                            }
                            // Order matters: the old point must be saved before placeTarget
                            // replaces targetPoint.
                            lastTarget = targetPoint;
                            placeTarget();

                        }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, frameId, sequenceId, skipUpdates);
    }

    /**
     * 每帧更新目标显示、逐步减少命中冷却并推进摆动角度。
     * 首帧时放置第一个目标。
     */
    @Override
    public final void drawObject(boolean isTimeUp) {
        if (drillActive) {
            if (this.isFirstFrame) {
                this.isFirstFrame = false;
                this.placeTarget();
            }

            // Posts UI task 5 every active frame, even when nothing has changed.
            runOnUiThread(new DrillTaskRunnable(this, 5));

            // The cooldown drops by half, capped at 30. Example: 100 → 70 → 40 → 20 → 10 → 5 → 3 →
            // 2, which allows hits, → 1, and then it stays at 1 because 1/2 is 0.
            int reduce = hitCooldown / 2;
            if (reduce > 30) reduce = 30;
            if (hitCooldown > 0){
                 hitCooldown -= reduce;
            } else {
                 hitCooldown = 0;
            }


            // At ±15 per frame the angle runs 15, 30 … 90, then 105 is past 90, so it resets on
            // the seventh frame and hits are allowed again.
            if (swingSpeed != 0) {
                runOnUiThread(new ClearUiTask(this, 1));
                swingAngle += swingSpeed;
                if (swingAngle > 90 || swingAngle < -90) {
                    swingAngle = 0;
                    swingSpeed = 0;
                    runOnUiThread(new DrillKindUiTask(this, 0));
                }
            }
        }

        // Runs after the target logic, whether the drill is active or not.
        super.drawObject(isTimeUp);
    }
}
