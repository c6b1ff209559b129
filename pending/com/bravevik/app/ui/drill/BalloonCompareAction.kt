package com.bravevik.app.ui.drill

import android.graphics.PointF

/**
 * 气球比大小操作
 *
 * @property scoreText 计数文字
 * @property balloons 游戏数据
 */
class BalloonCompareAction(
    private val scoreText: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGTVObj<Any?>,
    private val balloons: DoubleGameBlowBalloon
) : (Number) -> Unit {

    /**
     * The score text is reset and balloons are locked before any balloon moves.
     */
    override fun invoke(it: Number) {
        scoreText.text = "0"
        balloons.balloonsLocked = true
        // Both mAttr values must be Int, or the cast throws.
        val leftNum = balloons.mLeftBalloon.mAttr as Int
        val rightNum = balloons.mRightBalloon.mAttr as Int
        // The larger balloon moves with 10, and on a tie each balloon moves with 5. Each target is
        // the balloon's center raised by dpScale().dp(50).
        when {
            leftNum > rightNum -> {
                // 左边大
                balloons.moveBalloon(1, 10, balloons.mLeftBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.dpScale().dp(50)).toFloat()) })
            }

            leftNum < rightNum -> {
                // 右边大
                balloons.moveBalloon(2, 10, balloons.mRightBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.dpScale().dp(50)).toFloat()) })
            }

            else -> {
                // 一样大
                balloons.moveBalloon(1, 5, balloons.mLeftBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.dpScale().dp(50)).toFloat()) })
                balloons.moveBalloon(2, 5, balloons.mRightBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.dpScale().dp(50)).toFloat()) })
            }
        }
    }
}
