/*
 * Serves as a listener-set event for both the media3 and the ExoPlayer2 ListenerSet interfaces,
 * carrying an event time, a playing flag and a state. invoke dispatches on kind, and the sole
 * constructor fixes kind at 1, so calls reach the default branch.
 */
package app.callbacks2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final /* synthetic */ class EventTimeHandler implements androidx.media3.common.util.ListenerSet.Event, ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final boolean playing;
    public final int state;

    public EventTimeHandler(AnalyticsListener.EventTime eventTime, boolean playing, int state) {
        kind = 1;
        this.eventTime = eventTime;
        this.playing = playing;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).g0();
                break;
            default:
                // Passes state before playing, the reverse of the constructor's order.
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) eventTime, state, playing, (AnalyticsListener) listener);
        }

    }
}
