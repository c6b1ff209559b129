/*
 * Marks the fish's avatar visible when invoked; the numeric argument is ignored.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class NetFishAvatarLambda(
    private val fish: GameNetFish,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        fish.mAvatarInfo.visible = true
    }
}
