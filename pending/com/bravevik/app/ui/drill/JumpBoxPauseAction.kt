package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils

/**
 * 暂停跳箱的音效流
 */
internal class JumpBoxPauseAction(
    private val box: GameJumpBox
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        // Does nothing when no stream id is stored. SoundPool.pause takes an Int id.
        box.soundStreamId?.toInt()?.let { streamId ->
            SoundUtils.getSoundPool().pause(streamId)
        }
    }
}
