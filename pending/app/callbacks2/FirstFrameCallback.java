/*
 * Callback that casts its listener to PlaybackListener and reports a first rendered frame; of its
 * constructor arguments only target is kept.
 */
package app.callbacks2;

public final class FirstFrameCallback implements mediautil.Loader.LoadCallback {


    public final Object target;

    public FirstFrameCallback(PlaybackListener.EventTime eventTime, Object target, long renderTimeMs) {
        super();
        this.target = target;
    }

    @Override
    public final  void invoke(Object  listener) {
        PlaybackListener playbackListener = (PlaybackListener)listener;
        playbackListener.onRenderedFirstFrame();
    }
}
