/*
 * Turns a ViewBoundFAnim into a rotation animation named rotationAnim whose values
 * RotationSetterLambda applies to the given prop.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

/**
 * 旋转动画配置回调
 */
class RotationAnimConfigurer(private val prop: BaseRPGIVObj<Any>) : Function1<ViewBoundFAnim, Unit> {
    override fun invoke(anim: ViewBoundFAnim) {
        anim.apply {
            name = "rotationAnim"
            rotateBy(1.25f, 3)
            rotationSetter = RotationSetterLambda(prop)
        }
    }
}
