/*
 * Callback that hides the target with View.GONE and plays the camera sound effect, ignoring its
 * elapsed-time argument.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.utils.SoundUtils

class CameraHideAction(
    private val targetObj: BaseRPGIVObj<Any>,
) : (Any?) -> Unit {
    override fun invoke(elapsedMs: Any?) {
        targetObj.setVisibility(View.GONE)
        SoundUtils.playDefault("sound/effect/sfx_camera.mp3")
    }
}
