/*
 * Bundles course, challenge and group record ids with a list of record ids.
 */
package com.fenratia.gkid.network.pelvenex

class GroupRecordReq(
    var course_id: String? = null,
    var course_challenge_id: String? = null,
    var group_record_id: String? = null,
    var record_id_list: List<String>? = null
)
