/*
 * Fires the arrows for one archer when shootArrowAnim reaches its shoot action. It marks the
 * archer ReleaseArrow and builds launch and target points in the upper-body image's local
 * coordinates. It maps those points into rootFl and calls spawnBalloon once, or three times while
 * the bow is armed. The upper-body frame's current rotation is the base angle for each arrow.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.engine.MathUtil
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherBodyInfo
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher.ArcherState

class ShootArrowAction(
        private val info: ArcherBodyInfo,
        private val archer: DoubleGameBalloonArcher,
        private val side: Int
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        // Leaving TakeArrow first hides the aim line and stops further Stand poses from replaying
        // the animation.
        info.currentState = ArcherState.ReleaseArrow
        val withThreeArrow = info.armed
        val archerBody = if (side == 0) {
            archer.mLeftUpBody
        } else {
            archer.mRightUpBody
        }
        // Side 0 launches from 70 scaled units in from its image's left edge, and side 1 from the
        // left edge itself.
        val posX = if (side == 0) 70 else 0
        val fArray = with(archer.canvasSize) {
            // The pairs are the launch point, the image centre, then the centre moved 20 scaled
            // units up and down; a single shot uses only the first two pairs.
            if (withThreeArrow) {
                floatArrayOf(
                        scaledWidth(posX),
                        scaledHeight(100),
                        archerBody.width / 2F,
                        archerBody.height / 2F,
                        archerBody.width / 2F,
                        archerBody.height / 2F - scaledHeight(20),
                        archerBody.width / 2F,
                        archerBody.height / 2F + scaledHeight(20)
                )
            } else {
                floatArrayOf(
                        scaledWidth(posX),
                        scaledHeight(100),
                        archerBody.width / 2F,
                        archerBody.height / 2F
                )
            }
        }
        // The points are mapped in place, so afterwards fArray holds rootFl coordinates.
        MathUtil.mapFloatsToParent(
                archerBody,
                fArray,
                archer.mBinding.rootFl
        )
        val archerTopBody = if (side == 0) {
            archer.mLeftUpBodyMainFL
        } else {
            archer.mRightUpBodyMainFL
        }
        val archerDegree = archerTopBody.rotation
        if (withThreeArrow) {
            (0..2).forEach {
                // The upper arrow flies at +15 degrees, the middle one at the frame angle and the
                // lower one at -15; a frame rotation of -45 gives -30, -45 and -60.
                when (it) {
                    0 -> {
                        archer.spawnBalloon(
                            side,
                            fArray[0],
                            fArray[1],
                            fArray[4],
                            fArray[5],
                            archerDegree + 15
                        )
                    }
                    1 -> {
                        archer.spawnBalloon(
                            side,fArray[0],
                            fArray[1],
                            fArray[2],
                            fArray[3],
                            archerDegree
                        )
                    }
                    2 -> {
                        archer.spawnBalloon(
                            side,fArray[0],
                            fArray[1],
                            fArray[6],
                            fArray[7],
                            archerDegree - 15
                        )

                    }
                }
            }
        } else {
            archer.spawnBalloon(
                side,fArray[0],
                fArray[1],
                fArray[2],
                fArray[3],
                archerDegree
            )
        }
        // The sound plays once per shot, however many arrows it releases.
        archer.playSoundPoolAsserts("sound/effect/shoot_arrow.mp3")
    }
}
