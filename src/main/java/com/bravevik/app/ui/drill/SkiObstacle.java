/*
 * Places one pickup or obstacle in a lane and draws it with a simple perspective projection toward
 * the viewer. `spawn` creates the position and, by kind, takes a view from the activity's per-lane
 * arrays and sets its near and far sizes from the canvas height; kind 0 hands this to
 * `randomizeType`, which picks one of four obstacle pools. `updatePosition` compares the object's
 * y with `activity.distance` each frame: it hides the object more than 15 units ahead, recycles or
 * deactivates it once passed, and otherwise animates coins and projects it to screen. `spawn` must
 * come before `updatePosition`, since `position` is created there.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import com.bravevik.app.R;

import java.util.Random;

public final class SkiObstacle {
    public final SkiingActivity activity;
    /**
     * Horizontal spread is 20% of canvas width when far and grows to `trackWidth`, 80% of the
     * width, when near.
     */
    public final float spacing;
    public final float trackWidth;
    public final int lane;
    public int kind;                       // 0 picks a random obstacle on every recycle
    public float baseSize;
    public float maxSize;
    public float animTimer;
    public int frameIndex;
    public ImageView view;
    public PointF position;
    public boolean active;

    public SkiObstacle(SkiingActivity activity, int lane) {
        this.activity = activity;
        this.active = false;
        this.lane = lane;
        this.spacing = activity.getCanvasWidth() * 0.2F;
        this.trackWidth = this.spacing * 4.0F;
    }

    public final void randomizeType() {
        // A roll from 0 to 99 splits evenly into four 25-point bands, one per obstacle pool.
        int roll = new java.util.Random().nextInt(100);
        int trackIdx = this.lane;
        SkiingActivity act = this.activity;
        if (roll < 25) {
            this.view = act.icePatches[trackIdx];
            // Lane parity puts the object on the left or right side; with the offset formula in
            // `updatePosition`, -2 maps to -0.83 and 9 maps to 1.
            this.position.x = (float) (trackIdx % 2 == 0 ? -2 : 9);
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.17F;
            this.maxSize = h * 1.02F;
        } else if (roll < 50) {
            this.view = act.stumps[trackIdx];
            this.position.x = (float) (trackIdx % 2 == 0 ? -3 : 9.5F);
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.2F;
            this.maxSize = h * 1.05F;
        } else if (roll < 75) {
            this.view = act.logs[trackIdx];
            this.position.x = (float) (trackIdx % 2 == 0 ? -3 : 10);
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.13F;
            this.maxSize = h * 0.98F;
        } else {
            this.view = act.snowdrifts[trackIdx];
            this.position.x = (float) (trackIdx % 2 == 0 ? -3 : 9.5F);
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.1F;
            this.maxSize = h * 0.95F;
        }
    }

    /**
     * Kind 0 returns after `randomizeType` and keeps kind 0 for recycling. Kinds 5 and 6 share the
     * score-coin views, and any kind outside 0–7 leaves `view` and the sizes unchanged.
     */
    public final void spawn(float x, float y, int kind) {
        int trackIdx = this.lane;
        this.position = new PointF(x, y);
        this.kind = kind;
        this.active = true;
        this.frameIndex = 0;

        if (kind == 0) {
            this.randomizeType();
            return;
        }

        SkiingActivity act = this.activity;

        if (kind == 1) {
            this.view = act.rocks[trackIdx];
            // Rocks pick one of two images on each spawn.
            if (new Random().nextBoolean()) {
                this.view.setImageResource(R.mipmap.ski_rock_1);
            } else {
                this.view.setImageResource(R.mipmap.ski_rock_2);
            }
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.18F;
            this.maxSize = h * 1.03F;

        } else if (kind == 2) {
            this.view = act.coins[trackIdx];
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.22F;
            this.maxSize = h * 1.07F;

        } else if (kind == 3) {
            this.view = act.bumps[trackIdx];
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.25F;
            this.maxSize = h * 1.1F;

        } else if (kind == 4) {
            this.view = act.shieldProps[trackIdx];
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.18F;
            this.maxSize = h * 1.03F;

        } else if (kind != 5 && kind != 6) {
            if (kind == 7) {
                this.view = act.bigRocks[trackIdx];
                float h = act.getCanvasHeight();
                this.baseSize = h * 0.22F;
                this.maxSize = h * 1.07F;
            }
        } else {
            this.view = act.scoreCoins[trackIdx];
            float h = act.getCanvasHeight();
            this.baseSize = h * 0.22F;
            this.maxSize = h * 1.07F;
        }
    }

    public final void updatePosition(float deltaTime) {
        if (!this.active) return;

        // Still too far ahead to be shown
        if (this.position.y - 15.0F > this.activity.distance) return;

        // Recycle: obstacle has been passed
        if (this.position.y < this.activity.distance) {
            this.view.setVisibility(View.INVISIBLE);
            if (this.kind == 0) {
                // Moves the object 21 units ahead, past the 15-unit visible window, so it
                // reappears from the far end.
                this.position.y = this.position.y + 21.0F;
                this.randomizeType();
            } else {
                this.active = false;
            }
            return;
        }

        // ---- Animation frame advance for kinds 5 and 6 ----
        this.animTimer += deltaTime;

        int kind = this.kind;
        if (kind == 5 || kind == 6) {
            // Kind 5 advances frames faster than kind 6; both use the same `deltaTime` units.
            float interval = (kind == 5) ? 0.06F : 0.1F;
            if (this.animTimer > interval) {
                this.animTimer = 0.0F;
                frameIndex++;
                // Nine frames cycle; because the index is incremented first, the first image shown
                // after a spawn is frame 1.
                int frame = this.frameIndex % 9;
                if (frame == 0)       this.view.setImageResource(R.mipmap.treadmill_reward_coin_01);
                else if (frame == 1)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_02);
                else if (frame == 2)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_03);
                else if (frame == 3)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_04);
                else if (frame == 4)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_05);
                else if (frame == 5)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_06);
                else if (frame == 6)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_07);
                else if (frame == 7)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_08);
                else if (frame == 8)  this.view.setImageResource(R.mipmap.treadmill_reward_coin_09);
            }
        }

        this.view.setVisibility(View.VISIBLE);

        // ---- 3-D projection ----
        float dist       = this.position.y - this.activity.distance;
        // Here `dist` lies between 0 and 15, so the factor runs from 0 to 1, e.g. dist 7.5 gives
        // 0.5 and a square of 0.25.
        float perspFactor = 1.0F - dist / 15.0F;          // 0 = far, 1 = near
        float perspSq    = perspFactor * perspFactor;      // quadratic perspective

        // Vertical position moves down as the object approaches
        float curWidth = this.baseSize + (this.maxSize - this.baseSize) * perspSq;
        // Horizontal spread widens as object approaches
        float curSpread = this.spacing + (this.trackWidth - this.spacing) * perspSq;

        float canvasCentre = this.activity.getCanvasWidth() / 2.0F;
        float xOffset = (this.position.x - 3.0F) / 6.0F;           // normalise lane offset
        // With width 1280 and a squared factor of 0.25, the spread is 448; x = 9 gives offset 1
        // and screen x 1088.
        float screenX = canvasCentre + xOffset * curSpread;

        // Scale grows from about a quarter far away to full size near; kind 6 draws 1.6 times
        // larger.
        float scaleX = 0.25F + 0.75F * perspSq;
        float scaleY = 0.22F + 0.78F * perspSq;

        if (this.kind == 6) {
            scaleX *= 1.6F;
            scaleY *= 1.6F;
        }

        // Centres the view on `screenX` using its unscaled width.
        float drawX = screenX - this.view.getWidth()  / 2.0F;
        float drawY = curWidth - this.view.getHeight() * scaleY;

        this.view.setScaleX(scaleX);
        this.view.setScaleY(scaleY);
        this.view.setX(drawX);
        this.view.setY(drawY);
    }
}
