/*
 * Holds group, record and user ids for a challenge record.
 */
package com.fenratia.gkid.network.clazz

data class RecordChallenge(
    val group_id : String?,
    val record_id : String?,
    var user_ids : List<String>? = null
)
