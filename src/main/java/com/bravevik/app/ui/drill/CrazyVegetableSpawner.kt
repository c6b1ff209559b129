/*
 * Death callback for an enemy sprite. It may drop a vegetable prop at the enemy's point and then
 * recycles the enemy. The drop chance is propRatio times a weight for the enemy type. A dropped
 * prop is created in the scene and effect pool and gets one of three vegetable images and sizes.
 * Its data holds its kind. It gets a five-second aliveTime animation and a 0.3-second
 * disappearAnim before it is shown.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.AppCommonUtils
import app.drill.anim.pickUniformCount
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

/**
 * 按概率在被消灭的敌人位置生成土豆/辣椒/洋葱道具
 */
class CrazyVegetableSpawner(private val vegetable: GameCrazyVegetable, private val drillItem: DrillSprite) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val enemy = drillItem.data as GameCrazyVegetable.EnemyInfo
        val weight = when (enemy.enemyType) { // written from callers: VegeKind order read as EnemyType order
            // Weights run from 0.2 for Snail up to 1.0 for Bomb, so a Bomb's drop chance is
            // propRatio itself.
            GameCrazyVegetable.EnemyType.Snail -> 0.2f
            GameCrazyVegetable.EnemyType.Fork -> 0.4f
            GameCrazyVegetable.EnemyType.Bow -> 0.5f
            GameCrazyVegetable.EnemyType.Shield, GameCrazyVegetable.EnemyType.Burrow -> 0.6f
            GameCrazyVegetable.EnemyType.Crab -> 0.8f
            GameCrazyVegetable.EnemyType.Bomb -> 1.0f
        }
        // Example: propRatio 0.5 with a Fork (0.4) gives a threshold of 0.2, roughly a one-in-five
        // drop if nextFloat is uniform in [0, 1).
        if (AppCommonUtils.random.nextFloat() <= vegetable.mGameConfig.propRatio * weight) {
            val prop = DrillSprite.create(
                type = DrillSprite.ViewType.ImageView,
                parent = vegetable.cl_drill_scene,
                registry = vegetable.effectPool,
                kind = GameCrazyVegetable.SpriteType.Prop
            )
            // Elevation 15 raises the prop above sibling views with lower elevation.
            prop.view().elevation = 15f
            // pickUniformCount can return null, in which case the prop falls back to Potato.
            val kind = pickUniformCount(arrayOf(
                GameCrazyVegetable.VegetableType.Potato,
                GameCrazyVegetable.VegetableType.Chili,
                GameCrazyVegetable.VegetableType.Onion
            )) ?: GameCrazyVegetable.VegetableType.Potato
            when (kind) {
                // Potato and Chili share a 178 by 194 design size scaled to the canvas; Onion is
                // taller at 178 by 234.
                GameCrazyVegetable.VegetableType.Potato -> {
                    prop.setSize(ItemSize(vegetable.canvasSize.scaleWidth(178).toInt(), vegetable.canvasSize.scaleHeight(194).toInt()))
                    prop.imageView().setImageDrawable(vegetable.mAssetLoader.drawable("crazy_vege_potato_prop.png"))
                }

                GameCrazyVegetable.VegetableType.Chili -> {
                    prop.setSize(ItemSize(vegetable.canvasSize.scaleWidth(178).toInt(), vegetable.canvasSize.scaleHeight(194).toInt()))
                    prop.imageView().setImageDrawable(vegetable.mAssetLoader.drawable("crazy_vege_chili_prop.png"))
                }

                GameCrazyVegetable.VegetableType.Onion -> {
                    prop.setSize(ItemSize(vegetable.canvasSize.scaleWidth(178).toInt(), vegetable.canvasSize.scaleHeight(234).toInt()))
                    prop.imageView().setImageDrawable(vegetable.mAssetLoader.drawable("crazy_vege_onion_prop.png"))
                }

                else -> {}
            }
            // The enemy's point is read here, before drillItem is recycled at the end of invoke.
            prop.moveTo(drillItem.point)
            // After 5 seconds on animClock, PropAliveTimeAnimSetup runs for this prop.
            val aliveTimeAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.alphaBlockAnim(
                gameFAnimGroup = vegetable.tweenManager,
                duration = 5f,
                block = PropAliveTimeAnimSetup(prop)
            )
            // The name and the anims key are the same string, so code that finds the animation by
            // either name gets the same one.
            aliveTimeAnim.name = "aliveTime"
            prop.anims["aliveTime"] = aliveTimeAnim
            val disappearAnim =
                com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.fadeScaleAnim(
                    target = prop,
                    gameFAnimGroup = vegetable.tweenManager,
                    fadeInOnly = false,
                    durationTime = 0.3f
                )
            // GuardResetAction(prop) is the end callback of this fade-scale animation.
            disappearAnim.onEnd = GuardResetAction(prop)
            disappearAnim.name = "disappearAnim"
            prop.anims["disappearAnim"] = disappearAnim
            // Unlike the enemy sprite, whose data is an EnemyInfo, the prop's data holds the
            // chosen VegetableType.
            prop.data = kind
            prop.show()
        }
        // Recycling happens whether or not a prop dropped.
        drillItem.recycle()
    }
}
