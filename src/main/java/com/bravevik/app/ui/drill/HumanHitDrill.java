/*
 * Runs a body-movement hit drill on the base drill activity: findViews inflates its layout into
 * sceneLayout and starts looping animations on the target and player images, and drawHumanAction
 * reads each pose frame. A hit scores when keypoints 12 and 13 both lie in the expected half of
 * the canvas, at least 250 ms after the last hit and when canHit() allows; the expected half then
 * flips. Each frame with enough keypoints stamps lastActionMillis, which drawObject uses to post
 * one ClearUiTask after 100 ms without poses.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;
import app.dispatch3.DrillHitEffectRunnable;
import dispatch.PoseDispatchRunnable;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.fenratia.gsport.ui.base.RemoveViewRunnable;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

/**
 * 人体击打
 */
public final class HumanHitDrill extends DrillBaseActivity {

    public static final int DEFAULT_STATE = 0;

    public final int levelCount;

    public ImageView[] icons;

    public ImageView leftRect;
    public ImageView rightRect;

    public Paint paint = new Paint();
    public Bitmap ball;

    /**
     * Time of the last scored hit, enforcing the 250 ms gap; starting at 0 lets the first frame
     * pass.
     */
    public long lastHitMillis;
    /**
     * Time of the last frame with at least 14 keypoints; 0 means the clear has already been
     * posted.
     */
    public long lastActionMillis;
    /**
     * Offset from the canvas bottom for hitPoint.y; recomputed once from the first pose and never
     * above -40.
     */
    public int targetY = -25;

    public ConstraintLayout drillLayout;
    public ConstraintLayout animationTarget;

    public ImageView imgTarget;
    public ImageView imgPlayer;
    /**
     * Half in which the next hit must happen; flipped after each hit.
     */
    public boolean isLeft = true;
    public final PointF hitPoint = new PointF();
    /**
     * First accepted pose array; once non-null, targetY is not recomputed.
     */
    public PointF[] oldPoses;

    public HumanHitDrill() {
        this.levelCount = 2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        paint = new Paint();
        paint.setColor(Color.rgb(0xf0, 0x64, 0x64));
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);

