/*
 * Holds one coach's avatar, identifying code and name.
 */
package com.fenratia.gkid.network.institution

data class MyCoachInfo(
    val coach_avatar: String,
    val coach_id_code: String,
    val coach_name: String
)
