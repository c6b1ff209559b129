package lib.game.core.util.sprite.shape

import android.graphics.PointF
import android.graphics.RectF

/**
 * A convex hit area given by its corners in scene px, in order around the outline; tested with
 * ShapeProjector (separating axes). Written from callers (GameNetFish).
 */
open class HitShape {

    var points: List<PointF> = emptyList()
        private set

    fun setPoints(points: List<PointF>) {
        this.points = points.map { PointF(it.x, it.y) }
    }

    /** Smallest rectangle holding every corner; empty for a shape without points. */
    open fun bounds(): RectF {
        if (points.isEmpty()) return RectF()
        val r = RectF(points[0].x, points[0].y, points[0].x, points[0].y)
        for (p in points) r.union(p.x, p.y)
        return r
    }
}
