/*
 * Pins every cursor view of an ArrowHost to one point and, on each run, advances a back-and-forth
 * cursor animation whose state lives on the host. hits is the visible index, level is the step
 * direction (+1 or -1), spareTime is the time of the last step, and bigCursor halves the step
 * interval from 80 ms to 40 ms.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class BlinkingIconRunnable implements Runnable {

    public final float centerX;
    public final float centerY;
    public final boolean halfHeightOffset;
    public final ArrowHost target;


    /**
     * This constructor always sets halfHeightOffset to false, so run centers each cursor
     * horizontally on centerX but puts its top edge at centerY.
     */
    public BlinkingIconRunnable(ArrowHost whackDrill, float centerX, float centerY) {
        this.target = whackDrill;
        this.centerX = centerX;
        this.centerY = centerY;
        this.halfHeightOffset = false;
    }

    @Override
    public final void run() {
        ArrowHost whackDrill = this.target;
        for (int i = 0; i < whackDrill.cursors.length; i++) {
            View iconView = whackDrill.cursors[i];
            iconView.setX(this.centerX - (iconView.getWidth() / 2));
            iconView = whackDrill.cursors[i];
            iconView.setY(this.centerY - (this.halfHeightOffset ? iconView.getHeight() / 2 : 0));
        }
        // Step the visible cursor frame back and forth once the frame interval has passed
        long elapsed = System.currentTimeMillis() - whackDrill.spareTime;
        int threshold = whackDrill.bigCursor ? 40 : 80;
        if (elapsed > threshold) {
            whackDrill.cursors[whackDrill.hits].setVisibility(View.INVISIBLE);
            int next = whackDrill.hits + whackDrill.level;
            // The direction bounces at both ends before the step is taken; with three cursors,
            // hits 2 and level 1, next is 3, level flips to -1 and hits becomes 1. hits must
            // already be a valid index.
            if (next >= whackDrill.cursors.length) {
                whackDrill.level = -1;
            } else if (next < 0) {
                whackDrill.level = 1;
            }
            whackDrill.hits += whackDrill.level;
            whackDrill.cursors[whackDrill.hits].setVisibility(View.VISIBLE);
            whackDrill.spareTime = System.currentTimeMillis();
        }
    }
}
