/*
 * Ends the current drill row's unlock animation. When the set ends, it clears the adapter's
 * animating flag, hides the shared flying icon and restores its alpha and scale to 1 for the next
 * unlock, then calls onItemAnimFinished on the host. When the set starts, it sets animating.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gkid.network.home.BaseDrill;

public final class ResetAnimatorListener extends AnimatorListenerAdapter
{

    public final PlanPlayAdapter owner;

    public final ImageView target;
    
    public final BaseDrill drill;

    public ResetAnimatorListener(PlanPlayAdapter owner, ImageView target, BaseDrill drill)
    {
        this.owner = owner;
        this.target = target;
        this.drill = drill;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        owner.animating = false;
        ImageView target = this.target;
        target.setVisibility(View.GONE);
        target.setAlpha(1f);
        target.setScaleX(1f);
        target.setScaleY(1f);

        // The host is cast to PlanPlayActivity, so any non-null listener must be that activity.
        if (owner.listener != null)
        {
            ((PlanPlayActivity) owner.listener).onItemAnimFinished(drill);
        }
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        owner.animating = true;
    }
}
