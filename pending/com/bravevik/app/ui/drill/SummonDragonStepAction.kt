/*
 * Runs when a dragon merge step ends. It first releases all pending sprites, then takes one of two
 * paths. At level 5 or above it awards points for the whole seconds left, marks the dragon as won,
 * and builds three scene sprites stacked by elevation: the dragon, a light behind it and a dimmed
 * full-canvas backdrop. Below level 5 it plays that level's frame and a four-image merge effect
 * whose end hands control to SummonDragonAction. The sprite that triggered the step is released
 * last on both paths.
 */
package com.bravevik.app.ui.drill

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.utils.SoundUtils
import app.drill.anim.AnimTimeMode
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

/**
 * 召唤龙合成回调：满级时结算剩余时间并结束训练，否则播放合成特效
 */
internal class SummonDragonStepAction(
    private val level: Int,
    private val dragon: GameSummonDragon,
    private val sprite: DrillSprite,
    private val pending: List<Pair<DrillSprite, PointF>>
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // Pending sprites are released before any new sprite is created, whatever the level.
        for (allocatedSprite in pending) {
            DrillSprite.release(allocatedSprite.first)
        }
        // Any level of 5 or more takes this path and uses the level 5 frame, so level 6 shows the
        // same frame as level 5.
        if (level >= 5) {
            dragon.prepareDragon()
            dragon.playFrame(GameSummonDragon.DragonFrame.forLevel(5), sprite.getCenter(), true)
            // Whole seconds left times play_seconds. For example, 7,800 ms gives 7, and with
            // play_seconds 10 the score is 70. Anything under 1,000 ms gives 0.
            val score = ((dragon.getRemainTimeMills() / 1000).toInt()) * dragon.playConfig.play_seconds
            val animGroup = dragon.tweenManager
            // A zero or negative score skips the hit, the score refresh and the text.
            if (score > 0) {
                dragon.onHit(false, score)
                dragon.refreshDrillScore()
                // The text sits at the canvas center with elevation 101, above the dragon at 100.
                CollisionUtil.createTextEffect(
                    PointF(
                        dragon.getCanvasWidth() / 2.0f,
                        dragon.getCanvasHeight() / 2.0f
                    ),
                    "+" + score,
                    CollisionUtil.DEFAULT_SHAPE,
                    dragon.sceneLayout,
                    dragon.itemRegistry(),
                    animGroup
                ).view().setElevation(101.0f)
            }
            SoundUtils.playDefault("sound/effect/summon_dragon_win.mp3")
            dragon.dragonWon = true
            val dragonCreate =
                DrillSprite.create(
                    DrillSprite.ViewType.ImageView,
                    dragon.sceneLayout,
                    dragon.itemRegistry(),
                    GameSummonDragon.DragonAnchor.Null
                )
            // Elevations 100, 99 and 90 stack the dragon over its light over the backdrop.
            dragonCreate.view().setElevation(100.0f)
            dragonCreate.setSize(
                ItemSize(dragon.sizeScale().scaleX(606), dragon.sizeScale().scaleY(711))
            )
            dragonCreate.setCenter(dragon.getCanvasWidth() / 2.0f, dragon.getCanvasHeight() / 2.0f)
            dragonCreate.getImageView()
                .setImageDrawable(dragon.netResRepo().getDrawable("summon_dragon_dragon.png"))
            // The dragon starts at zero scale, so it is not visible until its scale is raised.
            PoseUtils.setUniformScale(0.0f, dragonCreate.view())
            dragonCreate.start()
            // This blank animation with 2.0f runs SummonDragonEndLambda on start and
            // SummonDragonSuccessLambda on end. It is started at once and kept under endDrill.
            dragonCreate.timeAnims["endDrill"] = createBlankAnim(animGroup, 2.0f, null).also {
                it.onStart =
                    SummonDragonEndLambda(dragon)
                it.onEnd =
                    SummonDragonSuccessLambda(dragon)
                it.start()
                it.name = "endDrill"
            }
            // Built from ScenePlayConfigurer bound to the dragon sprite and kept under scaleAnim.
            dragonCreate.timeAnims["scaleAnim"] = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation.build(
                animGroup,
                ScenePlayConfigurer(dragonCreate)
            ).also { it.name = "scaleAnim" }
            DrillSprite.addToScene(dragonCreate)
            val lightImg =
                DrillSprite.create(
                    DrillSprite.ViewType.ImageView,
                    dragon.sceneLayout,
                    dragon.itemRegistry(),
                    GameSummonDragon.DragonAnchor.Null
                )
            lightImg.view().setElevation(99.0f)
            lightImg.setSize(
                ItemSize(dragon.sizeScale().scaleY(686), dragon.sizeScale().scaleX(686))
            )
            // Centered on the dragon, which was already placed at the canvas center.
            lightImg.setCenter(dragonCreate.getCenter())
            lightImg.getImageView()
                .setImageDrawable(dragon.netResRepo().getDrawable("summon_dragon_dragon_light.png"))
            // Bound through DragonLightRotationBinder with 1000.0f and kept under rotationAnim.
            lightImg.timeAnims["rotationAnim"] = DrillAnimations.alphaBlockAnim(
                animGroup,
                1000.0f,
                DragonLightRotationBinder(lightImg)
            ).also { it.name = "rotationAnim" }
            lightImg.start()
            DrillSprite.addToScene(lightImg)
            val bgImg =
                DrillSprite.create(
                    DrillSprite.ViewType.ImageView,
                    dragon.sceneLayout,
                    dragon.itemRegistry(),
                    GameSummonDragon.DragonAnchor.Null
                )
            bgImg.view().setElevation(90.0f)
            // The backdrop covers the whole canvas.
            bgImg.setSize(
                ItemSize(
                    dragon.getCanvasWidth(),
                    dragon.getCanvasHeight()
                )
            )
            bgImg.start()
            // The ARGB string has alpha BF, which is about 75 percent opaque black.
            bgImg.view().setBackgroundColor(Color.parseColor("#BF000000"))
            DrillSprite.addToScene(bgImg)
        } else {
            // The center is read before the sprite is released at the end. It is reused for the
            // frame, the effect sprite and SummonDragonAction.
            val center = sprite.getCenter()
            dragon.prepareDragon()
            dragon.playFrame(GameSummonDragon.DragonFrame.forLevel(level), center, true)
            val sprite1Img =
                DrillSprite.create(
                    DrillSprite.ViewType.ImageView,
                    dragon.sceneLayout,
                    dragon.itemRegistry(),
                    GameSummonDragon.DragonAnchor.Null
                )
            sprite1Img.view().setElevation(22.0f)
            sprite1Img.setSize(ItemSize(dragon.sizeScale().scaleX(253), dragon.sizeScale().scaleY(266)))
            sprite1Img.setCenter(center)
            val animGroup2 = dragon.tweenManager
            // Loop indices 0 to 3 load summon_dragon_merge_effect_1.png to _4.png.
            val mergeBitmaps = arrayOfNulls<Drawable>(4)
            for (index in 0..3) {
                val sb = StringBuilder()
                sb.append("summon_dragon_merge_effect_")
                val index2 = index + 1
                sb.append(index2)
                sb.append(".png")
                mergeBitmaps[index] = dragon.netResRepo().getDrawable(sb.toString())
            }
            // Frames run at a fixed 0.1 interval with argument 8. onEnd is set before start, then
            // receives the effect sprite, the level and the center.
            sprite1Img.timeAnims["generateLevelFish"] = frameDrawableAnim(
                sprite1Img,
                animGroup2,
                Pair(AnimTimeMode.AllInterval, listOf(0.1f)),
                mergeBitmaps,
                8
            ).also { it.onEnd = SummonDragonAction(sprite1Img, dragon, level, center); it.start(); it.name = "generateLevelFish" }
            DrillSprite.addToScene(sprite1Img)
        }
        // Released on both paths, after every read of its center.
        DrillSprite.release(sprite)
    }
}
