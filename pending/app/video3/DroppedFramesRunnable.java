/*
 * When run, passes the captured dropped-frame count and elapsed time to the listener of the
 * captured PauseTask.VideoEventHolder.
 */
package app.video3;


public final class DroppedFramesRunnable implements Runnable {
    public final PauseTask.VideoEventHolder dispatcher;
    public final int droppedFrames;
    public final long elapsedMs;

    public DroppedFramesRunnable(int droppedFrames, long elapsedMs, PauseTask.VideoEventHolder dispatcher) {
        this.dispatcher = dispatcher;
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        PauseTask.VideoEventHolder dispatcher = this.dispatcher;
        // Calling getClass() makes a null holder fail with a NullPointerException at this point,
        // before its listener field is read.
        dispatcher.getClass();
        int sdkInt = androidx.media3.common.util.Util.SDK_INT;
        dispatcher.listener.onDroppedFrames(droppedFrames, this.elapsedMs);
    }
}
