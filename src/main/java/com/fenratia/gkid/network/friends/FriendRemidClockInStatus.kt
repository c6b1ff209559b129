/*
 * Holds the single today_reminded flag in a data class.
 */
package com.fenratia.gkid.network.friends

data class FriendRemidClockInStatus (val today_reminded: Boolean)
