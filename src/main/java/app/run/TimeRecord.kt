/*
 * Holds a mutable reference time plus the whole seconds accumulated before it.
 */
package app.run

data class TimeRecord(var time: Long, var duration: Long = 0)
