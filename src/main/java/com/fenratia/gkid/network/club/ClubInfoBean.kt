/*
 * Holds one club's details; every field is nullable and defaults to null, so absent values stay
 * null instead of failing.
 */
package com.fenratia.gkid.network.club

/**
 * Tags reuse MyClubData.TagBean: a list for hobby_tags and a single one for org_tag.
 */
class ClubInfoBean (
    var bg_img_url:String? = null,
    var combat_power: Int? = null,
    var descriptions: String? = null,
    var enter_key: String? = null,
    var head_url: String? = null,
    var hobby_tags: List<MyClubData.TagBean>? = null,
    var is_applying: Boolean? = null,
    var is_full: Boolean? = null,
    var is_member:Boolean? = null,
    var is_owner: Boolean? = null,
    var is_vice:Boolean? = null,
    var join_method:String? = null,
    var members_count: Int? = null,
    var name: String? = null,
    var org_tag: MyClubData.TagBean? = null,
    var province: String? = null,
    var tasks_count:Int? = null,
    var team_id: String? = null
)
