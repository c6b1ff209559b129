/*
 * Pointer state that records one start position as a mutable point.
 */
package gesture

import android.graphics.PointF
import pointer.PointerState

class PointerStart : PointerState() {
    val start = PointF()
}
