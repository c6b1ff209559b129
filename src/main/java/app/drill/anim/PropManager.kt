/*
 * Tracks props and overlays in active and idle sets, each paired with a changed set that collects
 * objects whose status moved. refreshStates drains both changed sets. An Alive object goes to
 * active and any other status to idle, always leaving the opposite set, so each object sits in at
 * most one of the pair. killAll marks active objects Dead and then refreshes.
 */
package app.drill.anim

import android.content.Context
import com.bravevik.app.ui.drill.GameDrillBase.BasePropIV

/**
 * 道具管理器
 */
abstract class PropManager<T : BasePropIV>(val context: Context) {
    // 激活道具
    val activeProps = LinkedHashSet<T>()

    // 空闲道具
    val idleProps = LinkedHashSet<T>()

    // 状态变化的道具
    val changedProps = LinkedHashSet<T>()

    // 激活遮罩
    val activeOverlays = LinkedHashSet<T>()

    // 空闲遮罩
    val idleOverlays = LinkedHashSet<T>()

    // 状态变化的遮罩
    val changedOverlays = LinkedHashSet<T>()

    /**
     * 提取激活遮罩的副本
     */
    @Suppress("UNCHECKED_CAST")
    fun copyActiveOverlays(): LinkedHashSet<T> = activeOverlays.clone() as LinkedHashSet<T>

    /**
     * 按状态整理变化的道具与遮罩
     */
    fun refreshStates() {
        // 道具状态管理
        changedProps.forEach { prop ->
            when (prop.mStatus) {
                ObjStatus.Alive -> {
                    idleProps -= prop
                    activeProps += prop
                }

                else -> {
                    activeProps -= prop
                    idleProps += prop
                }
            }
        }
        // Clearing after the pass applies each change once; an object must be added again to be
        // moved again.
        changedProps.clear()

        // 遮罩状态管理
        changedOverlays.forEach { overlay ->
            when (overlay.mStatus) {
                ObjStatus.Alive -> {
                    idleOverlays -= overlay
                    activeOverlays += overlay
                }

                else -> {
                    activeOverlays -= overlay
                    idleOverlays += overlay
                }
            }
        }
        changedOverlays.clear()
    }

    /**
     * 将所有激活的道具与遮罩置为 Dead
     */
    fun killAll() {
        activeProps.forEach { prop -> prop.mStatus = ObjStatus.Dead }
        activeOverlays.forEach { overlay -> overlay.mStatus = ObjStatus.Dead }
        // refreshStates moves only entries already present in changedProps and changedOverlays.
        refreshStates()
    }
}
