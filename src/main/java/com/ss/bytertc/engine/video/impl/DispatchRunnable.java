/*
 * Runs one deferred UI step on a drill or overlay object, chosen by an integer kind fixed at
 * construction. run() switches on that kind, casts the stored target to the class that case
 * expects, and then changes that object's fields, views and animators directly. The kind and the
 * target's class must match, or the cast throws ClassCastException. Any kind without its own case
 * falls to the default branch, which treats the target as a SitReachDrill. Most cases are a few
 * view changes, but case 16 is a full per-frame update of falling objects, a balance indicator and
 * side cursors.
 */
package com.ss.bytertc.engine.video.impl;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;


import com.bravevik.app.R;
import com.bravevik.app.ui.competition.FaceGuideOverlayView;
import com.bravevik.app.ui.drill.BombDrillActivity;
import com.bravevik.app.ui.drill.ArmSwingDrillActivity;
import com.bravevik.app.ui.drill.BBallSideShiftDefense;
import com.bravevik.app.ui.drill.BasketballDrillActivity;
import com.bravevik.app.ui.drill.BasketballDribbleActivity;
import com.bravevik.app.ui.drill.BodyTouchDrillActivity;
import com.bravevik.app.ui.drill.ChallengeAlignDrill;
import com.bravevik.app.ui.drill.FootballOutsideStepActivity;
import com.bravevik.app.ui.drill.ScatterDrillActivity;
import com.bravevik.app.ui.drill.HandFootHitDrill;
import com.bravevik.app.ui.drill.HitTargetDrill;
import com.bravevik.app.ui.drill.BasketballTargetDrill;
import com.bravevik.app.ui.drill.HulaHoopDrill;
import com.bravevik.app.ui.drill.JumpingJackActivity;
import com.bravevik.app.ui.drill.KangarooDrillView;
import com.bravevik.app.ui.drill.LineDrawableSprite;
import com.bravevik.app.ui.drill.PlankActivity;
import com.bravevik.app.ui.drill.SitReachDrill;
import com.bravevik.app.ui.drill.ShuttleRunDrill;
import com.bravevik.app.ui.drill.WaveHandDrill;
import com.bravevik.app.ui.drill.WaveLiftDrill;

import app.audio.SoundPoolHelper;

import kotlin.Lazy;

import app.databinding.AbstractDividerBinding;

import app.ui.ViewUtils;
import com.bravevik.app.ui.drill.FallingObject;
import com.bravevik.app.ui.drill.DrillView;

public final class DispatchRunnable implements Runnable {
   /**
    * Selects the switch case in run(); values with no case, such as 2, 3 or 10, reach the default
    * branch.
    */
   private final int kind;
   /**
    * Receiver of the work, cast inside run() to a class that depends on kind, so its runtime type
    * must agree with kind.
    */
   private final Object target;

