/*
 * A one-argument callback that hides the held net fish's avatar by setting mAvatarInfo.visible to
 * false.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class NetFishAvatarHideAction(
    private val fish: GameNetFish,
) : Lambda<Unit>(1), (Number) -> Unit {

    override fun invoke(state: Number) {

        this.fish.mAvatarInfo.visible =
            false
    }
}
