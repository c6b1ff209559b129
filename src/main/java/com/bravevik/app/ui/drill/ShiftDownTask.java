package com.bravevik.app.ui.drill;

import com.bravevik.app.R;

/**
 * Written from ArrowHost's calls. Mode 0 ends the double-score power: the holes get back the
 * images ViewSetupTask gave them (HintTask's other mode swapped them when the power was caught).
 * Any other mode turns every cursor to 90 degrees, for a downward move.
 */
public final class ShiftDownTask implements Runnable {
    public final int mode;
    public final ArrowHost owner;

    public ShiftDownTask(ArrowHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                for (int i = 0; i < owner.holes.length; i++) {
                    owner.holes[i].setImageResource(owner.currentDrill.isMoon_cake() ? R.drawable.pic_hammer_pie_hole : R.drawable.pic_maze_hole);
                }
                break;
            default:
                for (int i = 0; i < owner.cursors.length; i++) {
                    owner.cursors[i].setRotation(90);
                }
        }
    }
}
