package com.bravevik.app.ui.drill;

import android.view.View;

/**
 * Hides views of a whack drill; mode 0 hides the overlay and the hint,
 * any other mode hides the bonus view.
 */
public final class ViewHideRunnable implements Runnable {

    public final int mode;
    public final ArrowHost target;

    public ViewHideRunnable(ArrowHost activity, int mode) {
        this.mode = mode;
        target = activity;
    }

    /**
     * GONE frees the space of the overlay and the hint. The bonus view is only INVISIBLE and keeps
     * its space.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.overlay.setVisibility(View.GONE);
                target.hintView.setVisibility(View.GONE);
                break;
            default:
                target.bonusView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
