/*
 * Request pairing an image URL with a tournament id; neither may be null.
 */
package com.fenratia.gkid.network.manager

data class StudentFaceQueryReq(
    val image_url: String,
    val tournament_id: String
)
