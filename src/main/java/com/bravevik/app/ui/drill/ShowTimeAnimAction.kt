/*
 * Callback that ignores its argument and drops the showTimeAnim entry from the sprite's anims map.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 移除 showTimeAnim 动画
 */
class ShowTimeAnimAction(private val drillItem: DrillSprite) :
    (Number) -> Unit {
    override fun invoke(it: Number) {
        drillItem.anims.remove("showTimeAnim")
    }
}
