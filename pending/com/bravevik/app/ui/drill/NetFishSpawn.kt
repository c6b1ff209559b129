/*
 * Spawns one prop fish when invoked. It picks a prop kind at random and builds a back-light sprite
 * and a prop sprite in the net fish scene. The back light gets a rotation animation. The prop gets
 * a three-image frame cycle, a directional swim along the net and a removal animation that holds
 * both sprites. Each animation is stored in its sprite's animations map under its own name. Both
 * sprites are attached, and the back light is moved onto the prop's centre last.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import app.drill.anim.AnimTimeMode
import app.drill.anim.PoseUtils
import com.bravevik.app.utils.DoubleGameLionPitcher
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

class NetFishSpawn(private val fish: GameNetFish) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        // If random yields null, TimePropFish is used.
        val value: GameNetFish.PropFishKind = PoseUtils.random(
            GameNetFish.PropFishKind.TimePropFish,
            GameNetFish.PropFishKind.MorePropFish
        ) ?: GameNetFish.PropFishKind.TimePropFish

        val back = DrillSprite.create(
            viewType = DrillSprite.ViewType.ImageView,
            parent = fish.sceneLayout,
            parentSize = fish.parentSize(),
            config = DoubleGameLionPitcher.ItemType.Null
        )
        // The 235 by 238 size is scaled through canvasSize, so the back light follows the current
        // canvas.
        back.setSize(ItemSize(fish.canvasSize.scaledWidth(235), fish.canvasSize.scaledHeight(238)))
        // Elevation 20.9 sits just below the prop's 21, so the back light draws behind the fish.
        back.view.elevation = 20.9f
        back.imageView.setImageDrawable(fish.netResRepo().getDrawable("net_fish_fish_back_light.png"))

        val backAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.alphaBlockAnim(
            fish.tweenManager, 1000.0f, BackLightRotation(back, fish)
        )
        backAnim.name = "rotationAnim"
        back.animations["rotationAnim"] = backAnim
        DrillSprite.attach(back)

        val prop = DrillSprite.create(
            viewType = DrillSprite.ViewType.ImageView,
            parent = fish.sceneLayout,
            parentSize = fish.parentSize(),
            config = GameNetFish.SpriteRole.Prop
        )
        prop.view.elevation = 21f
        prop.setSize(fish.geometry.propSize(value))
        // Both kinds use three frames with suffixes 1 to 3; the first frame is shown until the
        // frame animation advances.
        val imgNames = if (value == GameNetFish.PropFishKind.TimePropFish) {
            Array(3) { i -> "net_fish_time_prop_fish_${i + 1}.png" }
        } else {
            Array(3) { i -> "net_fish_more_prop_fish_${i + 1}.png" }
        }
        val images = imgNames.map {
            fish.netResRepo().getDrawable(it)
        }.toTypedArray()
        prop.imageView.setImageDrawable(images.first())

        // The sprite is rotated by the negative net angle; the swim direction below uses -90 minus
        // the same angle.
        prop.view.rotation = -fish.geometry.angle
        // Spawn somewhere along the net's direction, kept inside its range
        val propPos = PoseUtils.offsetPoint(
            fish.geometry.origin.x, fish.geometry.origin.y,
            fish.geometry.angle - 90f,
            PoseUtils.random(prop.size.height / 2, fish.geometry.range - prop.size.height / 2)
        )
        // The distance drawn above runs from half the prop height to range minus half. For
        // example, height 100 and range 600 give 50 to 550, so the whole prop stays within range.
        prop.setPosition(propPos)
        val speed = fish.geometry.propSpeed(value)
        // The listener receives the back-light sprite as well as the kind.
        prop.listener = GameNetFish.PropFishListener(value, back, 2)

        // The three images are cycled with a 0.1 interval applied to all frames (AllInterval).
        val swimFrameAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.frameDrawableAnim(
            prop, fish.tweenManager,
            Pair(AnimTimeMode.AllInterval, mutableListOf(0.1f)),
            images,
            40
        )
        swimFrameAnim.start()
        swimFrameAnim.name = "swimFrameAnim"
        prop.animations["swimFrameAnim"] = swimFrameAnim
        // Speed comes from propSpeed for the chosen kind; SpeedListener on the prop is registered
        // under "speed".
        val swimAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.arrowMoveAnim(
            prop, fish.tweenManager,
            -90f - fish.geometry.angle,
            speed, 50.0f
        )
        swimAnim.addListener("speed", SpeedListener(prop))
        swimAnim.start()
        swimAnim.name = "swimAnim"
        prop.animations["swimAnim"] = swimAnim
        // The removal animation is built over both sprites and is stored here without being
        // started.
        val remove = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation.build(
            fish.tweenManager,
            RemoveOffscreenLambda(back, prop)
        )
        remove.name = "remove"
        prop.animations["remove"] = remove
        DrillSprite.attach(prop)
        // Done after the prop's position is set, so prop.center already reflects the spawn point.
        back.setPosition(prop.center)
    }
}
