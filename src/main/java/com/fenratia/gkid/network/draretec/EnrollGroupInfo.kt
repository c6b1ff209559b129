/*
 * Holds the group reply for a match: the school's location and name plus its grades.
 */
package com.fenratia.gkid.network.draretec

data class EnrollGroupInfo(
    var city: String? = null,
    var district: String? = null,
    var grades: MutableList<Grade>? = null,
    var province: String? = null,
    var school_id: Int? = null,
    var school_name: String? = null
) {
    /**
     * Each field defaults to null when the object is built in code.
     */
    data class Grade(
        var grade_id: Int? = null,
        var grade_name: String? = null,
        var grade_no: Int? = null
    )
}
