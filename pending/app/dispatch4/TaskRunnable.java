/*
 * A general four-argument Runnable whose kind picks the action in run. Kind 0 passes the last
 * three objects to a method of the first. Every other kind forwards a load event to the event
 * listener of the adapter's outer hub. For that second path, the second argument must be a Pair
 * holding an Integer first and a PlaybackStateEvent second, since both are cast when unpacked.
 */
package app.dispatch4;

import android.util.Pair;

import app.media.LoadEvent;
import app.media.MediaPeriod;
import app.media.PlaybackSource;
import app.playback.PlayerEventHub;

import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind comes last. The four objects are stored without checks, so a wrong type only shows
     * up when run casts it.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((androidx.camera.core.h_2) this.first).I((androidx.camera.core.h_2.n_2) this.second, (Executor) this.third, (androidx.camera.core.h_2.m_2) this.fourth);
                return;
            default:
                PlayerEventHub.PlayerListenerAdapter playerListenerAdapter = (PlayerEventHub.PlayerListenerAdapter) this.first;
                Pair pair = (Pair) this.second;
                MediaPeriod mediaPeriod = (MediaPeriod) this.third;
                LoadEvent loadEvent = (LoadEvent) this.fourth;
                playerListenerAdapter.outer.eventListener.dispatchLoadEvent((Integer) pair.first, (PlaybackSource.PlaybackStateEvent) pair.second, mediaPeriod, loadEvent);
                return;
        }
    }
}
