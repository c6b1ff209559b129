/*
 * Models a student face list response that keeps its items as raw Gson JSON elements, with a
 * separate typed shape for one entry's match details.
 */
package com.fenratia.gkid.network.manager

import com.google.gson.JsonElement

data class StudentFaceListRsp(val items: List<JsonElement>?) {

    data class StudentFaceItem(
        val tournament_id: String?,
        val participant_id: String?,
        val student_code: String?,
        val student_display_name: String?,
        val face_image_url: String?,
        val class_display_name: String?,
        val user_id: String?,
        val user_token: String?,
        val is_record_upload_video: Boolean?,
        val score: Int?,
        val result_type: String?,
        val error_msg: String?
    ) {
        /**
         * The match must be exact, so a null result_type, another value or different casing gives
         * false.
         */
        fun isSuccess(): Boolean = result_type == "success"
    }
}
