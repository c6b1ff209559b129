package com.bravevik.app.ui.drill;

import android.view.View;

import com.bravevik.app.R;

/**
 * Puts the ball and the up hint back at their start before a new round. The ball gets its default
 * image and scale, and its x is set to minus its own width, so it sits just past the left edge.
 */
public final class ResetPositionRunnable implements Runnable {
    public final BodyTouchDrillActivity self;
    public final float topY;
    public final float bottomY;
    public final int difficulty;

    public ResetPositionRunnable(BodyTouchDrillActivity self, int difficulty, float topY, float bottomY) {
        this.self = self;
        this.difficulty = difficulty;
        this.topY = topY;
        this.bottomY = bottomY;
    }

    @Override
    public void run() {
        BodyTouchDrillActivity my = this.self;
        float topY = this.topY;
        float bottomY = this.bottomY;
        my.ballView.setImageResource(R.mipmap.kangaroo_ball);
        my.ballView.setScaleX(1);
        my.ballView.setScaleY(1);
        my.ballView.setX(-my.ballView.getWidth());
        my.hintView.setVisibility(View.VISIBLE);
        my.hintView.setImageResource(R.mipmap.kangaroo_up_hint);
        my.hintView.setX(10);
        // The difficulty threshold picks the row. Example: 249 places both views at topY and sets
        // unusedIndex to 0, while 250 uses bottomY and 500.
        if (difficulty < 250) {
            my.hintView.setY(topY);
            my.ballView.setY(topY);
            my.unusedIndex = 0;
        } else {
            my.hintView.setY(bottomY);
            my.ballView.setY(bottomY);
            my.unusedIndex = 500;
        }
    }
}
