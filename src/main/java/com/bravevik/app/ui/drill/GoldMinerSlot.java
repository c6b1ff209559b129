/*
 * Holds one grab target of a GoldMinerActivity, bound at construction to the item view at the
 * given index, with its kind, value, target position, loaded item and state.
 */
package com.bravevik.app.ui.drill;

import android.widget.ImageView;

import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader;

public final class GoldMinerSlot {

    public int kind;

    public float targetX;

    public float targetY;

    public int value;

    public AssetLoader item;

    public final GoldMinerActivity activity;

    /**
     * 0 when created; hitTest sets it to 2 on a catch.
     */
    public int state;

    public final ImageView imageView;

    public GoldMinerSlot(GoldMinerActivity goldMinerActivity, int i) {
        this.activity = goldMinerActivity;
        this.state = 0;
        this.imageView = goldMinerActivity.itemViews[i];
    }

    // Marks the slot as grabbed when the point lies inside its catch area
    public final boolean hitTest(float f, float f2) {
        ImageView imageView = this.imageView;
        // The catch area runs from a quarter width left of the view to half a width past its right
        // edge, across the view's own height. For x 100 and width 80, it accepts 80 < f < 220.
        if (f > imageView.getX() - (imageView.getWidth() / 4) && f < imageView.getX() + ((imageView.getWidth() * 3) / 2) && f2 > imageView.getY() && f2 < imageView.getY() + imageView.getHeight()) {
            this.state = 2;
            return true;
        }
        return false;
    }
}
