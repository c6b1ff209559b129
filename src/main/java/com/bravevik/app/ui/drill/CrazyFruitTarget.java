/*
 * Moves a falling target view and turns a touch point into a hit. update integrates velocities
 * given per 33 ms, damps rising above floorY and speeds up falling to at most maxVelocity, then
 * centres bodyView on position. tryHit tests a point against that centre; on a hit it freezes the
 * target and plays the fade animations. width, height, floorY and maxVelocity are never assigned
 * in this class.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.detect.HitTestUtils;

public final class CrazyFruitTarget {

    public final PointF position = new PointF();
    public int width;
    public int height;
    public int floorY;
    public float velocityX;
    public float velocityY;
    public float maxVelocity;
    public boolean hit;
    public int rotation;
    public int rotationSpeed;
    public final boolean isMirrored;
    public final boolean isBonus;
    public final int type;
    public final ImageView bodyView;
    public final ImageView explodeView;

    public CrazyFruitTarget(ConstraintLayout container,
                        ImageView bodyView,
                        ImageView explodeView,
                        Point initialPos,
                        boolean isMirrored,
                        boolean isBonus,
                        int type) {
        this.isMirrored = isMirrored;
        this.isBonus    = isBonus;
        this.type       = type;
        this.bodyView    = bodyView;
        this.explodeView = explodeView;

        // The rest of setup is posted to the container's queue with zero delay, so it runs after
        // this constructor returns. Until it runs, width, height and position keep their defaults.
        // As in its sibling FallingObject: the body view is put at the start point, with rotation,
        // speeds and the hit flag cleared.
        container.postDelayed(() -> {
            bodyView.setX(position.x = initialPos.x);
            bodyView.setY(position.y = initialPos.y);
            bodyView.setRotation(rotation = 0);
            velocityY = velocityX = 0;
            rotationSpeed = 0;
            hit = false;
        }, 0);
    }

    /**
     * A hit needs p strictly inside a circle around the centre, of radius width/3 when mirrored
     * and width/2 otherwise, so width 120 gives 40 or 60. Once hit, later calls return at once.
     */
    public final void tryHit(PointF p) {
        if (hit) return;
        float d = HitTestUtils.distance(p, position);
        int hitR = isMirrored ? width / 3 : width / 2;
        if (d < hitR) {
            hit = true;
            velocityY = 0;
            velocityX = 0;
            rotationSpeed = 0;

            // Every animator is added with zero delay, so all of them start together; with no
            // explode view only the 200 ms body fade plays.
            AnimatorSet as = new AnimatorSet();
            ImageView ex = explodeView;
            if (ex != null) {
                ex.setVisibility(View.VISIBLE);
                ex.setScaleX(1f);
                ex.setScaleY(1f);
                ex.setAlpha(1f);
                ex.setX(position.x - ex.getWidth() / 2);
                ex.setY(position.y - ex.getHeight() / 2);

                ObjectAnimator sxA = ObjectAnimator.ofFloat(ex, "scaleX", 1f, 2f);
                sxA.setDuration(500);
                ObjectAnimator syA = ObjectAnimator.ofFloat(ex, "scaleY", 1f, 2f);
                syA.setDuration(500);
                ObjectAnimator alphaA = ObjectAnimator.ofFloat(ex, "alpha", 1f, 0.2f);
                alphaA.setDuration(500);
                alphaA.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the 500 ms fade to 0.2 ends, this hides the explode image fully.
                        explodeView.setAlpha(0f);
                    }
                });
                as.play(alphaA).with(sxA).after(0);
                as.play(syA).after(0);
            }

            ObjectAnimator hideBA = ObjectAnimator.ofFloat(bodyView, "alpha", 1f, 0f);
            hideBA.setDuration(200);
            as.play(hideBA).after(0);
            as.start();
        }
    }

    public final boolean isBelowLine(int floorTopY) {
        // Tests the top edge: y 500 with height 100 gives a top of 450, which is below a line at
        // 400.
        return position.y - height / 2 > floorTopY;
    }

    public final void update(long dt) {
        // A 66 ms dt moves twice one frame's velocity, but rotation and the speed factors below
        // apply once per call whatever dt is.
        float fs = dt / 33f;
        position.x += velocityX * fs;
        position.y += velocityY * fs;
        rotation += rotationSpeed;

        // Rising at or above floorY keeps two thirds of the speed per call: -9, -6, -4, -2.67,
        // -1.78, -1.19, then about -0.79, which is above -1 and becomes +1 so the target starts to
        // fall.
        if (position.y <= floorY && velocityY < 0) {
            velocityY = velocityY * 2 / 3;
            if (velocityY > -1) velocityY = 1;
        }

        // This branch also runs right after that flip, so a non-14 target leaves the apex at 4/3.
        // Speeds then grow by the type's factor each call and stop at maxVelocity.
        if (velocityY > 0) {
            if (type == 14) {
                if (position.y <= floorY) {
                    velocityY = velocityY * 1.1f;
                } else if (velocityY < (maxVelocity / 2f)) {
                    velocityY = velocityY * 1.15f;
                } else {
                    velocityY = velocityY * 1.2f;
                }
            } else {
                velocityY = velocityY * 4 / 3;
            }
            if (velocityY > maxVelocity) velocityY = maxVelocity;
        }

        bodyView.setX(position.x - width / 2);
        bodyView.setY(position.y - height / 2);
        bodyView.setRotation(rotation);
    }
}
