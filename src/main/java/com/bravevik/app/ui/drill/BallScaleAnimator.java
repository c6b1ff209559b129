/*
 * A sprite whose showAt call places it, gives it a velocity, makes its view visible and arms a
 * one-off scale-up that the next advance call plays. advance consumes the pendingAnimation flag,
 * so each showAt starts the animation at most once. It builds scaleX and scaleY animators that run
 * together through 0.5, 1.0 and 1.5 over 500 ms, starts them in the shared scaleAnimatorSet and
 * registers a ResetAnimatorListener. On every frame, animated or not, advance then moves the
 * sprite and runs the base advance.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class BallScaleAnimator extends ViewDrillSprite {
    /**
     * Raised only by showAt and lowered by advance before the animators are built, so later frames
     * do not restart the animation until showAt runs again.
     */
    public boolean pendingAnimation = false;
    /**
     * One set is kept for the sprite's lifetime and reused on each showAt, rather than a new set
     * per animation.
     */
    public final AnimatorSet scaleAnimatorSet = new AnimatorSet();


    public BallScaleAnimator(DelegatingActivity activity,
                             PointF startPoint,
                             PointF speed,
                             double radius2,
                             ImageView view,
                             ScaledSize size,
                             float initialAngle,
                             float targetRotation,
                             ConstraintLayout layout) {
        super(activity, startPoint, speed, radius2, view, size,
                layout, 2131689974);
    }

    @Override
    public final void advance(float deltaTime) {
        if (this.pendingAnimation) {
            this.pendingAnimation = false;

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(
                    this.view,
                    "scaleX",
                    0.5f, 1.0f, 1.5f);
            scaleXAnimator.setDuration(500);
            scaleXAnimator.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(
                    this.view,
                    "scaleY",
                    0.5f, 1.0f, 1.5f);
            scaleYAnimator.setDuration(500);
            scaleYAnimator.setInterpolator(new DecelerateInterpolator());

            AnimatorSet set = this.scaleAnimatorSet;
            // play(...).with(...) starts both axes together, so the view grows evenly in width and
            // height.
            set.play(scaleXAnimator).with(scaleYAnimator);
            set.start();

            set.addListener(new ResetAnimatorListener(this));
        }

        // Movement runs on every frame, whether or not an animation was started on this one.
        this.move(deltaTime);

        super.advance(deltaTime);
    }


    public final void showAt(PointF goTo, PointF velocity) {
        // The points are stored as given; advance moves the sprite from here on later frames.
        this.position = goTo;
        this.velocity = velocity;
        this.view.setVisibility(View.VISIBLE);
        this.pendingAnimation = true;
    }
}
