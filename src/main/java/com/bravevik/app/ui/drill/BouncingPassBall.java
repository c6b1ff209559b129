/*
 * Moves a sprite across the screen at a steady horizontal rate while its height follows a parabola
 * based on a random offset. Each frame, updateMovement advances the position through move. It then
 * checks whether the sprite has left the screen, and if so stops it and hands it to the spin
 * callback before the superclass update runs.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class BouncingPassBall extends RotatingSprite {
    public float bounceOffset;
    public float verticalSpeed = 0.0f;

    public BouncingPassBall(DelegatingActivity delegatingActivity, PointF point, PointF point2, double d, View view, ScaledSize size2, float f, float f2, ConstraintLayout constraintLayout, Drawable drawable, int i, int count, DrillCallback rotateConfig) {
        super(delegatingActivity, point, point2, d, view, size2, f, f2, constraintLayout, drawable, i, rotateConfig);
        this.count = count;
        // randomizeBounce reads pivotY, so it is called only once the superclass constructor has
        // finished.
        randomizeBounce();
    }

    @Override
    public final void move(float f) {
        // verticalSpeed grows by 15 per unit of f until updateMovement zeroes it, so it acts as a
        // running time value, and y is recomputed from it each step rather than accumulated.
        this.verticalSpeed = 15.0f * f + this.verticalSpeed;
        float x = this.position.x;
        PointF velocity = this.velocity;
        float newX = velocity.x * f + x;
        float speed = this.verticalSpeed;
        // parabolic path measured from the bounce offset
        float newY = velocity.y * speed + 1.25f * speed * speed + bounceOffset;
        this.position = new PointF(newX, newY);
    }

    @Override
    public final void updateMovement(float deltaTime) {
        move(deltaTime);
        float x = this.position.x;
        float halfWidth = this.currentSize.width / 2.0f;
        // Half the width is used so the sprite counts as gone only when fully past an edge, with
        // its left edge at pivotX or beyond or its right edge at 0 or below.
        if (x - halfWidth >= this.pivotX || halfWidth + x <= 0.0f) {
            ((SpriteCallback) this.spinConfig).onRemove(this.kind, this);
            this.verticalSpeed = 0.0f;
            this.velocity = new PointF(0.0f, 0.0f);
            this.pending = 3;
        }
        super.updateMovement(deltaTime);
    }

    public final void randomizeBounce() {
        float boundHeight = this.pivotY;
        int i = (int) (boundHeight / 4.8f);
        int i2 = (int) (boundHeight / 1.6f);
        // The result lies in [i, i2): with pivotY 960, i is 200 and i2 is 600, nextInt gives
        // 0..599, the modulo folds that into 0..399 and adding i gives 200..599. pivotY must make
        // i2 positive and different from i, or nextInt or the modulo throws.
        this.bounceOffset = new java.util.Random().nextInt(i2) % (i2 - i) + i;
    }
}
