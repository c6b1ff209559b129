package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

/**
 * Spawns one balloon per call; the Int argument is not used.
 */
internal class ShootBalloonSpawner(
    private val game: GameShootBalloon
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        val types = arrayOf(
            GameShootBalloon.BalloonKind.Mushroom,
            GameShootBalloon.BalloonKind.Star,
            GameShootBalloon.BalloonKind.Freeze
        )
        // Falls back to Mushroom if the pick returns null.
        val type = PoseUtils.pickUniformCount(types) ?: GameShootBalloon.BalloonKind.Mushroom

        // Spawn anchor picked with 10/80/10 weights
        val side = PoseUtils.pickWeightedCount(
            listOf(10, 80, 10),
            *GameShootBalloon.BalloonAnchor.values()
        ) ?: GameShootBalloon.BalloonAnchor.Bottom

        val sprite = DrillSprite.create(
            DrillSprite.ViewType.ImageView,
            game.sceneLayout,
            game.spriteHost(),
            GameShootBalloon.SpriteKind.Prop
        )
        // A higher elevation draws the balloon above sibling views with lower elevation in the
        // same parent.
        sprite.rootView().elevation = 14f

        // The 138x235 base size is scaled to the current screen by the game's scaler.
        sprite.resize(ItemSize(game.canvasSize.scaleWidth(138), game.canvasSize.scaleHeight(235)))

        when (type) {
            GameShootBalloon.BalloonKind.Mushroom -> sprite.imageView().setImageDrawable(
                game.imageAssets().drawable("shoot_balloon_balloon_mushroom.png")
            )
            GameShootBalloon.BalloonKind.Star -> sprite.imageView().setImageDrawable(
                game.imageAssets().drawable("shoot_balloon_balloon_star.png")
            )
            GameShootBalloon.BalloonKind.Freeze -> sprite.imageView().setImageDrawable(
                game.imageAssets().drawable("shoot_balloon_balloon_freeze.png")
            )
            else -> {}
        }

        // Launched with its kind and anchor before it is added to the sprite set.
        game.launchBalloon(sprite, type, side)
        DrillSprite.add(sprite)
    }
}
