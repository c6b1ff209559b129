/*
 * MediaPlayer prepared callback that sets the activity's chargeReady flag to true. It ignores the
 * player argument and never clears the flag.
 */
package com.bravevik.app.ui.drill;

import android.media.MediaPlayer;

public final class WindmillPreparedListener implements MediaPlayer.OnPreparedListener {
    public final WindmillActivity activity;

    public WindmillPreparedListener(WindmillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        WindmillActivity windmillActivity = this.activity;
        windmillActivity.chargeReady = true;
    }
}
