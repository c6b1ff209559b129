/*
 * Shows a hint sprite for a limited time and then hands it back to its owner for reuse. The view
 * starts hidden; each tick adds dt to elapsed while animating is true. Once elapsed passes 1, tick
 * hides the view, clears animating and adds the sprite to the owner's freeBombs list. When
 * animating is false, tick resets elapsed and keeps the view hidden. Both branches then refresh
 * the frame and call removeView.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.ui.drill.FruitSliceDrill.BallHintOwner;

public final class BallHintView extends FrameAnimatedSprite {

    /** What a hint is handed back to when it has been shown (FruitSliceDrill.BallHintOwner). */
    public interface BallHintHost {
    }

    /**
     * Must be a FruitSliceDrill.BallHintOwner, because tick casts it to reach the owner's
     * freeBombs list; any other host makes that cast throw.
     */
    public final BallHintHost host;
    /**
     * Only cleared in this class; elapsed grows only while this is true.
     */
    public boolean animating;
    public float elapsed;

    public BallHintView(DelegatingActivity owner, Drawable[] frames, double duration, ImageView view2, float width,
                 float height, ConstraintLayout layout, BallHintHost host) {
        super(owner, frames, 500.0D, duration);
        size = new ScaledSize(width, height);
        currentSize = new ScaledSize(289.0f, 296.0f, width, height, false);
        view = view2;
        // Hidden from the start; tick never makes it visible.
        view2.setVisibility(View.GONE);
        this.layout = layout;
        velocity = new PointF(0.0f, 0.0f);
        position = new PointF(0.0f, 0.0f);

        this.host = host;
    }

    public void tick(float dt) {
        if (animating) {
            elapsed += dt;

            // Shown long enough: hide it and hand it back to the owner for reuse
            if (elapsed > 1) {
                view.setVisibility(View.GONE);
                animating = false;
                ((BallHintOwner) host).owner.freeBombs.add(this);
            }
        } else {
            // Reset so the next showing counts again from zero.
            elapsed = 0;
            view.setVisibility(View.GONE);
        }

        // Runs in both branches, so every tick advances the frame.
        refreshFrameDeferred((ImageView) view, System.currentTimeMillis());
        removeView();
    }
}
