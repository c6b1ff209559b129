/*
 * Makes the given image visible when the animator it watches starts; the adapter uses it to reveal
 * the completion icon as its scale-up begins.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

public final class ShowViewOnStartListener extends AnimatorListenerAdapter {
    public final ImageView view;

    public ShowViewOnStartListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.setVisibility(View.VISIBLE);
    }
}
