/*
 * Builds a new Friend from fixed false, empty-string and zero arguments.
 */
@file:JvmName("MyFriendsKt")

package com.fenratia.gkid.network.friends

fun addFriend(): Friend = Friend(false, "", 0, "", "")
