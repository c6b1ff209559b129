package com.bravevik.app.ui.homework;

/**
 * Homework redo asked for by an H5 page ("homework_cheat_redo"), kept until the homework screen
 * picks it up after HomeworkRedoEvent.
 */
public final class HomeworkRedoState {

    public static volatile RedoRequest redoRequest;
    public static volatile boolean redoPending;

    private HomeworkRedoState() {
    }

    public static final class RedoRequest {
        public final int releaseId;
        /** Homework date, or null when the page gave none. */
        public final String date;

        public RedoRequest(int releaseId, String date) {
            this.releaseId = releaseId;
            this.date = date;
        }
    }
}
