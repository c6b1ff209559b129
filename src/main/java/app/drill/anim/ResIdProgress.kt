/*
 * Picks which entry of ids the view shows for the animated time and writes it to mResId after
 * casting the view to BaseRPGIVObj. With per-frame durations it walks the list, and with a common
 * segment length it divides the time by that length. In both cases the index is held to the last
 * id.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import kotlin.jvm.internal.Ref

class ResIdProgress(
    private val segLength: Ref.ObjectRef<Float?>,
    private val ids: IntArray,
    private val view: RPGObj<*>,
    private val segments: Pair<AnimTimeMode, List<Float>>,
) : (Number?, Number) -> Unit {
    override operator fun invoke(value: Number?, totalTime: Number) {
        val currentTime = totalTime.toFloat()
        value?.toFloat()?.let { time ->
            var time0 = time
            segLength.element.let {
                if (it == null) {
                    // Walk the segment durations to find the frame for the current time
                    var index = 0
                    // Uses >=, so a time exactly on a boundary shows the next frame: durations
                    // [100, 100, 100] and time 100 give index 1.
                    while (time0 >= segments.second[index]) {
                        time0 -= segments.second[index]
                        // Stops at the last id, so any time past the total keeps showing it.
                        if (index < ids.size - 1) {
                            index += 1
                        } else {
                            break
                        }
                    }
                    (view as BaseRPGIVObj<*>).mResId = ids[if (index > ids.size - 1) ids.size - 1 else index]
                } else {
                    // E.g. segment length 50 and time 120 give index 2; larger times stay on the
                    // last id.
                    val index = (time0 / it).toInt()
                    (view as BaseRPGIVObj<*>).mResId = ids[if (index > ids.size - 1) ids.size - 1 else index]
                }
            }
        }
    }
}
