package lib.game.core.util.sprite.shape

import android.graphics.PointF
import android.graphics.RectF

/** Centre and radius of a round hit area, in scene px. */
data class Circle(val center: PointF, val radius: Float)

/**
 * A round hit area; two of them are tested by the gap between their circles
 * (MathUtil.circleGap). Written from callers (GameNetFish).
 */
class CircleShape(var circle: Circle = Circle(PointF(), 0f)) : HitShape() {
    override fun bounds(): RectF = RectF(
        circle.center.x - circle.radius, circle.center.y - circle.radius,
        circle.center.x + circle.radius, circle.center.y + circle.radius
    )
}
