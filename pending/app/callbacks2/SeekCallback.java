/*
 * Carries an event time, track index and position, and reports all three to a PlaybackListener's
 * onTrackPosition when invoked.
 */
package app.callbacks2;

public final class SeekCallback implements mediautil.Loader.LoadCallback {

    public final PlaybackListener.EventTime host;

public SeekCallback(PlaybackListener.EventTime host, int trackIndex, long periodId, long elapsedMs) {
    super();
    this.host = host;
    this.trackIndex = trackIndex;
    // The periodId argument becomes positionMs; elapsedMs is not stored.
    this.positionMs = periodId;
}

    @Override
    public final  void invoke(Object  listener) {
        PlaybackListener playbackListener = (PlaybackListener)listener;
        long positionMs = this.positionMs;
        playbackListener.onTrackPosition(host, trackIndex, positionMs);
    }

    public final int trackIndex;

    public final long positionMs;
}
