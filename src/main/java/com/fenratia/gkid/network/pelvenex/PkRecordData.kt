/*
 * Carries a challenge sender's profile and metric values alongside the challenged drill and its
 * BaseDrill details.
 */
package com.fenratia.gkid.network.pelvenex

import com.fenratia.gkid.network.home.BaseDrill

/**
 * Every property defaults to null, so a no-argument instance is possible and absent values read as
 * null.
 */
data class PkRecordData(
    var challenge_drill_desc: String? = null, /**Drill 简单的描述**/
    var challenge_drill_formal_name: String? = null,
    var drill_info: BaseDrill? = null,
    var metric_amount: Int? = null,
    var record_ext_info: String? = null,
    var send_challenge_head_image: String? = null,
    var send_challenge_metric_unit: String? = null,
    var send_challenge_metric_value: Int? = null,
    var send_challenge_nick_name: String? = null,
    var send_challenge_success_count: Int? = null,
    var send_challenge_take_time: Int? = null,
    var send_challenge_user: String? = null,
    var send_challenge_user_level_no: Int? = null,
    var token_valid: Boolean? = null,
    var record_ext_url: String? = null

)
