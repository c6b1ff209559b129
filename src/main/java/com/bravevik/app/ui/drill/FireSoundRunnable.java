/*
 * Sets the activity's rightSwing to unusedIndex plus an offset, plays the fire sound effect and
 * hides the hint view. Kind 0 uses an offset of 1500 and every other kind uses 1200.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.audio.SoundPoolHelper;

public final class FireSoundRunnable implements Runnable {
    public final int taskType;

    public final BodyTouchDrillActivity target;

    public FireSoundRunnable(BodyTouchDrillActivity drillPageView, int i) {
        this.taskType = i;
        this.target = drillPageView;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // For example, an unusedIndex of 300 gives a rightSwing of 1800 here and 1500 in
                // the default branch.
                target.rightSwing = target.unusedIndex + 1500;
                SoundPoolHelper.getInstance().play(target.getApplicationContext(), "sound/effect/fire.mp3");
                target.hintView.setVisibility(View.INVISIBLE);
                return;
            default:
                target.rightSwing = target.unusedIndex + 1200;
                SoundPoolHelper.getInstance().play(target.getApplicationContext(), "sound/effect/fire.mp3");
                target.hintView.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
