/*
 * Builds a new FriendsStatus with both counts zero on each read.
 */
@file:JvmName("FriendsStatusKt")

package com.fenratia.gkid.network.friends

val defaultFriendsStatus: FriendsStatus
    get() = FriendsStatus(0, 0)
