/*
 * Gives a moving image sprite a numbered kind that picks its drawable and a circle-style collision
 * test against another sprite. setKind chooses the image. collidesWith reads the flags to decide
 * whether the sprite can still be struck.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.fenratia.gsport.ui.base.DelegatingActivity;
import com.bravevik.app.R;

import app.geometry.AppUtils;
import app.drill.anim.ImageSprite;
import app.drill.anim.Sprite;

public final class CollisionSprite extends ImageSprite
{
  public int kind;
  public int frameIndex;
  public int frameCount;
  public boolean visible;
  public boolean finished;
  public boolean hit;

  public CollisionSprite(@NonNull DelegatingActivity activity, @NonNull PointF pos, @NonNull PointF targetPos, double speed)
  {
    super(activity, pos, targetPos, speed);
  }

  /**
   * Hit or hidden sprites never collide. Otherwise the threshold is twice half the current width,
   * so the full width: a width of 80 collides when the positions are under 80 apart.
   */
  public final boolean collidesWith(@NonNull Sprite other)
  {
    boolean collision;
    if (!hit && !hidden) {
      float radius = currentSize.width / 2.0F;
      collision = AppUtils.distance(other.position, super.position) < radius * 2.0F;
    } else {
      collision = false;
    }
    return collision;
  }

  public final void setKind(int k)
  {
    kind = k;
    // A kind of 0 is rejected with NullPointerException, and kind has already been stored at that
    // point.
    if (k == 0) {
      throw new NullPointerException();
    }
    int imageResId;
    // Kinds 1 to 6 map to collision_0 to collision_5, so kind 3 lands in case 2. Any other kind
    // returns early and leaves the previous image in place.
    switch (k - 1) {
      case 0:
        imageResId = R.drawable.collision_0;
        break;
      case 1:
        imageResId = R.drawable.collision_1;
        break;
      case 2:
        imageResId = R.drawable.collision_2;
        break;
      case 3:
        imageResId = R.drawable.collision_3;
        break;
      case 4:
        imageResId = R.drawable.collision_4;
        break;
      case 5:
        imageResId = R.drawable.collision_5;
        break;
      default:
        return;
    }

    this.imageResId = imageResId;
  }
}
