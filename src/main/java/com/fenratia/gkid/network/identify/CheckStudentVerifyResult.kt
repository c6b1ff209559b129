/*
 * Answer to checkStudentVerified; either flag may arrive null.
 */
package com.fenratia.gkid.network.identify

data class CheckStudentVerifyResult(
    val need_verify: Boolean?,
    val verified: Boolean?
)
