/*
 * Pairs each relay race state with its lowercase status string.
 */
package com.fenratia.gkid.network.relay

enum class RelayRaceStatus(val status: String) {
    NOT_STARTED("not_started"),
    NOT_CHALLENGED("not_challenged"),
    CHALLENGED("challenged"),
    NOT_WATCHED("not_watched"),
    WATCHED("watched")
}
