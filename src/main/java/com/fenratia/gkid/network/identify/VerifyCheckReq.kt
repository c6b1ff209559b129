/*
 * Body for verifyCheck: class and name are required, and the other credentials default to null.
 */
package com.fenratia.gkid.network.identify

data class VerifyCheckReq(
    val class_id: Int,
    val full_name: String,
    val login_name: String? = null,
    val password: String? = null,
    val student_code: String? = null
)
