/*
 * Detailed dance challenge with two lists of video strings; getSuccess is true only when
 * exam_result is exactly "succeed", so null counts as not succeeded.
 */
package com.fenratia.gkid.network.dance

data class DanceChallengeDetail(val display_name:String?,val drill_id:String,val exam_result:String?,
                           val excise_number:Int,val picture:String?,val intro_videos:List<String>,
                           val remaining_days:Int,val subject_number:Int,val video:List<String>){
    fun getSuccess():Boolean{
        return "succeed" == exam_result;
    }
}
