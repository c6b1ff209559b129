/*
 * Groups a uuid with the list of DrillShow entries shown together.
 */
package com.fenratia.gkid.eventtrack

import com.fenratia.gkid.ui.base.BaseEvent

data class DrillRecommendShowEvent(
    val uuid: String? = "",
    val drill_list: List<DrillShow>
) : BaseEvent()
