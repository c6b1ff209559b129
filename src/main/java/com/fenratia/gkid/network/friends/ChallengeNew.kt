/*
 * Mutable friend user id, record id and challenge type, all null by default.
 */
package com.fenratia.gkid.network.friends

data class ChallengeNew(
    var friend_user_id: String? = null,
    var record_id: String? = null,
    var challenge_type: String? = null
)
