/*
 * Follows the row's background color change during an unlock. When the change starts, it plays the
 * unlock sound through the adapter's activity; when it ends, it shows the lock icon again if the
 * drill is still unfinished.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.audio.SoundPoolHelper;

import com.fenratia.gkid.network.home.BaseDrill;

public final class UnlockAnimatorListener extends AnimatorListenerAdapter
{

    public final PlanPlayAdapter owner;

    public final PlanPlayAdapter.BaseDrillViewHolder holder;
    
    public final BaseDrill drill;

    public UnlockAnimatorListener(PlanPlayAdapter owner, BaseDrill drill, PlanPlayAdapter.BaseDrillViewHolder holder)
    {
        this.owner = owner;
        this.drill = drill;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        // finished is read only when the animation ends, so a drill marked finished by then leaves
        // the icon as it is.
        if (drill.finished != 1)
        {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        SoundPoolHelper.getInstance().play(owner.activity, "sound/effect/unlock.mp3");

    }
}
