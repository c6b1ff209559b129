/*
 * Places a view of a drill activity around the point (x, y), with kind choosing the branch. Kind 0
 * centres JumpRopeDrill's left image on the point. Kind 1 shows GalaxianDrillActivity's prop view
 * with an image chosen by propMode, centres it and pulses it. Any other kind positions
 * SquatAlternateActivity's figure with x and y swapped and x clamped.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.PointF;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.drill3.DrillBaseActivity;
import app.ui.ViewUtils;

/**
 * kind sets the activity type the target is cast to: 0 JumpRopeDrill, 1 GalaxianDrillActivity, anything else
 * SquatAlternateActivity. A mismatched target throws ClassCastException.
 */
public final class ViewPlacementTask implements Runnable {
    public final int kind;
    public final DrillBaseActivity target;
    public final float x;
    public final float y;

    public ViewPlacementTask(DrillBaseActivity drillBaseActivity, float x, float y, int kind) {
        this.kind = kind;
        this.target = drillBaseActivity;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        float y = this.y;
        float x = this.x;
        DrillBaseActivity drillBaseActivity = this.target;
        switch (kind) {
            case 0:
                JumpRopeDrill jumpRopeDrill = (JumpRopeDrill)drillBaseActivity;
                // The cast succeeds for null, so a null target fails here instead.
                Intrinsics.checkNotNullParameter(jumpRopeDrill, "this$0");
                // Intrinsic sizes are halved by integer division before the float conversion.
                // Example: width 101 gives an offset of 50.
                jumpRopeDrill.getLeftImage().setX(x - (float)(jumpRopeDrill.getLeftImage().getDrawable().getIntrinsicWidth() / 2));
                jumpRopeDrill.getLeftImage().setY(y - (float)(jumpRopeDrill.getLeftImage().getDrawable().getIntrinsicHeight() / 2));
                return;
            case 1:
                GalaxianDrillActivity shootDrill = (GalaxianDrillActivity)drillBaseActivity;
                shootDrill.propView.setVisibility(View.VISIBLE);
                // Any other propMode keeps whatever drawable the view already had.
                if (shootDrill.propMode == 0) {
                    shootDrill.propView.setImageDrawable(shootDrill.assetLoader.drawable("prop_3bullets"));
                } else if (shootDrill.propMode == 1) {
                    shootDrill.propView.setImageDrawable(shootDrill.assetLoader.drawable("prop_laser"));
                }


                // Uses the laid-out size, so a view with no layout yet (size 0) has its top-left
                // corner at the point.
                shootDrill.propView.setX(x - (float)(shootDrill.propView.getWidth() / 2));
                shootDrill.propView.setY(y - (float)(shootDrill.propView.getHeight() / 2));
                AnimatorSet animatorSet = new AnimatorSet();
                android.animation.ObjectAnimator createPulseAnimator = android.animation.ObjectAnimator.ofFloat(shootDrill.propView, "scaleX", new float[]{1.0f, 1.2f, 1.0f});
                createPulseAnimator.setDuration(800L);
                // A repeat count of 4 gives 5 runs of 800 ms, so 4 s per axis.
                createPulseAnimator.setRepeatCount(4);
                android.animation.ObjectAnimator pulseScaleY = android.animation.ObjectAnimator.ofFloat(shootDrill.propView, "scaleY", new float[]{1.0f, 1.2f, 1.0f});
                pulseScaleY.setDuration(800L);
                pulseScaleY.setRepeatCount(4);
                // Both scale animators start together after a 100 ms delay.
                animatorSet.play(createPulseAnimator).after(100L).with(pulseScaleY).after(100L);
                animatorSet.start();
                return;
            default:
                SquatAlternateActivity squatAlternateActivity = (SquatAlternateActivity)drillBaseActivity;
                int defaultState = SquatAlternateActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(squatAlternateActivity, "this$0");
                // Here x serves as the vertical coordinate. Example: container height 1000 and
                // figure height 200 clamp it to [500, 900], so 950 becomes 900 and 300 becomes
                // 500.
                float position = x;
                float halfFigureHeight = squatAlternateActivity.getFigureView().getHeight() / 2.0f;
                float containerHeight = (float)squatAlternateActivity.sceneLayout.getHeight();
                // keep the figure inside the lower half of the container
                if (position > containerHeight - halfFigureHeight) {
                    position = containerHeight - halfFigureHeight;
                } else if (position < containerHeight / 2.0f) {
                    position = containerHeight / 2.0f;
                }
                // y becomes the figure centre's horizontal coordinate and the clamped x its
                // vertical one.
                ViewUtils.setCenter(squatAlternateActivity.getFigureView(), new PointF(y, position));
        }
    }
}
