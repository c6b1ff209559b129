/*
 * Answer to verifyMethod: the school's verification method, as a string.
 */
package com.fenratia.gkid.network.identify

data class VerifyMethodResult(
    val verify_method: String
)
