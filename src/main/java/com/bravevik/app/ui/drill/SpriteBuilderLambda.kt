/*
 * Sets up the given animation as a 0.5-second turn from 0 to 360 degrees, with each update applied
 * to the sprite by SetRotationAction.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

class SpriteBuilderLambda(private val sprite: BaseRPGIVObj<Any>):(Any?)->Unit {
    override fun invoke(p1:Any?) {
        // Throws ClassCastException if the argument is not a ViewBoundFAnim.
        val builder = p1 as ViewBoundFAnim
        builder.setDuration(0.5f,  0)
        builder.setValues(0,  360)
        builder.onUpdate = SetRotationAction(sprite)
    }
}
