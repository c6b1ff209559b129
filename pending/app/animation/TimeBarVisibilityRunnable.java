/*
 * Runs one of two tasks against a shared TimeBarController, chosen by action. Action 0 starts the
 * controller's fade animator and queues its hideRunnable on rootView for 2000 ms later. Every
 * other action reads the controller's visible flag and visibilityState at run time and applies
 * them to the overlay view, the time bar's bottom margin and scrubber, and every view in
 * hiddenViews. Because the fields are read when run() executes, changes made to the controller
 * before then take effect.
 */
package app.animation;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.R;

import java.util.ArrayList;

/**
 * Runnable whose {@code action} selects the {@link TimeBarController} task it runs.
 */
public final class TimeBarVisibilityRunnable implements Runnable {
    /**
     * 0 selects the fade-and-schedule task; any other value, including negatives, selects
     * updateTimeBarMode.
     */
    public final int action;
    public final TimeBarController controller;

    public TimeBarVisibilityRunnable(TimeBarController owner, int action) {
        this.action = action;
        this.controller = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                controller.fadeAnimator.start();
                // The hide step is queued 2000 ms after the fade starts rather than run at once,
                // so the bar stays up while fading.
                controller.rootView.postDelayed(controller.hideRunnable, 2000L);
                return;
            default:
                updateTimeBarMode();
                return;
        }
    }

    private void updateTimeBarMode() {
        View root = controller.overlayView;
        if (root != null) {
            root.setVisibility(controller.visible ? View.VISIBLE : View.INVISIBLE);
        }
        View timeBarAsView = controller.timeBar;
        if (timeBarAsView != null) {
            Resources resources = controller.rootView.getResources();
            // When visible the margin is 0; otherwise it gets the media3 style's default bottom
            // margin in pixels.
            int defaultBottomMargin =
                    resources.getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
            ViewGroup.MarginLayoutParams timeBarLayoutParams =
                    (ViewGroup.MarginLayoutParams) timeBarAsView.getLayoutParams();
            if (timeBarLayoutParams != null) {
                timeBarLayoutParams.bottomMargin = controller.visible ? 0 : defaultBottomMargin;
                // The params object is set back on the view so that the changed margin takes part
                // in the next layout.
                timeBarAsView.setLayoutParams(timeBarLayoutParams);
            }
            if (timeBarAsView instanceof DefaultTimeBar) {
                setTimebarVisibility((DefaultTimeBar) timeBarAsView);
            }
        }
        // Unchecked cast: hiddenViews must hold an ArrayList of View, or this throws
        // ClassCastException. A view becomes INVISIBLE only when visible is true and
        // shouldKeepVisible returns true for it; every other case makes it VISIBLE.
        for (View buttonToToggle : (ArrayList<View>) controller.hiddenViews) {
            buttonToToggle.setVisibility(
                    controller.visible && TimeBarController.shouldKeepVisible(buttonToToggle)
                            ? View.INVISIBLE
                            : View.VISIBLE);
        }
    }

    private void setTimebarVisibility(DefaultTimeBar timeBar) {
        // Visible hides the scrubber with its padding disabled; visibilityState 1 hides it and keeps
        // the padding; any state other than 1 or 3 shows it. State 3 leaves the bar untouched.
        // Each call cancels a running scrubber animation first.
        if (controller.visible) {
            timeBar.hideScrubber(true);
        } else if (controller.visibilityState == 1) {
            timeBar.hideScrubber(false);
        } else if (controller.visibilityState != 3) {
            timeBar.showScrubber();
        }
    }
}
