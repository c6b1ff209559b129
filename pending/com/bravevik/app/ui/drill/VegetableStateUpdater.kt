/*
 * Callback that restarts the vegetable's timer, shows the given drawable on the scene, and then
 * reacts to the data's phase. IOMove, Hurt and Dead only cancel the sprite animation. Any other
 * phase starts, plays or cancels an animation by its ordinal and then moves the data to Hurt.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class VegetableStateUpdater(
    private val spriteAnim: DrillAnimation,
    private val vegetable: GameCrazyVegetable,
    private val scene: DrillSprite,
    private val drawable: Drawable,
    private val state: GameCrazyVegetable.VegetableData
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        // The new timer length is totalTime minus perMinusGTime, so 60 and 5 give 55.
        vegetable.restartTimer(vegetable.totalTime - vegetable.timer.perMinusGTime)
        scene.imageView().setImageDrawable(drawable)
        val data = state
        val phase = data.phase
        val hurt = GameCrazyVegetable.VegetableState.Hurt
        if (phase == GameCrazyVegetable.VegetableState.IOMove ||
            phase == hurt ||
            phase == GameCrazyVegetable.VegetableState.Dead
        ) {
            spriteAnim.cancel()
        } else {
            val anims = scene.anims
            // The remaining states are told apart by their ordinal
            when (phase.ordinal) {
                2 -> anims["showTimeAnim"]?.start()
                3 -> scene.playAnims("hurtAnim")
                4 -> anims["idleTimeAnim"]?.start()
                7 -> spriteAnim.cancel()
                else -> anims["attackAnim"]?.cancel()
            }
            // Only reached from the other phases, so data already in IOMove, Hurt or Dead is left
            // unchanged.
            GameCrazyVegetable.changeState(data, hurt, null)
        }
    }
}
