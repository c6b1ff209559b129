package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import kotlin.jvm.internal.Ref

class JumpBoxAnimator(
    private val animation: GameDrillBase.DrillAnimation,
    private val jumpBox: GameJumpBox,
    private val flag: Ref.BooleanRef,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number
        // Resumes the stored sound stream only when one exists.
        jumpBox.streamId?.let { SoundUtils.resumeStream(it) }
        // When the flag is set the view fades in, otherwise it fades out.
        if (flag.element) {
            animation.fade(0f, 1f)
        } else {
            animation.fade(1f, 0f)
        }
    }
}
