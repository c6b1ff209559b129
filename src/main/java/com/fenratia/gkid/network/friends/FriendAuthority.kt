/*
 * Plain class rather than data class, so equality is by reference; holds allow_add.
 */
package com.fenratia.gkid.network.friends

class FriendAuthority (val allow_add: Boolean)
