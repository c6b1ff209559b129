/*
 * Runs when the slingshot shoots. It plays the shoot sound and cancels the knot effect's readyAnim
 * if one is registered. It then marks the slingshot as rebounding and stores the current aim angle
 * in the caller's shared FloatRef.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import kotlin.jvm.internal.Ref

class ReboundLambda(private val vegetable: GameCrazyVegetable, private val ref: Ref.FloatRef) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        SoundUtils.playOrLoad(vegetable.mAssetLoader.soundPath("crazy_vege_slingshot_shoot.mp3"))
        (vegetable.mBedKnotEffect.anims["readyAnim"] as DrillAnimation?)?.let { it.cancel() }
        vegetable.mSlingShotStatus.slingshotStatus = GameCrazyVegetable.SlingshotStatus.Rebounding
        ref.element = vegetable.mAimAngle
    }
}
