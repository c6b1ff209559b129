/*
 * Per-frame check on a rising catcher: it keeps the trailer under the catcher and turns the
 * catcher's hit box into canvas coordinates. When the box top reaches catchY it scores a catch: a
 * level-1 fish spawns at the box centre, 10 points are added, the catcher plays deadAnim, and
 * catchCount and the progress bar advance, with the 27th catch adding a second shark from the
 * right. Otherwise each shark's mouth box is tested, and an overlap plays biteAnim, takes 2 points
 * and ends the catcher.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.RectF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem

/** 接鱼器上升过程中的检测 */
class SharkFrameBlock(
    private val catcher: GameItem,
    private val trailer: GameItem,
    private val game: GameSummonDragon,
    private val catchY: Float
) : (Number, Float) -> Unit {
    override fun invoke(timer: Number, karma: Float) {
        val pos = catcher.center()
        trailer.setPosition(PointF(pos.x - trailer.size.width / 2, pos.y))

        val position = catcher.point
        // The hit box offsets are relative to the catcher's point, not its centre.
        val rect = RectF(
            position.x + game.sizeConfig.catcherHitRect.left,
            position.y + game.sizeConfig.catcherHitRect.top,
            position.x + game.sizeConfig.catcherHitRect.right,
            position.y + game.sizeConfig.catcherHitRect.bottom
        )
        // 到达接鱼高度，接到一条鱼
        if (rect.top <= catchY) {
            GameSummonDragon.spawnCaughtFish(game, 1, PointF(rect.centerX(), rect.centerY()))
            game.onFishCaught(10, pos)
            catcher.playAnim("deadAnim")
            val count = ++game.catchCount
            // Float division, so 27 catches of 81 give 0.333.
            game.mProgressView.mProgress = count.toFloat() / game.sizeConfig.targetCount
            // Exact equality, so the extra shark is added once, on the 27th catch.
            if (game.catchCount == 27) {
                game.sharks.add(game.spawnShark(1))
            }
        } else {
            game.sharks.forEach { shark ->
                val sharkPosition = shark.point
                // data 0 is set on a right-swimming shark, so its mouth box is the right one.
                val sharkRect = when (shark.data) {
                    0 -> {
                        RectF(
                            sharkPosition.x + game.sizeConfig.sharkRightMouthRect.left,
                            sharkPosition.y + game.sizeConfig.sharkRightMouthRect.top,
                            sharkPosition.x + game.sizeConfig.sharkRightMouthRect.right,
                            sharkPosition.y + game.sizeConfig.sharkRightMouthRect.bottom
                        )
                    }
                    else -> {
                        RectF(
                            sharkPosition.x + game.sizeConfig.sharkLeftMouthRect.left,
                            sharkPosition.y + game.sizeConfig.sharkLeftMouthRect.top,
                            sharkPosition.x + game.sizeConfig.sharkLeftMouthRect.right,
                            sharkPosition.y + game.sizeConfig.sharkLeftMouthRect.bottom
                        )
                    }
                }
                // 如果碰到了鲨鱼
                if (sharkRect.left <= rect.right && rect.left <= sharkRect.right &&
                    sharkRect.top <= rect.bottom && rect.top <= sharkRect.bottom) {
                    shark.playAnim("biteAnim")
                    game.onHit(true, -2)
                    game.refreshDrillScore()

                    game.showScoreAnim(-2, PointF(pos.x, pos.y))
                    catcher.playAnim("deadAnim")
                }
            }
        }
    }
}
