/*
 * ListenerSet event for a PlaybackListener that keeps only its last constructor argument. A value
 * of 0 calls I; any other value calls h and then u on the same listener.
 */
package app.callbacks2;

public final class PlaybackControlDispatch implements androidx.media3.common.util.ListenerSet.Event {
    public final int controlKindSeed;

    public PlaybackControlDispatch(PlaybackListener.EventTime ignoredEventTime, int ignored, int controlKindSeed) {
        this.controlKindSeed = controlKindSeed;
    }

    @Override
    public void invoke(Object listener) {
        switch (controlKindSeed) {
            case 0 -> ((PlaybackListener)listener).I();
            default -> {
                PlaybackListener pl = (PlaybackListener) listener;
                pl.h();
                pl.u();
            }
        }
    }
}
