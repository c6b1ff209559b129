/*
 * Places a ball image at a random height on the side of the canvas away from the last detected
 * person, then starts the show animation. Both coordinates are computed on Dispatchers.Default.
 * The view writes run in the caller's context after each withContext returns.
 */
package com.bravevik.app.ui.drill

import android.animation.AnimatorSet
import android.graphics.PointF
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.ViewUtils

class LocateCannonballCoroutine(private val activity: BallDribbleProtectDrill) {
    suspend fun locateCannonball() {
        val curX = withContext(Dispatchers.Default) {
            // Each x is the left edge that centres the drawable at 15% or 85% of the width. With a
            // width of 1000 and a drawable 100 wide, leftX is 100 and rightX is 800.
            val leftX = activity.canvasWidth * 0.15F - activity.ballImageView.drawable.intrinsicWidth / 2
            val rightX = activity.canvasWidth * 0.85F - activity.ballImageView.drawable.intrinsicWidth / 2
            val enemy = BallDribbleProtectDrill.getLastHumanResultOf(activity)
            // With no last result or box, the canvas centre stands in for the person.
            val center = enemy?.box?.let { androidx.navigation.GeneralUtils.getCenter(it) } ?: PointF(
                activity.canvasWidth / 2F,
                activity.canvasHeight / 2F
            )

            // Place the ball on the side opposite to the player
            if (center.x > activity.canvasWidth / 2) leftX else rightX
        }

        val y = withContext(Dispatchers.Default) {
            // nextInt excludes its upper bound, so y falls in the middle third of the height; a
            // height of 900 gives 300 to 599.
            Random.nextInt(
                activity.canvasHeight / 3,
                activity.canvasHeight * 2 / 3
            ).toFloat()
        }

        activity.ballImageView.x = curX
        activity.ballImageView.y = y
        activity.fadeImageView.x = ViewUtils.getCenterPoint(activity.ballImageView).x
        activity.fadeImageView.y = ViewUtils.getCenterPoint(activity.ballImageView).y

        (activity.showAnimatorLazy.value as AnimatorSet).start()
    }
}
