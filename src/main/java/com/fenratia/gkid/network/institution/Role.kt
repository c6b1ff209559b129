/*
 * Holds a role string that defaults to "user" when constructed without one.
 */
package com.fenratia.gkid.network.institution

data class Role(
    val role: String = "user"
)
