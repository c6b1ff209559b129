/*
 * Resets the ball view on a BodyTouchDrillActivity and shows an error hint just to its left. Mode
 * 0 uses the basketball image with the first error image; any other mode uses the moon-cake image
 * with the second. The threshold decides whether both views go to topY or bottomY, and sets
 * unusedIndex to match.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import com.bravevik.app.R;

/**
 * 按模式切换球体图片并定位提示控件
 */
public final class ImageSwapTask implements Runnable {

    public final int mode;
    public final BodyTouchDrillActivity owner;
    public final int startX;
    public final int threshold;
    public final float topY;
    public final float bottomY;

    public ImageSwapTask(BodyTouchDrillActivity owner, int startX, int threshold,
                         float topY, float bottomY, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.startX = startX;
        this.threshold = threshold;
        this.topY = topY;
        this.bottomY = bottomY;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.ballView.setImageResource(R.mipmap.basketball);
                owner.ballView.setScaleX(1.0f);
                owner.ballView.setScaleY(1.0f);
                owner.ballView.setX(startX);
                owner.hintView.setVisibility(View.VISIBLE);
                owner.hintView.setImageResource(R.mipmap.ic_error_a);
                // The hint's right edge sits 10 px left of startX, based on its current width.
                // Example: startX 400 and hint width 80 put the hint at 310.
                owner.hintView.setX(startX - 10 - owner.hintView.getWidth());
                // A threshold below 750 puts both views at topY and sets unusedIndex to 0; 750 or
                // more uses bottomY and sets it to 500.
                if (threshold < 750) {
                    owner.hintView.setY(topY);
                    owner.ballView.setY(topY);
                    owner.unusedIndex = 0;
                } else {
                    owner.hintView.setY(bottomY);
                    owner.ballView.setY(bottomY);
                    owner.unusedIndex = 500;
                }
                break;
            default:
                owner.ballView.setImageResource(R.mipmap.ic_moon_cake_1);
                owner.ballView.setScaleX(1.0f);
                owner.ballView.setScaleY(1.0f);
                owner.ballView.setX(startX);
                owner.hintView.setVisibility(View.VISIBLE);
                owner.hintView.setImageResource(R.mipmap.ic_error_b);
                owner.hintView.setX(startX - 10 - owner.hintView.getWidth());
                // Same split as mode 0, but the high branch sets unusedIndex to 300.
                if (threshold < 750) {
                    owner.hintView.setY(topY);
                    owner.ballView.setY(topY);
                    owner.unusedIndex = 0;
                } else {
                    owner.hintView.setY(bottomY);
                    owner.ballView.setY(bottomY);
                    owner.unusedIndex = 300;
                }
                break;
        }
    }
}
