/*
 * Removes the holder's view from layout with GONE and plays the camera sound effect through
 * SoundUtils. The numeric argument is ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class CameraEffectAction(private val holder: DrillSprite) : kotlin.Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        holder.view().visibility = View.GONE
        SoundUtils.playDefault("sound/effect/sfx_camera.mp3")
    }
}
