/*
 * A WatermelonSprite whose advance also counts remaining down from 0.5 by each delta after the
 * parent's own step. Deltas of 0.1 bring it to 0 after five calls, and it keeps going negative
 * after that.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class DecayingMover extends WatermelonSprite {
   public float remaining;

   public DecayingMover(DelegatingActivity activity, PointF startPoint, PointF endPoint, double speed, ImageView imageView, ScaledSize size, float extraX, float extraY, ConstraintLayout layout, int width, int height) {
      super(activity, startPoint, endPoint, speed, imageView, size, layout, width, height);
      this.remaining = 0.5F;
   }

   @Override
   public final void advance(float delta) {
      super.advance(delta);
      this.remaining -= delta;
   }
}
