/*
 * Callback that plays the target's "scoreAlpha" animation on every call and ignores both values.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 更新回调：播放目标的 "scoreAlpha" 动画。
 */
class ScoreAlphaAction(val anim: DrillSprite) : (Float, Float) -> Unit {
    override fun invoke(value: Float, extra: Float) {
        anim.playAnim("scoreAlpha")
    }
}
