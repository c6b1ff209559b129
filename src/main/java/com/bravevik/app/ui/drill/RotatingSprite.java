/*
 * Sprite whose image can spin without end around its view and is refreshed on each movement
 * update. It is built either from an image resource id, which fixes kind at 1, or from a drawable
 * with a kind given by the caller.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import app.drill.anim.ImageSprite;
import app.drill.anim.ScaledSize;

public class RotatingSprite extends ImageSprite {
  public final float pivotX;
  public final float pivotY;
  public final int kind;
  public final DrillCallback spinConfig;
  /**
   * One set per sprite, shared by every spin call; each call adds another rotation animator to it
   * and starts the set again.
   */
  public final AnimatorSet spinSet;

  public int pending;

  public RotatingSprite(DelegatingActivity activity, PointF position, PointF velocity, double radius, View view,
                        ScaledSize currentSize, float pivotX, float pivotY, ConstraintLayout layout, int progress, DrillCallback config) {

    super(activity, position, velocity, radius);
    this.currentSize = currentSize;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.view = view;
    this.layout = layout;
    this.imageResId = progress;
    this.kind = 1;

    this.spinConfig = config;
    this.spinSet = new AnimatorSet();
  }

  public RotatingSprite(DelegatingActivity activity, PointF position, PointF velocity, double radius, View view,
                        ScaledSize currentSize, float pivotX, float pivotY, ConstraintLayout layout,
                        Drawable drawable, int kind, DrillCallback config) {

    super(activity, position, velocity, radius);
    this.currentSize = currentSize;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.view = view;
    this.layout = layout;
    this.drawable = drawable;
    this.kind = kind;

    this.spinConfig = config;
    this.spinSet = new AnimatorSet();
  }

  public final void spin(boolean isPositive) {

    ObjectAnimator a;

    if (isPositive) {
      // A positive spin turns clockwise from 0 to 360 degrees; a negative one turns the other way.
      a = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
    } else {
      a = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -360.0f);
    }

    a.setDuration(3000);
    // Repeats forever at one turn per 3 s, and the decelerate interpolator slows each turn toward
    // its end, so the spin pulses rather than turning evenly.
    a.setRepeatCount(-1);
    a.setInterpolator(new DecelerateInterpolator());
    spinSet.play(a);
    spinSet.start();
  }

  public void updateMovement(float dt) {

    // A resource id above zero wins over a drawable; with neither, only removeView runs.
    if (imageResId > 0) {
      applyImageResource();
    } else if (drawable != null) {
      applyDrawable();
    }
    removeView();
  }
}
