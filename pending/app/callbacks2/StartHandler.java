package app.callbacks2;

import app.callbacks2.b_2;

public final /* synthetic */ class StartHandler implements f2.m_2.a_2 {
    /**
     * The arguments are not stored, so every instance behaves the same.
     */
    public StartHandler(b_2.a_2 eventTime, String name, long first, long second) {
    }

    @Override
    public final void invoke(Object listener) {
        b_2 playbackListener = (b_2) listener;
        // b0 is always called before i0 on the same listener.
        playbackListener.b0();
        playbackListener.i0();
    }
}