        // Only this bitmap's height is used, in the targetY calculation.
        ball = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_baseline_sports_tennis_24);

        BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_baseline_dangerous_24);
        BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_baseline_wine_bar_24);

        BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_fluent_shape_selected_24_filled);
        BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_fluent_shape_24_filled);
        BitmapFactory.decodeResource(getApplicationContext().getResources(), 2131690217);
    }


    @Override
    public void findViews() {
        super.findViews();

        // Inflated without a parent, so match-parent params are set by hand before adding to
        // sceneLayout.
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.drill_human_hit, null);
        ConstraintLayout.LayoutParams l = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        );
        v.setLayoutParams(l);

        sceneLayout.addView(v);

        drillLayout = (ConstraintLayout) v;
        leftRect = drillLayout.findViewById(R.id.imgHumanRectLeft);
        rightRect = drillLayout.findViewById(R.id.imgHumanRectRight);

        // Only leftRect is hidden here; rightRect keeps its layout visibility.
        leftRect.setVisibility(View.INVISIBLE);

        animationTarget = drillLayout.findViewById(R.id.constraintLayout_animation);

        imgPlayer = drillLayout.findViewById(R.id.imgHumanRole);
        imgTarget = drillLayout.findViewById(R.id.imgHumanTarget);

        // The target squashes to 0.3 height and 0.9 width while moving between two
        // MathUtils.scaledOffset values built from 182dp; all run 500 ms, reversing forever, so
        // they pulse in step.
        ObjectAnimator animatorPlayerXa = ObjectAnimator.ofFloat(imgTarget, "scaleY", 1.f, 0.3f);
        animatorPlayerXa.setDuration(500);
        animatorPlayerXa.setRepeatMode(ValueAnimator.REVERSE);
        animatorPlayerXa.setRepeatCount(ValueAnimator.INFINITE);
        float offset = DensityUtils.dp2px(getApplicationContext(), 182.0F);
        ObjectAnimator animatorPlayerXa1 = ObjectAnimator.ofFloat(imgTarget, "translationY",
                MathUtils.scaledOffset(offset, 0.0F, 2.0F, imgTarget.getY()),
                MathUtils.scaledOffset(offset, 0.7F, 2.0F, imgTarget.getY()));
        animatorPlayerXa1.setDuration(500);
        animatorPlayerXa1.setRepeatMode(ValueAnimator.REVERSE);
        animatorPlayerXa1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorPlayerXa2 = ObjectAnimator.ofFloat(imgTarget, "scaleX", 1.f, 0.9f);
        animatorPlayerXa2.setDuration(500);
        animatorPlayerXa2.setRepeatMode(ValueAnimator.REVERSE);
        animatorPlayerXa2.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator animatorPlayerX = ObjectAnimator.ofFloat(imgPlayer, "scaleY", 1.f, 0.9f);
        animatorPlayerX.setDuration(500);
        animatorPlayerX.setRepeatMode(ValueAnimator.REVERSE);
        animatorPlayerX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animatorPlayerX2 = ObjectAnimator.ofFloat(imgPlayer, "scaleX", 1.f, 0.9f);
        animatorPlayerX2.setDuration(500);
        animatorPlayerX2.setRepeatMode(ValueAnimator.REVERSE);
        animatorPlayerX2.setRepeatCount(ValueAnimator.INFINITE);

        // Every after(0) delay is zero, so all five animators start together.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorPlayerXa2).after(0L).with(animatorPlayerXa).after(0L);
        animatorSet.play(animatorPlayerXa1).after(0L).with(animatorPlayerX2).after(0L);
        animatorSet.play(animatorPlayerX).after(0);
        animatorSet.start();
        // The animators repeat forever, so the set is cancelled when the layout leaves the window.
        drillLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                animatorSet.cancel();
            }
        });

    }


    @Override
    public boolean drawHumanAction(HumanResult result, int width, int height, boolean timeFinish) {
        // With no result or time finished, the drill logic is skipped and only the base handling
        // runs.
        if (result == null || timeFinish) {
            return super.drawHumanAction(result, width, height, timeFinish);
        }

        PointF[] poses = result.getBodyKeyPoints();
        boolean tooNear = isTooNear(result, 1.25f, 0.02f);
        showTooNear(tooNear);

        if (drillActive) {
            // First frame only: the larger y of keypoints 12 and 13, minus canvas height, plus
            // ball height, capped at -40. Height 1000, y 900, ball 48 gives -52; y 980 gives 28,
            // capped to -40.
            if (oldPoses == null && poses != null && poses.length >= 14) {
                oldPoses = poses.clone();
                float y = oldPoses[13].y > oldPoses[12].y ? oldPoses[13].y : oldPoses[12].y;
                targetY = (int) y - getCanvasHeight();
                targetY += ball.getHeight();
                if (targetY > -40) targetY = -40;
            }

            if (poses != null && poses.length >= 14 && System.currentTimeMillis() - lastHitMillis >= 250) {

                if (isLeft) {
                    // Both points must be strictly left of width / 2 - 1; with width 1080 both x
                    // values must be below 539.
                    if (poses[12].x < getCanvasWidth() / 2 - 1 &&
                            poses[13].x < getCanvasWidth() / 2 - 1) {
                        if (canHit()) {
                            onHit(false, getScore(1));
                            runOnUiThread(new DrillHitEffectRunnable(26, this, poses));
                            hitPoint.x = poses[12].x;
                            // Sits |targetY| above the canvas bottom; height 1000 and targetY -52
                            // give 948.
                            hitPoint.y = getCanvasHeight() + targetY;
                            int index = getScore() / 5;
                            lastHitMillis = System.currentTimeMillis();
                            // The next hit must now come from the right half.
                            isLeft = false;
                        }
                    }
                } else {
                    if (poses[12].x > getCanvasWidth() / 2 + 1 &&
                            poses[13].x > getCanvasWidth() / 2 + 1) {
                        if (canHit()) {
                            onHit(false, getScore(1));
                            runOnUiThread(new PoseDispatchRunnable(26, this, poses));
                            hitPoint.x = poses[13].x;
                            hitPoint.y = getCanvasHeight() + targetY;
                            int index = getScore() / 5;
                            lastHitMillis = System.currentTimeMillis();
                            isLeft = true;
                        }
                    }
                }
            }

            // Runs on every frame with enough keypoints, whether or not it scored.
            if (poses != null && poses.length >= 14) {
                lastActionMillis = System.currentTimeMillis();
                runOnUiThread(new MixedUiCallbackTask(1, this, poses));
            }
        }

        return super.drawHumanAction(result, width, height, timeFinish);
    }


    @Override
    public void drawObject(boolean canvasOrImage) {
        // Clearing lastActionMillis means one ClearUiTask per gap in poses, not one per frame.
        if (lastActionMillis > 0) {
            long l = System.currentTimeMillis() - lastActionMillis;
            if (l > 100) {
                lastActionMillis = 0;

                runOnUiThread(new ClearUiTask(this, 5));
            }
        }

        super.drawObject(canvasOrImage);
    }

    public void spawnHitRipple(float x, float y) {
        View ripple = new ImageView(getApplicationContext());
        int size = DensityUtils.dp2px(getApplicationContext(), 20.0F);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(size, size);
        // 0 is the parent id, so the ripple is anchored to the parent's top-left and placed by
        // margins; a 60 px ripple at (100, 200) gets margins 70 and 170.
        params.topToTop = 0;
        // integer half of the ripple size, centred on (x, y)
        float half = size / 2;
        params.topMargin = (int) (y - half);
        params.startToStart = 0;
        params.setMarginStart((int) (x - half));
        ripple.setLayoutParams(params);
        ripple.setBackgroundResource(R.drawable.ic_baseline_wine_bar_24);

        // It grows tenfold while fading out, all three animators starting together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ripple, "scaleX", 1f, 10f);
        long duration = 500;
        scaleX.setDuration(duration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ripple, "scaleY", 1f, 10f);
        scaleY.setDuration(duration);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(ripple, "alpha", 1f, 0f);

        AnimatorSet set = AnimatorFactory.createSet(fadeOut, duration);
        set.play(fadeOut).after(0L).with(scaleX).after(0L);
        set.play(scaleY).after(0L);
        sceneLayout.addView(ripple);
        set.start();

        // Removal is posted for the same duration, so the view goes once the fade ends.
        sceneLayout.postDelayed(new RemoveViewRunnable(this, (ImageView) ripple), duration);
    }

    /**
     * Case 0 ties animationTarget horizontally to the left rect, hiding it and showing the right
     * one; case 1 is the mirror. Other values leave the constraints as they are.
     */
    public void switchHintState(int target) {
        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) animationTarget.getLayoutParams();
        switch (target) {
            case 0:
                l.startToStart = R.id.imgHumanRectLeft;
                l.endToEnd = R.id.imgHumanRectLeft;
                leftRect.setVisibility(View.INVISIBLE);
                rightRect.setVisibility(View.VISIBLE);
                break;
            case 1:
                l.startToStart = R.id.imgHumanRectRight;
                l.endToEnd = R.id.imgHumanRectRight;
                leftRect.setVisibility(View.VISIBLE);
                rightRect.setVisibility(View.INVISIBLE);
                break;
        }
        // The edited params are set back so the new constraints take effect in layout.
        animationTarget.setLayoutParams(l);
    }

}
