/*
 * Brackets the advance animation set built in bindDrillHolder. On start it raises the adapter's
 * isAnimating flag so presses are ignored. On end it clears the flag, hides the shared completion
 * icon and reports onItemAnimFinished for the drill.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gkid.network.home.BaseDrill;

public final class HideAndAdvanceListener extends AnimatorListenerAdapter {
    public final ImageView icon;
    public final BaseDrill drill;
    public final CourseDrillAdapter adapter;

    public HideAndAdvanceListener(CourseDrillAdapter adapter, ImageView icon, BaseDrill drill) {
        this.adapter = adapter;
        this.icon = icon;
        this.drill = drill;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        adapter.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adapter.isAnimating = false;
        // Restoring alpha to 1 and scaleX to 1 readies the shared icon for the next advance, which
        // animates from those values.
        icon.setVisibility(View.GONE);
        icon.setAlpha(1f);
        icon.setScaleX(1f);
        icon.setScaleX(1f);
        if (adapter.listener != null) {
            ((CoursePlayActivity) adapter.listener).onItemAnimFinished(drill);
        }
    }
}
