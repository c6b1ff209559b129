/*
 * Performs one step on a drill object picked by viewIndex. Each branch casts target to the type it
 * expects and changes that object's fields and views in place, so the task keeps no state of its
 * own. Steps include hiding views, placing and animating hit effects, advancing a ball by a capped
 * frame time, spawning a falling object into a free slot, decaying a progress bar and loading key
 * frames from JSON. Indexes without a case run the default branch, and a target of the wrong type
 * throws ClassCastException. Since branches change views, run belongs on the thread that owns
 * them.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.SoundPoolHelper;
import app.detect.ViewScaler;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.move.KeyFrame;
import com.fenratia.gsport.model.move.KeyFrameGroup;
import com.fenratia.gsport.model.move.KeyFrameImport;
import com.fenratia.gsport.ui.base.BgmActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs one of several small UI actions on the target; viewIndex selects the action.
 */
public final class ClearUiTask implements Runnable {
   /**
    * Any value without its own case, including negatives and values above 27, takes the default
    * branch.
    */
   public final int viewIndex;
   public final Object target;

   /**
    * Nothing is checked here; a mismatched target and index only fail when run executes.
    */
   public ClearUiTask(Object target, int viewIndex) {
      this.viewIndex = viewIndex;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.viewIndex) {
      // Kinds 2 (DirectionDrillActivity), 23 (OverlayActivity) and 28 (MultiTargetActivity) were taken out: no file creates them and those activities do not exist.
      case 0:
         ((ImageView)this.target).setVisibility(View.INVISIBLE);
         return;
      case 1: {
         CanvasTargetDrill pointerActivity = (CanvasTargetDrill)this.target;
         // The hit target swings out as secondTargetImage around lastTarget; isTargetOnRight has already
         // flipped for the new target, so true means the swinging one is on the left.
         pointerActivity.secondTargetImage.setVisibility(View.VISIBLE);
         View view = pointerActivity.secondTargetImage;
         // Centres the swinging image on lastTarget. getWidth() / 2 is integer division, so
         // lastTarget.x 400 with a width of 121 gives X 400 − 60 = 340.
         view.setX(pointerActivity.lastTarget.x - view.getWidth() / 2);
         View view1 = pointerActivity.secondTargetImage;
         view1.setY(pointerActivity.lastTarget.y - view1.getHeight() / 2);
         // The pivot is the bottom-left corner for true and the bottom-right corner otherwise,
         // since pivotY is set to the height below. The rotation by swingAngle therefore turns the
         // image about that corner.
         if(pointerActivity.isTargetOnRight) {
            pointerActivity.secondTargetImage.setPivotX(0.0F);
         } else {
            View pivotView = pointerActivity.secondTargetImage;
            pivotView.setPivotX(pivotView.getWidth());
         }

         View view2 = pointerActivity.secondTargetImage;
         view2.setPivotY(view2.getHeight());
         pointerActivity.secondTargetImage.setRotation(pointerActivity.swingAngle);
         return;
      }
      case 3: {
         ScaleDrillActivity scaleActivity = (ScaleDrillActivity)this.target;
         scaleActivity.getIndicatorImage().setPivotY(scaleActivity.getIndicatorImage().getHeight());
         // Centres the indicator horizontally and rests its bottom on the canvas bottom. A
         // 1080×1920 canvas and a 100×300 image place it at X 490, Y 1620, and the bottom pivot
         // set above anchors any scale or rotation to that edge.
         scaleActivity.getIndicatorImage().setX((float)scaleActivity.getCanvasWidth() / 2 - scaleActivity.getIndicatorImage().getWidth() / 2);
         scaleActivity.getIndicatorImage().setY((float)scaleActivity.getCanvasHeight() - scaleActivity.getIndicatorImage().getHeight());
         scaleActivity.playIndicatorAnimation();
         return;
      }
      case 4: {
         JumpingJackDrill scoreActivity = (JumpingJackDrill)this.target;
         scoreActivity.refreshDrillScore();
         scoreActivity.playSuccessSound();
         // Twin of JumpingJackActivity's bytertc DispatchRunnable 22: heart effect follows the open/closed posture.
         JumpingJackActivity.HeartEffect touchPointer = scoreActivity.resourceReleaser;
         // resourceReleaser may be null; the side-margin update is then skipped, but the score,
         // sound and heart animation still run.
         if(touchPointer != null) {
            touchPointer.updateSideMargins(scoreActivity.wasOpen);
         }

         Drill drill = scoreActivity.getDrill();
         if(drill != null && drill.isHeart_effect()) {
            // All five animators start together: the left heart pulses 1→2→1 while the middle one
            // grows from 0.2 to 6 and fades out.
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(scoreActivity.heartImageLeft, "scaleX", new float[]{1.0F, 2.0F, 1.0F}).setDuration(300L));
            set.play(ObjectAnimator.ofFloat(scoreActivity.heartImageLeft, "scaleY", new float[]{1.0F, 2.0F, 1.0F}).setDuration(300L));
            set.play(ObjectAnimator.ofFloat(scoreActivity.heartImageMiddle, "scaleX", new float[]{0.2F, 6.0F}).setDuration(500L));
            set.play(ObjectAnimator.ofFloat(scoreActivity.heartImageMiddle, "scaleY", new float[]{0.2F, 6.0F}).setDuration(500L));
            set.play(ObjectAnimator.ofFloat(scoreActivity.heartImageMiddle, "alpha", new float[]{1.0F, 0.0F}).setDuration(500L));
            // AnimatorSet.setDuration applies to every child, so the left heart's pulse also runs
            // 500 ms rather than the 300 ms given above.
            set.setDuration(500L);
            set.start();
         }

         return;
      }
      case 5: {
         HumanHitDrill hitDrill = (HumanHitDrill)this.target;
         if(hitDrill.icons != null) {
            // Hides the first levelCount icons. A levelCount larger than icons.length throws
            // ArrayIndexOutOfBoundsException, and null icons hide nothing.
            for(int i = 0; i < hitDrill.levelCount; ++i) {
               hitDrill.icons[i].setVisibility(View.GONE);
            }
         }

         return;
      }
      case 6: {
         BasketballDribbleActivity boxActivity = (BasketballDribbleActivity)this.target;
         boxActivity.hitAnimView.setVisibility(View.VISIBLE);
         View view = boxActivity.hitAnimView;
         RectF rect = boxActivity.ballRect;
         // Centres the hit animation on the ball rectangle using float division. A ball centred at
         // (500, 300) and a 200×200 view give X 400, Y 200.
         view.setX(rect.centerX() - boxActivity.hitAnimView.getWidth() / 2.0F);
         boxActivity.hitAnimView.setY(rect.centerY() - boxActivity.hitAnimView.getHeight() / 2.0F);
         boxActivity.hitAnimView.playAnimation();
         return;
      }
      case 7: {
         DualPlayerDrill loopActivity = (DualPlayerDrill)this.target;
         // Frame delta in seconds since the previous run: 16 ms gives 0.016, and 2 s is capped
         // below to 0.1.
         float seconds = (System.currentTimeMillis() - loopActivity.lastFrameTime) / 1000.0F;
         // written from callers: capped at 0.1 s like BombDrillActivity's frame delta, so the first
         // frame (lastFrameTime 0) or one after a pause does not throw the ball across the court.
         if(seconds > 0.1F) {
            seconds = 0.1F;
         }
         // written from callers (DualPlayerDrill's frame loop; MixedUiCallbackTask 4 places the players):
         // a parked ball (state 1) is served from the pillar checkBounds parked it on (isReady = left);
         // serveBall sums the milliseconds and serves after 500. updateBall moves a served ball.
         BouncyBall ball = loopActivity.battleController;
         if(ball != null) {
            if(ball.state == 1) {
               // serveBall gets the delta back in milliseconds, so after the cap it adds at most
               // 100 per frame.
               ball.serveBall(seconds * 1000.0F, DualPlayerDrill.isReady);
            }
            ball.updateBall(seconds);
         }

         // Stamped after the update, so the next delta also covers the time this branch took.
         loopActivity.lastFrameTime = System.currentTimeMillis();
         return;
      }
      case 8: {
         HandFootHitDrill countdownActivity = (HandFootHitDrill)this.target;
         // Zeroing countdown together with hiding its views ends the countdown display.
         // written from callers: HandFootHitDrill's hideTargetsTask, posted a second after the last hit,
         // ends the combo that DrillTaskRunnable 9 shows (hitCount in comboText, comboView).
         countdownActivity.setHitCount(0);
         countdownActivity.getComboView().setVisibility(View.GONE);
         countdownActivity.getComboText().setVisibility(View.GONE);
         return;
      }
      case 9: {
         BuildingActivity buildingActivity = (BuildingActivity)this.target;
         // effectView is the hit effect BuildingActivity added to foregroundLayout 300 ms earlier.
         buildingActivity.foregroundLayout.removeView(buildingActivity.effectView);
         // Clearing the field leaves no reference to the view that was just detached.
         buildingActivity.effectView = null;
         return;
      }
      case 10: {
         // The CrazyFruitDrill is used through its BgmActivity type to play the bomb sound from
         // assets.
         BgmActivity bgmActivity = (CrazyFruitDrill)this.target;
         bgmActivity.playSoundPoolAsserts("sound/crazy_fruit/bomb.mp3");
         return;
      }
      case 11: {
         BodyTouchDrillActivity touchActivity = (BodyTouchDrillActivity)this.target;
         // leftSwing is set 1500 above unusedIndex (200 becomes 1700) before the fire sound plays
         // and the hint hides.
         touchActivity.leftSwing = touchActivity.unusedIndex + 1500;
         SoundPoolHelper.getInstance().play(touchActivity.getApplicationContext(), "sound/effect/fire.mp3");
         touchActivity.hintView.setVisibility(View.INVISIBLE);
         return;
      }
      case 12: {
         BallDribbleDrill scaleTargetActivity = (BallDribbleDrill)this.target;
         ViewScaler.ScaleSpec params = new ViewScaler.ScaleSpec();
         params.baseX = 667.0F;
         params.baseY = 375.0F;
         params.targetWidth = 70.0F;
         params.targetHeight = 70.0F;
         // The base and target values are fixed; only the reference size comes from the scene. It
         // is read when the task runs, and both values are 0 before sceneLayout has been laid out.
         params.refWidth = scaleTargetActivity.sceneLayout.getWidth();
         params.refHeight = scaleTargetActivity.sceneLayout.getHeight();
         params.applyToImage(scaleTargetActivity.hintImage);
         return;
      }
      case 13: {
         DrillView dropActivity = (DrillView)this.target;
         long lastSpawnTime = dropActivity.lastSpawnTime;
         int spawnX;
         // Seeding with lastSpawnTime makes the side choice repeatable for a given spawn time;
         // only the offset below is unseeded. Each Random.nextInt bound must be positive, so
         // canvasWidth must be at least 4 (3 * 3 / 10 is 0).
         if(new Random(lastSpawnTime).nextInt(100) < 50) {
            // With canvasWidth 1000 the offset falls in 0–299, so a left spawn lands at x 100–399.
            int offset = new Random().nextInt(dropActivity.canvasWidth * 3 / 10);
            spawnX = dropActivity.canvasWidth / 10 + offset;
         } else {
            int offset = new Random().nextInt(dropActivity.canvasWidth * 3 / 10);
            int width = dropActivity.canvasWidth;
            int fromLeft = width / 10 + offset;
            // A right spawn is shifted by half the width: with canvasWidth 1000 it lands at x
            // 600–899.
            spawnX = width / 2 + fromLeft;
         }

         // Takes the first null slot. When every slot is taken, the branch returns without
         // spawning and without touching lastSpawnTime.
         int slot = 0;
         FallingObject[] items;
         while(true) {
            items = dropActivity.targetSlots;
            if(slot >= items.length) {
               return;
            }

            if(items[slot] == null) {
               break;
            }

            ++slot;
         }

         ConstraintLayout layout = dropActivity.sceneLayout;
         // Both view arrays are read at index 12, so each needs at least 13 entries. The object
         // starts at y 0, the top of the scene.
         ImageView itemView = dropActivity.leftTargetViews[12];
         ImageView shadowView = dropActivity.rightTargetViews[12];
         Point point = new Point(spawnX, 0);
         items[slot] = new FallingObject(layout, itemView, shadowView, point, false, true, 12);
         // Updated only after a successful spawn; this new time also seeds the next side choice.
         dropActivity.lastSpawnTime = System.currentTimeMillis();
         return;
      }
      case 14: {
         GalaxianDrillActivity shootDrill = (GalaxianDrillActivity)this.target;
         BombSprite boss = shootDrill.bomb;
         // The flag is set while the owner's bombView is hidden. The −10 score animation is placed
         // at the bomb's touchPoint.
         boss.visible = true;
         boss.owner.bombView.setVisibility(View.INVISIBLE);
         SoundPoolHelper.getInstance().play(shootDrill.getApplicationContext(), "sound/effect/miss.wav");
         shootDrill.refreshDrillScore();
         shootDrill.showScoreAnim(-10, shootDrill.bomb.touchPoint, true);
         return;
      }
      case 15: {
         JumpingJackActivity.HeartEffect touchPointer = (JumpingJackActivity.HeartEffect)this.target;
         View container = touchPointer.effectLayout;
         // Adds effectLayout's position to each hand icon's centre to get coordinates in the
         // layout's parent. With the layout at x 100 and iconTwo at x 50 and 40 wide, the ripple
         // appears at x 170.
         float x = container.getX();
         View leftHand = touchPointer.iconTwo;
         float leftX = leftHand.getX() + x + leftHand.getWidth() / 2;
         float y = container.getY();
         touchPointer.showHitRipple(leftX, leftHand.getY() + y + leftHand.getHeight() / 2);
         float x1 = container.getX();
         View rightHand = touchPointer.iconFour;
         float rightX = rightHand.getX() + x1 + rightHand.getWidth() / 2;
         float y1 = container.getY();
         touchPointer.showHitRipple(rightX, rightHand.getY() + y1 + rightHand.getHeight() / 2);
         return;
      }
      case 16:
         ((KangarooDrillView)this.target).scoreBanner.setVisibility(View.INVISIBLE);
         return;
      case 17: {
         DrillResultScreen longJumpDrill = (DrillResultScreen)this.target;
         longJumpDrill.lightView.setVisibility(View.INVISIBLE);
         longJumpDrill.hiddenLightView.setVisibility(View.INVISIBLE);
         longJumpDrill.arrowView.setVisibility(View.VISIBLE);
         longJumpDrill.fieldView.setAlpha(1.0F);
         // A scale of −1 mirrors the arrow and the field horizontally about their pivots; the
         // field is also made fully opaque.
         longJumpDrill.arrowView.setScaleX(-1.0F);
         longJumpDrill.fieldView.setScaleX(-1.0F);
         return;
      }
      case 18: {
         MoveDrillFragment moveActivity = (MoveDrillFragment)this.target;
         int canvasWidth = moveActivity.getCanvasWidth();
         int canvasHeight = moveActivity.getCanvasHeight();
         LogUtils.debug("MoveDrillFragment", "initKeyFrames() called with: canvasWidth = [" + canvasWidth + "], canvasHeight = [" + canvasHeight + "]");
         long currentTimeMillis = System.currentTimeMillis();
         // The key-frame JSON is read from the local path built from the drill's key_frame_url, so
         // getDrill must not return null here.
         String json = AppFileUtils.readFileText(moveActivity.buildLocalVideoPath(moveActivity.getDrill().getKey_frame_url()));
         try {
            // Parsed as a list of groups, each a list of KeyFrameImport. If fromJson gives null,
            // list.size() throws and the catch below logs it.
            List list = (List)new Gson().fromJson(json, new KeyFrameListTypeToken().getType());
            int size = list.size();
            new ArrayList<>(size);
            // keyFrames is replaced only after parsing has succeeded. An earlier failure leaves
            // its previous value, which the timing log below reads.
            moveActivity.keyFrames = new ArrayList<>();
            int frameIndex = 0;
            for(List groupList : (List<List>)list) {
               KeyFrameGroup group = new KeyFrameGroup();
               for(KeyFrameImport frameImport : (List<KeyFrameImport>)groupList) {
                  // frameIndex runs across all groups, so groups of 3 and 2 frames get indexes 0–2
                  // and 3–4. Each frame's human result is built against the canvas size read
                  // above.
                  KeyFrame frame = new KeyFrame().setIndex(frameIndex).setSim(frameImport.getSim())
                        .setHumanResult(moveActivity.buildHumanResult(frameImport, canvasWidth, canvasHeight));
                  group.addKeyFrame(frame);
                  moveActivity.keyFrames.add(frame);
                  ++frameIndex;
               }
            }
         } catch (Exception e) {
            LogUtils.exception("MoveDrillFragment", e);
         }

         LogUtils.debug("MoveDrillFragment", "initKeyFrames() take time = " + (System.currentTimeMillis() - currentTimeMillis) + ", size = " + moveActivity.keyFrames.size());
         return;
      }
      case 19: {
         RectZoneDrill popActivity = (RectZoneDrill)this.target;
         popActivity.playMissSound();
         popActivity.sceneLayout.removeView(popActivity.rectView);
         popActivity.hasHit = false;
         return;
      }
      case 20: {
         PlankActivity plankActivity = (PlankActivity)this.target;
         // Decay runs only while the keep bar is shown and its layout exists.
         if(plankActivity.showKeepProgressBar && plankActivity.progressLayout != null) {
            long lastHitMills = plankActivity.getRecord().getLastHitMills();
            long now = System.currentTimeMillis();
            float interval = plankActivity.barDecreaseInterval * 1000.0F;
            // A step needs both the time since the last hit and the time since the last step to
            // exceed barDecreaseInterval seconds. With 2 s, a 2.5 s gap since the hit and 2.1 s
            // since the last step lower 0.5 to 0.375.
            if((float)(now - lastHitMills) > interval && (float)(now - plankActivity.lastDecreaseTime) > interval) {
               plankActivity.lastDecreaseTime = now;
               // Each step removes an eighth, so a full bar empties in eight steps; the clamp
               // stops it at 0.
               plankActivity.barProgress -= 0.125F;
               if(plankActivity.barProgress < 0.0F) {
                  plankActivity.barProgress = 0.0F;
               }

               if(plankActivity.progressReady) {
                  plankActivity.progressReady = false;
               }

               // Shown as a whole percentage by truncation: 0.375 becomes 37.
               plankActivity.progressLayout.updateProgress((int)(plankActivity.barProgress * 100.0F));
            }
         }

         return;
      }
      case 21: {
         // written from callers: RacingCarDrill posts this on a jump while its nitrogen gauge has bars
         // (after the nitrogen sound). The gauge becomes the car's item (4x speed, 500 ms per bar, as
         // the gauge-fill comment in onAnimationUpdate says) and is then emptied.
         RacingCarDrill.PlayerSprite player = ((RacingCarDrill)this.target).scene.player;
         if(player.nitrogenGauge.gaugeCount > 0) {
            player.attachItem(player.nitrogenGauge);
            player.nitrogenGauge.reset();
         }

         return;
      }
      case 22: {
         RunDrillActivity imageActivity = (RunDrillActivity)this.target;
         ((ImageView)imageActivity.findViewById(R.id.iv_run_scenery)).setBackground(imageActivity.frameAnimation);
         return;
      }
      case 24: {
         SingleLegHardPullActivity pullActivity = (SingleLegHardPullActivity)this.target;
         pullActivity.playLocalResHumanSound(pullActivity.getDrillModel(), "switch");
         return;
      }
      case 25: {
         SitReachDrill distanceActivity = (SitReachDrill)this.target;
         // lastScore is shown in tenths: 253 gives the label "25.3 cm", which is passed to
         // showHint with 500.
         distanceActivity.showHint(distanceActivity.lastScore / 10.0F + " cm", 500);
         return;
      }
      case 26: {
         BgmActivity bgmActivity = (FruitDrillSquat)this.target;
         bgmActivity.playAppearSound();
         return;
      }
      case 27: {
         SquatActivity squatActivity = (SquatActivity)this.target;
         squatActivity.playSuccessSound();
         // The hit runs in this order: success sound, onHit(false, 5), score refresh, then the +5
         // score animation at the squat image's centre.
         squatActivity.onHit(false, 5);
         squatActivity.refreshDrillScore();
         PointF center;
         // Without squatImage, the score animation gets a null centre and no squash animation
         // runs.
         if(squatActivity.squatImage == null) {
            center = null;
         } else {
            float x = squatActivity.squatImage.getX();
            // The centre is the position plus half the size: an image at x 300 that is 200 wide
            // gives centreX 400.
            float centerX = squatActivity.squatImage.getWidth() / 2.0F + x;
            float y = squatActivity.squatImage.getY();
            float centerY = squatActivity.squatImage.getHeight() / 2.0F + y;
            center = new PointF(centerX, centerY);
         }

         squatActivity.showScoreAnim(5, center, true);
         ImageView targetImage = squatActivity.squatImage;
         if(targetImage != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(targetImage, "scaleX", new float[]{1.0F, 1.15F});
            animator.setDuration(150L);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(squatActivity.squatImage, "scaleY", new float[]{1.0F, 0.85F});
            animator2.setDuration(150L);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(squatActivity.squatImage, "scaleX", new float[]{1.15F, 1.0F});
            animator4.setDuration(150L);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(squatActivity.squatImage, "scaleY", new float[]{0.85F, 1.0F});
            animator6.setDuration(150L);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(squatActivity.squatImage, "scaleX", new float[]{1.0F, 2.0F});
            animator8.setDuration(300L);
            ObjectAnimator animator10 = ObjectAnimator.ofFloat(squatActivity.squatImage, "scaleY", new float[]{1.0F, 2.0F});
            animator10.setDuration(300L);
            ObjectAnimator animator12 = ObjectAnimator.ofFloat(squatActivity.squatImage, "alpha", new float[]{1.0F, 0.0F});
            animator12.setDuration(300L);
            AnimatorSet set = new AnimatorSet();
            set.play(animator);
            set.play(animator2);
            // The builder delays lay out the timeline: 0–150 ms squash (wider and shorter),
            // 150–300 ms back to normal, and 300–600 ms grow to double size while fading out.
            set.play(animator4).after(150L).with(animator6).after(150L);
            set.play(animator8).after(300L).with(animator10).after(300L);
            set.play(animator12).after(300L);
            set.addListener(new RetryPostListener(squatActivity));
            set.start();
         }

         return;
      }
      default: {
         // Hides both markers and the bottom bar, and pauses the fire animation as it is hidden.
         StandOneFootDrill footDrill = (StandOneFootDrill)this.target;
         footDrill.leftMarker.setVisibility(View.INVISIBLE);
         footDrill.rightMarker.setVisibility(View.INVISIBLE);
         footDrill.fireAnimation.setVisibility(View.INVISIBLE);
         footDrill.fireAnimation.pauseAnimation();
         footDrill.bottomBar.setVisibility(View.INVISIBLE);
         return;
      }
      }
   }
}
