/*
 * Runs one piece of drill UI work, chosen by an integer kind. Each kind casts target and argument
 * to its own pair of types and calls into that screen: a hit ring, wave scoring, a second-player
 * score, heart icon placement, adding a sprite view, sorting people to a side of the screen for
 * tracking, placing the fruit and blade, or expanding a bottom sheet. Any kind without its own
 * case launches a drill from a course screen. Because the class is a Runnable, callers can post it
 * to the UI thread.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pose.BodyPointUtils;
import app.miterex.MiteRexDialog;
import app.geometry.AppUtils;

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

public final class DrillDispatchTask implements Runnable {
   /**
    * Selects the switch branch in run; the branch fixes what target and argument must be.
    */
   public final int kind;
   /**
    * Each branch casts this and argument to the types it expects, so a mismatched pair throws
    * ClassCastException when run is called.
    */
   public final Object target;
   public final Object argument;

   public DrillDispatchTask(int kind, Object target, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      // Kinds 5 (LyingArmsExtensionActivity), 7 (TaekwondoTotalDefense) and 8 (TempoSwingActivity) were taken out: no file creates them; those drills handle their frames themselves.
      case 0: {
         HitBallOrderDrill drill1 = (HitBallOrderDrill)this.target;
         ObjectModel model1 = (ObjectModel)this.argument;
         // The argument must be an Interrupt whose wrapped object model is a Ball, because the
         // ring is drawn at that ball's point.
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
         drill3.refreshDrillScoreB(); // player two's twin of DrillTask 11 (player one: refreshDrillScore + showHitEffect)
         drill3.showHitEffect(result.getFootCenter());
         break;
      }
      case 3: {
         JumpingJackActivity activity = (JumpingJackActivity)this.target;
         PointF point = (PointF)this.argument;
         // A visibility of 0 is View.VISIBLE, so the layout is shown only when it is invisible or
         // gone.
         int e = activity.heartLayout.getVisibility();
         if (e != 0) {
            activity.heartLayout.setVisibility(View.VISIBLE);
         }

         float x = point.x;
         // All three hearts share a centre. x is the point's x, and y is the point lifted by half
         // of the second icon's height. Example: a point at (300, 500) and a second icon 40 tall
         // give y = 480 and a second-icon top of 460.
         float y = point.y - (float)activity.heartIconTwo.getHeight() / 2.0F;
         ImageView iconOneX = activity.heartIconOne;
         iconOneX.setX(x - iconOneX.getWidth() / 2.0F);
         ImageView iconOneY = activity.heartIconOne;
         // The first icon is raised by height/1.8 instead of height/2, so it sits a little higher
         // than the other two icons.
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
         ImageView view = new ImageView(drill4.getApplicationContext());
         view.setImageResource(target.imageResId);
         view.setScaleType(ImageView.ScaleType.FIT_XY);
         drill4.sceneLayout.addView(view);
         // The target is given its view and layout before removeViewFromLayout is called with that
         // same view.
         target.view = view;
         target.layout = drill4.sceneLayout;
         target.removeViewFromLayout(view);
         break;
      }
      case 6: {
         ShootingJumpPKActivity activity = (ShootingJumpPKActivity)this.target;
         HumanResult busy = (HumanResult)this.argument;

         // Each detected person is handled on their own and sorted by keypoints 2, 3, 8 and 9.
         for (HumanResult r : busy.getAllHumanResults()) {
            PointF[] keyPoints = r.getBodyKeyPoints();
            float x2 = keyPoints[2].x;
            float x3 = keyPoints[3].x;
            float x4 = keyPoints[8].x;
            float x5 = keyPoints[9].x;
            float heart = activity.viewWidth / 2.0F;
            int team;
            // A person belongs to a side only when all four x values are strictly on that side of
            // the mid-width. Example: with viewWidth 1000 the line is 500, so x values of 200,
            // 240, 210 and 230 give team 1. A person who straddles the line or touches it exactly
            // gets team 0 and is not tracked.
            if (x2 < heart && x3 < heart && x4 < heart && x5 < heart) {
               team = 1;
            } else if (x2 > heart && x3 > heart && x4 > heart && x5 > heart) {
               team = 2;
            } else {
               team = 0;
            }

            PointF[] copy;
            if (team == 1) {
               // clone makes a new array holding the same PointF objects, so the tracker gets its
               // own array but not its own points.
               copy = (PointF[])keyPoints.clone();
               ArrayList list = activity.watermelonLeftViews; // player one's balls: the two centre sets + its side set
               activity.leftMask.track(list, copy);
            } else if (team == 2) {
               copy = (PointF[])keyPoints.clone();
               ArrayList list = activity.watermelonRightViews;
               activity.watermelonViews.track(list, copy);
            }
         }
         break;
      }
      case 9: {
         WatermelonDrill drill5 = (WatermelonDrill)this.target;
         HumanResult result5 = (HumanResult)this.argument;
         // The first person's keypoints are read before the game-over and fruit checks.
         PointF[] allPoint = ((HumanResult)result5.getAllHumanResults().get(0)).getBodyKeyPoints();
         if (drill5.gameOver) {
            return;
         }

         WatermelonSprite initialFruit = drill5.initialFruit;
         // Nothing moves once the game is over, when there is no fruit, or when the fruit already
         // has a holder.
         if (initialFruit == null || initialFruit.holder != null) {
            return;
         }

         float chestX;
         // With at least 14 keypoints, the fruit follows the midpoint of keypoints 8 and 9.
         // Otherwise it falls back to the centre of the target width.
         if (allPoint != null && allPoint.length >= 14) {
            chestX = (allPoint[8].x + allPoint[9].x) / 2.0F;
         } else {
            chestX = (float)drill5.targetWidth / 2.0F;
         }

         float fruitWidth = initialFruit.size.width;
         float findAll = fruitWidth / 2.0F;
         // The centre is turned into a left edge, clamped to [0, targetWidth - fruitWidth], and
         // turned back into a centre. Example: targetWidth 1000 and fruitWidth 100 turn a chest at
         // 30 into 50, and a chest at 980 into 950.
         chestX -= findAll;
         if (chestX < 0.0F) {
            chestX = 0.0F;
         } else {
            float w = (float)drill5.targetWidth - fruitWidth;
            if (chestX > w) {
               chestX = w;
            }
         }

         initialFruit.position.x = chestX + findAll;
         initialFruit.removeView();
         drill5.initialFruit.applyImageResource();
         PointF start = drill5.initialFruit.position;
         // A new PointF copies the fruit position, so later changes to bladePoints do not move the
         // fruit.
         drill5.bladePoints[0] = new PointF(start.x, start.y);
         // The blade becomes a vertical line from the fruit down to targetHeight at the same x.
         drill5.bladePoints[1] = new PointF(drill5.initialFruit.position.x, drill5.targetHeight);
         drill5.bladeView.updatePath(drill5.bladePoints);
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
         // A null root ends the task just as a null binding does, without touching the sheet.
         if (root == null) {
            break;
         }

         int height = root.getHeight();
         // A root of height 0 has not been laid out yet, so the existing peek height is kept.
         if (height > 0) {
            bottomSheetBehavior.setPeekHeight(height);
         }

         // State 3 is BottomSheetBehavior.STATE_EXPANDED. It is set whether or not the peek height
         // changed.
         bottomSheetBehavior.setState(3);
         break;
      }
      // Every kind with no case of its own lands here, so target must then be a CoursePlayActivity
      // and argument a BaseDrill.
      default: {
         CoursePlayActivity courseActivity = (CoursePlayActivity)this.target;
         BaseDrill baseDrill = (BaseDrill)this.argument;
         DrillActivityHelper.launchDrill(courseActivity, baseDrill, 0);
      }
      }

   }
}
