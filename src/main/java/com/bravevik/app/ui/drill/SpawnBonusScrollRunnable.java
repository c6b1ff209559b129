/*
 * Runs one of three UI actions chosen by action. Action 0 asks a DrillSpawnHost to spawn a ball at
 * position and offset. Action 1 places an ArrowHost's bonus view at (position, offset) and plays a
 * pop-in followed by a pulse. Action 2, the only one the FootballVideoPushActivity constructor
 * sets, scrolls that activity's list to position. target is held as Object and cast only inside
 * run, so a mismatched target and action throws ClassCastException when the task runs, not when it
 * is built.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;


import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;
import com.bravevik.app.ui.video.football.FootballVideoPushActivity;

public final class SpawnBonusScrollRunnable implements Runnable {

    public final int action;
    public final int offset;
    public final int position;
    public final Object target;


    /**
     * An offset above zero makes the scroll smooth; zero or below jumps straight to the item.
     */
    public SpawnBonusScrollRunnable(int position, FootballVideoPushActivity activity, int offset) {
        this.action = 2;
        this.position = position;
        this.target = activity;
        this.offset = offset;
    }

    /**
     * The target is only cast in run: action 0 needs a DrillSpawnHost and action 1 needs
     * an ArrowHost.
     */
    public SpawnBonusScrollRunnable(DrillBaseActivity drill, int position, int offset, int action) {
        this.action = action;
        this.target = drill;
        this.position = position;
        this.offset = offset;
    }


    @Override
    public final void run() {
        ArrowHost drill;
        switch (this.action) {
            case 0:
                ((DrillSpawnHost) this.target).spawnBall(this.position, this.offset);
                return;
            case 1:
                drill = (ArrowHost) this.target;
                int num = this.position;
                int tag = this.offset;
                ImageView bonusView = drill.bonusView;
                bonusView.setVisibility(View.VISIBLE);
                bonusView.setX((float) num);
                bonusView.setY((float) tag);
                // The pop-in scales from 0.3 to full size over 100 ms while alpha rises from 0.5
                // to 1.
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(bonusView, "scaleX", new float[]{0.3F, 1.0F});
                scaleXAnim.setDuration(100L);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(bonusView, "scaleY", new float[]{0.3F, 1.0F});
                scaleYAnim.setDuration(100L);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bonusView, "alpha", new float[]{0.5F, 1.0F});
                AnimatorSet anSet = AnimatorFactory.createSet(alphaAnim, 100L);
                anSet.play(alphaAnim).after(0L).with(scaleXAnim).after(0L);
                anSet.play(scaleYAnim).after(0L);
                // Pop-in first, then a pulsing scale animation
                ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(bonusView, "scaleX", new float[]{1.0F, 1.2F, 1.0F});
                pulseScaleX.setDuration(800L);
                // A repeat count of 4 plays each pulse five times at 800 ms each, so the pulse
                // runs 4000 ms after its 100 ms delay.
                pulseScaleX.setRepeatCount(4);
                ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(bonusView, "scaleY", new float[]{1.0F, 1.2F, 1.0F});
                pulseScaleY.setDuration(800L);
                pulseScaleY.setRepeatCount(4);
                anSet.play(pulseScaleX).after(100L).with(pulseScaleY)
                        .after(100L);
                anSet.start();
                return;
            default:

                FootballVideoPushActivity viewPager = (FootballVideoPushActivity) this.target;
                int defaultVideoIndex = FootballVideoPushActivity.INITIAL_INDEX;
                // Positions past the end clamp to the last item, so 7 with 5 items scrolls to 4;
                // negative positions do nothing.
                if (this.position >= viewPager.getAdapter().getItemCount()) {
                    viewPager.getMatchBinding().rvList.scrollToPosition(viewPager.getAdapter().getItemCount() - 1);
                } else if (this.position >= 0) {
                    if (this.offset > 0) {
                        viewPager.getMatchBinding().rvList.smoothScrollToPosition(this.position);
                    } else {
                        viewPager.getMatchBinding().rvList.scrollToPosition(this.position);
                    }
                }

                return;
        }


    }
}
