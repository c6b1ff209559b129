/*
 * Carries a penalty rule and a monthly cheat count, each defaulting to zero.
 */
package com.fenratia.gkid.network.homework

data class CheatPenaltyRsp(
    val penalty_rule: Int = 0,
    val month_cheat_count: Int = 0
)
