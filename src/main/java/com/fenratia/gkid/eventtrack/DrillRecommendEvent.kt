/*
 * Holds one recommended drill's id, tag, click flag and required uuid as a BaseEvent.
 */
package com.fenratia.gkid.eventtrack

import com.fenratia.gkid.ui.base.BaseEvent

data class DrillRecommendEvent(
    val drill_id: String? = "", //推荐出来的drill ID
    val tag: String? = "",
    val clicked: Boolean = true,
    val uuid: String
) : BaseEvent()
