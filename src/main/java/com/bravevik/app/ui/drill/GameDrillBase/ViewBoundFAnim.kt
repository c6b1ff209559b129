/*
 * A DrillAnimation that keeps the View it drives. Its factory builds one in a given AnimGroup,
 * runs the configuration block on it and returns it.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.AnimGroup

/**
 * [ViewBoundFAnim] 是绑定到视图 `mBindView` 的 DrillAnimation。
 */
class ViewBoundFAnim(val mBindView: View, parentGameFAnimGroup: AnimGroup) :
    DrillAnimation(parentGameFAnimGroup) {

    object ViewBoundFAnimFactory {
        /**
         * 创建绑定到 [bindView] 的动画并立即执行配置块。
         */
        fun create(
            bindView: View,
            gameFAnimGroup: AnimGroup,
            block: ViewBoundFAnim.() -> Unit
        ): ViewBoundFAnim {
            val anim = ViewBoundFAnim(bindView, gameFAnimGroup)
            // The block runs before return, so the caller receives a fully configured anim.
            anim.block()
            return anim
        }
    }
}
