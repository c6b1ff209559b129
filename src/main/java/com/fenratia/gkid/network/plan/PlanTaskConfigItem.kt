/*
 * Task config entry with an optional name and title, plus a non-null list of sub-items.
 */
package com.fenratia.gkid.network.plan

data class PlanTaskConfigItem(
    val name: String?,
    val title: String?,
    val sub_list: List<PlanTaskSubItem>
)
