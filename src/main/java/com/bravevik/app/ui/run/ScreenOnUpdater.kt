/*
 * Adds window flag 128 when the run setting asks for a wake lock, and clears it otherwise.
 */
package com.bravevik.app.ui.run

import app.run.RunSetting

internal class ScreenOnUpdater(private val activity: RunOutsideActivity) : suspend (RunSetting) -> Unit {
    override suspend fun invoke(screenState: RunSetting) {
        if (screenState.wakeLock) {
            activity.window.addFlags(128)
        } else {
            activity.window.clearFlags(128)
        }
    }
}
