package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pose.BodyPointUtils;
import app.miterex.MiteRexDialog;
import app.geometry.AppUtils;
import jobs.CancellableTask;
import lazy.LazyHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.object.Ball;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.ObjectModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bravevik.app.ui.play.CoursePlayActivity;
import com.bravevik.app.utils.DrillActivityHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs one of several drill callbacks; kind picks the branch, and target and argument must have
 * the types that branch casts to, or run throws ClassCastException.
 */
public final class DrillDispatchTask implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public DrillDispatchTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      // Kinds 0 to 10 have their own branches; any other kind falls to the default, which launches
      // the drill for the course player.
      switch(this.kind) {
      case 0: {
         HitBallOrderDrill drill1 = (HitBallOrderDrill)this.target;
         ObjectModel model1 = (ObjectModel)this.argument;
         // The model must be an Interrupt that wraps a Ball, since the ring is placed at that
         // ball's point.
         Interrupt interrupt = (Interrupt)model1;
         drill1.showRing(1000, ((Ball)interrupt.getObjectModel()).getPoint(), true);
         break;
      }
      case 1: {
         JumpRopeChangeDrill drill2 = (JumpRopeChangeDrill)this.target;
         WaveDetect.WaveInfo info = (WaveDetect.WaveInfo)this.argument;
         drill2.scoreWave(info);
         break;
      }
      case 2: {
         JumpRopeDoublesDrill drill3 = (JumpRopeDoublesDrill)this.target;
         HumanResult result = (HumanResult)this.argument;
         // The hit effect is prepared before it is shown at the foot center.
         drill3.prepareHitEffect();
         drill3.showHitEffect(result.getFootCenter());
         break;
      }
      case 3: {
         JumpingJackActivity activity = (JumpingJackActivity)this.target;
         PointF point = (PointF)this.argument;
         // Visibility 0 is View.VISIBLE, so the layout is only changed when it is hidden.
         int e = activity.heartLayout.getVisibility();
         if (e != 0) {
            activity.heartLayout.setVisibility(0);
         }

         float x = point.x;
         // All three icons share this y: the point raised by half the second icon's height, e.g. y
         // 500 with height 80 gives 460.
         float y = point.y - (float)activity.heartIconTwo.getHeight() / 2.0F;
         ImageView iconOneX = activity.heartIconOne;
         iconOneX.setX(x - iconOneX.getWidth() / 2.0F);
         ImageView iconOneY = activity.heartIconOne;
         // The first icon passes 1.8 where the other two pass 2.0.
         iconOneY.setY(y - iconOneY.getHeight() / 1.8F);
         ImageView iconTwoX = activity.heartIconTwo;
         iconTwoX.setX(x - iconTwoX.getWidth() / 2.0F);
         ImageView iconTwoY = activity.heartIconTwo;
         iconTwoY.setY(y - iconTwoY.getHeight() / 2.0F);
         ImageView iconThreeX = activity.heartIconThree;
         iconThreeX.setX(x - iconThreeX.getWidth() / 2.0F);
         ImageView iconThreeY = activity.heartIconThree;
         iconThreeY.setY(y - iconThreeY.getHeight() / 2.0F);
         break;
      }
      case 4: {
         ScatterDrillActivity drill4 = (ScatterDrillActivity)this.target;
         DrillTarget target = (DrillTarget)this.argument;
         // Each target gets a new ImageView stretched with FIT_XY, added to the container before
         // the target is attached to it.
         ImageView view = new ImageView(drill4.getApplicationContext());
         view.setImageResource(target.imageRes);
         view.setScaleType(ImageView.ScaleType.FIT_XY);
         drill4.sceneLayout.addView(view);
         target.imageView = view;
         target.layout = drill4.sceneLayout;
         target.attach(view);
         break;
      }
      case 5: {
         LyingArmsExtensionActivity activity = (LyingArmsExtensionActivity)this.target;
         HumanResult result = (HumanResult)this.argument;
         // Frames are ignored while the activity is not running or when no pose was found.
         if (activity.isRunning && result != null) {
            LazyHolder drawPoint = activity.waveDetect;
            ((WaveDetect)drawPoint.getValue()).add(result);
            // Every frame feeds the wave detector; a detected wave arms counting through
            // hasStarted.
            WaveDetect.WaveInfo info3 = ((WaveDetect)drawPoint.getValue()).isWave();
            if (activity.testViewHidden) {
               activity.getTestView().updateItem(0, info3 != null);
            }

            if (info3 != null) {
               activity.hasStarted = true;
            }

            // Counting needs a prior wave; any missing key point leaves sit false.
            if (activity.hasStarted) {
               boolean sit = false;
               float body_drill_visible = activity.getBody_drill_visible();
               HumanResult.BodyIndex leftShoulderIndex = HumanResult.BodyIndex.left_shoulder;
               PointF leftShoulder = BodyPointUtils.getKeyPoint(result, body_drill_visible, leftShoulderIndex);
               if (leftShoulder != null) {
                  PointF leftFoot = BodyPointUtils.getKeyPoint(result, activity.getBody_drill_visible(),
                        HumanResult.BodyIndex.left_foot);
                  if (leftFoot != null) {
                     // The arm is measured on the side the body faces.
                     boolean atLeft = leftShoulder.x < leftFoot.x;
                     PointF shoulder = BodyPointUtils.getKeyPoint(result, activity.getBody_drill_visible(),
                           atLeft ? leftShoulderIndex : HumanResult.BodyIndex.right_shoulder);
                     if (shoulder != null) {
                        PointF elbow = BodyPointUtils.getKeyPoint(result, activity.getBody_drill_visible(),
                              atLeft ? HumanResult.BodyIndex.left_elbow : HumanResult.BodyIndex.right_elbow);
                        if (elbow != null) {
                           PointF hand = BodyPointUtils.getKeyPoint(result, activity.getBody_drill_visible(),
                                 atLeft ? HumanResult.BodyIndex.left_hand : HumanResult.BodyIndex.right_hand);
                           if (hand != null) {
                              double angle = AppUtils.computeTriangleAngle(shoulder, hand, elbow);
                              if (activity.testViewHidden) {
                                 activity.getTestView().updateItem(1, (float)angle, 180 + activity.armAngleThreshold);
                              }

                              // With armAngleThreshold 20, angles in (160, 180] count as a
                              // straight arm; 180 itself counts.
                              if (180.0F - activity.armAngleThreshold < angle && angle <= 180.0) {
                                 sit = true;
                              } else {
                                 sit = false;
                              }
                           }
                        }
                     }
                  }
               }

               if (sit) {
                  // Disarmed on every qualifying pose, even when the interval then blocks the
                  // score, so another wave is needed either way.
                  activity.hasStarted = false;
                  if (System.currentTimeMillis() - activity.lastScoreTime >= activity.scoreInterval) {
                     activity.lastScoreTime = System.currentTimeMillis();
                     activity.playSuccessSound();
                     // Each score is worth 10; the animation is shown only when a buttocks center
                     // exists.
                     activity.onHit(false, 10);
                     activity.refreshDrillScore();
                     PointF buttocksCenter = result.getButtocksCenter();
                     if (buttocksCenter != null) {
                        activity.showScoreAnim(10, buttocksCenter, true);
                     }
                  }
               }
            }
         }
         break;
      }
      case 6: {
         ShootingJumpPKActivity activity = (ShootingJumpPKActivity)this.target;
         HumanResult busy = (HumanResult)this.argument;

         // A person joins a side only when key points 2, 3, 8 and 9 all lie strictly on one side
         // of screenWidth / 2 (960 for 1920); anyone straddling or on the line is team 0 and not
         // tracked.
         for (HumanResult r : busy.getAllHumanResults()) {
            PointF[] keyPoints = r.getBodyKeyPoints();
            float x2 = keyPoints[2].x;
            float x3 = keyPoints[3].x;
            float x4 = keyPoints[8].x;
            float x5 = keyPoints[9].x;
            float heart = (float)activity.screenWidth / 2.0F;
            int team;
            if (x2 < heart && x3 < heart && x4 < heart && x5 < heart) {
               team = 1;
            } else if (x2 > heart && x3 > heart && x4 > heart && x5 > heart) {
               team = 2;
            } else {
               team = 0;
            }

            PointF[] copy;
            if (team == 1) {
               // The tracker gets its own array, but the PointF elements are shared with the
               // result.
               copy = (PointF[])keyPoints.clone();
               ArrayList list = activity.leftPoints;
               activity.leftTracker.track(list, copy);
            } else if (team == 2) {
               copy = (PointF[])keyPoints.clone();
               ArrayList list = activity.rightPoints;
               activity.rightTracker.track(list, copy);
            }
         }
         break;
      }
      case 7: {
         TaekwondoTotalDefense defense = (TaekwondoTotalDefense)this.target;
         HumanResult result = (HumanResult)this.argument;
         if (defense.isRunning && result != null) {
            PointF leftHip = BodyPointUtils.getHip(result, true);
            PointF rightHip = BodyPointUtils.getHip(result, false);
            // Ratio of the current to the reference buttock distance, e.g. 90 / 120 = 0.75; it
            // scales the belt offset and the belt's X scale.
            float scale1 = result.getButtockDistance() / defense.referenceButtockDistance;
            PointF center = androidx.navigation.GeneralUtils.getOffsetPoint(leftHip, rightHip, defense.beltWidth * scale1 / 4.0F);
            // The belt rotates with the hip line, from the left hip to the right hip, in degrees.
            double degrees = Math.toDegrees((float)Math.atan2(rightHip.y - leftHip.y, rightHip.x - leftHip.x));
            float from = defense.getBeltLottie().getX();
            float to = center.x - (float)defense.getBeltLottie().getWidth() / 2.0F;
            ObjectAnimator beltXAnimator = (ObjectAnimator)defense.beltXAnimator.getValue();
            // Each animator is cancelled and restarted from the belt's current value, so a new
            // frame retargets the motion instead of jumping back.
            beltXAnimator.cancel();
            beltXAnimator.setFloatValues(new float[]{from, to});
            beltXAnimator.start();
            from = defense.getBeltLottie().getY();
            to = center.y - (float)defense.getBeltLottie().getHeight() / 2.0F;
            ObjectAnimator beltYAnimator = (ObjectAnimator)defense.beltYAnimator.getValue();
            beltYAnimator.cancel();
            beltYAnimator.setFloatValues(new float[]{from, to});
            beltYAnimator.start();
            from = defense.getBeltLottie().getRotation();
            to = (float)degrees;
            ObjectAnimator beltRotationAnimator = (ObjectAnimator)defense.beltRotationAnimator.getValue();
            beltRotationAnimator.cancel();
            beltRotationAnimator.setFloatValues(new float[]{from, to});
            beltRotationAnimator.start();
            from = defense.getBeltLottie().getScaleX();
            to = scale1;
            ObjectAnimator beltScaleXAnimator = (ObjectAnimator)defense.beltScaleXAnimator.getValue();
            beltScaleXAnimator.cancel();
            beltScaleXAnimator.setFloatValues(new float[]{from, to});
            beltScaleXAnimator.start();
            from = defense.getBeltLottie().getScaleY();
            to = from;
            ObjectAnimator beltScaleYAnimator = (ObjectAnimator)defense.beltScaleYAnimator.getValue();
            beltScaleYAnimator.cancel();
            beltScaleYAnimator.setFloatValues(new float[]{from, to});
            beltScaleYAnimator.start();
            if (defense.isInWindow) {
               PointF bestTarget = BodyPointUtils.getHand(result, true);
               PointF shollder = BodyPointUtils.getHand(result, false);
               // The target is positions[order[currentIndex]]; either hand closer than half a cell
               // width counts as a hit.
               PointF target1 = (PointF)defense.getPositions().get(((Number)defense.getOrder().get(defense.currentIndex)).intValue());
               float maxDist = defense.cellWidth / 2.0F;
               if (androidx.navigation.GeneralUtils.distanceTo(bestTarget, target1) < maxDist || androidx.navigation.GeneralUtils.distanceTo(shollder, target1) < maxDist) {
                  CancellableTask delayJob = defense.delayJob;
                  if (delayJob != null) {
                     delayJob.cancel(null);
                  }

                  // Closing the window here means later frames in the same window cannot score
                  // again.
                  defense.isInWindow = false;
                  // Visibility 8 is View.GONE.
                  defense.getWarningView().setVisibility(8);
                  LottieAnimationView success = defense.getSuccessLottie();
                  success.setVisibility(0);
                  success.setX(target1.x - defense.successWidth / 2.0F);
                  success.setY(target1.y - defense.successHeight / 2.0F);
                  // Order values up to 2 show the success animation as is; higher values mirror it
                  // horizontally.
                  success.setScaleX(((Number)defense.getOrder().get(defense.currentIndex)).intValue() <= 2 ? 1.0F : -1.0F);
                  success.playAnimation();
                  // The score animation goes to the body center when available, otherwise to the
                  // target.
                  PointF pointF = result.getBodyCenter(defense.getBody_drill_visible());
                  if (pointF != null) {
                     target1 = pointF;
                  }

                  int hits = ++defense.hitCount;
                  long startx = defense.currentIntervalMs;
                  long end = defense.maxIntervalMs;
                  long minx = defense.minIntervalMs;
                  // Each hit shortens the interval by one step, down to the minimum.
                  defense.currentIntervalMs = startx - (end - minx) / defense.intervalLevel;
                  if (defense.currentIntervalMs < minx) {
                     defense.currentIntervalMs = minx;
                  }

                  // The counter appears from the second hit; hitScore becomes hitCount + 4 capped
                  // at maxHitScore, so hit 2 scores 6. The first hit keeps the previous hitScore.
                  if (hits > 1) {
                     defense.getHitIconView().setVisibility(0);
                     defense.getCountText().setVisibility(0);
                     defense.getCountText().setText(String.valueOf(defense.hitCount));
                     int score = defense.hitScore = defense.hitCount + 5 - 1;
                     int maxScore = defense.maxHitScore;
                     if (score > maxScore) {
                        defense.hitScore = maxScore;
                     }
                  }

                  // The sound is optional; a missing file is skipped.
                  File soundFile = defense.getAssetLoader().getSoundFile("success");
                  if (soundFile != null) {
                     defense.playFileEffectSound(soundFile.getAbsolutePath());
                  }

                  defense.onHit(false, defense.hitScore);
                  defense.refreshDrillScore();
                  defense.showScoreAnim(defense.hitScore, target1, false);
               }
            }
         }
         break;
      }
      case 8:
         // This kind is reversed: the HumanResult is the target and the activity is the argument.
         TempoSwingActivity.handlePoseResult((HumanResult)this.target, (TempoSwingActivity)this.argument);
         break;
      case 9: {
         WatermelonDrill drill5 = (WatermelonDrill)this.target;
         HumanResult result5 = (HumanResult)this.argument;
         // Only the first detected person steers the fruit.
         PointF[] allPoint = ((HumanResult)result5.getAllHumanResults().get(0)).getBodyKeyPoints();
         // After game over, or once the initial fruit has a holder, frames no longer move it.
         if (drill5.gameOver) {
            return;
         }

         DrillSprite3 initialFruit = drill5.initialFruit;
         if (initialFruit == null || initialFruit.holder != null) {
            return;
         }

         float chestX;
         // Chest x is the mean of key points 8 and 9 when at least 14 points exist, otherwise the
         // screen center.
         if (allPoint != null && allPoint.length >= 14) {
            chestX = (allPoint[8].x + allPoint[9].x) / 2.0F;
         } else {
            chestX = (float)drill5.screenWidth / 2.0F;
         }

         float fruitWidth = initialFruit.size.width;
         float findAll = fruitWidth / 2.0F;
         // Shifted to the fruit's left edge, clamped to [0, screenWidth - fruitWidth], then
         // shifted back; e.g. width 1080, fruit 200, chest 50 gives a left edge of 0 and a center
         // of 100.
         chestX -= findAll;
         if (chestX < 0.0F) {
            chestX = 0.0F;
         } else {
            float w = (float)drill5.screenWidth - fruitWidth;
            if (chestX > w) {
               chestX = w;
            }
         }

         initialFruit.position.x = chestX + findAll;
         initialFruit.updateBounds();
         drill5.initialFruit.redraw();
         PointF start = drill5.initialFruit.position;
         // The blade runs straight down from the fruit's position to screenHeight.
         drill5.bladePoints[0] = new PointF(start.x, start.y);
         drill5.bladePoints[1] = new PointF(drill5.initialFruit.position.x, drill5.screenHeight);
         drill5.bladeView.setPoints(drill5.bladePoints);
         break;
      }
      case 10: {
         MiteRexDialog dialog = (MiteRexDialog)this.target;
         BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)this.argument;
         ViewDataBinding binding = dialog.binding;
         if (binding == null) {
            return;
         }

         View root = binding.getRoot();
         if (root == null) {
            break;
         }

         int height = root.getHeight();
         // The peek height is set only once the root has a nonzero laid-out height; the sheet is
         // expanded either way, 3 being STATE_EXPANDED.
         if (height > 0) {
            bottomSheetBehavior.setPeekHeight(height);
         }

         bottomSheetBehavior.setState(3);
         break;
      }
      default: {
         CoursePlayActivity courseActivity = (CoursePlayActivity)this.target;
         BaseDrill baseDrill = (BaseDrill)this.argument;
         DrillActivityHelper.launchDrill(courseActivity, baseDrill, 0);
      }
      }

   }
}
