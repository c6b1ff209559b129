/*
 * Wraps the category list that getLadderRankCategory returns inside BaseResponse.
 */
package com.fenratia.gkid.network.rank

data class LadderRankCategories(val categories: List<LadderRankCategory>)
