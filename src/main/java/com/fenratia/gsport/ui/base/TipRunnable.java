/*
 * Pre-alignment screen step: it cancels any paint animation, then either plays the alignment tip
 * sound when status1 is false, or hides the tip when ball detection is off or status2 is true, or
 * else shows the no-ball tip and plays its voice prompt.
 */
package com.fenratia.gsport.ui.base;

public final class TipRunnable implements Runnable {
    public final DrillPreAlignActivity activity;
    public final boolean status1;
    public final boolean status2;

    public TipRunnable(DrillPreAlignActivity context, boolean param, boolean active) {
        this.activity = context;
        this.status1 = param;
        this.status2 = active;
    }

    @Override
    public final void run() {
        DrillPreAlignActivity activity = this.activity;
        activity.preAlignView.cancelPaintAnimIfNeed();
        if (!status1) {
            activity.playAlignTip4Sound();
        } else if (!activity.isBallDetectMode() || status2) {
            activity.preAlignView.hideTipIfNeed();
        } else {
            activity.preAlignView.showNoBallTip();
            activity.playHumanVoiceCheck("sound/hint/no_ball.mp3");
        }
    }
}
