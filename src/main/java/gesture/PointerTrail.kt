/*
 * Pointer state holding a list of trail points, empty until assigned.
 */
package gesture

import android.graphics.PointF
import pointer.PointerState

class PointerTrail : PointerState() {
    var points: List<PointF> = emptyList()
}
