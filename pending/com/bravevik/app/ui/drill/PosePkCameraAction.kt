/*
 * Ignores the number it is called with, makes the given object visible and plays the pose camera
 * sound effect.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.utils.SoundUtils

class PosePkCameraAction(
    val obj: BaseRPGIVObj<Any>
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        obj.visibility = View.VISIBLE
        SoundUtils.SoundUtilsPlayDefault("sound/effect/pose_pk_camera.mp3")
    }

}
