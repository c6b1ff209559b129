/*
 * Runnable that sets the fragment's teacher badge view to VISIBLE or GONE according to the flag
 * fixed at construction, then invalidates it. MeTabFragment posts it to its root view with false,
 * so the badge hides on a later pass of the UI thread's queue.
 */
package app.home.handlers;

import android.view.View;

public final class ToggleVisibilityRunnable implements Runnable {

    public final MeTabFragment fragment;
    public final boolean visible;

    public ToggleVisibilityRunnable(MeTabFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        boolean visible = this.visible;
        MeTabFragment f = fragment;
        if (visible) {
            f.teacherBadgeView.setVisibility(View.VISIBLE);
        } else {
            f.teacherBadgeView.setVisibility(View.GONE);
        }
        // Requests a redraw after the visibility change.
        f.teacherBadgeView.invalidate();
    }
}
