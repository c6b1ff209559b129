package com.bravevik.app.ui.drill;

import android.widget.ImageView;

public final class RedPacketSlot {
    public final GrabRedPacketActivity owner;
    public final int index;
    public boolean active;
    public boolean done;
    public boolean highlighted;
    public ImageView view;
    public boolean pressed;
    public float startX;
    public float startY;
    public int dropIndex;

    public RedPacketSlot(GrabRedPacketActivity activity, int index) {
        owner = activity;
        this.index = index;
        highlighted = false;
    }

    /**
     * view is not set in the constructor and must be assigned before this is called. The edges are
     * exclusive, and a miss leaves alpha unchanged.
     */
    public final boolean isTouchedAt(float x, float y) {
        if (x > view.getX() && x < view.getX() + view.getWidth() && y > view.getY() && y < view.getY() + view.getHeight()) {
            view.setAlpha(0.8f);
            return true;
        }
        return false;
    }
}
