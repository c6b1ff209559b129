/*
 * Follows the same flow as LottieForeRunnable, except the view comes from holder.createLottieView
 * with a path. force rebuilds the view even when lottieView already exists. The delay before the
 * PreAlignRunnable is the caller's delayMs, and force is passed on to that runnable.
 */
package com.fenratia.gsport.ui.base;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.utils.DensityUtils;

public final class LottieShowRunnable implements Runnable {

    public final DrillHintActivity holder;
    public final boolean force;
    public final String path;
    public final long delayMs;

    public LottieShowRunnable(final DrillHintActivity holder, final boolean force, final String path, final long delayMs) {
        this.holder = holder;
        this.force = force;
        this.path = path;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        final DrillHintActivity holder = this.holder;
        // With force true, every run adds one more view to the container and to lottieFore, and
        // lottieView points at the newest. Earlier views stay where they are.
        if (holder.lottieView == null || this.force) {
            final int min = Math.min(DensityUtils.getScreenWidth(holder.getContext()), DensityUtils.getScreenHeight(holder.getContext()));
            final LottieAnimationView lottieView = holder.createLottieView(min, min, this.path);
            holder.getCl_drill_lottie_fore().addView(lottieView);
            holder.lottieFore.add(lottieView);
            lottieView.setVisibility(View.INVISIBLE);
            holder.lottieView = lottieView;
        }
        final LottieAnimationView lottieView2 = holder.lottieView;
        if (lottieView2 != null) {
            lottieView2.setVisibility(View.VISIBLE);
            lottieView2.playAnimation();
            lottieView2.setRepeatCount(0);
            lottieView2.postDelayed(new PreAlignRunnable(holder, 0, lottieView2, this.force), this.delayMs);
        }
    }
}
