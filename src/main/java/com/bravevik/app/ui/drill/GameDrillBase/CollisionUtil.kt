package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/**
 * Hit tests of the drill scenes: rect overlap of views (in screen coordinates, so views of
 * different parents compare), polygon overlap and point-in-circle.
 */
object CollisionUtil {

    /** The view's bounds on screen. */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        return Rect(loc[0], loc[1], loc[0] + view.width, loc[1] + view.height)
    }

    /** Rect overlap; with [touching] rects that only share an edge count too. */
    @JvmStatic
    @JvmOverloads
    fun intersects(a: Rect, b: Rect, touching: Boolean = false): Boolean {
        return if (touching) a.left <= b.right && b.left <= a.right && a.top <= b.bottom && b.top <= a.bottom
        else Rect.intersects(a, b)
    }

    @JvmStatic
    @JvmOverloads
    fun intersects(a: RectF, b: RectF, touching: Boolean = false): Boolean {
        return if (touching) a.left <= b.right && b.left <= a.right && a.top <= b.bottom && b.top <= a.bottom
        else RectF.intersects(a, b)
    }

    /** Like intersects(a, b) with each rect first scaled about its centre. */
    @JvmStatic
    fun collides(a: Rect, aScale: Float, b: Rect, bScale: Float): Boolean =
        Rect.intersects(scaled(a, aScale), scaled(b, bScale))

    /** Whether the on-screen bounds of two views overlap. */
    @JvmStatic
    fun collides(a: View, b: View): Boolean = Rect.intersects(getViewRect(a), getViewRect(b))

    /** Like collides(a, b) with each view's bounds first scaled about its centre. */
    @JvmStatic
    fun collides(a: View, aScale: Float, b: View, bScale: Float): Boolean =
        Rect.intersects(scaled(getViewRect(a), aScale), scaled(getViewRect(b), bScale))

    /** Polygon overlap; [a] holds x,y pairs, [b] the corner points. A null [b] never collides. */
    @JvmStatic
    fun collides(a: List<Float>, b: Array<PointF>?): Boolean {
        if (b == null) return false
        return polygonsOverlap(toPoints(a), b.toList())
    }

    /** Polygon overlap of two corner point arrays. A null [b] never collides. */
    @JvmStatic
    fun collides(a: Array<PointF>, b: Array<PointF>?): Boolean {
        if (b == null) return false
        return polygonsOverlap(a.toList(), b.toList())
    }

    /** Polygon overlap of two x,y pair lists. */
    @JvmStatic
    fun collides(a: List<Float>, b: List<Float>): Boolean = polygonsOverlap(toPoints(a), toPoints(b))

    /** Whether [point] lies within [radius] of [center]. */
    @JvmStatic
    fun isInCircle(point: PointF, center: PointF, radius: Float): Boolean {
        val dx = point.x - center.x
        val dy = point.y - center.y
        return dx * dx + dy * dy <= radius * radius
    }

    /** Whether [rect] and the circle of [radius] around [center] overlap (or touch). */
    @JvmStatic
    fun intersectsCircle(rect: RectF, center: PointF, radius: Number): Boolean {
        val nearestX = center.x.coerceIn(rect.left, rect.right)
        val nearestY = center.y.coerceIn(rect.top, rect.bottom)
        return isInCircle(PointF(nearestX, nearestY), center, radius.toFloat())
    }

    private fun scaled(r: Rect, scale: Float): Rect {
        val hw = r.width() * scale / 2f
        val hh = r.height() * scale / 2f
        val cx = r.exactCenterX()
        val cy = r.exactCenterY()
        return Rect((cx - hw).toInt(), (cy - hh).toInt(), (cx + hw).toInt(), (cy + hh).toInt())
    }

    private fun toPoints(xy: List<Float>): List<PointF> =
        (0 until xy.size / 2).map { PointF(xy[it * 2], xy[it * 2 + 1]) }

    // Two polygons overlap when an edge of one crosses an edge of the other, or one lies inside
    // the other.
    private fun polygonsOverlap(a: List<PointF>, b: List<PointF>): Boolean {
        if (a.size < 3 || b.size < 3) return false
        for (i in a.indices) {
            val a1 = a[i]
            val a2 = a[(i + 1) % a.size]
            for (j in b.indices) {
                if (segmentsCross(a1, a2, b[j], b[(j + 1) % b.size])) return true
            }
        }
        return contains(a, b[0]) || contains(b, a[0])
    }

    private fun cross(o: PointF, p: PointF, q: PointF): Float =
        (p.x - o.x) * (q.y - o.y) - (p.y - o.y) * (q.x - o.x)

    private fun segmentsCross(p1: PointF, p2: PointF, q1: PointF, q2: PointF): Boolean {
        val d1 = cross(q1, q2, p1)
        val d2 = cross(q1, q2, p2)
        val d3 = cross(p1, p2, q1)
        val d4 = cross(p1, p2, q2)
        return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))
    }

    // Ray casting point-in-polygon test
    private fun contains(poly: List<PointF>, p: PointF): Boolean {
        var inside = false
        var j = poly.size - 1
        for (i in poly.indices) {
            val pi = poly[i]
            val pj = poly[j]
            if ((pi.y > p.y) != (pj.y > p.y) &&
                p.x < (pj.x - pi.x) * (p.y - pi.y) / (pj.y - pi.y) + pi.x
            ) inside = !inside
            j = i
        }
        return inside
    }
}
