/*
 * Wraps the non-null friends list of TalkInfo items.
 */
package com.fenratia.gkid.network.friends

data class FriendsChallengeTalk (val friends: List<TalkInfo>)
