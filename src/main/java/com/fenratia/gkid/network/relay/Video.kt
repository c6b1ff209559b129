/*
 * One user's video record; URLs and orientation may be null.
 */
package com.fenratia.gkid.network.relay

data class Video(
    val nick_name: String,
    val record_id: String,
    val user_id: String,
    val video_url: String?,
    val head_img_url: String?,
    val orientation: String?
) {
    /**
     * Null or any orientation other than exactly "landscape" yields false.
     */
    val landscape: Boolean
        get() = orientation == "landscape"
}
