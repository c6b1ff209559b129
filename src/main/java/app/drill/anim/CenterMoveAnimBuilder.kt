/*
 * Configures a DrillAnimation named centerMoveAnim that moves a view's center through a list of
 * positions by animating a time value from 0 to the total duration. CenterPosAction runs at start
 * and CenterMoveProgress runs on each update. Both share one set of Ref holders for segment
 * length, index and segment start and end, so the first update reads what onStart wrote.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Ref

class CenterMoveAnimBuilder(
    private val positions: ArrayList<PropPos>,
    private val segments: Pair<AnimTimeMode, List<Float>>,
    private val onStart: (() -> Unit)?,
        private val startPos: PropPos?,
    private val view: BaseRPGIVObj<*>,
) : (DrillAnimation) -> Unit {
    override operator fun invoke(builder: DrillAnimation) {
        // With no positions or no durations, the builder is left untouched.
        if (positions.isNotEmpty() && segments.second.isNotEmpty()) {
            builder.name = "centerMoveAnim"
            val segLength = Ref.ObjectRef<Float?>()
            // Total duration; segLength is set only when every segment lasts equally long
            val totalTime = when(segments.first) {
                // FrameTime: entries are per-segment durations, so segLength stays null.
                AnimTimeMode.FrameTime -> segments.second.sum()
                // AllInterval: the last entry is every segment's length, e.g. 150 with 2 positions
                // gives 300 in total.
                AnimTimeMode.AllInterval -> segments.second.last() * positions.size.also { segLength.element = segments.second.last() }
                // TotalTime: the last entry is the whole duration, e.g. 900 over 3 positions gives
                // segLength 300.
                AnimTimeMode.TotalTime -> segments.second.last().also { segLength.element = it / positions.size }
            }
            builder.setValues(0f, totalTime)
            builder.setDuration(totalTime, 0)
            val startHolder = Ref.ObjectRef<PropPos>()
            // Non-null from the start, so the holder always has a value before onStart replaces
            // it.
            startHolder.element = PropPos()
            val endHolder = Ref.ObjectRef<PropPos>()
            // Starts at 0, so onStart targets positions[0] first.
            val indexHolder = Ref.IntRef()
            builder.onStart = CenterPosAction(onStart, startHolder, startPos, view, endHolder, positions, indexHolder)
            builder.onUpdate = CenterMoveProgress(
                segLength, indexHolder, positions, startHolder, endHolder, view, segments
            )
        }
    }
}
