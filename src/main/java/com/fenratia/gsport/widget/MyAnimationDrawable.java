/*
 * An AnimationDrawable that, while running, steps its frames at one fixed interval set through
 * setDuration instead of each frame's own duration. Each run moves to the next frame, wrapping to
 * the first, and reschedules itself; when not running it falls back to the base behaviour.
 */
package com.fenratia.gsport.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;

public class MyAnimationDrawable extends AnimationDrawable {
    /**
     * Volatile, so a value set from another thread is seen by the next scheduleFrame.
     */
    private volatile int duration;

    private int currentFrame = 0;

    public int getDuration() {
        return duration;
    }

    @Override
    public void run() {
        if (isRunning()) {
            scheduleFrame();
        } else {
            super.run();
        }
    }

    public void scheduleFrame() {
        // With no positive duration the frame stays put and the check repeats every 33 ms, so
        // setting a duration later resumes stepping.
        if (duration > 0) {
            final int N = getNumberOfFrames();
            currentFrame++;
            // Wraps past the last frame: with 4 frames, index 3 becomes 4 and is reset to 0.
            if (currentFrame >= N) {
                currentFrame = 0;
            }
            selectDrawable(currentFrame);
            scheduleSelf(this, SystemClock.uptimeMillis() + duration);
        } else {
            scheduleSelf(this, SystemClock.uptimeMillis() + 33);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
