/*
 * Restarts a jump animation cycle when invoked. It rewinds the animation to zero elapsed time with
 * values 0 to 1, raises the shared flag and resumes the box sound if one exists.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.util.SoundPlayer
import kotlin.jvm.internal.Ref

class JumpBoxResetAction(
    private val anim: DrillAnimation,
    private val box: GameJumpBox,
    private val flag: Ref.BooleanRef
) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        anim.elapsed = 0f
        flag.element = true
        // 重置动画取值范围
        anim.setValues(0f, 1f)
        box.soundId?.let { SoundPlayer.pool().resume(it) } // the stream lives in SoundPlayer's pool
    }
}
