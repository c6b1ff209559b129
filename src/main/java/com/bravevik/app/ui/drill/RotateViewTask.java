/*
 * Tilts one view by a fixed angle toward a target point, run as a Runnable.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import app.ui.ViewUtils;

public final class RotateViewTask implements Runnable {
   public final float angle;
   public final PointF targetPoint;
   public final BBallDribbleProtectActivity owner;

   public RotateViewTask(BBallDribbleProtectActivity parent, PointF point, float angle) {
      this.owner = parent;
      this.targetPoint = point;
      this.angle = angle;
   }

   @Override
   public final void run() {
      View target = this.owner.getBall2ImageView(); // written from callers: the faded beam image (pivot on its left edge)
      float targetY = this.targetPoint.y;
      float ballCenterY = ViewUtils.getCenterPoint(this.owner.getBallImageView()).y;
      float max = this.angle;
      // Screen y grows downward, so a target below the ball's centre gets +angle: with angle 30
      // and centre 400, target y 500 gives 30 and y 300 gives -30; equal y gives -angle.
      float rotation = targetY > ballCenterY?max:-max;
      target.setRotation(rotation);
   }
}
