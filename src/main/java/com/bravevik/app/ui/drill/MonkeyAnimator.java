/*
 * Drives one ImageView through sixteen poses of a frame-animated climber. applyState maps a state
 * number to a sprite size, a frame set and a horizontal mirror. It also sets either a resting
 * position on the ground line or a horizontal velocity. States come in four groups of four
 * (monkey, cloud, chimpanzee, bird), each with a resting pose at either screen edge and a jump in
 * each direction. The frame arrays are public and must be filled before the state that uses them
 * is applied, because applyState passes each field's current contents to setFrames.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class MonkeyAnimator extends FrameAnimatedSprite {
   /**
    * Extra inset for the right-hand bird rest pose; half of it is subtracted from that pose's x.
    */
   public final float birdOffset;
   public Drawable birdFrames[];
   public Drawable chimpFrames[];
   public Drawable chimpJumpFrame;
   public Drawable cloudFrame;
   /**
    * Shared ground line at three quarters of the screen height, for example 1440 for a 1920 px
    * screen.
    */
   public final float groundY;
   public final ImageView monkeyView;
   public Drawable monkeyFrames[];
   public Drawable monkeyJumpFrame;
   public final float screenHeight;
   public final float screenWidth;
   /**
    * Last state passed to applyState, recorded even when it matches no case.
    */
   public int state;

   public MonkeyAnimator(DelegatingActivity activity, Drawable[] frames, double fps, ImageView view, float screenWidth, float screenHeight, float birdOffset) {
      super(activity, frames, 200.0D, fps);
      this.monkeyView = view;
      this.screenWidth = screenWidth;
      this.screenHeight = screenHeight;
      this.birdOffset = birdOffset;
      this.groundY = screenHeight / 8.0F * 6.0F;
   }

   public final void applyState(int state) {
      this.state = state;
      ImageView monkey = this.monkeyView;
      View view = monkey;
      // Every state starts unmirrored, and only right-facing cases flip scaleX to -1, so a left
      // pose never inherits an earlier mirror.
      view.setScaleX(1.0F);
      if (state == 0) {
         throw null;
      } else {
         float screenWidth = this.screenWidth;
         float groundY = this.groundY;
         // States are 1-based: state 1 is case 0 and state 16 is case 15. A value above 16 or
         // below 0 only resets the mirror and records the state.
         switch(state - 1) {
         case 0:
            this.currentSize = new ScaledSize(214.0F, 258.0F, screenWidth, this.screenHeight, false);
            this.setFrames(this.monkeyFrames);
            // Right rest poses sit a fraction of the sprite width in from the right edge; with a
            // 1080 px screen and a 300 px width, x = 1080 - 200 = 880.
            this.position = new PointF((float)((double)screenWidth - (double)this.currentSize.width / 1.5D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            view.setScaleX(-1.0F);
            LogUtils.info("Monkey", "NormalMonkeyClimbRight");
            break;
         case 1:
            this.currentSize = new ScaledSize(214.0F, 258.0F, screenWidth, this.screenHeight, false);
            this.setFrames(this.monkeyFrames);
            this.position = new PointF((float)((double)this.currentSize.width / 1.5D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            LogUtils.info("Monkey", "NormalMonkeyClimbLeft");
            break;
         case 2:
            this.currentSize = new ScaledSize(217.0F, 236.0F, screenWidth, this.screenHeight, false);
            // Jump states replace the frames with a one-frame array and leave position untouched,
            // so the jump starts wherever the previous state placed the sprite.
            this.setFrames(new Drawable[]{this.monkeyJumpFrame});
            view.setScaleX(-1.0F);
            // Jump velocity is the full screen width, with positive x pointing right.
            this.velocity = new PointF(1.0F * screenWidth, 0.0F);
            LogUtils.info("Monkey", "NormalMonkeyJumpingToRight");
            break;
         case 3:
            this.currentSize = new ScaledSize(217.0F, 236.0F, screenWidth, this.screenHeight, false);
            this.setFrames(new Drawable[]{this.monkeyJumpFrame});
            this.velocity = new PointF(- 1.0F * screenWidth, 0.0F);
            LogUtils.info("Monkey", "NormalMonkeyJumpingToLeft");
            break;
         // The cloud group orders its jumps left then right, unlike the monkey and chimpanzee
         // groups, which go right then left.
         case 4:
            this.currentSize = new ScaledSize(248.0F, 271.0F, screenWidth, this.screenHeight, false);
            this.setFrames(new Drawable[]{this.cloudFrame});
            // Cloud rest poses use an offset of width / 1.8 from the edge, where the monkey poses
            // use width / 1.5.
            this.position = new PointF((float)((double)screenWidth - (double)this.currentSize.width / 1.8D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            view.setScaleX(-1.0F);
            LogUtils.info("Monkey", "MonkeyClimbCloudRight");
            break;
         case 5:
            this.currentSize = new ScaledSize(248.0F, 271.0F, screenWidth, this.screenHeight, false);
            this.setFrames(new Drawable[]{this.cloudFrame});
            this.position = new PointF((float)((double)this.currentSize.width / 1.8D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            LogUtils.info("Monkey", "MonkeyClimbCloudLeft");
            break;
         case 6:
            this.currentSize = new ScaledSize(248.0F, 271.0F, screenWidth, this.screenHeight, false);
            this.setFrames(new Drawable[]{this.cloudFrame});
            this.velocity = new PointF(- 1.0F * screenWidth, 0.0F);
            LogUtils.info("Monkey", "MonkeyCloudJumpingToLeft");
            break;
         case 7:
            this.currentSize = new ScaledSize(248.0F, 271.0F, screenWidth, this.screenHeight, false);
            this.setFrames(new Drawable[]{this.cloudFrame});
            this.velocity = new PointF(1.0F * screenWidth, 0.0F);
            view.setScaleX(-1.0F);
            LogUtils.info("Monkey", "MonkeyCloudJumpingToRight");
            break;
         // Chimpanzee poses use the largest base size and an offset of width / 3.5 from the screen
         // edge.
         case 8:
            this.currentSize = new ScaledSize(378.0F, 380.0F, screenWidth, this.screenHeight, false);
            this.position = new PointF((float)((double)screenWidth - (double)this.currentSize.width / 3.5D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            view.setScaleX(-1.0F);
            this.setFrames(this.chimpFrames);
            LogUtils.info("Monkey", "ChimpanzeeClimbRight");
            break;
         case 9:
            this.currentSize = new ScaledSize(378.0F, 380.0F, screenWidth, this.screenHeight, false);
            this.position = new PointF((float)((double)this.currentSize.width / 3.5D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            this.setFrames(this.chimpFrames);
            LogUtils.info("Monkey", "ChimpanzeeClimbLeft");
            break;
         case 10:
            this.currentSize = new ScaledSize(378.0F, 380.0F, screenWidth, this.screenHeight, false);
            this.velocity = new PointF(1.0F * screenWidth, 0.0F);
            this.setFrames(new Drawable[]{this.chimpJumpFrame});
            view.setScaleX(-1.0F);
            LogUtils.info("Monkey", "ChimpanzeeJumpingToRight");
            break;
         case 11:
            this.currentSize = new ScaledSize(378.0F, 380.0F, screenWidth, this.screenHeight, false);
            this.velocity = new PointF(- 1.0F * screenWidth, 0.0F);
            this.setFrames(new Drawable[]{this.chimpJumpFrame});
            LogUtils.info("Monkey", "ChimpanzeeJumpingToLeft");
            break;
         // The bird group begins with the left rest pose, and every bird state, jumps included,
         // uses the animated birdFrames.
         case 12:
            this.currentSize = new ScaledSize(323.0F, 291.0F, screenWidth, this.screenHeight, false);
            this.setFrames(this.birdFrames);
            this.position = new PointF((float)((double)this.currentSize.width / 1.8D), groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            LogUtils.info("Monkey", "BirdClimbLeft");
            break;
         case 13:
            this.currentSize = new ScaledSize(323.0F, 291.0F, screenWidth, this.screenHeight, false);
            this.setFrames(this.birdFrames);
            // Only this pose uses birdOffset: x = screenWidth - width / 2 - birdOffset / 2, for
            // example 1080 - 150 - 20 = 910 for a 300 px width and a 40 px offset.
            this.position = new PointF(screenWidth - this.currentSize.width / 2.0F - this.birdOffset / 2.0F, groundY);
            this.velocity = new PointF(0.0F, 0.0F);
            view.setScaleX(-1.0F);
            LogUtils.info("Monkey", "BirdClimbRight");
            break;
         case 14:
            this.currentSize = new ScaledSize(323.0F, 291.0F, screenWidth, this.screenHeight, false);
            this.setFrames(this.birdFrames);
            this.velocity = new PointF(- 1.0F * screenWidth, 0.0F);
            LogUtils.info("Monkey", "BirdJumpingToLeft");
            break;
         case 15:
            this.currentSize = new ScaledSize(323.0F, 291.0F, screenWidth, this.screenHeight, false);
            this.setFrames(this.birdFrames);
            this.velocity = new PointF(1.0F * screenWidth, 0.0F);
            view.setScaleX(-1.0F);
            LogUtils.info("Monkey", "BirdJumpingToRight");
         }

      }
   }
}
