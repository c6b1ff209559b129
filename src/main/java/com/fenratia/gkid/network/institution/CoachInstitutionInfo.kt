/*
 * Pairs one required InstitutionInfo with a CoachInfo that may be null.
 */
package com.fenratia.gkid.network.institution

data class CoachInstitutionInfo(
    val coach_info: CoachInfo?,
    val institution_info: InstitutionInfo
)
