/*
 * Serves as a media3 ListenerSet event whose constructor stores none of its arguments; invoke
 * casts the listener to AnalyticsListener and calls b0() and then i0() on it.
 */
package app.callbacks2;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final /* synthetic */ class StartHandler implements androidx.media3.common.util.ListenerSet.Event {
    public StartHandler(AnalyticsListener.EventTime eventTime, String name, long first, long second) {
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener playbackListener = (AnalyticsListener) listener;
        playbackListener.b0();
        playbackListener.i0();
    }
}
