/*
 * Settles a two-balloon comparison: it zeroes the score text, marks the game finished and awards
 * points to the balloon whose numeric attribute is larger, splitting them on a tie.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF

/**
 * 气球比大小操作
 *
 * @property scoreText 计数文字
 * @property balloons 游戏数据
 */
class BalloonCompareAction(
    private val scoreText: com.bravevik.app.ui.drill.GameDrillBase.BaseRPGTVObj<*>,
    private val balloons: DoubleGameBlowBalloon
) : (Number) -> Unit {

    override fun invoke(it: Number) {
        scoreText.text = "0"
        balloons.finished = true
        // Both attributes are cast to Int, so any other type throws ClassCastException.
        val leftNum = balloons.leftBalloon.mAttr as Int
        val rightNum = balloons.rightBalloon.mAttr as Int
        // The larger side gets 10 points through onBalloonHit with side 1 or 2; equal values, e.g.
        // 3 and 3, give each side 5. Each point shows 50 dp above the balloon's center.
        when {
            leftNum > rightNum -> {
                // 左边大
                balloons.onBalloonHit(1, 10, balloons.leftBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.getDp(50)).toFloat()) })
            }

            leftNum < rightNum -> {
                // 右边大
                balloons.onBalloonHit(2, 10, balloons.rightBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.getDp(50)).toFloat()) })
            }

            else -> {
                // 一样大
                balloons.onBalloonHit(1, 5, balloons.leftBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.getDp(50)).toFloat()) })
                balloons.onBalloonHit(2, 5, balloons.rightBalloon.centerXY.run { PointF(first.toFloat(), (second - balloons.getDp(50)).toFloat()) })
            }
        }
    }
}
