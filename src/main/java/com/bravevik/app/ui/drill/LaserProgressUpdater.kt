/*
 * Drives one laser beam on each tween tick: the incoming value becomes the beam's progress, the
 * beam is traced from its origin edge to the progress dot, and that segment is tested against the
 * shield's shape. A shield hit pins progress at the hit point, shows the shield effect and spawns
 * a spark once. Otherwise, a non-null laser.nearestIntersection leads to hurtAvatar and the
 * avatar's hurtAnim. LaserInfo keeps isBlocked and sparkShown across ticks, so after a block,
 * later ticks skip the progress update and the shield test and only run the avatar check against
 * the frozen dot.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.Direction
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import kotlin.jvm.internal.Lambda

/**
 * state is the per-beam record that this callback mutates; laser supplies the shield, scene
 * geometry, canvas width and effects; progress is the beam sprite whose mProgress and dot define
 * the traced segment.
 */
class LaserProgressUpdater(private val state: GameAvoidLaser.LaserInfo, private val laser: GameAvoidLaser, private val progress: ProgressObj<*>) : Lambda<Unit>(2), Function2<Number?, Float, Unit> {
    override fun invoke(p1: Number?, p2: Float) {
        val p = p1?.toFloat()
        if (p != null) {
            val st = state

            // After a block, progress stays at the hit ratio set below instead of following the
            // tween.
            if (!st.isBlocked) progress.mProgress = p

            val dot = PointF(progress.progressDotXY)

            // progEnd is where the beam starts, on the sprite's edge and level with the dot; for
            // directions other than Left and Up, mPos.right is measured from the canvas's right
            // edge, so x = canvas width − right.
            val progEnd = when (st.belongArrow) {
                Direction.Left -> PointF(progress.mPos.left.toFloat(), dot.y)
                Direction.Up -> PointF(dot.x, progress.mPos.top.toFloat())
                else -> PointF(laser.getCanvasWidth().toFloat() - progress.mPos.right, dot.y)
            }

            // Point where the laser first meets the shield, if it does
            val hitPt = if (!st.isBlocked) {
                val obst = laser.mShield
                if (obst != null) {
                    val attr = obst.mAttr as GameAvoidLaser.ShieldAttr

                    when (attr.shieldType) {
                        GameAvoidLaser.ShieldType.Circle -> {
                            val center = obst.centerXY
                            val cp = PointF(center.first.toFloat(), center.second.toFloat())
                            // The result may be null, empty, one point or more; when there are two
                            // or more, only the first two are compared.
                            val rp = com.bravevik.app.ui.drill.GameDrillBase.Geometry.ellipseIntersections(progEnd, dot, laser.sceneValues.circleRadius, cp)
                            if (rp != null && rp.isNotEmpty()) {
                                if (rp.size == 1) rp[0]
                                else when (st.belongArrow) {
                                    Direction.Up -> if (rp[0].y <= rp[1].y) rp[0] else rp[1]
                                    Direction.Left -> if (rp[0].x <= rp[1].x) rp[0] else rp[1]
                                    else -> if (rp[0].x >= rp[1].x) rp[0] else rp[1]
                                }
                            } else null
                        }
                        GameAvoidLaser.ShieldType.Rect -> {
                            // Corners are scene offsets added to the shield's top-left; only one
                            // edge, picked by corner index for each direction, is tested, and a
                            // miss yields null.
                            val qp = Array(4) {
                                PointF(
                                    (obst.mPos.left + laser.sceneValues.rectCorners[it].x).toFloat(),
                                    (obst.mPos.top + laser.sceneValues.rectCorners[it].y).toFloat()
                                )
                            }
                            when (st.belongArrow) {
                                Direction.Up -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, qp[0], qp[1])
                                Direction.Left -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, qp[0], qp[2])
                                else -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, qp[1], qp[3])
                            }
                        }
                        GameAvoidLaser.ShieldType.OpenHalfCircle -> {
                            val center = obst.centerXY
                            // The ellipse centre is moved down by half the shield's height, and
                            // the filter below keeps crossings at or above that line, since screen
                            // y grows downward.
                            val cp = PointF(center.first.toFloat(), center.second.toFloat() + obst.height / 2)
                            val ip = com.bravevik.app.ui.drill.GameDrillBase.Geometry.ellipseIntersections(progEnd, dot, laser.sceneValues.halfCircleRadius, cp)
                            if (ip != null) {
                                // Only the upper half of the ellipse blocks the laser
                                val filtered = ip.filter { it.y <= cp.y }
                                // If every crossing lies below the centre, the beam passes and
                                // hitPt is null.
                                if (filtered.isNotEmpty()) {
                                    if (filtered.size == 1) {
                                        filtered[0]
                                    } else {
                                        // This uses the same nearest-to-origin choice as the
                                        // circle case.
                                        val fa = when (st.belongArrow) {
                                            Direction.Left -> if (filtered[0].x <= filtered[1].x) filtered[0] else filtered[1]
                                            Direction.Up -> if (filtered[0].y <= filtered[1].y) filtered[0] else filtered[1]
                                            else -> if (filtered[0].x >= filtered[1].x) filtered[0] else filtered[1]
                                        }
                                        fa
                                    }
                                } else null
                            } else null
                        }
                        GameAvoidLaser.ShieldType.OpenHalfRect -> {
                            // This follows the same one-edge scheme as Rect, but uses
                            // halfRectCorners.
                            val dp = Array(4) {
                                PointF(
                                    (obst.mPos.left + laser.sceneValues.halfRectCorners[it].x).toFloat(),
                                    (obst.mPos.top + laser.sceneValues.halfRectCorners[it].y).toFloat()
                                )
                            }
                            when (st.belongArrow) {
                                Direction.Up -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, dp[0], dp[1])
                                Direction.Left -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, dp[0], dp[2])
                                else -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, dp[1], dp[3])
                            }
                        }
                        GameAvoidLaser.ShieldType.OpenTriangle -> {
                            val tp = Array(3) {
                                PointF(
                                    (obst.mPos.left + laser.sceneValues.triangleVertices[it].x).toFloat(),
                                    (obst.mPos.top + laser.sceneValues.triangleVertices[it].y).toFloat()
                                )
                            }
                            // An Up beam tries edge 0–1 first and falls back to edge 1–2; Left
                            // tests only edge 0–1, and the remaining directions test only edge
                            // 1–2.
                            when (st.belongArrow) {
                                Direction.Up -> {
                                    com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[0], tp[1]) ?: com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[1], tp[2])
                                }
                                Direction.Left -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[0], tp[1])
                                else -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[1], tp[2])
                            }
                        }
                    }
                } else null
            } else null

            if (hitPt != null) {
                st.isBlocked = true
                // The ratio is the hit's distance from the origin edge over the sprite's length.
                // For example, Up with top 200, height 600 and hit y 500 gives 0.5, and the
                // default case with canvas 1080, right 80, width 600 and hit x 700 gives
                // (1080−700−80)/600 = 0.5.
                val ratio = when (st.belongArrow) {
                    Direction.Up -> (hitPt.y - progress.mPos.top) / progress.mPropSize.height
                    Direction.Left -> (hitPt.x - progress.mPos.left) / progress.mPropSize.width
                    else -> (laser.getCanvasWidth() - hitPt.x - progress.mPos.right) / progress.mPropSize.width
                }

                progress.mProgress = ratio

                val fuelDot = PointF(progress.progressDotXY)

                // The effect is placed and started only while it is GONE, so a beam held on the
                // shield does not restart it on every tick.
                if (laser.mShieldEffect.getVisibility() == View.GONE) {
                    val obst = laser.mShield
                    if (obst != null) {
                        laser.mShieldEffect.setPosByCenter(obst.centerPos)
                        val attr = obst.mAttr as GameAvoidLaser.ShieldAttr

                        // Both whens over shieldType have no else branch, so adding a ShieldType
                        // value requires a case here and in the hit test above.
                        laser.mShieldEffect.mScale = when (attr.shieldType) {
                            GameAvoidLaser.ShieldType.Circle -> 0.9f
                            GameAvoidLaser.ShieldType.Rect -> 0.9f
                            GameAvoidLaser.ShieldType.OpenHalfCircle -> 1.0f
                            GameAvoidLaser.ShieldType.OpenHalfRect -> 1.2f
                            GameAvoidLaser.ShieldType.OpenTriangle -> 1.5f
                        }
                        laser.mShieldEffect.setVisibility(View.VISIBLE)
                        laser.mShieldEffect.playAnim("shieldAnim")
                    }
                }

                // sparkShown lets each LaserInfo spawn at most one spark.
                if (!st.sparkShown) {
                    BaseRPGIVObj.create(laser, laser.mBinding.rootFl, GameAvoidLaser.SpriteKind.Spark, GameCategory.Prop).apply {
                        mElevation = 21.1f
                        // The size is 400×350 passed through canvasSize.scaleWidth and
                        // scaleHeight, and the position subtracts sparkOffset from the hit point.
                        mPropSize = PropSize(
                            laser.canvasSize.scaleWidth(400).toInt(),
                            laser.canvasSize.scaleHeight(350).toInt()
                        )
                        mPos = PropPos(
                            hitPt.x.toInt() - laser.sceneValues.sparkOffset.x,
                            hitPt.y.toInt() - laser.sceneValues.sparkOffset.y
                        )
                        mStatus = ObjStatus.Alive
                        // The 21 flare frames run under AnimTimeMode.TotalTime with a single 1f
                        // entry.
                        addChildren(com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim(
                            this,
                            laser.tweenManager,
                            Pair(AnimTimeMode.TotalTime, arrayListOf(1f)),
                            resIds = *arrayOf(
                                R.drawable.flare_1, R.drawable.flare_2, R.drawable.flare_3, R.drawable.flare_4,
                                R.drawable.flare_5, R.drawable.flare_6, R.drawable.flare_7, R.drawable.flare_8,
                                R.drawable.flare_9, R.drawable.flare_10, R.drawable.flare_11, R.drawable.flare_12,
                                R.drawable.flare_13, R.drawable.flare_14, R.drawable.flare_15, R.drawable.flare_16,
                                R.drawable.flare_17, R.drawable.flare_18, R.drawable.flare_19, R.drawable.flare_20, R.drawable.flare_21
                            ).toIntArray(),
                            repeatCount = 0 // plays once, then the spark is gone (written from callers)
                        ).apply { name = "sparkAnim"; onEnd = { mStatus = ObjStatus.Dead } })
                        playAnim("sparkAnim")
                    }
                    st.sparkShown = true
                }
            } else {
                // This is reached when no shield exists, the shield is missed or the beam was
                // already blocked; the check uses the same origin-to-dot segment, which after a
                // block ends at the frozen dot.
                val impacted = laser.nearestIntersection(st, progEnd, dot)
                if (impacted != null) {
                    hurtAvatar(laser, st, impacted) // older engine: mNoHit = false; the round scores as hurt
                    laser.mAvatar.findChild("hurtAnim")?.start() // older engine: mHurtAnim
                    laser.mAvatar.playAnim("hurtAnim")
                }
            }
        }
    }
}
