/*
 * When the entry animation ends, marks the panel as started and shows both baskets at the panel's
 * basket height.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ShowPanelsListener extends AnimatorListenerAdapter {

    public final DrillPanel keyPath;

    public ShowPanelsListener(DrillPanel pathKeyNode) {
        this.keyPath = pathKeyNode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Zero is View.VISIBLE, which is passed to both baskets below.
        int offset = 0;

        keyPath.started = true;

        keyPath.blueBasket.setY(keyPath.basketY);
        keyPath.blueBasket.setVisibility(offset);

        keyPath.redBasket.setY(keyPath.basketY);
        keyPath.redBasket.setVisibility(offset);
    }
}
