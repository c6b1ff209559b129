/*
 * Holds one permission's name, description and integer icon value.
 */
package com.bravevik.app.widegt

data class PermissionData(
    val permissionName: String,
    val permissionDesc: String,
    val permissionIcon: Int
)
