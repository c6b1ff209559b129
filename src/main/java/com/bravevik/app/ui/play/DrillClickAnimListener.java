/*
 * Ends a row's press animation. It clears the adapter's shared isAnimating flag so rows accept
 * presses again, then passes the pressed drill to the listener, cast to CoursePlayActivity, when
 * one is set.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenratia.gkid.network.home.BaseDrill;

public final class DrillClickAnimListener extends AnimatorListenerAdapter {
    public final CourseDrillAdapter adapter;
    public final BaseDrill drill;

    public DrillClickAnimListener(CourseDrillAdapter adapter, BaseDrill drill) {
        this.adapter = adapter;
        this.drill = drill;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.isAnimating = false;
        if (adapter.listener != null) {
            ((CoursePlayActivity) adapter.listener).onItemClickAnimDone(drill);
        }
    }
}
