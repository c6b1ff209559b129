/*
 * Holds one load event and, when invoked, forwards it to a PlaybackListener's onLoadError.
 */
package app.callbacks2;

import java.io.IOException;

public final class LoadErrorCallback implements mediautil.Loader.LoadCallback {

    public final mediasource.LoadEvent loadEvent;
    /**
     * Only loadEventInfo is stored; the event time, media period, error and cancel flag are not
     * kept, so the listener receives only the event.
     */
    public LoadErrorCallback(PlaybackListener.EventTime eventTime,
                             mediasource.MediaPeriod  mediaLoadData,
                             mediasource.LoadEvent  loadEventInfo,
                             IOException  error,
                             boolean  wasCanceled) {
        this.loadEvent = loadEventInfo;
    }

    @Override
    public final void invoke(Object  listener) {
        mediasource.LoadEvent loadEvent = this.loadEvent;
        PlaybackListener playbackListener = (PlaybackListener)listener;
        playbackListener.onLoadError(loadEvent);
    }
}
