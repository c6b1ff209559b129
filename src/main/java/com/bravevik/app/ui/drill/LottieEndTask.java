/*
 * A runnable, posted to the UI thread, that cancels and removes a Lottie animation and then
 * registers a hit with a RhythmDrillActivity at the person's chest centre. The hit index is the
 * stored offset plus 6.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gsport.human.HumanResult;

/**
 * 停止并隐藏 Lottie 动画，然后在胸部中心位置记录命中的任务。
 */
public final class LottieEndTask implements Runnable {
    /**
     * The fields are stored as Object and cast back to their real types in run.
     */
    public final Object lottieView;
    public final Object owner;
    public final int frameOffset;
    public final Object result;

    public LottieEndTask(LottieAnimationView lottieAnimationView, RhythmDrillActivity rhythmDrillActivity, int i, HumanResult humanResult) {
        lottieView = lottieAnimationView;
        owner = rhythmDrillActivity;
        frameOffset = i;
        result = humanResult;
    }

    @Override
    public final void run() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) lottieView;
        RhythmDrillActivity rhythmDrillActivity = (RhythmDrillActivity) owner;
        HumanResult humanResult = (HumanResult) result;
        lottieAnimationView.cancelAnimation();
        // GONE also frees the animation's layout space, unlike INVISIBLE.
        lottieAnimationView.setVisibility( View.GONE);
        // Example: an offset of 2 registers hit 8 at the chest centre taken from the stored
        // result.
        rhythmDrillActivity.registerHit(frameOffset + 6, humanResult.getChestCenter());
    }
}
