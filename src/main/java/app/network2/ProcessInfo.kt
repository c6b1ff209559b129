package app.network2

import android.app.Application

object ProcessInfo {
    /**
     * Returns the current process name (Android P+).
     */
    fun currentProcessName(): String = Application.getProcessName()
}
