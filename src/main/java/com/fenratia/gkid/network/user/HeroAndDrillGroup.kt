/*
 * Pairs nullable HeroInfo and DrillGroupInfo; getCurrentHeroInfo returns it inside BaseResponse.
 */
package com.fenratia.gkid.network.user

data class HeroAndDrillGroup(
    val hero_info: HeroInfo?,
    val drill_group_info: DrillGroupInfo?
)
