/*
 * Runnable that acts on an ArrowHost by mode. Mode 0 hides every hole view, clears its holeActive
 * flag and zeroes activeHoles. Any other mode plays a scale-up animation on each cursor.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import app.camera.AnimatorFactory;

public final class ScoreBoardTask implements Runnable {
    public final int mode;
    public final ArrowHost target;
    public ScoreBoardTask(ArrowHost target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:
                for (int i = 0; i < target.holes.length; i++) {
                    // holeActive is indexed by the holes loop, so it must be at least as long as
                    // holes.
                    target.holeActive[i] = false;
                    target.holes[i].setVisibility(View.INVISIBLE);
                }
                target.activeHoles = 0;
                break;
            default:
                for(int i=0;i<target.cursors.length;i++) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(target.cursors[i],"scaleX", new float[]{1f, 1.5f});
                    animator.setDuration(200);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(target.cursors[i],"scaleY", new float[]{1f, 1.5f});
                    AnimatorSet scaleSet = AnimatorFactory.createSet(scaleY, 200);
                    // scaleX (200 ms) and scaleY run together from 1 to 1.5 with no delay; the set
                    // comes from AnimatorFactory.createSet with scaleY and 200.
                    scaleSet.play(animator).after(0L).with(scaleY).after(0L);
                    scaleSet.start();
                }
                break;
        }

    }
}
