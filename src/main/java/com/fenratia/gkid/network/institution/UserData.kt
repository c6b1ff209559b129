/*
 * Holds one user's profile and body measurements and turns the nullable numbers into display text,
 * showing "-" when a value is missing; the ok flags check the tag strings against two fixed
 * labels.
 */
package com.fenratia.gkid.network.institution

import java.util.Locale
import kotlin.math.roundToInt

data class UserData(val age: Int?, val bfr: Float?, val bfr_tag: String?
                    , val bmi: Float?, val bmi_tag: String?, val bmr: Float?
                    , val gender: String?, val groups:List<String>, val head_img_url: String
                    , val height: Int?, val last_result: String?, val last_result_value: String?
                    , val last_updated_time: String?, val nick_name: String, val user_id: String
                    , val weight: Int?, val birthday: String?
                    ) {

 val okTags:Array<String>
 get() {
  return arrayOf("正常", "理想")
 }


val showBfr:String
get() {
 return bfr?.let {
  "${it.roundToInt()}%"
 } ?: "-"
}

val showBmr:String
get() {
 return bmr?.let {
  "${it.roundToInt()}"
 } ?: "-"
}

val showBmi:String
get() {
 return bmi?.let {
  "%.1f".format(Locale.CHINA, it)
 } ?: "-"
}



val isBfrOk:Boolean
 get() {

  // A null or unknown tag never matches, so it counts as not ok.
  return okTags.contains(bfr_tag)
 }

val isBmiOk:Boolean
 get() {
  return okTags.contains(bmi_tag)
 }
}
