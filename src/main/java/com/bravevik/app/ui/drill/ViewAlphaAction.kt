/*
 * A two-argument callback that scales the avatar's view uniformly to the first argument as a
 * float; a null value does nothing, and the float argument is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Lambda

class ViewAlphaAction(
    private val avatar: DrillSprite,
) : Lambda<Unit>(2), (Number?, Float) -> Unit {
    override fun invoke(p1: Number?, p2: Float) {
        if (p1 != null) {
            PoseUtils.setUniformScale(p1.toFloat(), avatar.view)
        }
    }
}
