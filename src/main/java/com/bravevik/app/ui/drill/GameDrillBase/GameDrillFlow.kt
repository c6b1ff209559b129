/*
 * Holds a named list of animations tagged with AnimKind, together with a coroutine scope; addAnim
 * appends in call order.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import app.drill.anim.AnimKind
import kotlinx.coroutines.CoroutineScope

/**
 * [GameDrillFlow] 游戏关卡动画流程。
 */
class GameDrillFlow(
    val scope: CoroutineScope,
    val mFlowName: String
) {
    // 流程中的动画及其类型
    val anims = arrayListOf<Pair<AnimKind, DrillAnimation>>()

    // 以 Normal 类型加入一项动画
    fun addAnim(gameFAnim: DrillAnimation) {
        // Duplicates are not checked, so the same animation can be added twice.
        anims.add(AnimKind.Normal to gameFAnim)
    }
}
