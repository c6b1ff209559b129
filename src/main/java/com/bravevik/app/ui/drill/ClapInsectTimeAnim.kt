/*
 * Configures the insect timer animation: ShowViewLambda becomes its start callback and
 * InsectHideAction its end callback, both bound to the same game and sprite.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 设置昆虫计时动画的开始与结束回调
 */
class ClapInsectTimeAnim(private val clapInsect: GameClapInsect, private val drillItem: DrillSprite) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(it: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        it.onStart = ShowViewLambda(clapInsect, drillItem)
        it.onEnd = InsectHideAction(clapInsect, drillItem)
    }
}
