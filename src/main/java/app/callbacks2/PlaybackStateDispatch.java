/*
 * ListenerSet event for a PlaybackListener. A flag of 0 calls D and any other value calls n; no
 * other data reaches the listener.
 */
package app.callbacks2;

public final class PlaybackStateDispatch implements androidx.media3.common.util.ListenerSet.Event {
    public final int seed2ProbeFlag;

    /**
     * Only the flag is kept; the event time and androidx.media3.exoplayer.DecoderCounters arguments are discarded.
     */
    public PlaybackStateDispatch(PlaybackListener.EventTime ignoredEventTime, androidx.media3.exoplayer.DecoderCounters ignoredTrack, int seed2ProbeFlag) {
        this.seed2ProbeFlag = seed2ProbeFlag;
    }

    @Override
    public void invoke(Object listener) {
        // Negative flags take the default branch too.
        switch (this.seed2ProbeFlag) {
            case 0 -> ((PlaybackListener) listener).D();
            default -> ((PlaybackListener) listener).n();
        }
    }
}
