/*
 * On each update, turns the animated time into a segment index and a fraction of that segment. It
 * moves the view's center to DrillAnimations.lerpArgbColor of the segment's start and end
 * positions. The holders are shared with CenterPosAction: index 0 starts from the point stored at
 * onStart, and any later index starts from the previous entry of positions.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import kotlin.jvm.internal.Ref

class CenterMoveProgress(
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
                    // Example with durations [100, 200, 300] and time 350: subtracting 100 then
                    // 200 leaves 50 at index 2, so the fraction is 50 / 300 between positions[1]
                    // and positions[2]; segments.second must cover every index reached.
                    while (time0 > segments.second[indexHolder.element]) {
                        time0 -= segments.second[indexHolder.element]
                        // Stops at the last position, so time past the end stays in time0 and the
                        // fraction can exceed 1.
                        if (indexHolder.element < positions.size - 1) {
                            indexHolder.element += 1
                        } else {
                            break
                        }
                    }
                    indexHolder.element =
                        if (indexHolder.element > positions.size - 1) positions.size - 1 else indexHolder.element
                    when {
                        // Index 0 keeps the start point written by onStart.
                        indexHolder.element > 0 -> startPos.element = positions[indexHolder.element - 1]
                    }
                    endPos.element = positions[indexHolder.element]
                    val progress = time0 / segments.second[indexHolder.element]
                    view.setPosByCenter(DrillAnimations.lerpArgbColor(startPos.element, endPos.element, progress))
                } else {
                    // Equal segments: with segLength 300 and time 450 the index is 1 and the
                    // fraction is (450 - 300) / 300 = 0.5.
                    indexHolder.element = (time0 / it).toInt()
                    // Holds the index to the last position once time reaches the end, after which
                    // the fraction grows past 1.
                    indexHolder.element =
                        if (indexHolder.element > positions.size - 1) positions.size - 1 else indexHolder.element
                    when {
                        indexHolder.element > 0 -> startPos.element = positions[indexHolder.element - 1]
                    }
                    endPos.element = positions[indexHolder.element]
                    val progress =
                        (time0 - it * indexHolder.element.toFloat()) / it
                    view.setPosByCenter(DrillAnimations.lerpArgbColor(startPos.element, endPos.element, progress))
                }
            }
        }
    }
}
