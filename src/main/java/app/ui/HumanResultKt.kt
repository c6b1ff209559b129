/*
 * Extension functions that read the left and right foot points from a HumanResult via
 * getBodyPoint.
 */
@file:JvmName("HumanResultKt")

package app.ui

import android.graphics.PointF
import com.fenratia.gsport.human.HumanResult

fun HumanResult.getLeftFootPoint(): PointF {
    return getBodyPoint(HumanResult.BodyIndex.left_foot)
}

fun HumanResult.getRightFootPoint(): PointF {
    return getBodyPoint(HumanResult.BodyIndex.right_foot)
}
