/*
 * Three run options, auto stop, wake lock and sound, all off by default.
 */
package app.run

data class RunSetting(val autoStop: Boolean = false, val wakeLock: Boolean = false,
                      val sound: Boolean = false)
