package com.bravevik.app.ui.drill.viewproxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dispatch2.NavResultCallbackDispatcher;

import com.bravevik.app.ui.drill.RectZoneDrill;

public final class RectAnimEndListener extends AnimatorListenerAdapter {

    public final RectViewProxy proxy;

    public RectAnimEndListener(RectViewProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        proxy.idle = true;
        RectViewProxy.Callback2 callback = proxy.callback;
        if (callback != null) {
            // callback must be a NavResultCallbackDispatcher whose target is a RectZoneDrill, or the cast
            // throws. This re-enables hits and removes the rectangle.
            RectZoneDrill activity = (RectZoneDrill) ((NavResultCallbackDispatcher) callback).target;
            activity.hitEnabled = true;
            activity.sceneLayout.removeView(activity.rectView);
            activity.hasHit = false;
        }
    }
}
