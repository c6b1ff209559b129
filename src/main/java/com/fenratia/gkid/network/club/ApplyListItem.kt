/*
 * One application entry; every field defaults to null, so a no-argument instance works.
 */
package com.fenratia.gkid.network.club

data class ApplyListItem (
    var apply_id:String? = null,
    var avatar:String? = null,
    var created_time:String? = null,
    var nick_name:String? = null,
    var reason:String? = null,
    var status:String? = null,
    var user_id:String? = null
)
