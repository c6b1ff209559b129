package bridge

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries the web pages' "drillPlay" requests to whoever starts the drill, and that side's
 * replies back to the page ("drillPlayCallback"). Both hold JSON text as the page sent or expects
 * it.
 */
object DrillPlayFlows {
    val drillPlayFlow: MutableSharedFlow<String> = MutableSharedFlow()

    val drillPlayCallbackFlow: MutableSharedFlow<String> = MutableSharedFlow()
}
