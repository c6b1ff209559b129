/*
 * Holds shared helpers for the drill screens: screen metrics, trigonometry in degrees and point
 * distances, in-place random shuffles, weighted random picks, and mapping view-local points into
 * an ancestor's coordinates. There is also a table from body keypoint names to HumanResult
 * indices. The functions keep no state between calls except the cached metrics. The shuffles and
 * picks draw from AppCommonUtils.random. mapPointsToLayout flattens points and hands them to
 * mapPointsToRoot, which builds one matrix from the view upward before mapping.
 */
package app.drill.anim

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.collection.arrayMapOf
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.App
import com.bravevik.app.ui.drill.StandardPoints
import com.bravevik.app.utils.AppCommonUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Reads the real display size, including system decorations, on first access and caches it for the
 * life of the process, so later display changes are not reflected.
 */
val screenMetrics: DisplayMetrics by lazy {
    val wm = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = android.util.DisplayMetrics()
    wm.defaultDisplay.getRealMetrics(dm)
    dm
}

fun cosDegrees(angle: Float): Float = cos(Math.toRadians(angle.toDouble())).toFloat()

/**
 * Performs list.size swaps of two random positions, skipping draws that hit the same index; an
 * empty list never calls nextInt.
 */
fun <T> shuffleList(list: ArrayList<T>) {
    repeat(list.size) {
        val a = AppCommonUtils.random.nextInt(list.size)
        val b = AppCommonUtils.random.nextInt(list.size)
        if (a != b) {
            val temp = list[a]
            list[a] = list[b]
            list[b] = temp
        }
    }
}

/**
 * Array counterpart of shuffleList, with the same swap loop.
 */
fun <T> shuffleArray(outOrderArr: Array<T>) {
    repeat(outOrderArr.size) {
        val a = AppCommonUtils.random.nextInt(outOrderArr.size)
        val b = AppCommonUtils.random.nextInt(outOrderArr.size)
        if (a != b) {
            val temp = outOrderArr[a]
            outOrderArr[a] = outOrderArr[b]
            outOrderArr[b] = temp
        }
    }
}

fun radiansToDegrees(radian: Number): Float =
    Math.toDegrees(radian.toDouble()).toFloat()

/**
 * Angle is in degrees and y is subtracted, so 90° with r = 10 from (0, 0) gives about (0, -10),
 * upward on screen; a negative r returns the start point.
 */
fun offsetPoint(x: Float, y: Float, angle: Float, r: Number): PointF {
    if (r.toDouble() < 0) return PointF(x, y)
    return PointF(
        x + r.toFloat() * cosDegrees(angle),
        y - r.toFloat() * sinDegrees(angle)
    )
}

fun pointDistance(point1: PointF, point2: PointF): Float =
    coordDistance(point1.x, point1.y, point2.x, point2.y)

fun coordDistance(x1: Number, y1: Number, x2: Number, y2: Number): Float =
    sqrt((x1.toFloat() - x2.toFloat()).pow(2f) + (y1.toFloat() - y2.toFloat()).pow(2f))

/**
 * Builds a shuffled list of every int in from..to inclusive; returns null when from > to, a new
 * list when list is null or empty, and otherwise appends to list and returns it. With noSwap false
 * and at least three values, a first element equal to list's last is swapped with the second, so
 * tail 3 and new [3, 1, 2] become [1, 3, 2].
 */
fun randomRange(from: Int, to: Int, list: MutableList<Int>? = null, noSwap: Boolean = true): MutableList<Int>? {
    if (from > to) return null
    val mList = ArrayList<Int>()
    for (e in from..to) mList.add(e)
    shuffleList(mList)
    if (list == null || list.isEmpty()) return mList
    // 避免新一轮的首个元素与已有列表末尾元素相同
    if (!noSwap && to - from >= 2) {
        if (list.last() == mList.first()) {
            val first = mList[0]
            mList[0] = mList[1]
            mList[1] = first
        }
    }
    list.addAll(mList)
    return list
}

/**
 * Rejects mismatched sizes and any probability outside [0, 1], then returns the first item whose
 * running sum reaches a random float in [0, 1): with [0.2, 0.5, 0.3] and a draw of 0.6, the sums
 * 0.2 and 0.7 pick item 1.
 */
fun <T> pickWeighted(probability: List<Number>, type: Array<T>): T? {
    if (type.isEmpty() || probability.isEmpty() || type.size != probability.size) return null
    var sum = 0f
    val probList = mutableListOf<Float>()
    for (number in probability) {
        val prob = number.toFloat()
        if (prob < 0.0 || prob > 1.0) return null
        probList.add(prob)
        sum += prob
    }
    // The allowed rounding error of the sum grows with the item count.
    if (abs(sum - 1f) > type.size * 1e-7) return null
    var currentSum = 0f
    val target = AppCommonUtils.random.nextFloat()
    for (i in probList.indices) {
        currentSum += probList[i]
        if (currentSum >= target) return type[i]
    }
    // Reached only when float rounding leaves the final sum below the draw.
    return null
}

