/*
 * Per-frame listener that keeps a shark's frame set in step with its direction. An arrow of
 * exactly 90 selects rightFrames, and exactly -90 selects leftFrames. Any other angle leaves the
 * current frames, and the shown code only ever assigns those two literals.
 */
package com.bravevik.app.ui.drill

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import kotlin.jvm.internal.Ref

/** 按游动方向切换鲨鱼帧图 */
class ChangeDrawableBlock(
    private val swimData: Ref.ObjectRef<DrillAnimations.ArrowMoveInfo>,
    private val frameData: DrillAnimations.FrameAnim2,
    private val rightFrames: Array<Drawable>,
    private val leftFrames: Array<Drawable>
) : (Number, Float) -> Unit {
    override fun invoke(timer: Number, karma: Float) {
        val angle = swimData.element.arrow
        when (angle) {
            90f -> {
                frameData.drawables = rightFrames
            }
            -90f -> {
                frameData.drawables = leftFrames
            }
        }
    }
}
