/*
 * Mirrors UserData's fields without birthday or display helpers; here age is required and bmi is a
 * Double instead of a Float.
 */
package com.fenratia.gkid.network.institution

data class UserDataDetail(val age: Int, val bfr: Float?, val bfr_tag: String?
                    , val bmi: Double?, val bmi_tag: String?, val bmr: Float?
                    , val gender: String?, val groups:List<String>, val head_img_url: String
                    , val height: Int?, val last_result: String?, val last_result_value: String?
                    , val last_updated_time: String?, val nick_name: String, val user_id: String
                    , val weight: Int?
                    )
