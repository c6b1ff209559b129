/*
 * Serves as a media3 ListenerSet event whose constructor keeps none of its arguments; invoke casts
 * the listener to AnalyticsListener and calls e0().
 */
package app.callbacks2;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final /* synthetic */ class CallbackHandler implements androidx.media3.common.util.ListenerSet.Event {

    public /* synthetic */ CallbackHandler(int type, AnalyticsListener.EventTime eventTime, boolean value) {
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).e0();
    }
}
