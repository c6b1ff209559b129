/*
 * On each update of a laser animation, builds a probe point from the progress dot, using the
 * progress bar's edge on the side given by direction. It then asks GameAvoidLaser.hitTest whether
 * the laser hits that point. A hit deactivates the laser, starts the dizzy effect and plays the
 * avatar's hurt animation.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj

class LaserHitCheckAction(
    private val direction: GameAvoidLaser.Direction,
    private val laser: GameAvoidLaser,
    private val progress: ProgressObj<*>
) : (Number?, Number) -> Unit {
    override fun invoke(startV: Number?, endV: Number) {
        @Suppress("UNUSED_VARIABLE")
        val endValue = endV.toFloat()
        startV?.toFloat()?.let {
            val dot = PointF(progress.progressDotXY)
            val point = when (direction.side.ordinal) {
                0 -> PointF(dot.x, progress.mPos.top.toFloat())
                2 -> PointF(progress.mPos.left.toFloat(), dot.y)
                else -> PointF(laser.canvasWidth.toFloat() - progress.mPos.right, dot.y)
            }
            val hitInfo = GameAvoidLaser.hitTest(laser, direction, point, dot)
            if (hitInfo != null) {
                laser.isActive = false
                laser.dizzyEffect.value.start()
                laser.mAvatar.impl.startAnim("hurtAnim")
            }
        }
    }
}
