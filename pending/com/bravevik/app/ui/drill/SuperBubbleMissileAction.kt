/*
 * Lines a missile sprite up with the bubble's avatar, then starts it, shows its image and plays a
 * warning sound; the numeric argument passed to invoke is ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.utils.SoundUtils
import kotlin.jvm.internal.Lambda

class SuperBubbleMissileAction(
    private val bubble: GameSuperBubble,
    private val avatar: DrillSprite,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        // Only y is changed below, so x keeps the avatar's current value.
        val position = avatar.position
        // Centres the missile vertically on the bubble: bubble y 100, height 200 and missile
        // height 40 give y 180.
        position.y = bubble.mAvatar.position.y +
                bubble.mAvatar.itemSize.height / 2 - avatar.itemSize.height / 2
        avatar.setPosition(position)
        avatar.start()
        avatar.imageView.visibility = View.VISIBLE
        // The sound file is looked up through the bubble's own asset paths.
        SoundUtils.playOrLoad(bubble.assetPaths.getPath("super_bubble_missile_warn.mp3"))
    }
}
