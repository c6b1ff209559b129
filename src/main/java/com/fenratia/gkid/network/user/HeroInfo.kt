/*
 * Holds six nullable hero strings covering name, intros, images and voice, used by
 * HeroAndDrillGroup.
 */
package com.fenratia.gkid.network.user

data class HeroInfo(
    val hero_detail_intro: String?,
    val hero_head_image: String?,
    val hero_intro: String?,
    val hero_intro_image: String?,
    val hero_name: String?,
    val hero_voice: String?
)
