/*
 * End callback that ignores its argument and calls refresh on the owner.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 回调：交给 DrillSprite.refresh 处理
 */
class RefreshPropAction(
    val owner: DrillSprite,
) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        owner.refresh()
    }
}
