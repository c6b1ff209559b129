/*
 * Holds one classmate's identity and a mutable selection flag that starts unselected.
 */
package com.fenratia.gkid.network.clazz

data class ClassmateInfo(
    val user_id: String,
    val nick_name: String,
    val head_img_url: String,
    var select: Boolean = false
)
