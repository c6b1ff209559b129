package com.bravevik.app.ui.competition;

/**
 * Scan state of the competition face capture screen. A move happens only from the state the
 * caller expects, so two racing callers cannot both leave the same state.
 */
public final class ScanStateMachine {

    public enum State {
        /** Camera frames are analysed for a face or a QR code. */
        SCANNING,
        /** The manual entry dialog is open; analysis is paused. */
        MANUAL_ENTRY,
        /** A photo was taken and is being cropped and uploaded. */
        PROCESSING_FACE,
        /** A result was delivered; nothing moves any more. */
        FINISHED
    }

    private State state = State.SCANNING;

    public synchronized State getState() {
        return state;
    }

    /** Moves from {@code from} to {@code to}; false (and no change) when the state is not {@code from}. */
    public synchronized boolean transition(State from, State to) {
        if (state != from) {
            return false;
        }
        state = to;
        return true;
    }
}
