/*
 * Seal callback that hides the object with zero alpha, sets its scale to 2.5, plays the seal sound
 * and starts the pose's shake animation group.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.utils.SoundUtils

class PoseSealEffect(
    val obj: BaseRPGIVObj<Any>,
    val pose: DoubleGamePose
) : Function1<Number, Unit> {

    override fun invoke(input: Number) {
        obj.setAlpha(0f)
        obj.mScale = 2.5f
        SoundUtils.playDefault("sound/effect/pose_pk_seal.mp3")
        pose.shakeGroup.start()
    }

}
