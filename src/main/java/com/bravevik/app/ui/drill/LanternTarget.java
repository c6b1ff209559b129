package com.bravevik.app.ui.drill;

import android.widget.ImageView;

public final class LanternTarget {
    public final HangLanternActivity owner;
    public float startX;
    public float startY;
    public int column;
    public int slotIndex;
    public boolean active;
    public boolean done;
    public boolean highlighted;
    public boolean pressed;
    public final ImageView view;

    public LanternTarget(HangLanternActivity owner, int idx) {
        this.owner = owner;
        pressed = false;
        // idx must be a valid index into owner.lanternImages.
        view = owner.lanternImages[idx];
    }

    // 触点落在灯笼范围内时将其半透明显示并返回 true
    public final boolean isTouchedAt(float x, float y) {
        // The edges are exclusive. A miss leaves alpha as it is, so a view dimmed earlier stays at
        // 0.8.
        if (x > view.getX() && x < view.getX() + view.getWidth() && y > view.getY() && y < view.getY() + view.getHeight()) {
            view.setAlpha(0.8f);
            return true;
        }
        return false;
    }
}
