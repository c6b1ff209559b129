package app.callbacks2;

public final class PlaybackStateDispatch implements f2.m_2.a_2 {
    public final int seed2ProbeFlag;

    /**
     * Only the flag is kept; the event time and j2.f_2 arguments are discarded.
     */
    public PlaybackStateDispatch(PlaybackListener.EventTime ignoredEventTime, j2.f_2 ignoredTrack, int seed2ProbeFlag) {
        this.seed2ProbeFlag = seed2ProbeFlag;
    }

    @Override
    public void invoke(Object listener) {
        // 0 calls D; any other value calls n.
        switch (this.seed2ProbeFlag) {
            case 0 -> ((PlaybackListener) listener).D();
            default -> ((PlaybackListener) listener).n();
        }
    }
}
