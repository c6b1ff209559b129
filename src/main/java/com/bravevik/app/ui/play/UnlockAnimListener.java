/*
 * Listens to the background colour shift of the advance animation. When the shift starts, it plays
 * the unlock sound through the shared SoundPoolHelper.
 */
package com.bravevik.app.ui.play;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.audio.SoundPoolHelper;

import com.fenratia.gkid.network.home.BaseDrill;

public final class UnlockAnimListener extends AnimatorListenerAdapter {
    public final CourseDrillAdapter adapter;
    public final BaseDrill drill;
    public final CourseDrillAdapter.DrillViewHolder holder;

    public UnlockAnimListener(CourseDrillAdapter adapter, BaseDrill drill, CourseDrillAdapter.DrillViewHolder holder) {
        this.adapter = adapter;
        this.drill = drill;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        final SoundPoolHelper soundPoolHelper = SoundPoolHelper.getInstance();
        soundPoolHelper.play(adapter.activity, "sound/effect/unlock.mp3");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Shows the play icon again only if the drill is still unfinished, so a finished row keeps
        // its grade layout.
        if (drill.finished != 1) {
            holder.playIcon.setVisibility(View.VISIBLE);
        }
    }
}
