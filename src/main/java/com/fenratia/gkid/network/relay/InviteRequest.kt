/*
 * Pairs a race with the user chosen to be invited to it.
 */
package com.fenratia.gkid.network.relay

data class InviteRequest(val race_id: String,
                         val choose_user_id: String) {
}
