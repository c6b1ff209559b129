package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import kotlin.jvm.functions.Function1

class SlingshotDrawLambda(
    val vegetable: GameCrazyVegetable
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        // Plays the draw sound, then marks the slingshot Stretching; the argument is unused.
        SoundUtils.playOrLoad(vegetable.resourceLoader().soundPath("crazy_vege_slingshot_draw.mp3"))
        vegetable.slingshot.state = GameCrazyVegetable.VegeState.Stretching
    }
}
