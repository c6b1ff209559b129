/*
 * Launches a missile when invoked. It hides sprite e, plays the shoot sound and builds a missile
 * that starts one canvas width right of the avatar, level with the warning marker. The missile
 * then slides left by one canvas width over a 3-unit move animation whose detect event runs the
 * collision check. A light sprite follows it through a blank 3-unit animation that repositions the
 * light on every update. Both sprites are attached, added to the flow slot's members and stored in
 * their anims maps under the animation names. The missile's availability handler is tied to the
 * light.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import com.bravevik.app.utils.SoundUtils

class MissileSpawnAction(
    private val bubble: GameSuperBubble,private val e: DrillSprite): (Number) -> Unit {
    override fun invoke(p1: Number) {
        e.view.visibility = View.GONE
        val warn = bubble.mMissileWarn
        SoundUtils.playOrLoad(bubble.assetProvider().path("super_bubble_missile_shoot.mp3"))
        val missile = DrillSprite.factory.create(
            DrillSprite.ViewType.ImageView,
            bubble.sceneLayout,
            bubble.spriteHost(),
            GameSuperBubble.CollideType.Negative
        )
        missile.view.elevation = 19F
        missile.view.setImageDrawable(bubble.assetProvider().drawable("super_bubble_missile.png"))
        missile.setSize(
            ItemSize(
                bubble.sizer().dp(150).toInt(),
                bubble.sizer().px(101).toInt()
            )
        )
        // Centers the missile vertically on the warning marker: top = warn top + half warn height
        // - half missile height. For example, warn y 100 with height 60 and missile height 40
        // gives 110.
        missile.setPos(PointF(bubble.mAvatar.pos.x + bubble.canvasWidth,
            warn.pos.y + warn.size.height / 2 - missile.size.height / 2))

        // start missile move
        val detectAction = SuperBubbleCollideAction(bubble,missile)
        val moveAnim = missile.moveAnim(bubble.animScope,
            null,
            PointF(missile.pos.x - bubble.canvasWidth, missile.pos.y),
            3F)
        moveAnim.addEvent("detect", detectAction)
        moveAnim.onEnd = MissileEndAction(missile)
        moveAnim.start()
        moveAnim.name = "moveAnim"
        missile.anims["moveAnim"] = moveAnim

        DrillSprite.attach(missile)
        bubble.flowSlot().members.addAll(arrayOf(missile))

        val light = DrillSprite.factory.create(DrillSprite.ViewType.ImageView,
            bubble.sceneLayout,
            bubble.spriteHost(),
            GameSuperBubble.CollideType.Null
        )
        light.view.elevation = 19.1F
        light.view.setImageDrawable(bubble.assetProvider().drawable("super_bubble_missile_light_1.png"))
        light.setSize(
            ItemSize(
                bubble.sizer().dp(201).toInt(),
                bubble.sizer().px(127).toInt()
            )
        )
        // The light starts one configured gap past the missile's right edge and is centered on the
        // missile's vertical middle.
        light.setPos(
            PointF(
                missile.bounds().right + bubble.gapConfig().gap,
                missile.pos.y + missile.size.height / 2 - light.size.height / 2
            )
        )

        val followAnim = createBlankAnim(
            bubble.animScope,
            3F,
            null)
        followAnim.onUpdate = BubbleAttachPositionAction(light,missile,bubble)
        followAnim.onEnd = LightEndAction(light)
        followAnim.start()
        followAnim.name = "fllow"
        light.anims["fllow"] = followAnim

        DrillSprite.attach(light)
        bubble.flowSlot().members.addAll(arrayOf(light))
        missile.availableHandler = AvailableHandler(light)
    }
}
