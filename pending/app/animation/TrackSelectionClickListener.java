/*
 * Handles a click on one position of a PlayerControlView.d_2 holder. A position other than the
 * holder's c passes the outer control view and the b entry at that position to
 * PlayerControlView.b. The k popup is dismissed in every case.
 */
package app.animation;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final int index;
    public final PlayerControlView.d_2 trackSelectionHolder;

    public TrackSelectionClickListener(PlayerControlView.d_2 holder, int index) {
        this.trackSelectionHolder = holder;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerControlView.d_2 holder = this.trackSelectionHolder;
        int selectedIndex = holder.c;
        int index = this.index;
        PlayerControlView playerControlView = holder.this$0;
        if (index != selectedIndex) {
            PlayerControlView.b(playerControlView, holder.b[index]);
        }
        playerControlView.k.dismiss();
    }
}
