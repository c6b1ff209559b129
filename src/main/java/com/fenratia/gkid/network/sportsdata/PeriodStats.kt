/*
 * Groups per-period stat items under a period label; each item turns seconds into minutes and
 * playing_score into meters.
 */
package com.fenratia.gkid.network.sportsdata

class PeriodStats(
    val items: List<Item>,
    val period: String
) {

    data class Item(
        val all_seconds: Int = 0,
        val burned_calories: Int = 0,
        val current_date: String = "", //当期时间标识
        val playing_score: Int = 0,
        val records_count: Int = 0,
        val training_days: Int = 0
    ) {
        val minutes: Float
            get() {
                // Float division, so 90 seconds yields 1.5 rather than 1.
                return all_seconds.div(60f)
            }

        /**
         * Declared in the body, so equals, hashCode, copy and toString ignore it.
         */
        var selected: Boolean = false

        // playing_score 按 1/1000 换算
        val meters: Float
            get() {
                return playing_score.toFloat().div(1000)
            }
    }
}
