/*
 * Answer to verifyCheck; unlike the student check, verified is non-null.
 */
package com.fenratia.gkid.network.identify

data class VerifyCheckResult(
    val verified: Boolean
)
