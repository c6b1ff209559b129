/*
 * Request pairing a student code with an image URL; either may be null.
 */
package com.fenratia.gkid.network.manager

data class StudentFacePhotoReq(
    val student_code: String?,
    val image_url: String?
)
