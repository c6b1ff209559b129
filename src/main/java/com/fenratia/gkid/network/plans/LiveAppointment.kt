/*
 * Describes one live session appointment; all fields are nullable, so missing values stay null.
 */
package com.fenratia.gkid.network.plans

data class LiveAppointment(
        val difficulty: String?,
        val duration: Int?,
        val live_id: String?,
        val live_name: String?,
        val start_time: String?,
        val status: String?,
        val plan_status: String?,
)
