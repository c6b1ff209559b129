package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 隐藏视图操作，调用时隐藏目标 [sprite] 的 ImageView。
 *
 * @property sprite 目标精灵视图
 */
class HideViewAction(private val sprite: DrillSprite) : () -> Unit {
    override fun invoke() {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        sprite.imageView().visibility = View.GONE
    }
}
