/*
 * Runs one of two hit feedbacks for the target at the given index. Mode 0 plays the error sound,
 * refreshes the drill score and shows a -5 score animation at that target's point. Any other mode
 * shows the target icon there and pulses it.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

public final class ScoreFeedbackTask implements Runnable {
    public final int mode;
    public final HitTargetDrill owner;
    public final int index;

    public ScoreFeedbackTask(HitTargetDrill targetDrill, int i, int i2) {
        this.mode = i2;
        this.owner = targetDrill;
        this.index = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                owner.playErrorSound();
                owner.refreshDrillScore();
                owner.showScoreAnim(-5, owner.targetPoints[index], true);
                return;
            default: {
                // 在目标位置弹出图标并循环缩放
                ImageView[] targetViews = owner.targetIcons;
                targetViews[index].setVisibility(View.VISIBLE);
                View view = targetViews[index];
                PointF[] targetPoints = owner.targetPoints;
                // The icon is centred on the target point using its current width and height,
                // which are 0 before the view has been laid out.
                view.setX(targetPoints[index].x - view.getWidth() / 2);
                View view1 = targetViews[index];
                view1.setY(targetPoints[index].y - view1.getHeight() / 2);
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(targetViews[index], "scaleX", new float[]{0.0F, 1.6F});
                scaleXIn.setDuration(200L);
                ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(targetViews[index], "scaleY", new float[]{0.0F, 1.6F});
                scaleYIn.setDuration(200L);
                // In the intro, both axes scale together from 0 to 1.6 over 200 ms; the pulse
                // below is delayed by 200 ms so it starts as the intro ends.
                set.play(scaleXIn).after(0L).with(scaleYIn).after(0L);
                ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(targetViews[index], "scaleX", new float[]{1.6F, 1.5F, 1.6F});
                pulseScaleX.setDuration(1000L);
                // A repeat count of 5 gives six one-second pulses, so the icon animates for about
                // 6.2 s and ends at scale 1.6. It is not hidden here.
                pulseScaleX.setRepeatCount(5);
                ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(targetViews[index], "scaleY", new float[]{1.6F, 1.5F, 1.6F});
                pulseScaleY.setDuration(1000L);
                pulseScaleY.setRepeatCount(5);
                set.play(pulseScaleX).after(200L).with(pulseScaleY)
                        .after(200L);
                set.start();
                return;
            }
        }
    }
}