fun <T> pickUniform(items: Array<T>): T? {
    val weights = MutableList(items.size) { 1.0f / items.size }
    return pickWeighted(weights, items)
}

/**
 * Weights are truncated to ints and the draw lies in 1..total: with [2, 0, 3] a draw of 3 passes
 * the sums 2 and 2 and picks item 2, and an item with weight 0 is never chosen.
 */
fun <T> pickWeightedCount(probability: List<Number>, type: Array<T>): T? {
    if (type.isEmpty() || probability.isEmpty() || type.size != probability.size) return null
    val totalWeight = probability.sumOf { it.toInt() }
    if (totalWeight <= 0) return null
    val target = AppCommonUtils.random.nextInt(totalWeight) + 1
    var currentSum = 0
    for (i in probability.indices) {
        currentSum += probability[i].toInt()
        if (currentSum >= target) return type[i]
    }
    return null
}

/**
 * Gives every item weight 1, so each of n items has a 1-in-n chance; an empty array yields null.
 */
fun <T> pickUniformCount(items: Array<T>): T? {
    val weights = MutableList(items.size) { 1 }
    return pickWeightedCount(weights, items)
}

/**
 * Starts from the view's own transform plus its left/top offset, and maps the points in place.
 * Ancestor transforms are added only when rootV is found among the view's parents. In that case
 * every parent's matrix and offset is concatenated up to and including rootV itself.
 */
fun mapPointsToRoot(view: View, points: FloatArray, rootV: View) {
    val matrix = Matrix(view.matrix)
    matrix.postTranslate(view.left.toFloat(), view.top.toFloat())
    var found = false
    var parent = view.parent
    while (parent != null) {
        if (rootV == parent) {
            found = true
            break
        }
        parent = parent.parent
    }
    // 仅当 rootV 是 view 的祖先时，才逐级叠加父视图的变换
    if (found) {
        parent = view.parent
        while (true) {
            parent as View
            val pm = Matrix(parent.matrix)
            pm.postTranslate(parent.left.toFloat(), parent.top.toFloat())
            if (!pm.isIdentity) {
                matrix.postConcat(pm)
            }
            if (parent == rootV) {
                break
            }
            parent = parent.parent
        }
    }
    matrix.mapPoints(points)
}

fun mapPointsToLayout(view: View, pointArr: Array<PointF>, layout: FrameLayout): Array<PointF> {
    // Works on a flat copy, so the caller's points stay unchanged.
    val pos = FloatArray(pointArr.size * 2) { if (it % 2 == 0) pointArr[it / 2].x else pointArr[it / 2].y }
    mapPointsToRoot(view, pos, layout)
    return Array(pointArr.size) { PointF(pos[it * 2], pos[it * 2 + 1]) }
}

/**
 * Repeats the whole array three times in order: [1, 2] becomes [1, 2, 1, 2, 1, 2].
 */
fun repeatThrice(values: FloatArray): FloatArray {
    val result = FloatArray(values.size * 3)
    var idx = 0
    repeat(3) {
        for (value in values) {
            result[idx++] = value
        }
    }
    return result
}

fun setUniformScale(scale: Float, view: View) {
    view.scaleX = scale
    view.scaleY = scale
}

fun sinDegrees(angle: Float): Float = sin(Math.toRadians(angle.toDouble())).toFloat()

/**
 * Selects 14 entries in a fixed order, for example placing input index 5 at output position 3;
 * fewer than 14 input points throws an index error.
 */
fun reorderBodyPoints(sBodyPoints: List<StandardPoints>): List<StandardPoints> {
    val newIndices = arrayOf(0, 1, 2, 5, 3, 6, 4, 7, 8, 11, 9, 12, 10, 13)
    return listOf(*Array(newIndices.size) { sBodyPoints[newIndices[it]] })
}

/**
 * Maps 14 lowercase names to HumanResult.BodyIndex values; a name not listed looks up as null.
 */
val bodyIndexByName = arrayMapOf(
    "head" to HumanResult.BodyIndex.head,
    "neck" to HumanResult.BodyIndex.neck,
    "left_shoulder" to HumanResult.BodyIndex.left_shoulder,
    "right_shoulder" to HumanResult.BodyIndex.right_shoulder,
    "left_elbow" to HumanResult.BodyIndex.left_elbow,
    "right_elbow" to HumanResult.BodyIndex.right_elbow,
    "left_hand" to HumanResult.BodyIndex.left_hand,
    "right_hand" to HumanResult.BodyIndex.right_hand,
    "left_buttocks" to HumanResult.BodyIndex.left_buttocks,
    "right_buttocks" to HumanResult.BodyIndex.right_buttocks,
    "left_knee" to HumanResult.BodyIndex.left_knee,
    "right_knee" to HumanResult.BodyIndex.right_knee,
    "left_foot" to HumanResult.BodyIndex.left_foot,
    "right_foot" to HumanResult.BodyIndex.right_foot,
)
