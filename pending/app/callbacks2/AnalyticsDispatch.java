/*
 * Holds one event's arguments and replays them on each listener a ListenerSet passes to invoke.
 * The int given last to the constructor picks the branch. Kind 0 treats the listener as a
 * PlaybackListener. Any other kind hands the stored event time, track name and two millisecond
 * times to DefaultAnalyticsCollector.R, with the listener cast to AnalyticsListener.
 */
package app.callbacks2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsDispatch implements androidx.media3.common.util.ListenerSet.Event, ListenerSet.Event {
    public final int procKindSeed;
    public final Object eventTime;
    public final String trackName;
    public final long startTimeMs;
    public final long endTimeMs;

    public AnalyticsDispatch(Object eventTime, String nameA, long startMs, long endMs, int procKind) {
        this.procKindSeed = procKind;
        this.eventTime = eventTime;
        this.trackName = nameA;
        this.startTimeMs = startMs;
        this.endTimeMs = endMs;
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 reads none of the stored fields: it calls buffer.util.M() first and only then the
        // listener's z(). Negative values take the default branch like any non-zero kind.
        switch (this.procKindSeed) {
            default -> DefaultAnalyticsCollector.R((AnalyticsListener.EventTime) this.eventTime, this.trackName, this.startTimeMs, this.endTimeMs, (AnalyticsListener) listener);
            case 0 -> {
                PlaybackListener pl = (PlaybackListener) listener;
                buffer.util.M();
                pl.z();
            }
        }
    }
}
