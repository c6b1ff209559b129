/*
 * Wraps the non-null completed_date integer list that getCompleteDate returns in BaseResponse.
 */
package com.fenratia.gkid.network.user

data class HeroCompleteDate(
    val completed_date: List<Int>
)
