/*
 * Callback that ignores its argument and asks the captured scene animation to refresh.
 */
package com.bravevik.app.ui.drill

/**
 * 刷新场景动画
 */
class DrillSceneRefresh(private val scene: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        scene.refresh()
    }
}
