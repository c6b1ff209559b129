/*
 * Callback that ignores its numeric argument and refreshes the given scene.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SceneRefreshAction(
    private val scene: DrillSprite
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        scene.refresh()
    }
}
