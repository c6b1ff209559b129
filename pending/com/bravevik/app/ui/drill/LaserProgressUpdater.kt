package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCategory
import gameobj.GameDirection
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import kotlin.jvm.internal.Lambda

/**
 * Drives the laser beam from animated progress. It clips the beam at the shield, plays the shield
 * and spark effects, and otherwise checks whether the avatar is hit.
 */
class LaserProgressUpdater(private val state: GameAvoidLaser.LaserState, private val laser: GameAvoidLaser, private val progress: ProgressObj<*>) : Lambda<Unit>(2), Function2<Number?, Float, Unit> {
    override fun invoke(p1: Number?, p2: Float) {
        val p = p1?.toFloat()
        if (p != null) {
            val st = state

            // Once blocked, progress stays at the hit ratio set below, and later animation values
            // are ignored.
            if (!st.blocked) progress.mProgress = p

            // The beam segment tested below runs from progEnd to this dot.
            val dot = PointF(progress.getProgressDotXY())

            // progEnd is the beam's fixed start: the bar's left edge, its top edge, or, for other
            // directions, mPos.right in from the canvas's right edge.
            val progEnd = when (st.direction) {
                GameDirection.LeftToRight -> PointF(progress.mPos.left.toFloat(), dot.y)
                GameDirection.BottomToTop -> PointF(dot.x, progress.mPos.top.toFloat())
                else -> PointF(laser.getCanvasWidth().toFloat() - progress.mPos.right, dot.y)
            }

            // Point where the laser first meets the shield, if it does
            val hitPt = if (!st.blocked) {
                val obst = laser.mShieldObj
                if (obst != null) {
                    val attr = obst.mAttr as GameAvoidLaser.ShieldInfo

                    when (attr.shape) {
                        GameAvoidLaser.ShieldShape.Circle -> {
                            val center = obst.centerXY
                            val cp = PointF(center.first.toFloat(), center.second.toFloat())
                            val rp = com.bravevik.app.ui.drill.GameDrillBase.Geometry.ellipseIntersections(progEnd, dot, laser.shapeConfig().circleRadius, cp)
                            if (rp != null && rp.isNotEmpty()) {
                                if (rp.size == 1) rp[0]
                                else when (st.direction) {
                                    GameDirection.BottomToTop -> if (rp[0].y <= rp[1].y) rp[0] else rp[1]
                                    GameDirection.LeftToRight -> if (rp[0].x <= rp[1].x) rp[0] else rp[1]
                                    else -> if (rp[0].x >= rp[1].x) rp[0] else rp[1]
                                }
                            } else null
                        }
                        GameAvoidLaser.ShieldShape.Square -> {
                            // Corners are offsets from the shield's top-left. Which edge is tested
                            // depends on the beam direction.
                            val qp = Array(4) {
                                PointF(
                                    (obst.mPos.left + laser.shapeConfig().squarePoints[it].x).toFloat(),
                                    (obst.mPos.top + laser.shapeConfig().squarePoints[it].y).toFloat()
                                )
                            }
                            when (st.direction) {
                                GameDirection.BottomToTop -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, qp[0], qp[1])
                                GameDirection.LeftToRight -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, qp[0], qp[2])
                                else -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, qp[1], qp[3])
                            }
                        }
                        GameAvoidLaser.ShieldShape.Ellipse -> {
                            val center = obst.centerXY
                            // The centre is moved down by half the shield height, and with the
                            // filter below only the upper arc counts.
                            val cp = PointF(center.first.toFloat(), center.second.toFloat() + obst.height / 2)
                            val ip = com.bravevik.app.ui.drill.GameDrillBase.Geometry.ellipseIntersections(progEnd, dot, laser.shapeConfig().ellipseRadius, cp)
                            if (ip != null) {
                                // Only the upper half of the ellipse blocks the laser
                                val filtered = ip.filter { it.y <= cp.y }
                                if (filtered.isNotEmpty()) {
                                    if (filtered.size == 1) {
                                        filtered[0]
                                    } else {
                                        val fa = when (st.direction) {
                                            GameDirection.LeftToRight -> if (filtered[0].x <= filtered[1].x) filtered[0] else filtered[1]
                                            GameDirection.BottomToTop -> if (filtered[0].y <= filtered[1].y) filtered[0] else filtered[1]
                                            else -> if (filtered[0].x >= filtered[1].x) filtered[0] else filtered[1]
                                        }
                                        fa
                                    }
                                } else null
                            } else null
                        }
                        GameAvoidLaser.ShieldShape.Diamond -> {
                            val dp = Array(4) {
                                PointF(
                                    (obst.mPos.left + laser.shapeConfig().diamondPoints[it].x).toFloat(),
                                    (obst.mPos.top + laser.shapeConfig().diamondPoints[it].y).toFloat()
                                )
                            }
                            when (st.direction) {
                                GameDirection.BottomToTop -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, dp[0], dp[1])
                                GameDirection.LeftToRight -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, dp[0], dp[2])
                                else -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, dp[1], dp[3])
                            }
                        }
                        GameAvoidLaser.ShieldShape.Triangle -> {
                            val tp = Array(3) {
                                PointF(
                                    (obst.mPos.left + laser.shapeConfig().trianglePoints[it].x).toFloat(),
                                    (obst.mPos.top + laser.shapeConfig().trianglePoints[it].y).toFloat()
                                )
                            }
                            // Only BottomToTop tries a second edge when the first is missed. The
                            // other directions test one edge.
                            when (st.direction) {
                                GameDirection.BottomToTop -> {
                                    com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[0], tp[1]) ?: com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[1], tp[2])
                                }
                                GameDirection.LeftToRight -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[0], tp[1])
                                else -> com.bravevik.app.ui.drill.GameDrillBase.Geometry.segmentIntersection(progEnd, dot, tp[1], tp[2])
                            }
                        }
                    }
                } else null
            } else null

            // Setting blocked stops both progress updates and further hit tests on later calls.
            if (hitPt != null) {
                st.blocked = true
                val ratio = when (st.direction) {
                    // Example: top 100, height 400 and hit y 300 give a ratio of 0.5.
                    GameDirection.BottomToTop -> (hitPt.y - progress.mPos.top) / progress.mPropSize.height
                    GameDirection.LeftToRight -> (hitPt.x - progress.mPos.left) / progress.mPropSize.width
                    else -> (laser.getCanvasWidth() - hitPt.x - progress.mPos.right) / progress.mPropSize.width
                }

                progress.mProgress = ratio

                val fuelDot = PointF(progress.getProgressDotXY())

                // GONE marks the shield effect as not yet started, so it is placed, scaled and
                // played only once while it stays GONE.
                if (laser.mShieldAnimObj.getVisibility() == View.GONE) {
                    val obst = laser.mShieldObj
                    if (obst != null) {
                        laser.mShieldAnimObj.setPosByCenter(obst.centerPos)
                        val attr = obst.mAttr as GameAvoidLaser.ShieldInfo

                        laser.mShieldAnimObj.mScale = when (attr.shape) {
                            GameAvoidLaser.ShieldShape.Circle -> 0.9f
                            GameAvoidLaser.ShieldShape.Square -> 0.9f
                            GameAvoidLaser.ShieldShape.Ellipse -> 1.0f
                            GameAvoidLaser.ShieldShape.Diamond -> 1.2f
                            GameAvoidLaser.ShieldShape.Triangle -> 1.5f
                        }
                        laser.mShieldAnimObj.setVisibility(View.VISIBLE)
                        laser.mShieldAnimObj.animPlayer.play("shieldAnim")
                    }
                }

                // sparkShown limits the spark to one per state, even though hits are found on
                // every blocked update.
                if (!st.sparkShown) {
                    BaseRPGIVObj.create(laser, laser.mBinding.rootFl, GameAvoidLaser.ObjType.Spark, GameCategory.Prop).apply {
                        mElevation = 21.1f
                        mPropSize = PropSize(
                            laser.screenAdapter().scaleWidth(400).toInt(),
                            laser.screenAdapter().scaleHeight(350).toInt()
                        )
                        // The spark's top-left is the hit point minus sparkOffset.
                        mPos = PropPos(
                            hitPt.x.toInt() - laser.shapeConfig().sparkOffset.x,
                            hitPt.y.toInt() - laser.shapeConfig().sparkOffset.y
                        )
                        mStatus = ObjStatus.Alive
                        // TotalTime with a single value: all 21 flare frames share one total
                        // duration.
                        animPlayer.addAnims(com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim(
                            this,
                            laser.tweenManager,
                            Pair(AnimTimeMode.TotalTime, arrayListOf(1f)),
                            resIds = *intArrayOf(
                                R.drawable.flare_1, R.drawable.flare_2, R.drawable.flare_3, R.drawable.flare_4,
                                R.drawable.flare_5, R.drawable.flare_6, R.drawable.flare_7, R.drawable.flare_8,
                                R.drawable.flare_9, R.drawable.flare_10, R.drawable.flare_11, R.drawable.flare_12,
                                R.drawable.flare_13, R.drawable.flare_14, R.drawable.flare_15, R.drawable.flare_16,
                                R.drawable.flare_17, R.drawable.flare_18, R.drawable.flare_19, R.drawable.flare_20, R.drawable.flare_21
                            ).toIntArray()
                        ).apply { name = "sparkAnim" })
                        animPlayer.play("sparkAnim")
                    }
                    st.sparkShown = true
                }
            } else {
                // This also runs on every update after blocking, because hitPt is only computed
                // while unblocked. The beam then ends at the frozen hit point.
                val impacted = GameAvoidLaser.findAvatarHit(laser, st, progEnd, dot)
                if (impacted != null) {
                    // This runs on every update that finds a hit, so the hurt effects restart each
                    // time.
                    laser.mNoHit = false
                    laser.mHurtAnim.value.start()
                    laser.mAvatar.animPlayer.play("hurtAnim")
                }
            }
        }
    }
}
