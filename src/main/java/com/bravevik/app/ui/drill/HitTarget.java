/*
 * Tracks one enemy of a GalaxianDrillActivity, drawn by enemyViews[index]. move either drifts the
 * enemy sideways by the activity's moveSpeed or, once moving is true, flies it by its velocities
 * over a clamped frame time; flying off screen marks it hit, hides it and raises fireInterval.
 * onHit hides it and starts a blast on a free blast view. animateFrame flips between two drawables
 * of the array picked by type, and a lastUpdateTime left at 0 makes the first flying step use the
 * 100 ms cap.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gsport.utils.pose.MathUtils;

public final class HitTarget {
   /**
    * Its parity picks which of the two frames animateFrame shows.
    */
   public int frameCount;
   /**
    * The values 1, 2 and 3 select frames1–frames3, and any other value selects frames0. Type 3
    * also makes one turn mid-screen, and the type sets how long each frame stays.
    */
   public int type;
   public long lastUpdateTime;
   public final PointF position;
   public float velocityY;
   public boolean rotated;
   public boolean moving;
   /**
    * Milliseconds flown since the last frame flip.
    */
   public int elapsed;
   public int index;
   /**
    * Two slots each, with index 0 being the image resetImage shows; nothing in this class fills
    * them.
    */
   public final Drawable[] frames0,frames1,frames2,frames3;
   public final GalaxianDrillActivity shootDrill;
   public float velocityX;
   public boolean hit;

   /**
    * Only the view's rotation is reset; its visibility and drawable are left as they are.
    */
   public HitTarget(GalaxianDrillActivity shootDrill, int index, int type, float x, float y) {
      this.position = new PointF();
      this.frames0 = new Drawable[2];
      this.frames1 = new Drawable[2];
      this.frames2 = new Drawable[2];
      this.frames3 = new Drawable[2];
      this.shootDrill = shootDrill;
      this.index = index;
      this.hit = false;
      this.position.x = x;
      this.position.y = y;
      this.moving = false;
      this.type = type;
      this.frameCount = 0;
      this.elapsed = 0;
      shootDrill.enemyViews[index].setRotation(0.0F);
   }

   public final void onHit() {
      this.hit = true;
      this.shootDrill.enemyViews[this.index].setVisibility(View.INVISIBLE);
      float x = this.position.x;
      float y = this.position.y;
      int blastIndex = 0;

      // Use the first hidden blast view; give up if all are in use.
      while(true) {
         GalaxianDrillActivity drill = this.shootDrill;
         if(blastIndex >= drill.blastViews.length) {
            return;
         }

         // 4 is the value of View.INVISIBLE.
         if(drill.blastViews[blastIndex].getVisibility() == 4) {
            break;
         }

         ++blastIndex;
      }

      GalaxianDrillActivity drill = this.shootDrill;
      // The blast starts at the enemy's last position on the UI thread, and DrillSuccessTask
      // follows 300 ms later with the same blast index.
      drill.runOnUiThread(new ScaleFadeTask(drill, blastIndex, x, y));
      this.shootDrill.mHandler.postDelayed(new DrillSuccessTask(this.shootDrill, blastIndex, 1), 300L);
   }

   public final void move() {
      if(this.moving) {
         long elapsedMillis = System.currentTimeMillis() - this.lastUpdateTime;
         long clamped = elapsedMillis;
         // Frame time is clamped to 30–100 ms: 8 ms counts as 30 and 250 ms as 100.
         if(elapsedMillis < 30L) {
            clamped = 30L;
         }

         elapsedMillis = clamped;
         if(clamped > 100L) {
            elapsedMillis = 100L;
         }

         float x = this.position.x;
         float deltaTime = elapsedMillis;
         // Both axes move by MathUtils.scaleAdd with the velocity, the clamped milliseconds and
         // 1000. The turn test below reads this new x.
         x = MathUtils.scaleAdd(this.velocityX, deltaTime, 1000.0F, x);
         this.position.x = x;
         float y = this.position.y;
         float velocityY = this.velocityY;
         y = MathUtils.scaleAdd(deltaTime, velocityY, 1000.0F, y);
         this.position.y = y;
         if(this.type == 3) {
            label82: {
               if(!this.rotated) {
                  float screenWidth = this.shootDrill.screenWidth;
                  // With screenWidth 1000, the turn happens on the first step that lands between
                  // 300 and 700; rotated limits it to one turn.
                  if(x > 0.3F * screenWidth && x < screenWidth * 0.7F) {
                     this.velocityX = -this.velocityX;
                     // The rotation follows the reversed direction: right and down 135°, right and
                     // up 45°, left and down 225°, left and up −45°.
                     if(this.velocityX > 0.0F) {
                        if(velocityY > 0.0F) {
                           this.shootDrill.enemyViews[this.index].setRotation(135.0F);
                        } else {
                           this.shootDrill.enemyViews[this.index].setRotation(45.0F);
                        }
                     } else if(velocityY > 0.0F) {
                        this.shootDrill.enemyViews[this.index].setRotation(225.0F);
                     } else {
                        this.shootDrill.enemyViews[this.index].setRotation(-45.0F);
                     }

                     this.rotated = true;
                     break label82;
                  }
               }

            }
         }

         // The enemy counts as off screen once its trailing edge has passed the side it is heading
         // for; half the width uses integer division.
         if(this.velocityX > 0.0F && this.position.x - this.shootDrill.enemyViews[this.index].getWidth() / 2 > this.shootDrill.screenWidth || this.velocityX < 0.0F && this.position.x + this.shootDrill.enemyViews[this.index].getWidth() / 2 < 0.0F) {
            this.hit = true;
            this.shootDrill.enemyViews[this.index].setVisibility(View.INVISIBLE);
            GalaxianDrillActivity drill = this.shootDrill;
            // Each escaping enemy adds 50 to fireInterval, capped at 1500. The early return skips
            // repositioning the view and the lastUpdateTime stamp.
            drill.fireInterval += 50;
            if(this.shootDrill.fireInterval > 1500) {
               this.shootDrill.fireInterval = 1500;
            }

            return;
         } else {
            this.elapsed = (int)((long)this.elapsed + elapsedMillis);
            int currentType = this.type;
            // A frame flips once elapsed exceeds 200 − 50·type ms for types below 3 (200, 150 and
            // 100 for types 0–2), and 250 ms for type 3.
            if(this.elapsed > (currentType < 3?200 - currentType * 50:250)) {
               this.animateFrame();
            }

            this.lastUpdateTime = System.currentTimeMillis();
         }
      } else {
         // While not yet flying, x shifts by moveSpeed on each call, y stays, and the frame flips
         // on every call.
         PointF position = this.position;
         position.x += this.shootDrill.moveSpeed;
         this.animateFrame();
      }

      this.shootDrill.enemyViews[this.index].setVisibility(View.VISIBLE);
      View view = this.shootDrill.enemyViews[this.index];
      view.setX(this.position.x - view.getWidth() / 2);
      View view1 = this.shootDrill.enemyViews[this.index];
      view1.setY(this.position.y - view1.getHeight() / 2);
   }

   public final void animateFrame() {
      int frame = this.frameCount + 1;
      this.frameCount = frame;
      // Odd counts show frames[1] and even counts show frames[0]. Wrapping from Integer.MAX_VALUE
      // (odd) to MIN_VALUE (even) keeps the alternation.
      frame &= 1;
      if(this.type == 3) {
         ImageView view = this.shootDrill.enemyViews[this.index];
         Drawable[] frames = this.frames3;
         byte frameIndex;
         if(frame == 0) {
            frameIndex = 0;
         } else {
            frameIndex = 1;
         }

         view.setImageDrawable(frames[frameIndex]);
      } else if(this.type == 2) {
         ImageView view = this.shootDrill.enemyViews[this.index];
         Drawable[] frames = this.frames2;
         byte frameIndex;
         if(frame == 0) {
            frameIndex = 0;
         } else {
            frameIndex = 1;
         }

         view.setImageDrawable(frames[frameIndex]);
      } else if(this.type == 1) {
         ImageView view = this.shootDrill.enemyViews[this.index];
         Drawable[] frames = this.frames1;
         byte frameIndex;
         if(frame == 0) {
            frameIndex = 0;
         } else {
            frameIndex = 1;
         }

         view.setImageDrawable(frames[frameIndex]);
      } else {
         ImageView view = this.shootDrill.enemyViews[this.index];
         Drawable[] frames = this.frames0;
         byte frameIndex;
         if(frame == 0) {
            frameIndex = 0;
         } else {
            frameIndex = 1;
         }

         view.setImageDrawable(frames[frameIndex]);
      }

      this.elapsed = 0;
   }

   /**
    * Shows frame 0 for this target's type on enemyViews[viewIndex], which need not be this.index.
    */
   public final void resetImage(int viewIndex) {
      if(this.type == 3) {
         this.shootDrill.enemyViews[viewIndex].setImageDrawable(this.frames3[0]);
      } else if(this.type == 2) {
         this.shootDrill.enemyViews[viewIndex].setImageDrawable(this.frames2[0]);
      } else {
         if(this.type == 1) {
            this.shootDrill.enemyViews[viewIndex].setImageDrawable(this.frames1[0]);
         } else {
            this.shootDrill.enemyViews[viewIndex].setImageDrawable(this.frames0[0]);
         }

      }
   }
}
