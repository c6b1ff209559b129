package pose;

import android.graphics.RectF;

/**
 * Fallback body rect for frames without a main body box: the empty rect at the origin, so its
 * centre is (0, 0) like {@link EmptyPoint}. Callers only read it.
 */
public final class DefaultBodyRect {

    public static final RectF RECT = new RectF();

    private DefaultBodyRect() {
    }
}
