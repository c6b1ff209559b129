/*
 * Describes an image upload target; the key and URL may be null, while content type and method may
 * not.
 */
package com.fenratia.gkid.network.run

data class RunOutsideImageSign(
    val image_key: String?,
    val file_upload_url: String?,
    val `content-type`: String,
    val http_method: String
)
