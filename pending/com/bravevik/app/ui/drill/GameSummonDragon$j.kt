package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import core.sport.app.ui.drill.game.AnimFactory
import kotlin.jvm.internal.Ref

/** 按游动方向切换鲨鱼帧图 */
class ChangeDrawableBlock(
    private val swimData: Ref.ObjectRef<AnimFactory.MoveData>,
    private val frameData: AnimFactory.FrameData,
    private val rightFrames: Array<Drawable?>,
    private val leftFrames: Array<Drawable?>
) : (Number, Float) -> Unit {
    /**
     * Exact float matches work because the angle is only ever set to the literals 90 and -90. Any
     * other angle keeps the current frames.
     */
    override fun invoke(timer: Number, karma: Float) {
        val angle = swimData.element.angle
        when (angle) {
            90f -> {
                frameData.setDrawables(rightFrames)
            }
            -90f -> {
                frameData.setDrawables(leftFrames)
            }
        }
    }
}
