/*
 * Restarts the face overlay's animation. It cancels any animator stored on the
 * FaceGuideOverlayView, then starts a new one and stores it back on the overlay, so the next run
 * can cancel it.
 */
package app.competition.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.bravevik.app.ui.competition.FaceGuideOverlayView;

public final class OverlayAnimationRunnable implements Runnable{
    public final FaceGuideOverlayView overlay;
    public final long durationMs;

    public OverlayAnimationRunnable(FaceGuideOverlayView overlay) {
        this.overlay = overlay;
        this.durationMs =2000;
    }

    @Override
    public final void run() {
        // Cancelling first keeps two animators from feeding values to the same overlay at once.
        ValueAnimator previous = overlay.animator;
        if (previous != null) {
            previous.cancel();
        }
        // Runs linearly from 0 to 1 over 2000 ms, and every value goes to
        // DrillAnimationListener (kind 0).
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new DrillAnimationListener(overlay, 0));
        animator.start();
        overlay.animator = animator;
    }
}
