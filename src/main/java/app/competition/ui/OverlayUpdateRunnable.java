/*
 * Pushes a face rectangle and an alpha onto the overlay, then requests a redraw so the new values
 * are drawn.
 */
package app.competition.ui;

import android.graphics.RectF;

import com.bravevik.app.ui.competition.FaceGuideOverlayView;

public final class OverlayUpdateRunnable implements Runnable {

    public final FaceGuideOverlayView overlay;
    public final RectF rect;
    public final float alpha;

    public OverlayUpdateRunnable(FaceGuideOverlayView overlay, RectF rect, float alpha) {
        this.overlay = overlay;
        this.rect = rect;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        RectF rect = this.rect;
        // Copies the rect so later changes to the caller's RectF do not alter the stored one. A
        // null rect clears it.
        overlay.faceRect = rect != null ? new RectF(rect) : null;
        overlay.faceAlpha = alpha;
        overlay.invalidate();
    }
}
