/*
 * Per-frame punch update for the virus game, acting only when the first argument is non-null. It
 * rotates the player body to follow the swing. It then maps the active punch area into root
 * coordinates and tests it against each living virus that can still be hit. A colliding virus
 * either dies, which ends the loop, or loses shield life, after which the loop goes on.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import com.bravevik.app.utils.SoundUtils
import app.drill.anim.BitmapTint
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import kotlin.jvm.internal.Lambda

class HitVirusUpdateLambda(
    val body: BaseRPGIVObj<*>,
    val virus: GameHitVirus
  ) : Lambda<Unit>(2), (Float?, Float) -> Unit {
  override operator fun invoke(p1: Float?, p2: Float) {
    if (p1 != null) {
      val swing = this.virus.punchInfo
      // For example, degree 30, a value of 0.5 and an arrow of -1 give a rotation of -15.
      this.body.setRotation(swing.punchLevel.degree * p1 * swing.punchArrow)
      for (faceVirus in this.virus.targetVirus.orEmpty()) {
        val info = faceVirus.mAttr as GameHitVirus.VirusInfo
        if (info.isDead || !info.canHitPunch) {
          continue
        }

        // A punchArrow of 1 selects the left punch area, and any other value selects the right
        // one.
        val source: FloatArray
        if (this.virus.punchInfo.punchArrow == 1) {
          source = this.virus.layoutSize.leftPunchArea
        } else {
          source = this.virus.layoutSize.rightPunchArea
        }

        // The mapping works on a copy, so nothing mapPointsToRoot writes into the array reaches
        // the stored layout area.
        val points: FloatArray = source.copyOf()
        PoseUtils.mapPointsToRoot(this.virus.playerBody, points, this.virus.binding.rootFl)
        val polygon = points.toList()
        if (!CollisionUtil.collides(polygon, RPGObj.RPGObjHelper.getWorldBounds(faceVirus))) {
          continue
        }

        // Cleared before any outcome, so later updates skip this virus until something sets the
        // flag again.
        info.canHitPunch = false
        if (this.virus.punchInfo.isArmorBreak) {
          faceVirus.setFlowName("deadAnim")
          break
        }

        val shield = info.shield
        if (shield == null) {
          faceVirus.setFlowName("deadAnim")
          break
        }

        val shieldInfo = shield.mAttr as GameHitVirus.ShieldInfo
        val direction: Int = this.virus.punchInfo.punchArrow
        val shieldDirection: Int = shieldInfo.shieldArrow
        // A shield facing away from the swing absorbs the hit.
        if (shieldDirection == direction || shieldInfo.shieldLife <= 0) {
          faceVirus.setFlowName("deadAnim")
          break
        }

        // Each absorbed hit costs one life. A level 2 shield that drops to 1 life gets the broken
        // image, mirrored with XArrow unless its arrow is -1.
        shieldInfo.shieldLife--
        if (shieldInfo.shieldLevel == 2 && shieldInfo.shieldLife == 1) {
          if (shieldDirection == -1) {
            shield.mDrawable = this.virus.spriteLoader.drawable("hit_virus_virus_half_shield_level_2_broken.png")
          } else {
            shield.mDrawable = BitmapTint.tint(
              this.virus.spriteLoader.drawable("hit_virus_virus_half_shield_level_2_broken.png"),
              BitmapTint.ArrowDirection.XArrow
            )
          }
        }

        SoundUtils.playDefault("sound/effect/galaxian_hit_bomb.mp3")
        // With no life left, the shield is marked Dead and detached, so a later hit finds no
        // shield and kills the virus.
        if (shieldInfo.shieldLife <= 0) {
          shield.mStatus = ObjStatus.Dead
          info.shield = null
        }
      }
    }
  }
}
