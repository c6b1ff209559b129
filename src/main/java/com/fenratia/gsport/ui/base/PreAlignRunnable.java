package com.fenratia.gsport.ui.base;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Posted once a foreground Lottie hint has played: hides the view again. The view stays in its
 * layout and in holder.lottieFore, so the next hint can reuse it.
 */
public final class PreAlignRunnable implements Runnable {
    public final DrillHintActivity holder;
    public final int kind;
    public final LottieAnimationView lottieView;
    public final boolean force;

    public PreAlignRunnable(DrillHintActivity holder, int kind, LottieAnimationView lottieView, boolean force) {
        this.holder = holder;
        this.kind = kind;
        this.lottieView = lottieView;
        this.force = force;
    }

    @Override
    public void run() {
        // Nothing to do once the screen is going away.
        if (holder.isFinishing()) {
            return;
        }
        lottieView.setVisibility(View.GONE);
    }
}
