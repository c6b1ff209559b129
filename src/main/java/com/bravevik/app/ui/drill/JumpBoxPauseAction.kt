/*
 * When a stream id is recorded, pauses the box's sound stream in the SoundPlayer pool. The Float
 * argument is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.SoundUtils
import com.bravevik.app.util.SoundPlayer

/**
 * 暂停跳箱的音效流
 */
internal class JumpBoxPauseAction(
    private val box: GameJumpBox
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // With no stream id there is nothing to pause.
        box.soundId?.let { streamId ->
            SoundPlayer.pool().pause(streamId) // the stream lives in SoundPlayer's pool
        }
    }
}
