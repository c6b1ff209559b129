/*
 * Unfreezes the scene after a three-second delay; cancelling during the delay skips it.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

class UnfreezeCoroutine(private val scene: TinyAreaMultiActivity.Scene) {
    suspend fun unfreeze() {
        delay(3000L)
        scene.setFreeze(false)
    }
}
