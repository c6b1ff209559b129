/*
 * Carries the list of drill sub-groups returned by the excise list endpoint.
 */
package com.fenratia.gkid.network.dance

data class DanceSubDrills(
    val sub_groups: List<DanceSubGroup>
)
