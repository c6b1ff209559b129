/*
 * When the scale animation ends, resets HighKneesDrill's shuttleSide to 0. It hides both targets
 * with their rotation reset, then shows and starts the ring animation. The superclass handler runs
 * before the owner's views are changed.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;

public final class ScaleAnimationEndListener extends AnimatorListenerAdapter {
  public final HighKneesDrill owner;

  public ScaleAnimationEndListener(@NonNull HighKneesDrill owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onAnimationEnd(Animator animation)
  {
    HighKneesDrill this$0 = this.owner;
    super.onAnimationEnd(animation);
		this$0.shuttleSide = 0;
    this$0.leftTarget.setVisibility(View.INVISIBLE);
    this$0.leftTarget.setRotation(0F);
    this$0.rightTarget.setVisibility(View.INVISIBLE);
    this$0.rightTarget.setRotation(0F);
    this$0.ringAnimation.setVisibility(View.VISIBLE);
    this$0.ringAnimation.playAnimation();
  }
}
