/*
 * Retrofit interface that searches competition participants by keyword, suspending until the
 * parsed search response arrives.
 */
package com.fenratia.gkid.network.competition

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CompetitionParticipantService {
    @Headers("Accept: application/json")
    @GET("api/competition/bindings/participants/search")
    suspend fun searchParticipants(
        @Query("competition_id") competitionId: String,
        @Query("keyword") keyword: String,
        @Query("venue_id") venueId: String?,
        @Query("project_template_id") projectTemplateId: String?,
        @Query("limit") limit: Int
    ): CompetitionParticipantSearchResponse
}
