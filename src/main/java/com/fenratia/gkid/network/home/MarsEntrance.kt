/*
 * Response model carrying a single is_open flag for an entrance.
 */
package com.fenratia.gkid.network.home

data class MarsEntrance(val is_open: Boolean)
