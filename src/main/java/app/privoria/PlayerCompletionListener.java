/*
 * Posts a kind-10 DeferredActionRunner to the UI thread when playback completes, but only while
 * the activity is on top; otherwise the completion is ignored.
 */
package app.privoria;

import com.aliyun.player.IPlayer;
import com.bravevik.app.ui.drill.DeferredActionRunner;

public final class PlayerCompletionListener implements IPlayer.OnCompletionListener {
    public final LiveDrillActivity activity;

    public PlayerCompletionListener(LiveDrillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        if (activity.isOnTop()){
            activity.runOnUiThread(new DeferredActionRunner(this, 10));
        }
    }
}
