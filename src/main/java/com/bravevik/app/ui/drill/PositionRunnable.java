/*
 * A Runnable that, depending on mode, either moves an image view or reports a scored hit on a
 * volleyball height drill.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import app.audio.SoundPoolHelper;

public final class PositionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final float posX;
    public final float posY;

    public PositionRunnable(Object target, float left, float top, int mode) {
        this.mode = mode;
        this.target = target;
        this.posX = left;
        this.posY = top;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                final ImageView imageView = (ImageView) this.target;
                imageView.setX(this.posX);
                imageView.setY(this.posY);
                break;
            // Any mode other than 0 treats target as a VolleyballHeightDrill: it plays the hit
            // sound, refreshes the score and shows a score of 1 at (posX, posY).
            default:
                VolleyballHeightDrill drill = (VolleyballHeightDrill) this.target;
                SoundPoolHelper.getInstance().play(drill.getApplicationContext(), "sound/effect/hit2.wav");
                drill.refreshDrillScore();
                drill.showScoreAnim(1, new PointF(this.posX, this.posY), true);
                break;
        }
    }
}
