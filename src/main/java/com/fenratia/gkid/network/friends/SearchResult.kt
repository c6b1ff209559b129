/*
 * Holds one user from a friend search; is_friend marks existing friends.
 */
package com.fenratia.gkid.network.friends

data class SearchResult(
    val head_img_url: String,
    val is_friend: Boolean,
    val nick_name: String,
    val user_id: String
)
