/*
 * Pairs one InstitutionInfo with a non-null list of CoachInfo entries.
 */
package com.fenratia.gkid.network.institution

data class CoachesInstitutionInfo(
    val coach_info: List<CoachInfo>,
    val institution_info: InstitutionInfo
)
