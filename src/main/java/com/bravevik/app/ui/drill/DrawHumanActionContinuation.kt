/*
 * Runs in the given coroutine scope for each pose result. It rebuilds two body-point lists, one
 * per player side, then tests each hand point against every active prop and reports hits for
 * player 1 or player 2. The lists in props and pendingProps belong to the activity, so the points
 * written here stay until a later call clears them.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.Rect
import com.fenratia.gsport.human.HumanResult
import app.drill.anim.BodyPoint
import com.bravevik.app.ui.drill.GameDrillBase.SceneHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Splits the detected body points between the left and the right player and
 * assigns every prop touched by a player's hand to that player.
 */
internal fun TinyAreaMultiActivity.drawHumanAction(
    humanResult: HumanResult,
    scope: CoroutineScope,
) {
    scope.launch {
        // A null or empty result ends the call and leaves both lists as they were.
        if (humanResult.allHumanResults.isNullOrEmpty()) return@launch
        val humanResultList = humanResult.allHumanResults

        val firstPBodyPoints = props
        val secondPBodyPoints = pendingProps

        //兼容单双人区域景象
        val canvasWidth = canvasWidth
        val confidenceScore = 0.2f
        // With more than two people the lists are neither cleared nor refilled, so the hit tests
        // below reuse points from an earlier call.
        if (humanResultList.size <= 2) {
            firstPBodyPoints.clear()
            secondPBodyPoints.clear()
            val pointF = Ref.ObjectRef<PointF>()
            if (humanResultList.size == 1) {
                val result: HumanResult = humanResultList[0]
                val bodyPoints = result.bodyKeyPoints
                val bodyVisibles = result.bodyVisibles
                for (i in bodyPoints.indices) {
                    val visible = bodyVisibles[i]
                    if (visible < confidenceScore) continue
                    pointF.element = bodyPoints[i]
                    // With one person the split is made per point: on a 1080-wide canvas, a point
                    // at x 540 goes to the first list and one at 541 goes to the second.
                    if (pointF.element.x <= canvasWidth / 2.0f) firstPBodyPoints.add(BodyPoint(i, pointF.element.x, pointF.element.y))
                    else secondPBodyPoints.add(BodyPoint(i, pointF.element.x, pointF.element.y))
                }
            } else if (humanResultList.size == 2) {
                val buttocksCenter1st = humanResultList[0].buttocksCenter
                // If either person has no buttocks centre, both lists stay empty for this call.
                if (buttocksCenter1st != null) {
                    val buttocksCenter2nd = humanResultList[1].buttocksCenter
                    if (buttocksCenter2nd != null) {
                        //第一个识别到的人在左边，第二个在右边
                        if (buttocksCenter1st.x <= buttocksCenter2nd.x) {
                            // Ordering by buttocks-centre x puts the left person's points in the
                            // first list whatever order detection returned.
                            SceneHelper.addBodyPoints(confidenceScore, pointF, firstPBodyPoints, humanResultList[0])
                            SceneHelper.addBodyPoints(confidenceScore, pointF, secondPBodyPoints, humanResultList[1])
                        } else {//第一个识别到的人在右边，第二个在左边
                            SceneHelper.addBodyPoints(confidenceScore, pointF, firstPBodyPoints, humanResultList[1])
                            SceneHelper.addBodyPoints(confidenceScore, pointF, secondPBodyPoints, humanResultList[0])
                        }
                    }
                }
            }
        }
        // Only left-hand and right-hand points can hit props, and hands in the first list that lie
        // right of the centre line are ignored.
        props
            .filter {
                it.pointIndex == HumanResult.BodyIndex.left_hand.ordinal || it.pointIndex == HumanResult.BodyIndex.right_hand.ordinal
            }
            .forEach point@{ point ->
                if (point.x > this@drawHumanAction.canvasWidth / 2) {
                    return@point
                }
                // A copy of activeProps is iterated, so changes to that list during handlePropHit
                // do not disturb the loop.
                propManager.activeProps.toList().forEach prop@{ prop ->
                    val rectF = SceneHelper.bodyRect(point.x, point.y, canvasSize.scaleWidth(50), canvasSize.scaleHeight(50))
                    val rect = Rect()
                    // roundOut widens the float box to the smallest integer Rect that contains it.
                    rectF.roundOut(rect)
                    if (SceneHelper.isOverlapping(prop, rect)) {
                        propManager.handlePropHit(TinyAreaMultiActivity.Side.P1, prop)
                    }
                }
            }
        // This mirrors the first list but skips hands left of the centre. A hand exactly on the
        // centre line passes both side checks.
        pendingProps
            .filter {
                (it.pointIndex == HumanResult.BodyIndex.left_hand.ordinal || it.pointIndex == HumanResult.BodyIndex.right_hand.ordinal)
            }
            .forEach point@{ point ->
                if (point.x < this@drawHumanAction.canvasWidth / 2) {
                    return@point
                }
                propManager.activeProps.toList().forEach prop@{ prop ->
                    val rectF = SceneHelper.bodyRect(point.x, point.y, canvasSize.scaleWidth(50), canvasSize.scaleHeight(50))
                    val rect = Rect()
                    rectF.roundOut(rect)
                    if (SceneHelper.isOverlapping(prop, rect)) {
                        propManager.handlePropHit(TinyAreaMultiActivity.Side.P2, prop)
                    }
                }
            }
    }
}
