/*
 * Hit callback for a crazy-vegetable enemy. It counts the hit, kills the vegetable on a bomb,
 * picks a score by enemy kind and credits it. It then shows a "+score" text and a sprite effect at
 * the sprite's centre. Finally it swaps the sprite image, plays its death animation and moves the
 * enemy to the Dead action.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class VegetableHitAction(
    val image: Drawable,
    val hitData: GameCrazyVegetable.EnemyInfo,
    val vegetable: GameCrazyVegetable,
    val viewHolder: DrillSprite
) : Function1<Number, Unit> {

    override fun invoke(idx: Number) {
        vegetable.hitCount++
        if (hitData.kind == GameCrazyVegetable.EnemyKind.Bomb) {
            vegetable.status = GameCrazyVegetable.VegetableStatus.Dead
        }

        // Kind ordinals 0–2 take the first configured score, 3–5 the second and 6 the third; for
        // example, ordinal 4 reads index 1.
        val score = when (hitData.kind.ordinal) {
            0, 1, 2 -> vegetable.enemyConfig.getEnemyScores()
                .get(0)
            3, 4, 5 -> vegetable.enemyConfig.getEnemyScores()
                .get(1)
            6 -> vegetable.enemyConfig.getEnemyScores().get(2)
            else -> throw NoWhenBranchMatchedException()
        }

        // The centre is read once, and each overlay gets its own new PointF built from it.
        val hitPos = viewHolder.getCenter()
        vegetable.onHit(false, score)
        vegetable.refreshDrillScore()
        val animGroup = vegetable.tweenManager
        CollisionUtil.showScoreText(
            PointF(hitPos.x, hitPos.y),
            "+$score",
            CollisionUtil.shapeB,
            vegetable.sceneLayout,
            vegetable.getItemRegistry(),
            animGroup
        )
        CollisionUtil.showSpriteEffect(
            PointF(hitPos.x, hitPos.y),
            false,
            vegetable.sceneLayout,
            vegetable.getItemRegistry(),
            animGroup
        )

        viewHolder.getImage().setImageDrawable(image)
        viewHolder.playAnims(arrayOf("deadAnim"))
        // The Dead action is applied last, after the score, the overlays and the death animation
        // have been set up.
        vegetable.applyAction(hitData, GameCrazyVegetable.VegetableAction.Dead, null)
    }

}
