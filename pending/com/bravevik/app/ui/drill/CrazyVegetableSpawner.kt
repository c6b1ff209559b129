package com.bravevik.app.ui.drill

import com.bravevik.app.utils.CommonUtils2
import app.drill.anim.pickUniformCount
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

/**
 * 按概率在被消灭的敌人位置生成土豆/辣椒/洋葱道具
 */
class CrazyVegetableSpawner(private val vegetable: GameCrazyVegetable, private val drillItem: DrillSprite) :
    (Number) -> Unit {
    /**
     * Runs when an enemy is eliminated. The enemy sprite is removed whether or not a prop spawns.
     */
    override fun invoke(p1: Number) {
        val enemy = drillItem.data as GameCrazyVegetable.EnemyInfo
        // This when has no else branch, so every VegeKind must have a weight listed here.
        val weight = when (enemy.type) {
            VegeKind.PumpkinEnemy -> 0.2f
            VegeKind.CabbageEnemy -> 0.4f
            VegeKind.BellPepperEnemy -> 0.5f
            VegeKind.CornEnemy, VegeKind.GarlicEnemy -> 0.6f
            VegeKind.AppleEnemy -> 0.8f
            VegeKind.TomatoEnemy -> 1.0f
        }
        // Spawn chance is propRatio times weight. Example: propRatio 0.5 on a Cabbage enemy gives
        // 0.5 * 0.4 = 0.2.
        if (CommonUtils2.random.nextFloat() <= vegetable.levelConfig.propRatio * weight) {
            val prop = DrillSprite.create(
                type = DrillSprite.ViewType.ImageView,
                lifeCycle = vegetable.sceneLayout,
                xLayer = vegetable.spriteLayer(),
                targetLayer = GameCrazyVegetable.VegetableItemKind.Prop
            )
            prop.view().elevation = 15f
            // Falls back to Potato when the pick yields null.
            val kind = arrayOf(
                GameCrazyVegetable.VegeCallback.Potato,
                GameCrazyVegetable.VegeCallback.Chili,
                GameCrazyVegetable.VegeCallback.Onion
            ).pickUniformCount() ?: GameCrazyVegetable.VegeCallback.Potato
            when (kind) {
                GameCrazyVegetable.VegeCallback.Potato -> {
                    prop.setSize(ItemSize(vegetable.canvasSize.widthOf(178), vegetable.canvasSize.heightOf(194)))
                    prop.imageView().setImageDrawable(vegetable.assets().drawable("crazy_vege_potato_prop.png"))
                }

                GameCrazyVegetable.VegeCallback.Chili -> {
                    prop.setSize(ItemSize(vegetable.canvasSize.widthOf(178), vegetable.canvasSize.heightOf(194)))
                    prop.imageView().setImageDrawable(vegetable.assets().drawable("crazy_vege_chili_prop.png"))
                }

                GameCrazyVegetable.VegeCallback.Onion -> {
                    // Onion is taller than the other two props: 234 against 194 before size
                    // adaptation.
                    prop.setSize(ItemSize(vegetable.canvasSize.widthOf(178), vegetable.canvasSize.heightOf(234)))
                    prop.imageView().setImageDrawable(vegetable.assets().drawable("crazy_vege_onion_prop.png"))
                }

                else -> {}
            }
            // Placed at the enemy's position, read before the enemy sprite is removed below.
            prop.moveTo(drillItem.point)
            // After 5 seconds on animClock, TimeAnimSetup2 runs for this prop.
            val aliveTimeAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.alphaBlockAnim(
                clap = vegetable.animClock,
                duration = 5f,
                onComplete = TimeAnimSetup2(prop)
            )
            aliveTimeAnim.name = "aliveTime"
            // Each key in anims matches the animation's own name.
            prop.anims["aliveTime"] = aliveTimeAnim
            val disappearAnim =
                com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.fadeScaleAnimDefaults(
                    drillItem = prop,
                    clap = vegetable.animClock,
                    singleUsage = true,
                    resetOnComplete = true,
                    updateInterval = 0.3f
                )
            disappearAnim.onEnd = GuardResetAction(prop)
            disappearAnim.name = "disappearAnim"
            prop.anims["disappearAnim"] = disappearAnim
            // Set before attach, so the prop never appears on the layer without its kind.
            prop.data = kind
            prop.attach()
        }
        // Removed last, after its position has been copied to the prop.
        drillItem.remove()
    }
}
