package app.video2

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Holds a Canvas and the Bitmap it draws into; null until assigned.
 */
class FrameSnapshot {
    /**
     * 包含 [Canvas] 和其绘制目标 [Bitmap] 的 Pair。
     */
    var frame: Pair<Canvas, Bitmap>? = null
}
