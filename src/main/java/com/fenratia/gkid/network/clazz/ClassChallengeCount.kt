/*
 * Wraps a single challenge count as a non-null integer.
 */
package com.fenratia.gkid.network.clazz

data class ClassChallengeCount(
        val challenge_count: Int
)
