package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF

/** Segment tests LaserProgressUpdater calls (older engine name Geometry). Written from callers. */
object Geometry {
    /** Where segment [from]-[to] meets the circle of [radius] at [center], nearest [from] first. */
    @JvmStatic
    fun ellipseIntersections(from: PointF, to: PointF, radius: Float, center: PointF): List<PointF> =
        SceneHelper.lineCircleIntersections(from, to, center, radius)

    /** Crossing point of segments [a1]-[a2] and [b1]-[b2], or null when they do not cross. */
    @JvmStatic
    fun segmentIntersection(a1: PointF, a2: PointF, b1: PointF, b2: PointF): PointF? {
        val rx = a2.x - a1.x
        val ry = a2.y - a1.y
        val sx = b2.x - b1.x
        val sy = b2.y - b1.y
        val d = rx * sy - ry * sx
        if (d == 0f) return null
        val t = ((b1.x - a1.x) * sy - (b1.y - a1.y) * sx) / d
        val u = ((b1.x - a1.x) * ry - (b1.y - a1.y) * rx) / d
        if (t < 0f || t > 1f || u < 0f || u > 1f) return null
        return PointF(a1.x + t * rx, a1.y + t * ry)
    }
}
