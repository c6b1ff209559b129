package lib.game.core.util.sprite.shape

import android.graphics.PointF
import kotlin.math.sqrt

/**
 * Separating-axis helpers for HitShape outlines: the axes to test are the edge normals, and a
 * shape's projection on an axis is its [min, max]. Written from callers (GameNetFish).
 */
object ShapeProjector {

    /** Unit normals of the shape's edges (the last corner joins the first). */
    fun axes(shape: HitShape): List<PointF> {
        val pts = shape.points
        if (pts.size < 2) return emptyList()
        val result = ArrayList<PointF>(pts.size)
        for (i in pts.indices) {
            val a = pts[i]
            val b = pts[(i + 1) % pts.size]
            val nx = -(b.y - a.y)
            val ny = b.x - a.x
            val len = sqrt(nx * nx + ny * ny)
            if (len > 0f) result.add(PointF(nx / len, ny / len))
        }
        return result
    }

    /** [min, max] of the corners projected on [axis]; [0, 0] for a shape without points. */
    fun project(shape: HitShape, axis: PointF): FloatArray {
        val pts = shape.points
        if (pts.isEmpty()) return floatArrayOf(0f, 0f)
        var min = Float.MAX_VALUE
        var max = -Float.MAX_VALUE
        for (p in pts) {
            val d = p.x * axis.x + p.y * axis.y
            if (d < min) min = d
            if (d > max) max = d
        }
        return floatArrayOf(min, max)
    }
}
