/*
 * Plays a foreground Lottie animation on a DrillHintActivity and builds its view only when the
 * holder has no lottieView. The new view is loaded from a local DrillModel and keyword, made a
 * square as long as the shorter screen side, centred in the foreground ConstraintLayout, and
 * recorded in lottieFore and lottieView. The view is then shown and played once, and a
 * PreAlignRunnable is posted to run three seconds later.
 */
package com.fenratia.gsport.ui.base;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.utils.DensityUtils;

import app.geometry.AppUtils;
import voice.DrillModel;

public final class LottieForeRunnable implements Runnable {

    public final DrillHintActivity holder;
    public final DrillModel localRes;
    public final String keyword;
    public final long delayMs;
    public final boolean useCache;

    public LottieForeRunnable(final DrillHintActivity holder, final DrillModel localRes, final String keyword) {
        this.holder = holder;
        this.useCache = false;
        this.localRes = localRes;
        this.keyword = keyword;
        this.delayMs = 3000L;
    }

    @Override
    public void run() {
        final DrillHintActivity holder = this.holder;
        if (holder.lottieView == null || this.useCache) {
            // Using the shorter screen side keeps the square on screen in either orientation. For
            // example, a 1920x1080 screen gives a 1080x1080 view.
            final int min = Math.min(DensityUtils.getScreenWidth(holder.getContext()), DensityUtils.getScreenHeight(holder.getContext()));
            final LottieAnimationView lottieAnimationView = new LottieAnimationView(holder.getContext());
            AppUtils.loadLocalLottie(lottieAnimationView, this.localRes, this.keyword);
            final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(min, min);
            // Id 0 is ConstraintLayout.LayoutParams.PARENT_ID, so constraining all four edges to
            // it centres the view in the container.
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            lottieAnimationView.setLayoutParams(layoutParams);
            holder.getCl_drill_lottie_fore().addView(lottieAnimationView);
            holder.lottieFore.add(lottieAnimationView);
            // A new view is added as INVISIBLE and made visible just below, so a new view and an
            // existing one follow the same path from here.
            lottieAnimationView.setVisibility(View.INVISIBLE);
            holder.lottieView = lottieAnimationView;
        }
        final LottieAnimationView lottieView = holder.lottieView;
        if (lottieView != null) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();
            lottieView.setRepeatCount(0);
            lottieView.postDelayed(new PreAlignRunnable(holder, 0, lottieView, this.useCache), this.delayMs);
        }
    }
}
