/*
 * Wraps a single friend_id string in a data class.
 */
package com.fenratia.gkid.network.friends

data class FriendId (val friend_id: String)
