/*
 * Carries one nullable calibration flag, which defaults to null when not set.
 */
package com.fenratia.gkid.network.room

data class AlignSuccessReq(
    var calibration_status: Boolean? = null
)
