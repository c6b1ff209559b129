/*
 * Hides hitAnimView with INVISIBLE when the animator ends. Android also calls onAnimationEnd after
 * a cancel. The adapter leaves the other callbacks empty.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {

    public final BasketballDribbleActivity owner;

    public HideViewAnimatorListener(BasketballDribbleActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.hitAnimView.setVisibility(View.INVISIBLE);
    }
}
