/*
 * Holds a friend's clock_in flag, head image URL, level_no, nickname and user id.
 */
package com.fenratia.gkid.network.friends

data class Friend (val clock_in: Boolean,
                   val head_img_url: String,
                   val level_no: Int,
                   val nick_name: String,
                   val user_id: String)
