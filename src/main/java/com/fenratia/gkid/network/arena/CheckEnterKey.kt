/*
 * Data class pairing a nullable competition_id and name, both defaulting to null.
 */
package com.fenratia.gkid.network.arena

data class CheckEnterKey(
        var competition_id : String? = null,
        var name : String? = null
)
