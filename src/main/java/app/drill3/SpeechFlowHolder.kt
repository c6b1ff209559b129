/*
 * Holds two process-wide signal flows. They have no replay and no extra buffer, so `emit` suspends
 * until every collector takes the value, and a signal emitted with no collector is lost.
 */
package app.drill3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object SpeechFlowHolder {
    val startFlow: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val ttsFlow: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
}
