/*
 * Configures a DrillAnimation named borderMoveAnim that moves a view through a list of positions
 * by animating a time value from 0 to the total duration. The start callback (PosUpdateAction) and
 * the update callback (BorderMoveProgress) receive the same Ref holders for segment length,
 * current index and segment start and end. Whatever onStart writes into them is what the first
 * update reads.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Ref

class BorderMoveAnimBuilder(
    private val positions: ArrayList<PropPos>,
    private val segments: Pair<AnimTimeMode, List<Float>>,
    private val onEnd: (() -> Unit)?,
    private val startPos: PropPos?,
    private val view: BaseRPGIVObj<*>,
) : (DrillAnimation) -> Unit {
    override operator fun invoke(builder: DrillAnimation) {
        // With no positions or no durations, nothing at all is set on the builder.
        if (positions.isNotEmpty() && segments.second.isNotEmpty()) {
            builder.name = "borderMoveAnim"
            val segLength = Ref.ObjectRef<Float?>()
            // Total duration; segLength is set only when every segment lasts equally long
            val totalTime = when (segments.first) {
                // FrameTime: each entry is that segment's own duration, so segLength stays null
                // and the update walks the list.
                AnimTimeMode.FrameTime -> segments.second.sum()
                // AllInterval: the last entry is the length of every segment, e.g. 200 with 4
                // positions gives 800 in total and segLength 200.
                AnimTimeMode.AllInterval -> segments.second.last() * positions.size.also {
                    segLength.element = segments.second.last()
                }
                // TotalTime: the last entry is the whole duration split evenly, e.g. 1000 over 4
                // positions gives segLength 250.
                AnimTimeMode.TotalTime -> segments.second.last().also {
                    segLength.element = it / positions.size
                }
            }
            builder.setValues(0f, totalTime)
            builder.setDuration(totalTime, 0)
            val startHolder = Ref.ObjectRef<PropPos>()
            // Given a value up front so the start holder is never empty before onStart writes to
            // it.
            startHolder.element = PropPos()
            val endHolder = Ref.ObjectRef<PropPos>()
            // Starts at 0, so onStart sets the first target to positions[0].
            val indexHolder = Ref.IntRef()
            builder.onStart =
                PosUpdateAction(onEnd, startHolder, startPos, view, endHolder, positions, indexHolder)
            builder.onUpdate = BorderMoveProgress(
                segLength, indexHolder, positions, startHolder, endHolder, view, segments
            )
        }
    }
}
