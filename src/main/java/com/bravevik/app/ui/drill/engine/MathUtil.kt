package com.bravevik.app.ui.drill.engine

import android.graphics.Matrix
import android.graphics.PointF
import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.StandardPoints
import lib.game.core.util.sprite.shape.Circle
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.random.Random

/**
 * Random picks, angle conversion and view-to-parent point mapping for the drill games.
 */
object MathUtil {

    // ---- random numbers ----

    /** Uniform value in [min, max). */
    fun randomIn(min: Number, max: Number): Float {
        val a = min.toFloat()
        val b = max.toFloat()
        return a + Random.nextFloat() * (b - a)
    }

    fun randomBetween(min: Number, max: Number): Float = randomIn(min, max)

    fun randomFloat(min: Number, max: Number): Float = randomIn(min, max)

    fun random(min: Number, max: Number): Float = randomIn(min, max)

    /** [value], but never below [min]. */
    fun clamp(min: Number, value: Number): Float = maxOf(min.toFloat(), value.toFloat())

    /** True with probability [p] (0..1). */
    fun chance(p: Number): Boolean = Random.nextFloat() < p.toFloat()

    // ---- random picks ----

    @JvmName("randomItemVararg")
    fun <T> randomItem(vararg items: T): T? = items.randomOrNull()

    fun <T> randomItem(items: Array<T>): T? = items.randomOrNull()

    fun <T> randomOf(items: Array<T>): T? = items.randomOrNull()

    @JvmName("randomOfList")
    fun <T> randomOf(items: List<T>): T? = items.randomOrNull()

    fun <T> pickRandom(vararg items: T): T? = items.randomOrNull()

    /** Picks one item; [weights] are matched by position and need not sum to 1. */
    fun <T> pick(vararg items: T, weights: List<Number>): T? = weighted(items.asList(), weights)

    fun <T> weightedPick(items: Array<T>, weights: List<Number>): T? = weighted(items.asList(), weights)

    @JvmName("weightedPickVararg")
    fun <T> weightedPick(vararg items: T, weights: List<Number>): T? = weighted(items.asList(), weights)

    fun <T> weightedRandom(items: Array<T>, weights: List<Number>): T? = weighted(items.asList(), weights)

    /** Null when there is nothing to pick or every weight is zero. */
    private fun <T> weighted(items: List<T>, weights: List<Number>): T? {
        val n = minOf(items.size, weights.size)
        var total = 0f
        for (i in 0 until n) total += weights[i].toFloat().coerceAtLeast(0f)
        if (total <= 0f) return null
        var r = Random.nextFloat() * total
        for (i in 0 until n) {
            val w = weights[i].toFloat().coerceAtLeast(0f)
            if (r < w) return items[i]
            r -= w
        }
        return items[n - 1]
    }

    fun <T> shuffle(items: MutableList<T>) {
        items.shuffle()
    }

    fun <T> shuffle(items: Array<T>) {
        items.shuffle()
    }

    /** start..end, both included. */
    fun intRange(start: Int, end: Int): IntRange = start..end

    /** start..end as a list, shuffled if asked; null when end < start. */
    fun range(start: Int, end: Int, shuffle: Boolean): List<Int>? {
        if (end < start) return null
        val list = (start..end).toMutableList()
        if (shuffle) list.shuffle()
        return list
    }

    fun shuffledRange(start: Int, end: Int): List<Int>? = range(start, end, true)

    /** The values repeated [times] times, e.g. [1, .5] x3 = [1, .5, 1, .5, 1, .5]. */
    fun repeatValues(values: FloatArray, times: Int): FloatArray {
        val out = FloatArray(values.size * times.coerceAtLeast(0))
        for (i in out.indices) out[i] = values[i % values.size]
        return out
    }

    // ---- geometry ----

    fun distance(x1: Number, y1: Number, x2: Number, y2: Number): Float =
        hypot(x2.toFloat() - x1.toFloat(), y2.toFloat() - y1.toFloat())

    /** The point [dist] away from (x, y) at [angle] degrees (0 = right, 90 = up on screen). */
    fun pointAt(x: Number, y: Number, angle: Number, dist: Number): PointF {
        val rad = Math.toRadians(angle.toDouble())
        return PointF(
            (x.toDouble() + dist.toDouble() * cos(rad)).toFloat(),
            (y.toDouble() - dist.toDouble() * sin(rad)).toFloat()
        )
    }

    /** Gap between the edges of two circles: negative or 0 when they overlap or touch. */
    fun circleGap(a: Circle, b: Circle): Float =
        distance(a.center.x, a.center.y, b.center.x, b.center.y) - a.radius - b.radius

    fun radToDeg(rad: Number): Float = Math.toDegrees(rad.toDouble()).toFloat()

    fun degrees(rad: Number): Float = radToDeg(rad)

    fun toDegrees(rad: Number): Float = radToDeg(rad)

    fun toDegree(rad: Number): Float = radToDeg(rad)

    /**
     * The skeleton moved so its bounding box starts at (0, 0) and scaled uniformly so the longer
     * side of that box is 1; scores are kept. Distances between points keep their ratios and
     * angles are unchanged. A box of zero size is only moved.
     */
    fun normalize(points: List<StandardPoints>): List<StandardPoints> {
        if (points.isEmpty()) return points
        val minX = points.minOf { it.x }
        val minY = points.minOf { it.y }
        val size = maxOf(points.maxOf { it.x } - minX, points.maxOf { it.y } - minY)
        val k = if (size > 0f) 1f / size else 1f
        return points.map { StandardPoints((it.x - minX) * k, (it.y - minY) * k, it.score) }
    }

    // ---- views ----

    fun setScale(view: View, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }

    fun scale(view: View, scale: Float) = setScale(view, scale)

    fun setViewScale(view: View, scale: Float) = setScale(view, scale)

    /**
     * Maps x,y pairs in [view]'s own coordinates into [parent]'s, in place, applying each view's
     * position and transform (translation, rotation, scale) on the way up.
     */
    fun mapFloatsToParent(view: View, points: FloatArray, parent: View) {
        var v: View? = view
        while (v != null && v !== parent) {
            val m: Matrix = v.matrix
            if (!m.isIdentity) m.mapPoints(points)
            var i = 0
            while (i + 1 < points.size) {
                points[i] += v.left.toFloat()
                points[i + 1] += v.top.toFloat()
                i += 2
            }
            val p = v.parent
            if (p is View) {
                var j = 0
                while (j + 1 < points.size) {
                    points[j] -= p.scrollX.toFloat()
                    points[j + 1] -= p.scrollY.toFloat()
                    j += 2
                }
            }
            v = p as? View
        }
    }

    fun mapPoints(view: View, points: FloatArray, parent: View) = mapFloatsToParent(view, points, parent)

    fun mapPointsTo(view: View, points: FloatArray, parent: View) = mapFloatsToParent(view, points, parent)

    fun toRootPoints(obj: BaseRPGIVObj<*>, points: FloatArray, parent: View) =
        mapFloatsToParent(obj.mSelf, points, parent)

    /** Mapped copies of [points]; the input is left unchanged. */
    fun mapPointsToParent(view: View, points: Array<PointF>, parent: View): Array<PointF> {
        val flat = FloatArray(points.size * 2)
        points.forEachIndexed { i, p ->
            flat[i * 2] = p.x
            flat[i * 2 + 1] = p.y
        }
        mapFloatsToParent(view, flat, parent)
        return Array(points.size) { i -> PointF(flat[i * 2], flat[i * 2 + 1]) }
    }
}
