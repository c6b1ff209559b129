package render;

import java.util.LinkedList;

/**
 * Frame times (ms) within the last duration ms. The owner appends each frame and drops the ones
 * that fell out of the window; fps() reads the rate over the window.
 */
public final class FpsCounter {
    public final LinkedList<Long> timestamps = new LinkedList<>();
    /** Window length in ms. */
    public long duration;

    /**
     * Frames per second over the window, 0 with no samples or no window. For example 45 frames
     * in a 3000 ms window give 15.
     */
    public float fps() {
        if (duration <= 0 || timestamps.isEmpty()) {
            return 0f;
        }
        return timestamps.size() * 1000f / duration;
    }
}
