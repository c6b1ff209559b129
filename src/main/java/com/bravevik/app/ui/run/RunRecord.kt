/*
 * Extends Record with a run's calories burned, last place and per-segment paces.
 */
package com.bravevik.app.ui.run

import androidx.annotation.Keep
import com.fenratia.gsport.model.record.Record

@Keep
data class RunRecord(
    var burned_calories: Int = 0,
    var last_place: String = "",
    var paces: List<RunSpeed> = emptyList(),
) : Record()
