/*
 * Builds a new placeholder RelayUser on each call, holding three nulls, "?" and an empty string.
 */
@file:JvmName("RelayRaceInfoKt")

package com.fenratia.gkid.network.relay

fun getNoUser() = RelayUser(null, null, null, "?", "")
