/*
 * Holds the list of items together with update time and version strings.
 */
package com.fenratia.gsport.model

data class GaltaRenConfig(
    val items: List<GaltaRenItem>,
    val updateTime: String,
    val version: String
)
