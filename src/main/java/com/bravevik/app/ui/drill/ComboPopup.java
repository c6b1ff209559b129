/*
 * Shows a combo badge for one drill event. The constructor records where and when the badge
 * appeared, then posts a block to the UI thread. That block builds an icon picked by the combo
 * count and a bold yellow count label, adds them to the given layout, and runs a delayed pop-in
 * with a short wobble. The views exist only after that block runs, so updateProgress does nothing
 * until then. After that, it forwards each progress value to the host's UI thread through a
 * DrillTickRunnable.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.camera.AnimatorFactory;
import com.fenratia.gkid.utils.DensityUtils;
import com.bravevik.app.R;

public final class ComboPopup {
   /**
    * Starts at 1, but the constructor overwrites it with count, so it equals count right after
    * construction.
    */
   public int level = 1;
   public final FruitDrillSquat host;
   public final Point startPosition;
   public final int count;
   public final int baseY;
   /**
    * Wall-clock creation time in milliseconds.
    */
   public final long createTime;
   public ImageView icon;
   public TextView label;

   public ComboPopup(Context context, Point startPosition, ConstraintLayout parent, FruitDrillSquat host, int count, int duration) {
      this.host = host;
      this.startPosition = startPosition;
      this.createTime = System.currentTimeMillis();
      this.level = count;
      this.count = count;
      // Both views sit 104 dp above the canvas bottom; for example, a 1920 px canvas at 3x density
      // gives 1920 - 312 = 1608.
      this.baseY = host.getCanvasHeight() - DensityUtils.dpToPx(host.getContext(), 104.0F);
      host.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            ComboPopup.this.icon = new ImageView(context);
            ComboPopup.this.label = new TextView(context);
            String txt = host.getString(R.string.drill_watermelon_popup_combo1, new Object[]{Integer.valueOf(count)});
            // Counts 1 and 2 have their own images; any other count, including 0 or a negative
            // one, uses the 00 image.
            if(count == 1) {
               ComboPopup.this.icon.setImageResource(R.drawable.popup_combo_01);
            } else if(count == 2) {
               ComboPopup.this.icon.setImageResource(R.drawable.popup_combo_02);
            } else {
               ComboPopup.this.icon.setImageResource(R.drawable.popup_combo_00);
            }

            ComboPopup.this.icon.setX((float)ComboPopup.this.startPosition.x);
            ComboPopup.this.icon.setY((float)ComboPopup.this.baseY);
            // The icon starts at zero scale, so it stays invisible until the pop-in begins after
            // the delay.
            ComboPopup.this.icon.setScaleX(0.0F);
            ComboPopup.this.icon.setScaleY(0.0F);
            // The label has a fixed x of 65 px and only shares the icon's y.
            ComboPopup.this.label.setX(65.0F);
            ComboPopup.this.label.setY((float)ComboPopup.this.baseY);
            // Unit 2 is scaled pixels (COMPLEX_UNIT_SP), so 42 follows the user's font size
            // setting.
            ComboPopup.this.label.setTextSize(2, 42.0F);
            ComboPopup.this.label.setTextColor(host.getResources().getColor(R.color.colorYellow));
            // Style 1 is Typeface.BOLD.
            ComboPopup.this.label.setTypeface(Typeface.defaultFromStyle(1));
            ComboPopup.this.label.setText(txt);
            ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(ComboPopup.this.icon, "scaleX", new float[]{0.0F, 1.0F});
            scaleAnimationX.setDuration(300L);
            ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(ComboPopup.this.icon, "scaleY", new float[]{0.0F, 1.0F});
            scaleAnimationY.setDuration(300L);
            // The three rotations chain end to start: 0 to 5 over 75 ms, 5 to -5 over 150 ms, then
            // -5 to 0, each starting when the previous one ends.
            ObjectAnimator rotateToPositive5Animation = ObjectAnimator.ofFloat(ComboPopup.this.icon, "rotation", new float[]{0.0F, 5.0F});
            rotateToPositive5Animation.setDuration(75L);
            ObjectAnimator rotateToNegative5Animation = ObjectAnimator.ofFloat(ComboPopup.this.icon, "rotation", new float[]{5.0F, -5.0F});
            rotateToNegative5Animation.setDuration(150L);
            ObjectAnimator backToZeroRotateAnimation = ObjectAnimator.ofFloat(ComboPopup.this.icon, "rotation", new float[]{-5.0F, 0.0F});
            AnimatorSet animatorSet = AnimatorFactory.createSet(backToZeroRotateAnimation, 75L);
            // Every step is offset by duration; with duration 500 the scale-in runs from 500 to
            // 800 ms and the wobble steps start at 500, 575 and 725 ms.
            animatorSet.play(scaleAnimationX).after((long)duration);
            animatorSet.play(scaleAnimationY).after((long)duration);
            animatorSet.play(rotateToPositive5Animation).after((long)duration);
            animatorSet.play(rotateToNegative5Animation).after((long)(duration + 75));
            animatorSet.play(backToZeroRotateAnimation).after((long)(duration + 225));
            animatorSet.start();
            parent.addView(ComboPopup.this.icon);
            // A single combo shows only the icon; the label is attached only from a count of 2
            // upward.
            if(count > 1) {
               parent.addView(ComboPopup.this.label);
            }

         }
      });
   }

   public final void updateProgress(float scale) {
      // icon is assigned on the UI thread after construction, so calls made before then are
      // dropped rather than queued.
      if(this.icon != null) {
         DrillTickRunnable runnable = new DrillTickRunnable(scale, 1, this);
         this.host.runOnUiThread(runnable);
      }
   }
}
