/*
 * Lays out one round of number targets for HitTargetDrill. It clears the scene background, picks a
 * random winning slot and then, for each entry of owner.targetPoints, moves the point, posts
 * ScoreFeedbackTask(owner, index, 1) to the UI thread, sets and centres that slot's label and
 * scales it in. The winning slot shows target. Every other slot shows a value that differs from
 * target: a digit 0–9, or 5–19 when useSum is true. After the loop a DribbleRestartTask is posted
 * on the scene layout 200 ms later. Any Throwable is logged and ends the round at that slot.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.utils.LogUtils;

import java.util.Random;

public final class DribbleNumberTask implements Runnable {
    public final HitTargetDrill owner;
    public final int ballSize;
    public final int screenHeight;
    public final int target;
    public final boolean useSum;

    public DribbleNumberTask(HitTargetDrill hitTargetDrill, int ballSize, int screenHeight, int target, boolean useSum) {
        this.owner = hitTargetDrill;
        this.ballSize = ballSize;
        this.screenHeight = screenHeight;
        this.target = target;
        this.useSum = useSum;
    }

    @Override
    public final void run() {
        int ballSize = this.ballSize;
        int screenHeight = this.screenHeight;
        PointF[] targetPoints = owner.targetPoints;
        try {
            owner.sceneLayout.setBackgroundColor(Color.TRANSPARENT);
            owner.hitPending = false;
            // nextInt(length) already yields 0..length-1, so the modulo has no effect; an empty
            // targetPoints array makes nextInt throw, which the handler below catches.
            owner.targetIndex = new Random(System.currentTimeMillis()).nextInt(targetPoints.length) % targetPoints.length;
            for (int index = 0; index < targetPoints.length; index++) {
                Random random = new Random(System.currentTimeMillis());
                // Even slots get 55 % of ballSize extra horizontal offset. Example: ballSize 200
                // gives offset 30, so odd slots get x in [30, 60) and even slots x in [140, 170).
                // nextInt needs a positive bound, so ballSize below 7 (offset 0) throws.
                int offset = (ballSize * 15) / 100;
                float x = random.nextInt(offset) + offset + ((index & 1) == 0 ? (ballSize * 55) / 100 : 0);
                PointF[] bodyPoints = owner.bodyKeyPoints;
                // The vertical range runs from body key point 0 down to the midpoint of key points
                // 8 and 9; the int cast applies to their sum, so the halving is integer division.
                int top = (int) bodyPoints[0].y;
                int bottom = (int) (bodyPoints[8].y + bodyPoints[9].y) / 2;
                // keep the vertical range between the top and bottom fifth of the screen
                if (top < screenHeight / 5) {
                    top = screenHeight / 5;
                }
                if (bottom > screenHeight * 4 / 5) {
                    bottom = screenHeight * 4 / 5;
                }
                // Only an inverted or empty range is rebuilt, as a 100 px span ending at bottom.
                // Example: screenHeight 1000 clamps the range to [200, 800].
                if (bottom <= top) {
                    top = bottom - 100;
                }
                // The range is always positive here, so y falls in [top, bottom).
                float y = new Random(index + System.currentTimeMillis()).nextInt(bottom - top) + top;
                PointF point = targetPoints[index];
                point.x = x;
                point.y = y;
                owner.runOnUiThread(new ScoreFeedbackTask(owner, index, 1));
                if (owner.targetIndex == index) {
                    owner.targetLabels[index].setText(target + "");
                } else {
                    int wrongDigit = new Random(System.currentTimeMillis()).nextInt(10);
                    int wrongSum = new Random(System.currentTimeMillis()).nextInt(15) + 5;
                    int seed = 0;
                    // Retries use seeds 0, 1, 2, … in turn, and the counter carries over into the
                    // sum loop. Each loop ends because target can equal at most one candidate
                    // value.
                    while (wrongDigit == target) {
                        int nextSeed = seed + 1;
                        wrongDigit = new Random(seed).nextInt(10);
                        seed = nextSeed;
                    }
                    while (wrongSum == target) {
                        int nextSeed = seed + 1;
                        wrongSum = new Random(seed).nextInt(15) + 5;
                        seed = nextSeed;
                    }
                    if (useSum) {
                        owner.targetLabels[index].setText(wrongSum + "");
                    } else {
                        owner.targetLabels[index].setText(wrongDigit + "");
                    }
                }
                owner.targetLabels[index].setVisibility(View.VISIBLE);
                // Centres the label on the point using the measured width of its current text, so
                // the text must be set before this step.
                owner.targetLabels[index].setX(targetPoints[index].x - owner.targetLabels[index].getPaint().measureText(owner.targetLabels[index].getText().toString()) / 2.0f);
                TextView textView = owner.targetLabels[index];
                // getHeight() / 2 is integer division and returns 0 before the label has been laid
                // out.
                textView.setY(targetPoints[index].y - textView.getHeight() / 2);
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(owner.targetLabels[index], "scaleX", new float[]{0.0f, 1.0f});
                scaleXAnimator.setDuration(200);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(owner.targetLabels[index], "scaleY", new float[]{0.0f, 1.0f});
                scaleYAnimator.setDuration(200);
                // Both scale animators start at once and run 200 ms from 0 to full size.
                animatorSet.play(scaleXAnimator).after(0);
                animatorSet.play(scaleYAnimator).after(0);
                animatorSet.start();
            }
            // Posted once, after every slot is placed and animated.
            owner.sceneLayout.postDelayed(new DribbleRestartTask(owner, 1), 200);
        } catch (Throwable th) {
            LogUtils.exception("BBallDribbleMathActivit", th);
        }
    }
}
