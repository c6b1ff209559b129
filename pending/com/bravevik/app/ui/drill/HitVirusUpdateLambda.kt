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
    // A null value skips the whole update, rotation included.
    if (p1 != null) {
      val swing = this.virus.mSwing
      // e.g. maxAngle 60, p1 0.5 and direction -1 give a rotation of -30.
      this.body.setRotation(swing.config.maxAngle * p1 * swing.direction)
      for (faceVirus in this.virus.mFaceVirusArr) {
        val info = faceVirus.mAttr as GameHitVirus.VirusInfo
        if (info.isDead || !info.isHittable) {
          continue
        }

        val source: FloatArray
        if (this.virus.mSwing.direction == 1) {
          source = this.virus.hitPoints().leftPoints
        } else {
          source = this.virus.hitPoints().rightPoints
        }

        // A copy is mapped, so the arrays returned by hitPoints() are not passed to the mapping.
        val points: FloatArray = source.copyOf()
        PoseUtils.mapPointsToRoot(this.virus.mPlayerBody, points, this.virus.mBinding.rootFl)
        val polygon = points.toList()
        if (!CollisionUtil.collides(polygon, RPGObj.getWorldBounds(faceVirus))) {
          continue
        }

        // Cleared before any outcome, so this virus is skipped on later calls while it stays
        // false.
        info.isHittable = false
        // Every kill ends the loop, so at most one virus dies per call; an absorbed hit keeps
        // checking the rest.
        if (this.virus.mSwing.isPiercing) {
          faceVirus.setFlowName("deadAnim")
          break
        }

        val shield = info.shield
        if (shield == null) {
          faceVirus.setFlowName("deadAnim")
          break
        }

        val shieldInfo = shield.mAttr as GameHitVirus.ShieldInfo
        val direction: Int = this.virus.mSwing.direction
        val shieldDirection: Int = shieldInfo.direction
        // A shield facing away from the swing absorbs the hit.
        if (shieldDirection == direction || shieldInfo.hp <= 0) {
          faceVirus.setFlowName("deadAnim")
          break
        }

        shieldInfo.hp--
        if (shieldInfo.level == 2 && shieldInfo.hp == 1) {
          // A level-2 shield at 1 hp gets the broken image, passed through BitmapTint with XArrow
          // unless its direction is -1.
          if (shieldDirection == -1) {
            shield.mDrawable = this.virus.assetLoader().findChild("hit_virus_virus_half_shield_level_2_broken.png")
          } else {
            shield.mDrawable = BitmapTint.tint(
              this.virus.assetLoader().findChild("hit_virus_virus_half_shield_level_2_broken.png"),
              BitmapTint.ArrowDirection.XArrow
            )
          }
        }

        SoundUtils.playDefault("sound/effect/galaxian_hit_bomb.mp3")
        // A spent shield is removed, so the next hit on this virus kills it.
        if (shieldInfo.hp <= 0) {
          shield.mStatus = ObjStatus.Dead
          info.shield = null
        }
      }
    }
  }
}
