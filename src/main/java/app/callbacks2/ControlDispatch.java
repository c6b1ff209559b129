/*
 * ListenerSet event for a PlaybackListener. Kind 0 calls R, and any other kind passes the stored
 * DecoderCounters to b. The constructor drops its event time argument.
 */
package app.callbacks2;

public final class ControlDispatch implements androidx.media3.common.util.ListenerSet.Event {
    public final int ctrlKind;
    public final androidx.media3.exoplayer.DecoderCounters fileSoundTask;

    public ControlDispatch(PlaybackListener.EventTime ignoredEventTime, androidx.media3.exoplayer.DecoderCounters fileSoundTask, int ctrlKind) {
        this.ctrlKind = ctrlKind;
        this.fileSoundTask = fileSoundTask;
    }

    @Override
    public void invoke(Object listener) {
        // fileSoundTask is read only on the default branch; kind 0 never passes it on.
        switch (this.ctrlKind) {
            default:
                ((PlaybackListener)listener).b(this.fileSoundTask);
                break;
            case 0:
                ((PlaybackListener)listener).R();
                break;
        }
    }
}
