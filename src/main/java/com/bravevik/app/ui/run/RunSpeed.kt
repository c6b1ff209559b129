/*
 * Pairs a distance with a time for one pace entry of a run record.
 */
package com.bravevik.app.ui.run

import androidx.annotation.Keep

@Keep
data class RunSpeed(
    val distance: Long,
    val time: Long,
)
