/*
 * Spawns a star sprite above a vegetable enemy with a repeating two-frame dizzy animation, and
 * registers end actions on the builder that hide and dismiss the star. It then swaps the enemy's
 * image and stops whatever animation belongs to its current status. Finally it moves the enemy to
 * Dizzy through changeEnemyStatus. Enemies already IOMove, Dizzy or Dead keep their status, and
 * the builder is finished instead. The star is kept in the enemy's properties under dizzyStar.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.drawable.Drawable
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations

internal class CrazyVegetableDizzyLambda(
    private val builder: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val vegetable: GameCrazyVegetable,
    private val sprite: DrillSprite,
    private val drawable: Drawable,
    private val state: GameCrazyVegetable.EnemyInfo,
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        DrillSprite
            .create(
                DrillSprite.ViewType.ImageView,
                vegetable.cl_drill_scene,
                vegetable.effectPool,
                GameCrazyVegetable.SpriteType.Null
            )
            .apply {
                view().elevation = 12.1f
                // The size is scaled by canvasSize from 218 by 112, and it must be set before the
                // position, which reads it.
                setSize(
                    ItemSize(
                        vegetable.canvasSize.scaleWidth(218).toInt(),
                        vegetable.canvasSize.scaleHeight(112).toInt()
                    )
                )

                // Place the star effect a quarter of its height above the vegetable
                val d2 = PointF(sprite.point.x, sprite.point.y).apply {
                    // Integer division: a height of 112 lifts the star by 28.
                    y -= (size.height / 4).toFloat()
                }
                setPosition(d2)

                // The star's cleanup is registered on the builder passed in, not on the dizzy
                // animation itself.
                builder.addEndAction(
                    "end",
                    HideHolderAction(this)
                )
                builder.addEndAction("dismiss",
                    PanelDismissAction(this))

                // Alternates two star frames using a single 0.125 interval value under
                // AllInterval, with repeatCount 40.
                val dizzyAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.frameDrawableAnim(
                    this,
                    vegetable.tweenManager,
                    Pair(
                        AnimTimeMode.AllInterval,
                        listOf(0.125f)
                    ),
                    startDrawables = arrayOf(
                        vegetable.mAssetLoader.drawable("crazy_vege_onion_star_dizzy_1.png"),
                        vegetable.mAssetLoader.drawable("crazy_vege_onion_star_dizzy_2.png")
                    ),
                    repeatCount = 40
                )
                dizzyAnim.start()
                dizzyAnim.name = "dizzyAnim"

                // Stored by name in the star's own anims, matching the name set just above.
                anims["dizzyAnim"] = dizzyAnim

                show()
                sprite.properties["dizzyStar"] = this // recycled by DeadCallback if the enemy dies dizzy
            }
        // The enemy's image is replaced in every case, before the status check.
        sprite.imageView().setImageDrawable(drawable)
        val action = state.status
        // For IOMove, Dizzy and Dead the star has already been created and shown, but the status
        // is left alone and the builder is finished at once.
        if (!(action == GameCrazyVegetable.EnemyStatus.IOMove ||
                action == GameCrazyVegetable.EnemyStatus.Dizzy ||
                action == GameCrazyVegetable.EnemyStatus.Dead)
        ) {
            val k1 = sprite.anims
            // Branches on the ordinal, so reordering EnemyStatus changes which animation is
            // stopped; every ordinal other than 2, 3, 4 and 6 stops attackAnim.
            when (action.ordinal) {
                2 -> {
                    // The lookup is cast to a nullable type, so a missing entry makes the cancel a
                    // no-op.
                    val showTimeAnim = k1["showTimeAnim"] as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation?
                    showTimeAnim?.cancel()
                }

                3 -> // written from callers: a walking enemy stops walking
                    sprite.stopAnims(arrayOf("moveAnim", "moveFrameAnim"))

                4 -> {
                    val idleTimeAnim = k1["idleTimeAnim"] as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation?
                    idleTimeAnim?.cancel()
                }

                6 -> // written from callers: the hurt pause stops
                    sprite.stopAnims(arrayOf("hurtAnim"))

                else -> {
                    val attackAnim = k1["attackAnim"] as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation?
                    attackAnim?.stop()
                }
            }
            // Runs only after the old status animation has been cancelled or stopped.
            vegetable.changeEnemyStatus(
                state,
                GameCrazyVegetable.EnemyStatus.Dizzy,
                null
            )
        } else builder.finish()
    }
}
