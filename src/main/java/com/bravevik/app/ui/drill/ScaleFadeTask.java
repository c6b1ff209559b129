/*
 * Plays a blast effect at a point. It shows the blast image at the given index, centres it on x
 * and y, and runs scale and fade animators together.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import app.camera.AnimatorFactory;

public final class ScaleFadeTask implements Runnable {

    public final GalaxianDrillActivity drill;
    public final int index;
    public final float x;
    public final float y;

    public ScaleFadeTask(GalaxianDrillActivity drillActivity5, int i, float v, float v1) {
        drill = drillActivity5;
        index = i;
        x = v;
        y = v1;
    }

    @Override
    public void run() {
        GalaxianDrillActivity drill = this.drill;
        ImageView[] blastViews = drill.blastViews;
        final int index = this.index;
        blastViews[index].setVisibility(View.VISIBLE);
        View blastView = blastViews[index];
        // Half the view size is subtracted to centre it: a 100 px blast at x 400 gets X 350.
        int width = blastView.getWidth() / 2;
        blastView.setX(x - width);
        int height = blastView.getHeight() / 2;
        blastView.setY(y - height);
        // Both axes grow from 1x to 2x over 300 ms while alpha falls from 1 to 0.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(blastViews[index], "scaleX", 1f, 2f);
        scaleX.setDuration(300L);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(blastViews[index], "scaleY", 1f, 2f);
        scaleY.setDuration(300L);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(blastViews[index], "alpha", 1f, 0f);
        AnimatorSet set = AnimatorFactory.newSet(alpha, 300L);
        // Every link uses a zero delay, so the fade and both scales start together.
        set.play(alpha).after(0L).with(scaleX).after(0L);
        set.play(scaleY).after(0L);
        set.start();
    }


}
