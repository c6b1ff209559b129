/*
 * Per-frame callback for a flying vegetable projectile: it bounces the projectile off the canvas
 * sides, then tests it against props, then against enemies. Corn compares its edge points with
 * rectangle corners, while other types use rectangle intersection. The angle in angleParams is
 * shared state that is read here, flipped on a bounce and copied to the view's rotation.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyInfo
import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyStatus
import com.bravevik.app.ui.drill.GameCrazyVegetable.EnemyType
import com.bravevik.app.ui.drill.GameCrazyVegetable.SpriteType
import com.bravevik.app.ui.drill.GameCrazyVegetable.VegetableType
import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import com.bravevik.app.util.SoundPlayer
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil

internal class CollisionHandler(
    private val angleParams: AnimHelper.AngleAnimParams,
    private val projectile: DrillSprite,
    private val vegetable: GameCrazyVegetable,
    private val type: VegetableType
) : Function2<Number, Number, Unit> {

    override fun invoke(frame: Number, value: Number) {
        val angle: Float = angleParams.angle
        // At exactly 0 or 180 degrees nothing is checked this frame, neither bounds nor hits.
        if (angle == 0.0f || angle == 180.0f) {
            return
        }
        val projectileRect: RectF = projectile.rect
        // A bottom edge at or above zero means the projectile has left through the top, so it is
        // recycled.
        if (projectileRect.bottom <= 0.0f) {
            projectile.recycle()
            return
        }
        // Bounce off the side edges of the canvas
        val current: Float = angleParams.angle
        // Angles strictly between 0 and 180 bounce only off the right edge, and all others only
        // off the left; for example, 45 at the right edge becomes -45.
        if (current > 0.0f && current < 180.0f) {
            if (projectileRect.right >= vegetable.getCanvasWidth()) {
                angleParams.angle = -angleParams.angle
            }
        } else if (projectileRect.left <= 0.0f) {
            angleParams.angle = -current
        }
        projectile.view.setRotation(angleParams.angle)
        val props: List<DrillSprite> = vegetable.getEffectPool().getSprites(SpriteType.Prop)
        // Edge points are computed once per frame and only for Corn, which is also the only branch
        // that dereferences them.
        val edgePoints: Array<PointF>? =
            if (type == VegetableType.Corn) projectile.getEdgePoints() else null
        for (prop in props) {
            val propType: VegetableType = prop.data as VegetableType
            val hitProp: Boolean = if (type == VegetableType.Corn) {
                val left: Int = prop.point.x.toInt()
                val top: Int = prop.point.y.toInt()
                val rect = RectF(Rect(left, top, prop.size.width + left, prop.size.height + top))
                CollisionUtil.collides(cornerPoints(rect), edgePoints!!)
            } else {
                CollisionUtil.intersects(prop.rect, projectileRect, false)
            }
            if (hitProp) {
                // Types with ordinal 0 and 1 leave no burn effect
                val ordinal: Int = type.ordinal
                // Ordinal 3 burns as potato or onion, and any other ordinal above 1 burns as
                // chili.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 3) {
                        vegetable.burnChili(projectile)
                    } else {
                        vegetable.burnPotatoOnion(projectile)
                    }
                }
                SoundPlayer.play(vegetable.getAssetLoader().soundPath("crazy_vege_get_prop.mp3"))
                // After a prop hit the prop's own type is loaded, both sprites are recycled, and
                // enemies are not checked this frame.
                vegetable.loadVegetable(propType)
                prop.recycle()
                projectile.recycle()
                return
            }
        }
        val enemies: List<DrillSprite> = vegetable.getEffectPool().getSprites(SpriteType.Enemy)
        for (enemy in enemies) {
            val enemyInfo: EnemyInfo = enemy.data as EnemyInfo
            // A burrowing enemy that is still moving cannot be hit.
            if (enemyInfo.type == EnemyType.Burrow && enemyInfo.status == EnemyStatus.Move) {
                continue
            }
            val rectF: RectF = vegetable.getEnemyRect(enemy)
            val hitEnemy: Boolean = if (type == VegetableType.Corn) {
                CollisionUtil.collides(cornerPoints(rectF), edgePoints!!)
            } else {
                CollisionUtil.intersects(rectF, projectileRect, false)
            }
            if (hitEnemy) {
                val ordinal: Int = type.ordinal
                // Burning types recycle the projectile without calling hitEnemy or playing
                // blastAnim.
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 3) {
                        vegetable.burnChili(projectile)
                        projectile.recycle()
                        break
                    }
                    vegetable.burnPotatoOnion(projectile)
                    projectile.recycle()
                    break
                }
                // A shielded enemy blocks when it is not attacking and the projectile's center is
                // at or left of its own; a missing isShield extra counts as unshielded.
                if (enemy.extras["isShield"] == true && enemyInfo.status != EnemyStatus.Attack &&
                    projectileRect.centerX() <= rectF.centerX()
                ) {
                    enemy.setAnim("shieldBlockAnim")
                } else {
                    vegetable.hitEnemy(enemy, vegetable.getVegeDamage(type))
                }
                // The projectile is not recycled on this path but plays blastAnim, and the break
                // limits each frame to one enemy hit.
                projectile.setAnim("blastAnim")
                break
            }
        }
    }

    // Corners of the rectangle: top-left, top-right, bottom-left, bottom-right
    private fun cornerPoints(rectF: RectF): Array<PointF> = arrayOf(
        PointF(rectF.left, rectF.top), PointF(rectF.right, rectF.top),
        PointF(rectF.left, rectF.bottom), PointF(rectF.right, rectF.bottom)
    )

}
