/*
 * A callback that ignores its numeric argument and resets the pose of the given game.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class CooperatePoseAction(
    private val pose: DoubleGameCooperatePose,
) : Lambda<Unit>(1), (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        pose.resetPose()
    }
}
