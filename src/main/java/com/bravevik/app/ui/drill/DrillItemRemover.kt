/*
 * Callback that ignores its numeric argument and recycles the captured sprite.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 移除道具
 */
class DrillItemRemover(private val drillItem: DrillSprite) : (Number) -> Unit {
    override fun invoke(it: Number) {
        drillItem.recycle()
    }
}
