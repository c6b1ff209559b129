/*
 * Callback that ignores its number argument. It plays the slingshot draw sound through
 * SoundUtils.playOrLoad, then sets the slingshot status to Stretching.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import kotlin.jvm.functions.Function1

class SlingshotDrawLambda(
    val vegetable: GameCrazyVegetable
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        SoundUtils.playOrLoad(vegetable.mAssetLoader.soundPath("crazy_vege_slingshot_draw.mp3"))
        vegetable.mSlingShotStatus.slingshotStatus = GameCrazyVegetable.SlingshotStatus.Stretching
    }
}
