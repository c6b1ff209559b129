/*
 * Extends FrameAnimatedSprite with two extra frame sets that playSequence can swap in.
 */
package com.bravevik.app.ui.drill;

import android.app.Activity;
import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;


public final class ImageSequenceAnimation extends FrameAnimatedSprite {

    public final int[] startFrames;
    public final int[] endFrames;

    public ImageSequenceAnimation(Activity activity, PointF location, ScaledSize size, int[] frames, double verticalOffset,
                                  ImageView targetImage, float width, float height,
                                  ConstraintLayout containerLayout,
                                  int[] startFrames, int[] endFrames) {
        // After the base constructor takes the main frames, the inherited fields are overwritten.
        // size comes from width and height, currentSize from the passed size, position holds the
        // caller's PointF object itself, and velocity starts at zero.
        super(activity, frames, 300.0, verticalOffset);
        this.size = new ScaledSize(width, height);
        this.position = location;
        this.currentSize = size;
        this.view = targetImage;
        this.layout = containerLayout;
        this.velocity = new PointF(0, 0);
        this.startFrames = startFrames;
        this.endFrames = endFrames;
    }

    /**
     * Flag 1 switches to startFrames and flag 2 to endFrames; any other value leaves the frames
     * unchanged.
     */
    public final void playSequence(int flag) {
        switch (flag) {
            case 1:
                setFrameIds(startFrames);
                break;
            case 2:
                setFrameIds(endFrames);
                break;
        }
    }
}