   public DispatchRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Does one pass of the selected case and returns; nothing here re-posts the runnable, so
    * repeated effects such as the case 16 frame step need the caller to post it again.
    */
   @Override
   public final void run() {
      boolean dotop = false;
      switch (this.kind) {
         case 1:
            FaceGuideOverlayView v1_0 = (FaceGuideOverlayView)this.target;
            int b1 = FaceGuideOverlayView.INITIAL_STATE;
            // Throws if the target is null; a plain cast of null would succeed, so this check is
            // what rejects a missing target.
            Intrinsics.checkNotNullParameter(v1_0, "this$0");
            ValueAnimator v1_1 = v1_0.animator;
            if (v1_1 != null) {
               v1_1.cancel();
            }

            // The reference is cleared after cancel, and progress goes back to zero, so the next
            // draw starts from the initial state; invalidate() asks the view to redraw with these
            // values.
            v1_0.animator = null;
            v1_0.progress = 0.0f;
            v1_0.invalidate();
            break;
         case 4:
            int v20_2 = 0;
            HitTargetDrill v20_4 = (HitTargetDrill)this.target;

            // The loop bound is the length of targetPoints, so targetIcons and targetLabels must
            // each have at least that many entries; every index in that range is hidden, not
            // removed.
            for(int b2 = v20_2; b2 < v20_4.targetPoints.length; ++b2) {
               v20_4.targetIcons[b2].setVisibility(View.INVISIBLE);
               v20_4.targetLabels[b2].setVisibility(View.INVISIBLE);
            }
            break;
         case 5:
            BasketballTargetDrill v1_3 = (BasketballTargetDrill)this.target;
            int v2_1 = BasketballTargetDrill.sDefaultMode;
            v1_3.sceneLayout.setBackgroundColor(v1_3.getResources().getColor(2131099692));
            v1_3.showCenterHintText(2131689812, 2000, 1, "");
            break;
         case 6:
            ShuttleRunDrill v1_4 = (BasketballDrillActivity)this.target;
            int b1_2 = BasketballDrillActivity.DEFAULT_STATE;
            // Shows hiddenView centred on lastTarget by subtracting half its width and height from
            // the target point.
            v1_4.hiddenView.setVisibility(View.VISIBLE);
            v1_4.hiddenView.setX(v1_4.lastTarget.x - v1_4.hiddenView.getWidth() / 2);
            v1_4.hiddenView.setY(v1_4.lastTarget.y - v1_4.hiddenView.getHeight() / 2);
            // The pivot sits at the bottom-left corner when fromLeft is set and at the
            // bottom-right otherwise, so the rotation below turns the view about the edge it comes
            // from.
            if (v1_4.fromLeft) {
               v1_4.hiddenView.setPivotX(0.0f);
            } else {
               v1_4.hiddenView.setPivotX((float)v1_4.hiddenView.getWidth());
            }

            v1_4.hiddenView.setPivotY((float)v1_4.hiddenView.getHeight());
            v1_4.hiddenView.setRotation(v1_4.rotationAngle);
            break;
         case 7:
            WaveLiftDrill v17 = (WaveLiftDrill)this.target;
            // Runs once: after hintShown is set, later calls with this kind do nothing until
            // something else clears the flag.
            if (!v17.hintShown) {
               if (v17.hintAnimator != null) {
                  v17.hintAnimator.cancel();
                  v17.hintAnimator = null;
               }

               v17.hintShown = true;
               // Fades from the icon's current alpha rather than from zero, so a partly faded icon
               // does not jump before reaching full opacity over 300 ms.
               v17.hintAnimator = ObjectAnimator.ofFloat(v17.hintIcon, "alpha", new float[]{v17.hintIcon.getAlpha(), 1.0F});
               v17.hintAnimator.setDuration(300L);
               v17.hintAnimator.start();
            }
            break;
         case 8:
            BBallSideShiftDefense v1_5 = (BBallSideShiftDefense)this.target;
            int b1_3 = BBallSideShiftDefense.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(v1_5, "this$0");
            // Starts the hit animation, then centres the lightning view horizontally on the hand
            // view before playing it.
            v1_5.getHitAnimator().start();
            v1_5.getLightningView().setX(v1_5.getHandView().getX() + v1_5.getHandView().getWidth() / 2 - v1_5.getLightningView().getWidth() / 2);
            v1_5.getLightningView().playAnimation();
            int v2_2;
            if (v1_5.isTooNearShowing()) {
               v2_2 = 1;
            } else {
               // one point per remaining half second of the 5 s window
               long remaining = 5000L - System.currentTimeMillis() + v1_5.getLastToggleTime();
               // For example, if 1200 ms have passed since lastToggleTime, remaining is 3800, 3800
               // / 500 is 7 and adding 1 gives 8 points; after more than 5000 ms remaining is
               // clamped to 0, so a late hit still scores 1.
               v2_2 = (int)((remaining < 0L ? 0L : remaining) / 500 + 1L);
            }
            // The same point value goes to onHit and to showScoreAnim, which draws it at the hand
            // view's centre point.
            v1_5.onHit(false, v2_2);
            v1_5.refreshDrillScore();
            v1_5.playSuccessSound();
            v1_5.showScoreAnim(v2_2, ViewUtils.getCenterPoint(v1_5.getHandView()), true);
            break;
         case 9:
            BasketballDribbleActivity v1_6 = (BasketballDribbleActivity)this.target;
            int b1_4 = BasketballDribbleActivity.DEFAULT_VALUE;
            v1_6.sceneLayout.setBackgroundColor(0);
            v1_6.scoreText.setVisibility(View.VISIBLE);
            break;
         case 11:
            HandFootHitDrill v1_7 = (HandFootHitDrill)this.target;
            int b1_6 = HandFootHitDrill.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(v1_7, "this$0");
            v1_7.updateTargetPositions(false);
            break;
         case 12:
            BodyTouchDrillActivity v1_8 = (BodyTouchDrillActivity)this.target;
            // Sets leftSwing to 1200 more than unusedIndex before the sound plays and the hint is
            // hidden.
            v1_8.leftSwing = v1_8.unusedIndex + 1200;
            SoundPoolHelper.getInstance().play(v1_8.getApplicationContext(), "sound/effect/fire.mp3");
            v1_8.hintView.setVisibility(View.INVISIBLE);
            break;
         case 13:
            ChallengeAlignDrill v1_9 = (ChallengeAlignDrill)this.target;
            int b1_7 = ChallengeAlignDrill.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(v1_9, "this$0");
            ((AbstractDividerBinding)v1_9.getBinding()).bottomDivider.setVisibility(v1_9.getJumpStart() ? 0 : 4);
            ((AbstractDividerBinding)v1_9.getBinding()).topDivider.setVisibility(!v1_9.getJumpStart() ? 0 : 4);
            break;
         case 14:
            FootballOutsideStepActivity v1_10 = (FootballOutsideStepActivity)this.target;
            int b1_9 = FootballOutsideStepActivity.INITIAL_STAGE;
            Intrinsics.checkNotNullParameter(v1_10, "this$0");
            v1_10.playLocalResHumanSound(v1_10.getPlayConfig(), "howto");
            v1_10.showStatusMessage(v1_10.getPlayConfig(), "model");
            break;
         case 16:
            DrillView v1_12 = (DrillView)this.target;

            for(int v2_5 = 0; v2_5 < v1_12.targetSlots.length; ++v2_5) {
               if (v1_12.targetSlots[v2_5] != null) {
                  FallingObject v3 = v1_12.targetSlots[v2_5];
                  // Speed grows as spawnDelayMs falls: with spawnDelayMs 900, the factor is 1000 *
                  // 0.0004 + 1.1 = 1.5, and a frameDelta of 16 advances the object by 24; a slot
                  // is set to null once its object passes below canvasHeight.
                  v3.step((long)(((1900 - v1_12.spawnDelayMs) * 0.0004F + 1.1F) * v1_12.frameDelta));
                  if (v1_12.targetSlots[v2_5].isBelowFloor(v1_12.canvasHeight)) {
                     v1_12.targetSlots[v2_5] = null;
                  }
               }
            }

            if (v1_12.activeTarget != null) {
               FallingObject v3_2 = v1_12.activeTarget;
               // The active target moves with the same speed factor as the slots and is dropped
               // the same way, so it never lags behind them.
               v3_2.step((long)(((1900 - v1_12.spawnDelayMs) * 0.0004F + 1.1F) * v1_12.frameDelta));
               if (v1_12.activeTarget.isBelowFloor(v1_12.canvasHeight)) {
                  v1_12.activeTarget = null;
               }
            }

            // Both counts are shifted by 10 before comparing; only when both shifted values are
            // zero or less is the indicator forced to the centre value 0.5.
            float v2_6 = v1_12.pendingEvents + 10.0f;
            float v4_2 = v1_12.stageIndex + 10.0f;
            if (v2_6 <= 0.0f && v4_2 <= 0.0f) {
               dotop = true;
            }

            // The share is pendingEvents+10 over the sum of both shifted values; for example,
            // pendingEvents 20 and stageIndex 0 give 30 / 40 = 0.75, so the indicator value below
            // is 0.25; a non-positive first value gives share 0, and a positive first value with a
            // non-positive second gives share 1.
            float v2_7 = v2_6 <= 0.0f ? 0.0f : (v4_2 <= 0.0f ? 1.0f : v2_6 / (v4_2 + v2_6));
            float v1_13 = 1.0f - (dotop ? 0.5f : v2_7);
            v1_12.headIcon.setX(v1_12.canvasWidth / 2 - v1_12.headIcon.getWidth() / 2);
            // The tip is centred on a point across the head icon's width: indicator value 0 puts
            // it at the head's left edge, 0.5 at its centre and 1 at its right edge.
            v1_12.tipIcon.setX(v1_12.canvasWidth / 2 + v1_12.headIcon.getWidth() * v1_13 - v1_12.headIcon.getWidth() / 2 - v1_12.tipIcon.getWidth() / 2);
            // Values strictly between 0.44 and 0.56 count as balanced and hide the warning;
            // anything at or beyond either bound shows it at the same x as the tip.
            if (!(v1_13 <= 0.44f) && !(v1_13 >= 0.56f)) {
               v1_12.warningIcon.setVisibility(View.INVISIBLE);
            } else {
               v1_12.warningIcon.setVisibility(View.VISIBLE);
               v1_12.warningIcon.setX(v1_12.canvasWidth / 2 + v1_12.headIcon.getWidth() * v1_13 - v1_12.headIcon.getWidth() / 2 - v1_12.warningIcon.getWidth() / 2);
            }

            if (v1_13 <= 0.44f) {
               // On the left side, cursors show only while leftIdleTime is zero or less, and they
               // track the first entry of the left hand and foot trails.
               if (v1_12.leftIdleTime > 0L) {
                  v1_12.leftCursor.setVisibility(View.INVISIBLE);
                  v1_12.rightCursor.setVisibility(View.INVISIBLE);
               } else {
                  v1_12.leftCursor.setVisibility(View.VISIBLE);
                  v1_12.rightCursor.setVisibility(View.VISIBLE);
                  v1_12.leftCursor.setX(v1_12.leftTrailHandPoints[0].x - v1_12.leftCursor.getWidth() / 2);
                  v1_12.leftCursor.setY(v1_12.leftTrailHandPoints[0].y - v1_12.leftCursor.getHeight() / 2);
                  v1_12.rightCursor.setX(v1_12.leftTrailFootPoints[0].x - v1_12.rightCursor.getWidth() / 2);
                  v1_12.rightCursor.setY(v1_12.leftTrailFootPoints[0].y - v1_12.rightCursor.getHeight() / 2);
               }

               // The left glow plays when no side has been recorded yet (lastSide zero or less) or
               // the previous side was 2.
               if (v1_12.lastSide <= 0 || v1_12.lastSide == 2) {
                  v1_12.playHitEffect(v1_12.leftGlowView, true);
               }
            } else if (v1_13 >= 0.56f) {
               // Same as the left branch, but it uses the right idle time and right trails, and
               // the right glow plays when lastSide is zero or less or equals 1.
               if (v1_12.rightIdleTime > 0L) {
                  v1_12.leftCursor.setVisibility(View.INVISIBLE);
                  v1_12.rightCursor.setVisibility(View.INVISIBLE);
               } else {
                  v1_12.leftCursor.setVisibility(View.VISIBLE);
                  v1_12.rightCursor.setVisibility(View.VISIBLE);
                  v1_12.leftCursor.setX(v1_12.rightTrailHandPoints[0].x - v1_12.leftCursor.getWidth() / 2);
                  v1_12.leftCursor.setY(v1_12.rightTrailHandPoints[0].y - v1_12.leftCursor.getHeight() / 2);
                  v1_12.rightCursor.setX(v1_12.rightTrailFootPoints[0].x - v1_12.rightCursor.getWidth() / 2);
                  v1_12.rightCursor.setY(v1_12.rightTrailFootPoints[0].y - v1_12.rightCursor.getHeight() / 2);
               }

               if (v1_12.lastSide <= 0 || v1_12.lastSide == 1) {
                  v1_12.playHitEffect(v1_12.rightGlowView, false);
               }
            } else {
               v1_12.leftCursor.setVisibility(View.INVISIBLE);
               v1_12.rightCursor.setVisibility(View.INVISIBLE);
            }

            // Each side's effect view is shown only after that side has been idle for more than
            // 1500 ms.
            if (v1_12.leftIdleTime > 1500L) {
               v1_12.leftEffectView.setVisibility(View.VISIBLE);
            } else {
               v1_12.leftEffectView.setVisibility(View.INVISIBLE);
            }

            if (v1_12.rightIdleTime > 1500L) {
               v1_12.rightEffectView.setVisibility(View.VISIBLE);
            } else {
               v1_12.rightEffectView.setVisibility(View.INVISIBLE);
            }
            break;
         case 17:
            ((BombDrillActivity)this.target).activeTarget = null;
            break;
         case 18:
            WaveHandDrill v1_14 = (WaveHandDrill)this.target;
            int b1_12 = WaveHandDrill.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(v1_14, "this$0");
            // lazyOf wraps the animator already returned by getPulseAnimator(), so getValue()
            // yields that same instance without creating a new one.
            Lazy v1_14a = kotlin.LazyKt.lazyOf(v1_14.getPulseAnimator());
            // The background is reset and the scale halved only when the pulse is not running, so
            // a running pulse is never restarted from the middle.
            if (!((ObjectAnimator)v1_14a.getValue()).isRunning()) {
               v1_14.getBinding().pulseView.setBackgroundResource(R.drawable.bg_guide_grey);
               v1_14.getBinding().pulseView.setScaleY(0.5f);
               ((ObjectAnimator)v1_14a.getValue()).start();
            }
            break;
         case 20:
            HulaHoopDrill v4_4 = (HulaHoopDrill)this.target;
            // The speed is updated on every call, even when already spinning; for example,
            // cycleMillis 1000 gives 780.
            v4_4.setSpeed2((long)((float)v4_4.cycleMillis * 0.78f));
            // The reset below runs only when the hoop is not yet spinning, so frame timing is not
            // restarted mid-spin.
            if (v4_4.spinning) {
               break;
            }

            if (v4_4.fadeAnimator != null) {
               Animator v1_15 = v4_4.fadeAnimator;
               if (v1_15 != null) {
                  v1_15.cancel();
               }
            }

            v4_4.fadeAnimator = null;
            v4_4.frameIndex = 0;
            // Starts frame counting from now at frame 0, then fades the hoop view from its current
            // alpha to full over 300 ms.
            v4_4.nextFrameTime = System.currentTimeMillis();
            v4_4.spinning = true;
            v4_4.fadeAnimator = ObjectAnimator.ofFloat(v4_4.hulaView, "alpha", new float[]{v4_4.hulaView.getAlpha(), 1.0F});
            v4_4.fadeAnimator.setDuration(300L);
            v4_4.fadeAnimator.start();
            break;
         case 22:
            JumpingJackActivity v1_17 = (JumpingJackActivity)this.target;
            int b1_16 = JumpingJackActivity.INITIAL_STATE;
            v1_17.refreshDrillScore();
            v1_17.playSuccessSound();
            // The heart margins follow inOpenPosture whenever heartEffect exists, even when the
            // heart animation below is skipped.
            if (v1_17.heartEffect != null) {
               v1_17.heartEffect.updateSideMargins(v1_17.inOpenPosture);
            }

            if (v1_17.currentDrill != null && v1_17.currentDrill.isHeart_effect()) {
               AnimatorSet v2_9 = new AnimatorSet();
               v2_9.play(ObjectAnimator.ofFloat(v1_17.heartIconOne, "scaleX", new float[]{1.0F, 2.0F, 1.0F}).setDuration(300L));
               v2_9.play(ObjectAnimator.ofFloat(v1_17.heartIconOne, "scaleY", new float[]{1.0F, 2.0F, 1.0F}).setDuration(300L));
               v2_9.play(ObjectAnimator.ofFloat(v1_17.heartIconThree, "scaleX", new float[]{0.2F, 6.0F}).setDuration(500L));
               v2_9.play(ObjectAnimator.ofFloat(v1_17.heartIconThree, "scaleY", new float[]{0.2F, 6.0F}).setDuration(500L));
               v2_9.play(ObjectAnimator.ofFloat(v1_17.heartIconThree, "alpha", new float[]{1.0F, 0.0F}).setDuration(500L));
               // A duration set on an AnimatorSet applies to every child, so the 300 ms scale
               // pulses on heartIconOne also run for 500 ms; all five animators start together
               // because each is added with its own play().
               v2_9.setDuration(500L);
               v2_9.start();
            }
            break;
         case 23:
            KangarooDrillView v1_18 = (KangarooDrillView)this.target;
            // The player's current y is saved in jumpSpeed before the new vertical speed is
            // assigned.
            v1_18.jumpSpeed = v1_18.player.position.y;
            // Vertical speed is 30 percent of the scene height times scaleFactor; for example, a
            // height of 1000 and a scaleFactor of 1 give 300.
            float v3_7 = 0.3f * (float)v1_18.sceneLayout.getHeight() * v1_18.scaleFactor;

            for(LineDrawableSprite v2_14 : v1_18.obstacles) {
               // Obstacles keep their horizontal velocity, and each one's current y is stored in
               // its scaleX field.
               v2_14.velocity = new PointF(v2_14.velocity.x, v3_7);
               v2_14.scaleX = v2_14.position.y;
            }

            v1_18.player.velocity = new PointF(0.0f, v3_7);
            // The player starts moving straight down at the same speed with no horizontal motion
            // and is moved to stage 5.
            v1_18.player.setStage(5);
            break;
         case 24:
            ScatterDrillActivity v2_16 = (ScatterDrillActivity)this.target;
            ImageView v1_19 = v2_16.overlayImage;
            // mirror the overlay when the player is not facing right
            v1_19.setScaleX(!v2_16.player.enabled ? -1.0F : 1.0F);
            // The overlay is detached before refreshFrame redraws it with the current time.
            // bringToFront then keeps it drawn above its siblings.
            v2_16.player.removeViewFromLayout(v2_16.overlayImage);
            v2_16.player.refreshFrame(v2_16.overlayImage, System.currentTimeMillis());
            v2_16.overlayImage.bringToFront();
            break;
         case 25:
            ((PlankActivity)this.target).hintImage.setVisibility(View.INVISIBLE);
            break;
         case 27:
            ((ShuttleRunDrill)this.target).hiddenView.setVisibility(View.INVISIBLE);
            break;
         case 28:
            ArmSwingDrillActivity v1_22 = (ArmSwingDrillActivity)this.target;
            // Five or more milestones change only the end marker; counts from 1 to 4 update
            // markerViews at count minus 1, so 3 updates markerViews[2], and zero or negative
            // counts change nothing.
            if (v1_22.milestoneCount >= 5) {
               v1_22.endMarker.setImageResource(2131690612);
            } else if (v1_22.milestoneCount > 0) {
               v1_22.markerViews[v1_22.milestoneCount - 1].setImageResource(2131690614);
            }
            break;
         default:
            SitReachDrill v1_23 = (SitReachDrill)this.target;
            int b1_18 = SitReachDrill.STATE_IDLE;
            // Any unlisted kind writes a score of -300 into the record and then refreshes the
            // displayed score from it.
            v1_23.getRecord().setScore(-300.0);
            v1_23.refreshDrillScore();
      }

   }
}
