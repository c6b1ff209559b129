/*
 * Drives a hint sprite that hides itself. The constructor binds a frame-animated sprite to the
 * given ImageView and layout, with zero position and velocity, and hides the view. updateFade,
 * called with elapsed seconds, ends a fade once more than one second has passed.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class HintFadeView extends FrameAnimatedSprite {
    public boolean fading;
    public float fadeElapsed;

    public HintFadeView(
            final DelegatingActivity context,
            final int[] frameIds,
            final double fpsToScale,
            final ImageView imageView,
            final float initialSize,
            final float actualSize,
            final ConstraintLayout layout
    ) {
        // Passes 200.0 and fpsToScale to the base; size scales initialSize to actualSize, and
        // currentSize is built from the fixed pair 289, 296 with the same two values.
        super(context, frameIds, 200.0D, fpsToScale);
        super.size = new ScaledSize(initialSize, actualSize);
        super.currentSize = new ScaledSize(289.0F, 296.0F, initialSize, actualSize, true);
        super.view = imageView;
        imageView.setVisibility(View.GONE);
        super.layout = layout;
        super.velocity = new PointF(0.0F, 0.0F);
        super.position = new PointF(0.0F, 0.0F);
    }

    public void updateFade(final float deltaSeconds) {
        // While fading, elapsed time accumulates and the view is hidden once it passes 1 second,
        // so steps of 0.3 s end the fade on the fourth call; when not fading, the timer resets and
        // the view stays hidden.
        if (fading) {
            fadeElapsed += deltaSeconds;
            if (fadeElapsed > 1.0F) {
                view.setVisibility(View.GONE);
                fading = false;
            }
        } else {
            fadeElapsed = 0.0F;
            view.setVisibility(View.GONE);
        }

        // The frame refresh and removeView run on every call, whether fading or not.
        refreshFrame((ImageView) view, System.currentTimeMillis());
        removeView();
    }
}
