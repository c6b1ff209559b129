/*
 * A singleton function object; each call to invoke returns a new TimeClock.
 */
package com.bravevik.app.ui.drill

object TimeClockFactory : () -> TimeClock {
    override fun invoke(): TimeClock = TimeClock()
}
