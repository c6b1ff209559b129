package com.fenratia.gsport.ui.base;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenratia.gsport.widget.MyAnimationDrawable;

import java.util.List;

/**
 * Builds a frame animation off the UI thread: each name is looked up as a mipmap (or, failing
 * that, a drawable) of the host's package, names that resolve to nothing are skipped, and the
 * frames share duration evenly. The result goes to the callback on the calling thread.
 */
public final class AnimationOrToastRunnable implements Runnable {
    public final ActivityDelegate host;
    public final DrillHintActivity.DrawableCallback callback;
    public final List<String> resNames;
    public final int duration;

    public AnimationOrToastRunnable(ActivityDelegate host, DrillHintActivity.DrawableCallback callback,
            List<String> resNames, int duration) {
        this.host = host;
        this.callback = callback;
        this.resNames = resNames;
        this.duration = duration;
    }

    @Override
    public void run() {
        MyAnimationDrawable animationDrawable = new MyAnimationDrawable();
        // An empty list gives a drawable without frames and a frame time of 0.
        int frameDuration = resNames.isEmpty() ? 0 : duration / resNames.size();
        String packageName = host.getPackageName();
        for (String name : resNames) {
            int resId = host.getResources().getIdentifier(name, "mipmap", packageName);
            if (resId == 0) {
                resId = host.getResources().getIdentifier(name, "drawable", packageName);
            }
            if (resId == 0) {
                continue;
            }
            Drawable frame = ContextCompat.getDrawable(host.getContext(), resId);
            if (frame != null) {
                animationDrawable.addFrame(frame, frameDuration);
            }
        }
        animationDrawable.setOneShot(false);
        animationDrawable.setDuration(frameDuration);
        callback.onDrawableReady(animationDrawable);
    }
}
