/*
 * Holds an arena setting: a match time that may be null.
 */
package com.fenratia.gkid.network.arena

data class ArenaConfig(val match_time: Int?)
