/*
 * Each call resumes the jump box's sound stream, if there is one. It then sets the animation's
 * values from the shared flag: true gives 0 to 1 and false gives 1 to 0.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.util.SoundPlayer
import kotlin.jvm.internal.Ref

class JumpBoxAnimator(
    private val animation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation,
    private val jumpBox: GameJumpBox,
    private val flag: Ref.BooleanRef,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        jumpBox.soundId?.let { SoundPlayer.pool().resume(it) } // the stream lives in SoundPlayer's pool
        // The flag is a shared Ref, so its current value is read fresh on every call.
        if (flag.element) {
            animation.setValues(0f, 1f)
        } else {
            animation.setValues(1f, 0f)
        }
    }
}
