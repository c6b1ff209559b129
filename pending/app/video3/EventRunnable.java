/*
 * Defers one frame-processing-offset event to one of two receivers, chosen by which constructor
 * builds it. With a PauseTask.VideoEventHolder, run() calls its listener directly. With a
 * VideoRendererEventListener.EventDispatcher, run() hands both values to that class's static f
 * method. The type field records the constructor, and run() casts target back to the matching
 * class.
 */
package app.video3;

import com.google.android.exoplayer2.video.VideoRendererEventListener;


public final class EventRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int frameCount;
    public final long processingOffsetUs;

    public EventRunnable(int frameCount, long processingOffsetUs, VideoRendererEventListener.EventDispatcher target) {
        // Type 1 marks a VideoRendererEventListener.EventDispatcher target.
        this.type = 1;
        this.target = target;
        this.frameCount = frameCount;
        this.processingOffsetUs = processingOffsetUs;
    }

    public EventRunnable(int frameCount, long processingOffsetUs, PauseTask.VideoEventHolder target) {
        // Type 0 marks a PauseTask.VideoEventHolder target.
        this.type = 0;
        this.target = target;
        this.processingOffsetUs = processingOffsetUs;
        this.frameCount = frameCount;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                PauseTask.VideoEventHolder holder = (PauseTask.VideoEventHolder) this.target;
                holder.getClass();
                int sdkInt = androidx.media3.common.util.Util.SDK_INT;
                // The listener takes the offset first and the count second, the reverse of the
                // constructor order.
                holder.listener.onVideoFrameProcessingOffset(this.processingOffsetUs, this.frameCount);
                return;
            }
            // Any type other than 0 lands here. Only the dispatcher constructor sets such a type,
            // so the cast matches.
            default: {
                VideoRendererEventListener.EventDispatcher.f(this.frameCount, this.processingOffsetUs, (VideoRendererEventListener.EventDispatcher)this.target);
            }
        }
    }
}
