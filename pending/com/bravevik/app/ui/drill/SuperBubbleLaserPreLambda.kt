/*
 * Callback that puts a drill sprite into the bubble's long-laser pre stage. It disables the
 * sprite, swaps in the pre-laser image from the bubble's resource helper, advances the drill
 * animation one step, and then plays the matching sound through SoundUtils.playOrLoad. The number
 * passed in is not used.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.utils.SoundUtils

class SuperBubbleLaserPreLambda(
    private val drillStep: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val bubble: GameSuperBubble,
    private val drillView: DrillSprite,
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        drillView.enabled = false

        val imageView = drillView.imageView
        val bgDrawable = bubble.resourceHelper.getDrawable("super_bubble_long_laser_pre.png")
        imageView.setImageDrawable(bgDrawable)
        // Visibility is set explicitly, so the new image shows even if the view was hidden before.
        drillView.imageView.visibility = View.VISIBLE

        drillStep.nextStep()

        SoundUtils.playOrLoad(
            bubble.resourceHelper.getSoundPath("super_bubble_long_laser_pre.mp3")
        )
    }
}
