package app.drill.anim

import android.graphics.PointF
import android.view.View
import com.bravevik.app.ui.drill.StandardPoints
import com.bravevik.app.utils.AppCommonUtils

/**
 * The PoseUtils.xxx entry point the drill games call; it forwards to the top-level helpers of
 * PoseUtils.kt.
 */
object PoseUtils {

    val bodyIndexByName get() = app.drill.anim.bodyIndexByName

    /** Point of an extended body index; a point the detector did not find gives (0, 0). */
    fun getBodyPoint(result: com.fenratia.gsport.human.HumanResult, index: com.fenratia.gsport.human.HumanResult.BodyIndexExt): PointF =
        result.getBodyPoint(index.ordinal) ?: PointF()

    fun getEarPoint(result: com.fenratia.gsport.human.HumanResult, index: com.fenratia.gsport.human.HumanResult.BodyIndexExt): PointF =
        getBodyPoint(result, index)

    /** Key point at index of a frame's key-point array; a missing point gives (0, 0). */
    @JvmStatic
    fun getPoint(points: Array<PointF?>, index: Int): PointF = points.getOrNull(index) ?: PointF()

    /** Side points for a left or right body side; a missing point gives (0, 0). */
    fun getShoulderPoint(result: com.fenratia.gsport.human.HumanResult, left: Boolean): PointF =
        pose.BodyPointUtils.getShoulder(result, left) ?: PointF()

    fun getHipPoint(result: com.fenratia.gsport.human.HumanResult, left: Boolean): PointF =
        pose.BodyPointUtils.getHip(result, left) ?: PointF()

    /** The ankle is the foot key point of that side. */
    fun getAnklePoint(result: com.fenratia.gsport.human.HumanResult, left: Boolean): PointF =
        pose.BodyPointUtils.getFoot(result, left) ?: PointF()

    /** Uniform value in [min, max). */
    fun randomIn(min: Number, max: Number): Float {
        val a = min.toFloat()
        val b = max.toFloat()
        return a + AppCommonUtils.random.nextFloat() * (b - a)
    }

    fun randomBetween(min: Number, max: Number): Float = randomIn(min, max)

    fun radiansToDegrees(radian: Number): Float = app.drill.anim.radiansToDegrees(radian)

    fun offsetPoint(x: Float, y: Float, angle: Float, r: Number): PointF =
        app.drill.anim.offsetPoint(x, y, angle, r)

    fun setUniformScale(scale: Float, view: View) = app.drill.anim.setUniformScale(scale, view)

    fun mapPointsToRoot(view: View, points: FloatArray, rootV: View) =
        app.drill.anim.mapPointsToRoot(view, points, rootV)

    fun reorderBodyPoints(sBodyPoints: List<StandardPoints>): List<StandardPoints> =
        app.drill.anim.reorderBodyPoints(sBodyPoints)

    fun randomRange(from: Int, to: Int, list: MutableList<Int>? = null, noSwap: Boolean = true): MutableList<Int>? =
        app.drill.anim.randomRange(from, to, list, noSwap)

    /** Probabilities in 0..1 that sum to 1; see pickWeighted. */
    fun <T> randomByWeight(probability: List<Number>, type: Array<T>): T? =
        app.drill.anim.pickWeighted(probability, type)

    fun <T> pickWeightedCount(probability: List<Number>, type: Array<T>): T? =
        app.drill.anim.pickWeightedCount(probability, type)

    fun <T> pickUniform(items: Array<T>): T? = app.drill.anim.pickUniform(items)

    @JvmName("pickUniformOf")
    fun <T> pickUniform(vararg items: T): T? = pickUniformCountList(items.toList(), false)

    fun <T> pickUniformCount(items: Array<T>): T? = app.drill.anim.pickUniformCount(items)

    @JvmName("pickUniformCountOf")
    fun <T> pickUniformCount(vararg items: T): T? = pickUniformCountList(items.toList(), true)

    private fun <T> pickUniformCountList(items: List<T>, byCount: Boolean): T? {
        if (items.isEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        val array = (items as List<Any?>).toTypedArray() as Array<T>
        return if (byCount) app.drill.anim.pickUniformCount(array) else app.drill.anim.pickUniform(array)
    }
}
