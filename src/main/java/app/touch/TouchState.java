/*
 * Holds mutable touch state: pointer count, active pointer, start and last points, drag and scroll
 * offsets, a scaling flag, touch slop and a scale range from 1.2 to 1.7. hasPointer reports
 * whether pointerCount is above zero.
 */
package app.touch;

import android.graphics.PointF;

public final class TouchState {
    public int activeIndex = 0;
    public int mode = 0;
    public final PointF lastPoint = new PointF();
    public int pointerCount = 0;
    public int dragOffset = 0;
    public int scrollOffset = 0;
    public boolean scaling = false;
    public int activePointer = -1;
    public float startX;
    public float startY;
    public float minScale = 1.2f;
    public float maxScale = 1.7f;
    public int touchSlop;

    public final boolean hasPointer() {
        return pointerCount > 0;
    }
}
