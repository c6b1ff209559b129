package com.fenratia.gsport.ui.base;

import com.fenratia.gsport.widget.MyAnimationDrawable;

/**
 * Receives the frames loaded for showFrameAnimHint: caches them on the activity, so the next
 * request skips loading, and shows them as the center hint at priority 3.
 */
public final class FrameAnimReadyCallback implements DrillHintActivity.DrawableCallback {
    public final DrillHintActivity activity;
    /** Total frame time in ms (33 ms a frame). */
    public final int delay;
    /** How long the hint stays, at least 3000 ms. */
    public final int duration;

    public FrameAnimReadyCallback(DrillHintActivity activity, int delay, int duration) {
        this.activity = activity;
        this.delay = delay;
        this.duration = duration;
    }

    @Override
    public void onDrawableReady(MyAnimationDrawable contentDrawable) {
        activity.hintAnimDrawable = contentDrawable;
        activity.showCenterHint(0, contentDrawable, activity.buildCanvasMetrics(), null, duration, 3);
    }
}
