package galtaren

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal suspend fun StickerPreviewController.loadData() {
        // ar sticker config
        val response = if (!StickerPreviewController.hasArStickers(this)) {
            // Lookup by drillName unless hasArStickers selects the lane config.
            with(GaltaRenRepo) { getGaltaRenConfig(drillName) }
        } else {
            with(GaltaRenRepo) { getLaneGaltaRenConfig() }
        }
        if (response != null) {
            checkConfigFile(response)
        }
    }

/**
 * loadData as a coroutine body for Java callers, which launch it in the controller's lifecycle
 * (RunDrillActivity.initDataLater through CoroutineUtils.launch). completion is the unused slot of
 * the caller's lambda form. Written from callers.
 */
class LoadDataContinuation(
    private val controller: StickerPreviewController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { controller.loadData() }.startCoroutineUninterceptedOrReturn(continuation)
}
