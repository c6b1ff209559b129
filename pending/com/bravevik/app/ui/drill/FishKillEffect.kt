/*
 * Kill callback for a bubble fish that plays the kill sound and clears the fish's effect.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class FishKillEffect(
    val fishState: GameBubbleFish.BubbleFishState,
    val fish: GameBubbleFish,
    val viewHolder: DrillSprite
) : Function1<Number, Unit> {

    override fun invoke(idx: Number) {
        SoundUtils.playDefault("sound/effect/defend_kill_monster.mp3")
        fish.effect = null
        // The scale effect plays only on fish whose scale is at least 0.2, so smaller fish get the
        // sound alone.
        if (fishState.scale >= 0.2f) {
            viewHolder.playEffect("scaleEffect")
        }
    }

}
