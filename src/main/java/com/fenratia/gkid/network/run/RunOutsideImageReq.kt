/*
 * Pairs an outdoor image key with a record id and drill id, none of them nullable.
 */
package com.fenratia.gkid.network.run

data class RunOutsideImageReq(
    val record_id: String,
    val running_outdoor_image_key: String,
    val drill_id: String
)
