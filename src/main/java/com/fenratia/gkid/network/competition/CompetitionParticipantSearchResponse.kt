/*
 * Participant search reply; both the total and the item list may be null.
 */
package com.fenratia.gkid.network.competition

data class CompetitionParticipantSearchResponse(
    val total: Int? = null,
    val items: List<CompetitionParticipantSearchItem>? = emptyList()
)
