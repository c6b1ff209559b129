/*
 * A runnable, meant for the UI thread, that switches a StandOneFootDrill between two states. When
 * visible is false, it hides and pauses the fire animation, moves the bottom bar to y and shows
 * it, and hides both markers. When visible is true, it does the reverse: it hides the bar, places
 * the fire animation at (x, y), resumes it and shows the markers.
 */
package com.bravevik.app.ui.drill;

import android.view.View;
import android.widget.ImageView;

/**
 * 通过切换可见性隐藏/显示火焰效果和 marker 的运行任务。
 */
public final class LayoutToggleTask implements Runnable {
    public final StandOneFootDrill owner;
    public final boolean visible;
    public final float y;
    public final float x;

    /**
     * The constructor takes y before x; x is read only in the visible branch.
     */
    public LayoutToggleTask(StandOneFootDrill yogaManActivity, boolean visible, float y, float x) {
        owner = yogaManActivity;
        this.visible = visible;
        this.y = y;
        this.x = x;
    }

    @Override
    public final void run() {
        StandOneFootDrill actor = this.owner;
        boolean visible = this.visible;
        float targetY = this.y;

        if (!visible) {
            // Pausing along with hiding keeps the hidden animation from running; the visible
            // branch resumes it.
            actor.fireAnimation.setVisibility(View.INVISIBLE);
            actor.fireAnimation.pauseAnimation();

            actor.bottomBar.setY(targetY);
            actor.bottomBar.setVisibility(View.VISIBLE);
            ImageView leftMaker = actor.leftMarker;
            ImageView rightMaker = actor.rightMarker;

            leftMaker.setVisibility( View.INVISIBLE );
            rightMaker.setVisibility( View.INVISIBLE );
        } else {
            ImageView bottomBar = actor.bottomBar;
            bottomBar.setVisibility( View.INVISIBLE );
            // The fire animation is moved before it is made visible, so it appears at the new
            // spot.
            actor.fireAnimation.setX(x);
            actor.fireAnimation.setY(targetY);
            actor.fireAnimation.setVisibility(View.VISIBLE);

            actor.fireAnimation.resumeAnimation();

            actor.leftMarker.setVisibility( View.VISIBLE );
            actor.rightMarker.setVisibility( View.VISIBLE );
        }
    }
}
