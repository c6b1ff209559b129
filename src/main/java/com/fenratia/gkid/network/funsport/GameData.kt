/*
 * Holds a list of drill and prop id pairs, plus fixed prop id strings that callers can compare
 * against each entry's prop_id.
 */
package com.fenratia.gkid.network.funsport

data class GameData(val data_list: List<Data>) {

    companion object {
        /**
         * 榴莲(2308)
         */
        const val ACHIEVE_DURIAN = "prop_durian_2308"

        /**
         * 疯狂果园
         * 燃烧香蕉
         */
        const val ACHIEVE_C_FRUIT_HOT = "prop_crazy_fruit_fantastic_banana"

        /**
         * 疯狂果园
         * 冰冻香蕉
         */
        const val ACHIEVE_C_FRUIT_ICE = "prop_crazy_fruit_frozen_banana"

        /**
         * 疯狂果园
         * 双倍香蕉
         */
        const val ACHIEVE_C_FRUIT_DOUBLE = "prop_crazy_fruit_double_banana"
    }

    /**
     * Each entry pairs one drill_id with one prop_id, and neither may be null.
     */
    data class Data(val drill_id: String, val prop_id: String)
}
