/*
 * Spawns one balloon on each call and ignores the int it receives. It picks a type with equal
 * weights and a spawn edge with weighted odds. It then creates an image sprite on the prop layer
 * of the scene layout, sizes it and sets the image that matches its type. The sprite goes to
 * launchBalloon before it is attached.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.engine.MathUtil

import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

internal class ShootBalloonSpawner(
    private val game: GameShootBalloon
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        val types = arrayOf(
            GameShootBalloon.BalloonType.Mushroom,
            GameShootBalloon.BalloonType.Star,
            GameShootBalloon.BalloonType.Freeze
        )
        // Each of the three types has weight 1, so each comes up about a third of the time. A null
        // pick falls back to Mushroom.
        val type = MathUtil.weightedPick(types, listOf(1, 1, 1)) ?: GameShootBalloon.BalloonType.Mushroom

        // Spawn anchor picked with 10/80/10 weights
        val side = MathUtil.weightedPick(
            GameShootBalloon.SpawnEdge.values(),
            listOf(10, 80, 10)
        ) ?: GameShootBalloon.SpawnEdge.Bottom

        val sprite = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            game.sceneLayout,
            game.effectPool,
            GameShootBalloon.LayerType.Prop
        )
        sprite.view.elevation = 14f

        sprite.setSize(ItemSize(game.canvasSize.toWidthPx(138), game.canvasSize.toHeightPx(235)))

        when (type) {
            GameShootBalloon.BalloonType.Mushroom -> sprite.imageView().setImageDrawable(
                game.resourceLoader.drawable("shoot_balloon_balloon_mushroom.png")
            )
            GameShootBalloon.BalloonType.Star -> sprite.imageView().setImageDrawable(
                game.resourceLoader.drawable("shoot_balloon_balloon_star.png")
            )
            GameShootBalloon.BalloonType.Freeze -> sprite.imageView().setImageDrawable(
                game.resourceLoader.drawable("shoot_balloon_balloon_freeze.png")
            )
            else -> {}
        }

        game.launchBalloon(sprite, type, side)
        sprite.attach()
    }
}
