package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * When the removal animation ends, this detaches the item's view from the root, drops the item
 * from the scene's nets pool and appends it to its netFactory pool.
 */
public final class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final DrillItemHost.Net item;
    public final DrillItemHost.CatchFishScene manager;

    public ItemRemoveAnimatorListener(DrillItemHost.Net item, DrillItemHost.CatchFishScene manager) {
        this.item = item;
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewGroup mCanvasView = this.manager.getRoot();
        DrillItemHost.Net mData = this.item;
        mCanvasView.removeView(mData.getView());
        this.manager.getNets().pool.remove(mData);
        this.manager.getNetFactory().pool.add(mData);
    }
}
