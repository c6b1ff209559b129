/*
 * Re-places a showing PopupWindow taken from a PlayerControlView whenever the view this listener
 * watches changes size; pure moves return early, and a hidden popup is left where it is.
 */
package app.animation;

import android.view.View;
import android.widget.PopupWindow;

import androidx.media3.ui.PlayerControlView;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final PlayerControlView playerView;

    public PlayerLayoutChangeListener(PlayerControlView playerControlView) {
        this.playerView = playerControlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PlayerControlView playerControlView = this.playerView;
        // Compares sizes, not positions: bounds 0..100 moving to 20..120 keep width 100 and skip
        // the update.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        PopupWindow popupWindow = playerControlView.k;
        if (popupWindow.isShowing()) {
            playerControlView.q();
            // Offsets are relative to the watched view. With control width 1080, popup width 400
            // and l of 12, x is 668. The -1 values keep the popup's size.
            popupWindow.update(view, (playerControlView.getWidth() - popupWindow.getWidth()) - playerControlView.l, (-popupWindow.getHeight()) - playerControlView.l, -1, -1);
        }
    }
}
