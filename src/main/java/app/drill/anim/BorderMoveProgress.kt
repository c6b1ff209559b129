/*
 * On each update, maps the animated time to a segment index and a fraction within that segment. It
 * then assigns view.mPos from DrillAnimations.lerpArgbColor called with that segment's start and
 * end positions. The holders are shared with PosUpdateAction, so index 0 uses the start position
 * onStart stored, and later indices start from the previous entry of positions.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import kotlin.jvm.internal.Ref

class BorderMoveProgress(
    private val segLength: Ref.ObjectRef<Float?>,
    private val indexHolder: Ref.IntRef,
    private val positions: List<PropPos>,
    private val startPos: Ref.ObjectRef<PropPos>,
    private val endPos: Ref.ObjectRef<PropPos>,
    private val view: RPGObj<*>,
    private val segments: Pair<AnimTimeMode, List<Float>>,
) : (Number?, Number) -> Unit {

    override operator fun invoke(value: Number?, totalTime: Number) {
        val currentTime = totalTime.toFloat()
        value?.toFloat()?.let { time ->
            var time0 = time
            segLength.element.let {
                if (it == null) {
                    // Walk the segment durations to find the segment the current time falls in
                    indexHolder.element = 0
                    // Example with durations [100, 200, 300] and time 250: 250 > 100 leaves 150 at
                    // index 1, and 150 is not above 200, so the fraction is 150 / 200 = 0.75
                    // between positions[0] and positions[1]; segments.second needs an entry for
                    // every index reached here.
                    while (time0 > segments.second[indexHolder.element]) {
                        time0 -= segments.second[indexHolder.element]
                        // Stops at the last position, so a time past the total keeps its leftover
                        // in time0 and the fraction can go above 1.
                        if (indexHolder.element < positions.size - 1) {
                            indexHolder.element += 1
                        } else {
                            break
                        }
                    }
                    indexHolder.element =
                        if (indexHolder.element > positions.size - 1) positions.size - 1 else indexHolder.element
                    when {
                        // At index 0 the start holder keeps the position written by onStart.
                        indexHolder.element > 0 -> startPos.element = positions[indexHolder.element - 1]
                    }
                    endPos.element = positions[indexHolder.element]
                    val progress = time0 / segments.second[indexHolder.element]
                    view.mPos = DrillAnimations.lerpArgbColor(startPos.element, endPos.element, progress)
                } else {
                    // Equal segments: with segLength 250 and time 600 the index is 2 and the
                    // fraction is (600 - 500) / 250 = 0.4.
                    indexHolder.element = (time0 / it).toInt()
                    // Holds the index to the last position for times at or past the end, where the
                    // fraction then grows past 1.
                    indexHolder.element =
                        if (indexHolder.element > positions.size - 1) positions.size - 1 else indexHolder.element
                    when {
                        indexHolder.element > 0 -> startPos.element = positions[indexHolder.element - 1]
                    }
                    endPos.element = positions[indexHolder.element]
                    val progress =
                        (time0 - it * indexHolder.element.toFloat()) / it
                    view.mPos = DrillAnimations.lerpArgbColor(startPos.element, endPos.element, progress)
                }
            }
        }
    }
}
