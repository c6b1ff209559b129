/*
 * Carries a single challenge identifier string as an immutable value object.
 */
package com.fenratia.gkid.network.dance

data class ChallengeId(val challenge_id: String)
