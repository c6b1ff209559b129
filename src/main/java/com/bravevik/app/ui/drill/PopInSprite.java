/*
 * A sprite that pops in with a scale animation and, after a countdown, hides itself and reports an
 * ItemData event. Each updateProgress call first runs the countdown, which only moves while the
 * sprite is active, in phase 2 and still has time left. When the countdown reaches zero it sends
 * seat and rank to the callback, which must be a CakeBattlePKActivity.ItemListener. The same call
 * starts a 600 ms scale-in whenever the animating flag is clear, then hands off to the base class.
 * reset returns the sprite to its hidden phase 1 state.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class PopInSprite extends MovingIconAnimation {

    public final int seatId;
    /**
     * Sent as the event's col, while seatId is sent as its row.
     */
    public final int rank;
    public final CakeBattleCallback callback;
    public boolean active;
    public int phase;
    /**
     * Starts at 2.0 and is reduced by the same deltaTime values that advance elapsed.
     */
    public float countdown;
    public float elapsed;
    public boolean animating;

    public PopInSprite(DelegatingActivity activity, PointF position, PointF motion, double idleLimit,
                       ImageView imageView, ScaledSize size, float radius, float scale,
                       ConstraintLayout layoutCanvas, int spriteId,
                       int seatId, int rank, CakeBattleCallback callback) {
        super(activity, position, motion, idleLimit, imageView, size, radius, layoutCanvas, spriteId);
        this.seatId = seatId;
        this.countdown = 2.0f;
        this.rank = rank;
        this.callback = callback;
        this.animating = false;
        this.phase = 1;
    }


    @Override
    public final void updateProgress(float deltaTime) {
        if (active && countdown > 0f && phase == 2) {
            countdown -= deltaTime;
            if (countdown <= 0f) {
                // Clamping to 0 stops the countdown condition, so the event fires once until
                // countdown is raised again.
                countdown = 0f;
                active = false;
                view.setVisibility(View.GONE);
                phase = 4;
                ItemData pk = new ItemData();
                pk.position = position;
                pk.row = seatId;
                pk.col = rank;
                pk.kind = 1;
                pk.level = 1;
                ((CakeBattlePKActivity.ItemListener) callback).onItemEvent(pk);
            }
        }
        // Scales both axes from 0 to 1 together, so the view grows out of its pivot.
        if (!animating) {
            animating = true;
            AnimatorSet anim = new AnimatorSet();
            ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
            objectAnimatorOfFloat.setDuration(600L);
            objectAnimatorOfFloat.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator duration2 = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
            duration2.setDuration(600L);
            duration2.setInterpolator(new DecelerateInterpolator());
            anim.play(objectAnimatorOfFloat).with(duration2);
            anim.start();
        }
        // While inactive, animating is cleared on every call, so the next call starts a fresh
        // scale-in. While active, it replays once elapsed passes 1000.
        if (!active) {
            elapsed = 0f;
            animating = false;
        } else if ((elapsed += deltaTime) > 1000.0f) {
            elapsed = 0f;
            animating = false;
        }
        // The base update runs even on the frame where the sprite was just hidden.
        super.updateProgress(deltaTime);
    }

    public final void reset() {
        active = false;
        view.setVisibility(View.GONE);
        ((ImageView) view).setImageResource(2131689715);
        phase = 1;
        // Puts x back at half of offset and zeroes velocity, so the next activation starts at
        // rest.
        position.x = offset / 2f;
        velocity = new PointF(0f, 0f);
        animating = false;
    }
}
