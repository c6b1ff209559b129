/*
 * A frame-animated player sprite that tracks which way it faces and swaps frame sets by stage.
 * updateDirection takes each new position and flips direction only on horizontal moves of a
 * plausible size. setStage restarts the animation and picks normalFrames or hitFrames. Both frame
 * arrays must be filled before a stage that uses them is set.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class KangarooPlayer extends FrameAnimatedSprite {
    public final Drawable[] normalFrames = new Drawable[3];
    public final Drawable[] hitFrames = new Drawable[2];
    public float originY;
    public float originX;
    public int stage;
    public Drawable currentDrawable;
    /** Vertical velocity a jump starts with (negative: upward); originY is the fall velocity. */
    public float jumpSpeed;
    public boolean pressed;
    /**
     * Field initializers run after the superclass constructor, so this takes position.x as the
     * superclass left it.
     */
    public float lastX = position.x;
    public float direction = 1;

    public KangarooPlayer(DelegatingActivity context, int[] frames, double speed) {
        super(context, frames, 200, speed);
    }

    /**
     * The new position is always stored. Moves under 10 or over 300 from lastX are ignored and
     * lastX stays put, so small steps add up. Example: with lastX at 100, x of 105 is ignored, and
     * a later x of 112 sets direction to 1 and lastX to 112.
     */
    public void updateDirection(PointF position) {
        this.position = position;
        if (position.x != lastX) {
            if (Math.abs(position.x - lastX) < 10 || Math.abs(position.x - lastX) > 300) {
                return;
            }
            if (position.x < lastX) {
                direction = -1;
            } else {
                direction = 1;
            }
            lastX = position.x;
        }
        return;
    }

    /**
     * Every stage resets frameIndex and currentSize, including 0 and unknown stages, which keep
     * the current frames.
     */
    public void setStage(int stage) {
        this.stage = stage;
        this.frameIndex = 0;
        this.currentSize = new ScaledSize(261, 245, size.width, size.height, false);
        switch (stage) {
            case 0:
                return;
            case 1:
            case 3:
                setFrames(normalFrames);
                return;
            case 2:
            case 4:
                setFrames(hitFrames);
                return;
            default:
        }
    }
}
