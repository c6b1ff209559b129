/*
 * When invoked with a number, makes the sprite's camera view visible and plays the camera sound
 * effect through SoundUtils.playDefault.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShowCameraAction(private val cameraBinding: DrillSprite) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val value = value as Number
        cameraBinding.cameraView().visibility = View.VISIBLE
        SoundUtils.playDefault("sound/effect/pose_pk_camera.mp3")
    }
}
