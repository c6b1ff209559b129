/*
 * One participant from the competition search results; Gson maps the snake_case JSON keys, and any
 * field may be null or absent.
 */
package com.fenratia.gkid.network.competition

import com.google.gson.annotations.SerializedName

data class CompetitionParticipantSearchItem(
    @SerializedName("participant_id") val participantId: String? = null,
    val name: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("bib_number") val bibNumber: String? = null
)
