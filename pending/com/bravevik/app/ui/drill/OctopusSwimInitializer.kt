/*
 * Builds one octopus sprite on fish.sceneLayout and places it at a random point along the swim
 * path. It then starts a two-frame image loop and a straight move in the path direction, then
 * registers the sprite. Both animations are driven by fish.animDriver and stored in sprite.anims
 * under their names. OffscreenRecycler is attached as the move animation's speed parameter.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.AnimTimeMode
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 章鱼游动精灵初始化操作。
 *
 * 为章鱼创建 [DrillSprite] 精灵视图：配置尺寸、旋转角度与起始位置，设置帧动画
 * （net_fish_octopus_1.png、net_fish_octopus_2.png）以及
 * [com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.arrowMoveAnim] 游动动画，最后注册精灵。
 *
 * @property fish 所属的网鱼游戏对象
 */
class OctopusSwimInitializer(private val fish: GameNetFish) : (Number) -> Unit {

    override fun invoke(speed: Number) {
        val sprite = DrillSprite.create(DrillSprite.ViewType.ImageView, fish.sceneLayout,
            fish.spriteParams(), GameNetFish.FishDirection.Negative)
        sprite.container().elevation = 21f
        sprite.setSize(fish.swimPath().sizeOf(GameNetFish.FishKind.Octopus))
        // The index is 0-based, so the two file names end in 1 and 2; the first image is shown
        // until the frame animation swaps it.
        val drawables = Array(2) { fish.resRepo().getDrawable("net_fish_octopus_${it + 1}.png") }
        sprite.imageView().setImageDrawable(drawables.first())
        sprite.container().rotation = -fish.swimPath().angle
        // Offsets from the path origin along angle minus 90 by a distance from randomBetween that
        // keeps half a sprite height inside each end of the path; for example, length 400 and
        // height 60 give 30 to 370.
        sprite.setPosition(PoseUtils.offsetPoint(fish.swimPath().origin.x.toFloat(), fish.swimPath().origin.y.toFloat(),
            (-90 + fish.swimPath().angle).toFloat(),
            PoseUtils.randomBetween(sprite.size.height / 2, fish.swimPath().length - sprite.size.height / 2)))
        val swimSpeed = fish.swimPath().speedOf(GameNetFish.FishKind.Octopus)
        val motion = GameNetFish.FishMotion(GameNetFish.FishKind.Octopus)
        sprite.container().rotation = -fish.swimPath().angle
        sprite.motion = motion
        sprite.anims.apply {
            put("swimFrameAnim", com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.frameDrawableAnim(sprite, fish.animDriver,
                Pair(AnimTimeMode.AllInterval, listOf(0.1f)),
                drawables, 40).apply {
                start()
                name = "swimFrameAnim"
            })
            put("swimAnim", com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.arrowMoveAnim(sprite, fish.animDriver,
                90 - fish.swimPath().angle, swimSpeed, 50f).apply {
                addParam("speed", OffscreenRecycler(sprite, fish))
                start()
                name = "swimAnim"
            })
        }
        DrillSprite.register(sprite)
    }
}
