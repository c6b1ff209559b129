/*
 * Wraps one non-null version string in a data class with value equality.
 */
package com.fenratia.gkid.network.user

data class AppInfo(
    val app_appstore_version: String
)
