/*
 * Sets up, or resets, the views of an ArrowHost on the UI thread. Mode 0 sizes the cursors, bonus,
 * power and hole images from specs tied to a 667 by 375 base, picks the moon-cake or slime
 * graphics, and lays out the hidden holes in an 11-column grid. Any other mode only clears the
 * rotation of every cursor.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

import app.detect.ViewScaler;

import com.bravevik.app.R;

public final class ViewSetupTask implements Runnable {
    public final int mode;
    public final ArrowHost owner;

    /**
     * The second argument only selects the mode: 0 for the full setup, anything else for the
     * rotation reset.
     */
    public ViewSetupTask( ArrowHost wrappedClass, int bodyIndex) {
        this.mode = bodyIndex;
        this.owner = wrappedClass;
    }

    @Override
    public final void run() {
        int i;
        switch (this.mode) {
            case 0:
                // Each spec pairs the 667 by 375 base with a target size (72 for cursors, 28 for
                // holes, 50 for the bonus and power images) and the scene layout's current width
                // and height.
                ViewScaler.ScaleSpec cursorHeight = new ViewScaler.ScaleSpec();
                cursorHeight.baseX = 667f;
                cursorHeight.baseY = 375f;
                cursorHeight.targetWidth = 72f;
                cursorHeight.targetHeight = 72f;
                cursorHeight.refWidth = owner.sceneLayout.getWidth();
                cursorHeight.refHeight = owner.sceneLayout.getHeight();
                ViewScaler.ScaleSpec holeSize = new ViewScaler.ScaleSpec();
                holeSize.baseX = 667f;
                holeSize.baseY = 375f;
                holeSize.targetWidth = 28f;
                holeSize.targetHeight = 28f;
                holeSize.refWidth = owner.sceneLayout.getWidth();
                holeSize.refHeight = owner.sceneLayout.getHeight();
                ViewScaler.ScaleSpec powerSize = new ViewScaler.ScaleSpec();
                powerSize.baseX = 667f;
                powerSize.baseY = 375f;
                powerSize.targetWidth = 50f;
                powerSize.targetHeight = 50f;
                powerSize.refWidth = owner.sceneLayout.getWidth();
                powerSize.refHeight = owner.sceneLayout.getHeight();
                i = 0;
                while (i < owner.cursors.length) {
                    cursorHeight.applyToImage(owner.cursors[i]);
                    // The scale is reset to 1 so that the sizing from applyToImage is not
                    // multiplied by a leftover scale.
                    owner.cursors[i].setScaleX(1.0f);
                    owner.cursors[i].setScaleY(1.0f);
                    i++;
                }
                // Only the first cursor is made visible here.
                owner.cursors[0].setVisibility(View.VISIBLE);
                if (owner.currentDrill.isMoon_cake()) {
                    owner.bonusView.setImageResource(R.drawable.pic_hammer_moon_cake);
                } else {
                    owner.bonusView.setImageResource(R.drawable.pic_hammer_slime);
                }
                powerSize.applyToImage(owner.bonusView);
                powerSize.applyToImage(owner.powerView);
                for (i = 0; i < owner.holes.length; i++) {
                    if (owner.currentDrill.isMoon_cake()) {
                        owner.holes[i].setImageResource(R.drawable.pic_hammer_pie_hole);
                    } else {
                        owner.holes[i].setImageResource(R.drawable.pic_maze_hole);
                    }
                    holeSize.applyToImage(owner.holes[i]);
                    // Columns are spread over the middle three quarters of the width. With a width
                    // of 1100, column 3 gets 3*825/11 + 137 = 362, minus half the hole width; all
                    // of this is integer math.
                    owner.holes[i].setX(((i % 11) * (owner.sceneLayout.getWidth() * 6 / 8) / 11 + (owner.sceneLayout.getWidth() / 8)) - owner.holes[i].getWidth() / 2);
                    // Rows start a quarter of the way down and step by 3/25 of the height. With a
                    // height of 500, row 2 gets 2*300/5 + 125 = 245, minus half the hole height.
                    owner.holes[i].setY((i / 11) * (owner.sceneLayout.getHeight() * 3 / 5) / 5 + (owner.sceneLayout.getHeight() / 4) - (owner.holes[i].getHeight() / 2));
                    // The holes are placed but stay hidden; this task never shows them.
                    owner.holes[i].setVisibility(View.INVISIBLE);
                }
                return;
            default:
                for (i = 0; i < owner.cursors.length; i++) {
                    owner.cursors[i].setRotation(0.0f);
                }
        }
    }
}
