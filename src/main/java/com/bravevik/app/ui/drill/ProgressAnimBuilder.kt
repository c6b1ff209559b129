/*
 * Configures a progress animation from 0 to 1 whose duration comes from alphaHolder. It resets the
 * progress view on start, updates it on each frame and spawns a vegetable on end.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.utils.game.ViewFab.ProgressView
import kotlin.jvm.internal.Ref

class ProgressAnimBuilder(
    private val alphaHolder: Ref.FloatRef,
    private val progressView: ProgressView,
    private val vegetable: GameCrazyVegetable,
    private val callback: GameCrazyVegetable.VegetableType,
    private val point: PointF,
    private val index: Int
) : Function1<DrillAnimation, Unit>{
    override fun invoke(p1: DrillAnimation) {
        val progressAnim = p1
        // The duration is read when this runs, so later changes to alphaHolder do not affect it.
        progressAnim.setDuration(alphaHolder.element, 0)
        progressAnim.setValues(0, 1)
        progressAnim.onStart = ProgressReset(progressView)
        progressAnim.onUpdate = ProgressUpdateLambda(progressView)
        progressAnim.onEnd = VegetableSpawnAction(vegetable, callback, point, index, progressView)
    }
}
