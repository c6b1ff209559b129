/*
 * When the animation this listens to ends, it starts the holder's own animatorSet with the
 * holder's duration, so one animation chains into the next. The set and duration are read when the
 * animation ends, not when the listener is built. If the holder has no set, nothing starts.
 */
package com.fenratia.gsport.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class AlignAnimListener extends AnimatorListenerAdapter {
    public final DrillChallengeBaseActivity.BaseViewHolder challenge;

    public AlignAnimListener(DrillChallengeBaseActivity.BaseViewHolder viewHolder) {
        this.challenge = viewHolder;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        DrillChallengeBaseActivity.BaseViewHolder holder = this.challenge;
        AnimatorSet animatorSet = holder.animatorSet;
        if (animatorSet != null) {
            animatorSet.setDuration(holder.duration);
            animatorSet.start();
        }
    }
}
