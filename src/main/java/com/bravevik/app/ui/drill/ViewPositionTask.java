/*
 * Positions a Lottie view on the activity's centre and starts its animation.
 */
package com.bravevik.app.ui.drill;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewPositionTask implements Runnable {

    public final LottieAnimationView view;
    public final float centerX;

    public final TempoSwingActivity activity;

    public ViewPositionTask(LottieAnimationView view, float centerX, TempoSwingActivity activity) {
        this.view = view;
        this.centerX = centerX;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LottieAnimationView view = this.view;
        TempoSwingActivity tempoSwingActivity = this.activity;
        // Both coordinates are shifted back by half the gap height, so centerX 500 with a gap of
        // 200 gives x 400.
        float f = this.centerX - (tempoSwingActivity.getGapHeight() / 2.0f);
        view.setX(f);

        float f2 = tempoSwingActivity.getCenterY();
        float f3 = tempoSwingActivity.getGapHeight();
        view.setY(f2 - (f3 / 2.0f));
        view.playAnimation();
    }
}
