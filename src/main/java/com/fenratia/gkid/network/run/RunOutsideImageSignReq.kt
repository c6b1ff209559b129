/*
 * Asks for upload details for one file of a record; the backticked name allows the hyphen, and the
 * content type defaults to image/jpeg.
 */
package com.fenratia.gkid.network.run

data class RunOutsideImageSignReq(
    val file_name: String,
    val record_id: String,
    val `content-type`: String = "image/jpeg"
)
