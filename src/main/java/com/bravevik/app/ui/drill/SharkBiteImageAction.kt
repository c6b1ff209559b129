/*
 * A callback that ignores its argument. It plays the bite sound, resets the drill animation, and
 * sets the avatar's image to the shark-bite drawable at the avatar's size, choosing the mirroring
 * from the arrow angle held in a shared reference.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.drill.anim.BitmapTint
import app.drill.anim.DrawableCache
import com.bravevik.app.utils.SoundUtils
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

class SharkBiteImageAction(
    private val drill: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val ref: Ref.ObjectRef<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.ArrowMoveInfo>,
    private val avatar: DrillSprite,
    private val dragon: GameSummonDragon,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        SoundUtils.playDefault("sound/effect/eat_fat_eat.mp3")
        drill.reset()
        // ref.element is read when the callback runs, not when it is built, so it gets the latest
        // ArrowMoveInfo the caller stored.
        val info = ref.element
        // Only exactly 90f and -90f are matched; any other angle, for example 0f, leaves the
        // current image as it is. The 90f case loads the image with no mirroring.
        when (info.arrow) {
            90f -> {
                avatar.imageView.setImageDrawable(
                    dragon.drawableLoader.getDrawable(
                        DrawableCache.DrawableAttr(
                            name = "summon_dragon_shark_bite.png",
                            width = avatar.size.width,
                            height = avatar.size.height,
                            mirrorType = null
                        )
                    )
                )
            }

            -90f -> {
                // The -90f case loads the same file at the same size, but with mirrorType XArrow,
                // which gives the mirrored variant of the 90f image.
                avatar.imageView.setImageDrawable(
                    dragon.drawableLoader.getDrawable(
                        DrawableCache.DrawableAttr(
                            name = "summon_dragon_shark_bite.png",
                            width = avatar.size.width,
                            height = avatar.size.height,
                            mirrorType = BitmapTint.ArrowDirection.XArrow
                        )
                    )
                )
            }
        }
    }
}
