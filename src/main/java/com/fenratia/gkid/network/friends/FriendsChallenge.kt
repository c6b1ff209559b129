/*
 * Wraps the non-null drills list of ChallengeInfo items.
 */
package com.fenratia.gkid.network.friends

data class FriendsChallenge (val drills: List<ChallengeInfo>)
