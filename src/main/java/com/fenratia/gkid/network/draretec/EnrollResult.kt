/*
 * Carries what enroll returns: enroll_no, match_h5 and match_title, all nullable.
 */
package com.fenratia.gkid.network.draretec

data class EnrollResult(
    var enroll_no: String? = null,
    var match_h5: String? = null,
    var match_title: String? = null
)
