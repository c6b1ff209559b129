package app.callbacks2;

public final class ControlDispatch implements f2.m_2.a_2 {
    public final int ctrlKind;
    public final j2.f_2 fileSoundTask;

    /**
     * The event time argument is discarded. fileSoundTask is only used when ctrlKind is not 0.
     */
    public ControlDispatch(PlaybackListener.EventTime ignoredEventTime, j2.f_2 fileSoundTask, int ctrlKind) {
        this.ctrlKind = ctrlKind;
        this.fileSoundTask = fileSoundTask;
    }

    @Override
    public void invoke(Object listener) {
        // 0 calls R; any other value passes fileSoundTask to b.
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
