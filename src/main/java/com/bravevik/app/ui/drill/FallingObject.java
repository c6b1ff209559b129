/*
 * Moves a falling object's ImageView each frame: step integrates velocity scaled to frame length,
 * slows upward motion until it flips to falling, then grows downward speed up to maxVelocity.
 * tryCatch marks the object landed when a touch falls inside the catch radius, stops it and plays
 * fade animations, and isBelowFloor tests it against a death line. This class never assigns width,
 * height, floorY or maxVelocity, so callers must set them before stepping.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.navigation.GeneralUtils;

/**
 * 移动物：同时充当“视图”和“碰撞体”
 * - position：中心坐标（像素）
 * - velocityX/velocityY：像素/帧
 * - floorY：地面 Y（像素）
 * - landed：是否已被接住
 */
public final class FallingObject {
    public final PointF position = new PointF();
    public final ImageView view;       // 绑定的 View
    public final ImageView shadowView;
    public final boolean slowFall;
    public final boolean bounce;
    public int width, height;
    public float velocityY;
    public float maxVelocity;
    public float velocityX;
    public int floorY;

    public boolean landed;
    public int rotation;
    public int rotationSpeed;
    public final int kind;

    public FallingObject(ConstraintLayout layout, ImageView view, ImageView shadowView, Point startPos, boolean slowFall, boolean bounce, int kind) {
        this.view = view;
        this.shadowView = shadowView;
        this.slowFall = slowFall;
        this.bounce = bounce;
        this.kind = kind;
        // postDelayed with zero delay runs the reset later on the layout's message queue, not
        // inside the constructor, so the start position is applied only after the constructor
        // returns.
        layout.postDelayed(() -> {
            view.setX(position.x = startPos.x);
            view.setY(position.y = startPos.y);
            view.setRotation(rotation = 0);
            velocityY = velocityX = 0;
            rotationSpeed = 0;
            landed = false;
        }, 0);
    }

    public final void tryCatch(final PointF touchPos) {
        if (landed) return;
        // Slow fallers need a closer touch: width 90 gives a catch radius of 30 px instead of 45,
        // and integer division truncates odd widths.
        var catchRadius = slowFall ? width / 3 : width / 2;
        if (GeneralUtils.distanceTo(touchPos, position) < catchRadius) {
            landed = true;
            velocityX = velocityY = 0;
            rotationSpeed = 0;
            AnimatorSet animSet = new AnimatorSet();
            if (shadowView != null) {
                // 阴影扩大消失动画
                shadowView.setVisibility(View.VISIBLE);
                shadowView.setScaleX(1f);
                shadowView.setScaleY(1f);
                shadowView.setAlpha(1f);
                // Centres the shadow on the caught object's position before it animates.
                shadowView.setX(position.x - shadowView.getWidth() / 2);
                shadowView.setY(position.y - shadowView.getHeight() / 2);

                ObjectAnimator shadowScaleX = ObjectAnimator.ofFloat(shadowView, "scaleX", 1f, 2f);
                shadowScaleX.setDuration(250);
                ObjectAnimator shadowScaleY = ObjectAnimator.ofFloat(shadowView, "scaleY", 1f, 2f);
                shadowScaleY.setDuration(250);
                ObjectAnimator shadowFadeOut = ObjectAnimator.ofFloat(shadowView, "alpha", 1f, 0f);
                shadowFadeOut.setDuration(100);
                // The shadow doubles in size over 250 ms while its fade starts at 150 ms and lasts
                // 100 ms, so both end together at 250 ms.
                animSet.play(shadowFadeOut).after(150);
                animSet.play(shadowScaleX).with(shadowScaleY).after(0);
            }
            // 捕获时淡出消失动画

            ObjectAnimator catchFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            catchFadeOut.setDuration(200);
            animSet.play(catchFadeOut).after(0);
            animSet.start();
        }
    }

    public final boolean isBelowFloor(int deathLine) {
        // Compares the top edge with deathLine, so the object must be wholly past it: centre y 530
        // with height 40 gives a top of 510, which is below a line at 500.
        return this.position.y - this.height / 2 > deathLine;
    }

    public final void step(long frameMs) {
        // Velocities are per 33 ms frame, so a 66 ms frame moves the object twice as far; rotation
        // and the speed changes below are not scaled.
        var scale = frameMs / 33.0F;
        // 位置积分
        position.x += velocityX * scale;
        position.y += velocityY * scale;
        rotation += rotationSpeed;

        // 未越过 floorY 且正在上升时减速，速度过小则转为下落
        if (position.y <= floorY && velocityY < 0) {
            // Above floorY upward speed loses a third each step: -9 becomes -6, -4, -2.67, -1.78,
            // -1.19, -0.79, and that last value is replaced by 1 so the object starts falling.
            velocityY = velocityY * 2 / 3;
            if (velocityY > -1) velocityY = 1;
        }
        if (velocityY > 0) {
            // Kind 12 speeds up by 1.1 while at or above floorY, then by 1.15 under half of
            // maxVelocity and 1.2 beyond it; other kinds grow by 4/3 per step.
            if (kind == 12) {
                // 类型 12：分段加速
                if (position.y <= floorY) {
                    velocityY *= 1.1f;
                } else if (velocityY < maxVelocity / 2) {
                    velocityY *= 1.15f;
                } else
                    velocityY *= 1.2f;
            } else {
                velocityY *= 4f / 3f;
            }
            if (velocityY > maxVelocity) {
                velocityY = maxVelocity;
            }
        }
        // Views are placed by their top-left corner, so half the size is taken off the centre
        // position.
        view.setX(position.x - width / 2);
        view.setY(position.y - height / 2);
        view.setRotation(rotation);
    }
}
