package com.bravevik.app.ui.drill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * When the removal animation ends, this detaches the item's view from the root, drops the item
 * from nets.items and appends it to netFactory.items.
 */
public final class ItemRemoveAnimatorListener extends AnimatorListenerAdapter {
    public final DrillItemHost.DrillItem item;
    public final DrillItemHost.DrillItemContainer manager;

    public ItemRemoveAnimatorListener(DrillItemHost.DrillItem item, DrillItemHost.DrillItemContainer manager) {
        this.item = item;
        this.manager = manager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewGroup mCanvasView = this.manager.root;
        DrillItemHost.DrillItemBase mData = this.item;
        mCanvasView.removeView(mData.view);
        this.manager.nets.items.remove(mData);
        this.manager.netFactory.items.add(mData);
    }
}
