/*
 * Callback that starts the bound animation each time it is invoked, whatever the argument.
 */
package com.bravevik.app.ui.drill.GameDrillBase

/**
 * 动画启动钩：回调时启动绑定的动画。
 */
class FAnimStarter(val anim: DrillAnimation) : (Float?) -> Unit {
    override fun invoke(number: Float?) {
        anim.start()
    }
}
