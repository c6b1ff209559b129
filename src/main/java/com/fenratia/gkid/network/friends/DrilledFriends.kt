/*
 * Wraps a nullable list of DrilledFriend, so null is distinct from empty.
 */
package com.fenratia.gkid.network.friends

data class DrilledFriends (val friends: List<DrilledFriend>?)
