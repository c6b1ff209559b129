/*
 * Runs on an ArrowHost. Mode 0 shows a scale-pulse hint for moon-cake drills. Any other mode sets
 * every hole image to the board picture that matches the drill type. In mode 0, the paused flag
 * keeps the pulse from starting again while it is already true.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bravevik.app.R;

/**
 * 按照任务编号执行的提示任务
 */
public final class HintTask implements Runnable {

    /**
     * 任务编号
     */
    public final int mode;
    public final ArrowHost owner;

    public HintTask(ArrowHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.owner.currentDrill.isMoon_cake()) {// 月饼演练
                    // paused acts as a guard: the pulse starts only when the host is not paused,
                    // and starting it sets paused.
                    if (!this.owner.paused) {
                        this.owner.paused = true;
                        // The hint grows from 0 to 1.8 in both axes over 600 ms. The shrink back
                        // to 0, also 600 ms, starts 1000 ms after the set begins, which is 400 ms
                        // after growth ends.
                        AnimatorSet hintAnimatorSet = new AnimatorSet();
                        ObjectAnimator hintAnimator1 = ObjectAnimator.ofFloat(
                                this.owner.hintView, "scaleX", 0.0f, 1.8f);
                        hintAnimator1.setDuration(600);
                        hintAnimator1.setInterpolator(new DecelerateInterpolator());
                        ObjectAnimator hintAnimator2 = ObjectAnimator.ofFloat(
                                this.owner.hintView, "scaleY", 0.0f, 1.8f);
                        hintAnimator2.setDuration(600);
                        hintAnimator2.setInterpolator(new DecelerateInterpolator());
                        hintAnimatorSet.play(hintAnimator1).with(hintAnimator2);
                        hintAnimator1 = ObjectAnimator.ofFloat(
                                this.owner.hintView, "scaleX", 1.8f, 0.0f);
                        hintAnimator1.setDuration(600);
                        hintAnimator1.setInterpolator(new DecelerateInterpolator());
                        hintAnimator2 = ObjectAnimator.ofFloat(
                                this.owner.hintView, "scaleY", 1.8f, 0.0f);
                        hintAnimator2.setDuration(600);
                        hintAnimator2.setInterpolator(new DecelerateInterpolator());
                        hintAnimatorSet.play(hintAnimator1).with(hintAnimator2).after(1000);
                        hintAnimatorSet.start();
                        this.owner.hintView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                // Moon-cake drills get board2 on every hole; all other drills get the plain board.
                for (int i = 0; i < this.owner.holes.length; i++) {
                    if (this.owner.currentDrill.isMoon_cake()) {
                        this.owner.holes[i].setImageResource(R.mipmap.ic_moon_cake_board2);
                    } else {
                        this.owner.holes[i].setImageResource(R.mipmap.ic_moon_cake_board);
                    }
                }
                break;
        }
    }
}
