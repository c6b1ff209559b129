/*
 * Pairs the active_friends list with the chat_friends list of ChatFriend entries.
 */
package com.fenratia.gkid.network.friends

data class FriendsIndex (val active_friends: List<ActiveFriend>,
                         val chat_friends: List<ChatFriend>)
