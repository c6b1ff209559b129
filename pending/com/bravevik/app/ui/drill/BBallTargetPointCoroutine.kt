/*
 * Works out where the basketball should head. The target is the centre of the last detected
 * person's box, or the canvas centre when there is none. From the ball it projects a point 70% of
 * the canvas width along the line toward that target. It then measures an angle from that point, a
 * point 100 px right of the ball and the ball centre, queues a RotateViewTask with that angle on
 * the fade image view, and returns the projected point.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import androidx.navigation.GeneralUtils
import app.geometry.AppUtils
import app.ui.ViewUtils
import kotlin.math.pow

class BBallTargetPointCoroutine(private val ball: BBallDribbleProtectActivity) {
    fun invokeSuspend(): PointF {
        val lastHumanResult = ball.getLastHumanResult()
        val boxPoint = lastHumanResult?.getBox()
        // A missing human result or a missing box both fall back to the canvas centre.
        val targetCenterPoint = if (lastHumanResult == null ||
            boxPoint == null) PointF(
            ball!!.getCanvasWidth().toFloat() / 2,
            ball!!.getCanvasHeight().toFloat() / 2
        ) else GeneralUtils.getCenter(boxPoint)
        val ballCenterPoint = ViewUtils.getCenterPoint(ball.getBallImageView())
        val distant_w = Math.abs(targetCenterPoint.x - ballCenterPoint.x)
        val distant_h = Math.abs(targetCenterPoint.y - ballCenterPoint.y)
        val ball_distant = Math.sqrt(
            (distant_w.toDouble().pow(2.0).toFloat() +
                    distant_h.toDouble().pow(2.0).toFloat()).toDouble()
        ).toFloat()
        // 从球心朝目标中心方向延伸画布宽度 70% 的距离
        // A ball already at the target centre has no direction, so it stays where it is.
        val radio = if (ball_distant == 0f) 0f else ball!!.getCanvasWidth() * 0.7f / ball_distant
        // Example: ball (100,100), target (400,500), canvas width 1000 gives distance 500, ratio
        // 1.4 and offsets 420 and 560.
        val distant_w_radio = distant_w * radio
        val distant_h_radio = distant_h * radio
        // The offsets carry no sign, so each axis takes its sign from the side the target lies on;
        // the example yields (520,660). Equal coordinates take the plus branch with a zero offset.
        val targetDirectionPoint = android.graphics.PointF(
            if (ballCenterPoint.x > targetCenterPoint.x) ballCenterPoint.x - distant_w_radio else ballCenterPoint.x + distant_w_radio,
            if (ballCenterPoint.y > targetCenterPoint.y) ballCenterPoint.y - distant_h_radio else ballCenterPoint.y + distant_h_radio
        )
        val `val` = AppUtils.computeTriangleAngle(
            targetDirectionPoint,
            android.graphics.PointF(
                ViewUtils.getCenterPoint(ball.getBallImageView()).x + 100,
                ViewUtils.getCenterPoint(ball.getBallImageView()).y
            ),
            ViewUtils.getCenterPoint(ball.getBallImageView()),
        ).toFloat()
        // View.post runs the rotation on the UI thread after the current work.
        ball!!.getFadeImageView().post(RotateViewTask(ball, targetDirectionPoint, `val`))
        return targetDirectionPoint
    }
}
