/*
 * Wraps a single non-null coach_code string in its own type.
 */
package com.fenratia.gkid.network.institution

data class CoachCode(
    val coach_code: String
)
