/*
 * A UI-thread task whose kind, fixed by the constructor used, chooses what run() does. Kind 0
 * returns at once. Kind 1 shows a plank screen's hint image. While the hint is hidden, it first
 * centres it horizontally above (x, y) and rotates it. It then blinks the hint on unstableTime.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.drill3.DrillBaseActivity;

public final class TiltRunnable implements Runnable {
    public final int kind;
    public final DrillBaseActivity target;
    public final float x;
    public final float y;
    public final float rotation;

    public TiltRunnable(float x, float y, BBallSideShiftDefense ref, float addMs) {
        this.kind = 0;
        this.x = x;
        this.y = y;
        this.target = ref;
        this.rotation = addMs;
    }

    public TiltRunnable(PlankActivity owner, float sx, float sy, float width) {
        this.kind = 1;
        this.target = owner;
        this.x = sx;
        this.y = sy;
        this.rotation = width;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.kind;
        float f = this.y;
        float f2 = this.x;
        float width = this.rotation;
        DrillBaseActivity target = this.target;
        switch (index) {
            case 0:
                // kind 0 taken out: no file creates it (BBallSideShiftDefense.kt moves its target in drawHumanAction)
                return;
            default:
                PlankActivity owner = (PlankActivity) target;
                // Value 4 is View.INVISIBLE, so the hint is placed only when it is hidden, and
                // later runs leave it where it is.
                if (owner.hintImage.getVisibility() == 4) {
                    owner.hintImage.setX(f2 - (owner.hintImage.getWidth() / 2));
                    owner.hintImage.setY(f - owner.hintImage.getHeight());
                    owner.hintImage.setRotation(width);
                }
                owner.hintImage.setVisibility(View.VISIBLE);
                // Blinks on a 1000-unit cycle: an unstableTime of 1200 leaves 200, which is
                // opaque, and 1700 leaves 700, which is transparent.
                if (owner.unstableTime % 1000 < 500) {
                    owner.hintImage.setAlpha(1.0f);
                    return;
                } else {
                    owner.hintImage.setAlpha(0.0f);
                    return;
                }
        }
    }
}
