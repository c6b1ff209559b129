/*
 * Shows the tile view picked by type at (x, y), keeps that point in position, and animates the
 * view's alpha from 0.5 to 1.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;

import app.camera.AnimatorFactory;

public final class HitMarker {
    public final PointF position = new PointF();

    /**
     * type must be a valid index into game.tileViews; alpha is set to 0.5 before the view turns
     * visible, so it first appears at the animation's start value.
     */
    public HitMarker(TileBallDrill game, int type, float x, float y) {
        position.x = x;
        position.y = y;

        game.tileViews[type].setX(x);
        game.tileViews[type].setY(y);

        game.tileViews[type].setAlpha(0.5f);
        game.tileViews[type].setVisibility(View.VISIBLE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(game.tileViews[type], "alpha", 0.5f, 1f);
        AnimatorSet animatorSetaa = AnimatorFactory.createSet(alpha, 250);
        animatorSetaa.play(alpha).after(0);
        animatorSetaa.start();
    }
}
