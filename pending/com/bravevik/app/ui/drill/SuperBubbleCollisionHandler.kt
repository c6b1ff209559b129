/*
 * Tests one item sprite against the avatar when invoked with two floats, which the body never
 * reads. A sprite whose right bound plus half the canvas width falls below zero is recycled with
 * no hit test. Otherwise the ordinal of itemType picks the test and the effect. Ordinals 0 to 3
 * use a rectangle intersection with avatar rect 0 and play a pickup sound. Ordinal 4 maps two
 * polygons into the scene layout and calls onHit. Every branch that finds contact recycles the
 * sprite.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.utils.SoundUtils
import app.drill.anim.PoseUtils
import app.drill.anim.RectUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper

internal class SuperBubbleCollisionHandler(
    private val game: GameSuperBubble,
    private val sprite: DrillSprite,
    private val itemType: GameSuperBubble.Prop
) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        // Worked case: with canvasWidth 1000, a right bound of -501 gives -1 and the sprite is
        // recycled, while -500 gives 0 and the sprite stays.
        val right = SceneHelper.boundsOf(sprite.view).right
        // Drop the item once it has scrolled out past the left edge
        if (game.canvasWidth / 2 + right < 0) {
            DrillSprite.recycle(sprite)
            return
        }
        // Dispatch goes by ordinal, so reordering Prop's constants changes which effect each item
        // triggers. Ordinals outside 0 to 4 do nothing.
        when (itemType.ordinal) {
            0 -> if (RectUtil.intersects(SceneHelper.boundsOf(sprite.view), game.getAvatarRect(0))) {
                game.showHitScore(false, 1, PointF(), false)
                SoundUtils.playOrLoad(game.soundAssets().path("super_bubble_get_coin.mp3"))
                DrillSprite.recycle(sprite)
            }
            1 -> if (RectUtil.intersects(SceneHelper.boundsOf(sprite.view), game.getAvatarRect(0))) {
                SoundUtils.playOrLoad(game.soundAssets().path("super_bubble_get_prop.mp3"))
                // The 50-point score at the sprite's position shows only when the level is already
                // 4 or more. updateBlood runs whatever the level, with level plus one; for
                // example, level 4 passes 5.
                if (game.toolsBanner.level >= 4) {
                    game.showHitScore(false, 50, sprite.point, true)
                }
                game.updateBlood(game.toolsBanner.level + 1)
                DrillSprite.recycle(sprite)
            }
            2 -> if (RectUtil.intersects(SceneHelper.boundsOf(sprite.view), game.getAvatarRect(0))) {
                SoundUtils.playOrLoad(game.soundAssets().path("super_bubble_get_prop.mp3"))
                game.secondPropAnim.value.reset()
                game.secondPropAnim.value.start()
                DrillSprite.recycle(sprite)
            }
            3 -> if (RectUtil.intersects(SceneHelper.boundsOf(sprite.view), game.getAvatarRect(0))) {
                SoundUtils.playOrLoad(game.soundAssets().path("super_bubble_get_prop.mp3"))
                game.thirdPropAnim.value.reset()
                game.thirdPropAnim.value.start()
                DrillSprite.recycle(sprite)
            }
            4 -> {
                // Polygon hit test between the item shape and the avatar shape in scene coordinates
                val itemPoints = game.hitShapes().itemPolygon.copyOf()
                PoseUtils.mapPointsToRoot(sprite.imageView(), itemPoints, game.sceneLayout)
                val itemPolygon = itemPoints.toList()
                val avatarPoints = game.hitShapes().avatarPolygon.copyOf()
                PoseUtils.mapPointsToRoot(game.mAvatar.imageView(), avatarPoints, game.sceneLayout)
                val avatarPolygon = avatarPoints.toList()
                // Unlike ordinals 0 to 3, this branch plays no sound of its own and leaves the
                // effect to onHit.
                if (com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil.collides(itemPolygon, avatarPolygon)) {
                    game.onHit()
                    DrillSprite.recycle(sprite)
                }
            }
        }
    }
}
