/*
 * Institution lookup payload that pairs an existence flag with the institution record.
 */
package com.fenratia.gkid.network.institution

data class InstitutionResult(
    val is_existed: Boolean,
    val institution_info: InstitutionInfo
)
