/*
 * Holds one competition entry and orders entries for display. compareTo sorts attended entries
 * first, then same-city ones, then the rest, and orders each group by ascending index.
 */
package com.fenratia.gkid.network.home

data class CompetitionInfo(
    var index: Int = 0,
    val activity_img: String,
    val activity_url: String,
    val activity_start_time: String,
    val activity_end_time: String,
    val activity_name: String,
    val activity_status: String,
    val activity_user_num: Int = 0,
    val user_attend: Boolean,
    val activity_province: List<String>,
    val activity_city: List<String>,
    var same_city: Boolean = false
) : Comparable<CompetitionInfo> {
    companion object {
        const val UNSET = "unset"
        const val STATUS_PREPARE = "pre_competition"
        const val STATUS_ON = "on"
        const val STATUS_OFF = "end"

        /**
         * Builds a new placeholder on each access. Since neither user_attend nor same_city is set,
         * it falls in tag 3, and its Int.MAX_VALUE index sorts it after any tag-3 entry with a
         * smaller index.
         */
        val empty
            get() = CompetitionInfo(
                index = Int.MAX_VALUE,
                activity_img = "",
                activity_url = UNSET,
                activity_start_time = "",
                activity_end_time = "",
                activity_name = "",
                activity_status = "",
                activity_user_num = 0,
                user_attend = false,
                activity_province = ArrayList(),
                activity_city = ArrayList(),
                same_city = false
            )
    }

    /**
     * Attendance outranks same_city, so an attended same-city entry gets 1, not 2.
     */
    private val statusTag
        get() = if (user_attend) 1 else if (same_city) 2 else 3

    override fun compareTo(other: CompetitionInfo): Int {
        val thisTag = statusTag
        val otherTag = other.statusTag
        // The raw difference gives the sign directly; for example, tags 1 and 3 give -2, so the
        // attended entry sorts first.
        return if (thisTag == otherTag) {
            //相等比index
            index - other.index
        } else {
            //不相等比tag
            thisTag - otherTag
        }
    }
}
