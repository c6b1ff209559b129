/*
 * Makes the flying icon visible when the animator it is attached to starts, so the icon appears
 * with its scaling and stays hidden until then.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class ShowOnStartListener extends AnimatorListenerAdapter
{

    public final ImageView target;

    public ShowOnStartListener(ImageView target)
    {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        super.onAnimationStart(animation);
        target.setVisibility(View.VISIBLE);
    }
}
