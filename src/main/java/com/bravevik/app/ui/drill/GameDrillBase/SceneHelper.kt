package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.fenratia.gsport.human.HumanResult
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Pose and geometry helpers the drill scenes share: key point checks, splitting two players by
 * canvas half, following the body horizontally, and hit boxes around key points.
 */
object SceneHelper {

    private val CENTER_INDEXES = listOf(
        HumanResult.BodyIndex.left_shoulder,
        HumanResult.BodyIndex.right_shoulder,
        HumanResult.BodyIndex.left_buttocks,
        HumanResult.BodyIndex.right_buttocks
    )

    /** True when every given key point exists and its visibility is at least [minScore]. */
    @JvmStatic
    fun checkBody(result: HumanResult, indexes: Array<out HumanResult.BodyIndex>, minScore: Float): Boolean {
        val points = result.bodyKeyPoints ?: return false
        if (result.bodyVisibles == null) return false
        return indexes.all { it.ordinal < points.size && result.getBodyVisible(it) >= minScore }
    }

    /** Mean of shoulders and hips, or null when the body has no full key point set. */
    @JvmStatic
    fun getBodyCenter(result: HumanResult): PointF? = result.getCenter(CENTER_INDEXES)

    /** Mean of the two hand key points, or null when the result has no key points. */
    @JvmStatic
    fun handCenter(result: HumanResult): PointF? =
        result.getCenter(listOf(HumanResult.BodyIndex.left_hand, HumanResult.BodyIndex.right_hand))

    /** The body centre with x clamped into [range]; null without a body centre. */
    @JvmStatic
    fun mapToRange(result: HumanResult, range: Pair<Float, Float>): PointF? {
        val center = getBodyCenter(result) ?: return null
        val min = minOf(range.first, range.second)
        val max = maxOf(range.first, range.second)
        return PointF(center.x.coerceIn(min, max), center.y)
    }

    /** The body centre with x clamped into [xRange] and y into [yRange]; null without a body centre. */
    @JvmStatic
    fun mapToRange(result: HumanResult, xRange: Pair<Float, Float>, yRange: Pair<Float, Float>): PointF? {
        val point = mapToRange(result, xRange) ?: return null
        point.y = point.y.coerceIn(minOf(yRange.first, yRange.second), maxOf(yRange.first, yRange.second))
        return point
    }

    /**
     * Left and right player by which canvas half their hip centre is in (the one nearest the
     * middle when a half holds several). With [minScore] both hips must be at least that visible.
     * Null when nobody qualifies.
     */
    @JvmStatic
    fun splitLeftRight(
        results: List<HumanResult>?,
        canvasWidth: Int,
        minScore: Float?
    ): Pair<HumanResult?, HumanResult?>? {
        if (results.isNullOrEmpty()) return null
        val half = canvasWidth / 2f
        var left: HumanResult? = null
        var leftX = Float.NEGATIVE_INFINITY
        var right: HumanResult? = null
        var rightX = Float.POSITIVE_INFINITY
        for (result in results) {
            if (minScore != null && !checkBody(
                    result,
                    arrayOf(HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks),
                    minScore
                )
            ) continue
            val x = result.buttocksCenter?.x ?: continue
            if (x < half) {
                if (x > leftX) {
                    left = result
                    leftX = x
                }
            } else if (x < rightX) {
                right = result
                rightX = x
            }
        }
        if (left == null && right == null) return null
        return Pair(left, right)
    }

    /** Angle in degrees of the line from [from] to [to], as View.rotation measures it. */
    @JvmStatic
    fun angleBetween(from: PointF, to: PointF): Float =
        Math.toDegrees(atan2((to.y - from.y).toDouble(), (to.x - from.x).toDouble())).toFloat()

    /** A [width] x [height] box centred on (x, y). */
    @JvmStatic
    fun bodyRect(x: Float, y: Float, width: Float, height: Float): RectF =
        RectF(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f)

    /**
     * Points where the segment [from]-[to] meets the circle at [center] with [radius], in order
     * from [from]: empty when it misses, one point when it only enters or touches.
     */
    @JvmStatic
    fun lineCircleIntersections(from: PointF, to: PointF, center: PointF, radius: Float): List<PointF> {
        val dx = to.x - from.x
        val dy = to.y - from.y
        val fx = from.x - center.x
        val fy = from.y - center.y
        val a = dx * dx + dy * dy
        val b = 2f * (fx * dx + fy * dy)
        val c = fx * fx + fy * fy - radius * radius
        val disc = b * b - 4f * a * c
        if (a == 0f || disc < 0f) return emptyList()
        val root = sqrt(disc)
        return listOf((-b - root) / (2f * a), (-b + root) / (2f * a))
            .distinct()
            .filter { it in 0f..1f }
            .map { PointF(from.x + it * dx, from.y + it * dy) }
    }

    /** A random position (left, top) that keeps a [size] box inside [area]; null when it does not fit. */
    @JvmStatic
    fun randomPosIn(area: Rect, size: PropSize): PropPos? {
        val freeX = area.width() - size.width
        val freeY = area.height() - size.height
        if (freeX < 0 || freeY < 0) return null
        return PropPos(area.left + Random.nextInt(freeX + 1), area.top + Random.nextInt(freeY + 1))
    }

    /** The view's drawn bounds in its parent, translation included. */
    @JvmStatic
    fun boundsOf(view: View): Rect {
        val left = (view.left + view.translationX).toInt()
        val top = (view.top + view.translationY).toInt()
        return Rect(left, top, left + view.width, top + view.height)
    }

    /**
     * Adds [result]'s key points whose visibility is at least [confidence] to [out] as BodyPoint(index, x, y);
     * [pointRef] holds the last point added (the caller's shared scratch ref).
     */
    @JvmStatic
    fun addBodyPoints(
        confidence: Float,
        pointRef: kotlin.jvm.internal.Ref.ObjectRef<PointF>,
        out: MutableList<app.drill.anim.BodyPoint>,
        result: HumanResult
    ) {
        val points = result.bodyKeyPoints ?: return
        val visibles = result.bodyVisibles ?: return
        for (i in points.indices) {
            if (i >= visibles.size || visibles[i] < confidence) continue
            val point = points[i] ?: continue
            pointRef.element = point
            out.add(app.drill.anim.BodyPoint(i, point.x, point.y))
        }
    }

    /** True when [prop]'s drawn box (translation included) intersects [rect]. */
    @JvmStatic
    fun isOverlapping(prop: BasePropIV, rect: Rect): Boolean = Rect.intersects(boundsOf(prop), rect)

    /** The player's last body pose as a squat game tracks it (GameJumpBox.actionState). Written from callers. */
    enum class ActionState { Stand, Squat }
}
