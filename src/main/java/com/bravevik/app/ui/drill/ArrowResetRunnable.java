/*
 * Runs on a view's behalf in one of two modes. Mode 0 hides powerView with INVISIBLE, so it keeps
 * its layout space. Any other mode sets every cursor's rotation to 270 degrees, an absolute value,
 * so running it again changes nothing.
 */
package com.bravevik.app.ui.drill;

import android.view.View;

public final class ArrowResetRunnable implements Runnable {
    public final int mode;
    public final ArrowHost owner;

    public ArrowResetRunnable(ArrowHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.powerView.setVisibility(View.INVISIBLE);
                break;
            default:
                int i = 0;
                while (i < owner.cursors.length) {
                    owner.cursors[i].setRotation(270);
                    i++;
                }
        }
    }
}
