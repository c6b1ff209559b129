/*
 * Parent-control ad config: one Setting shape is reused for calibration and settlement, plus one
 * process flag.
 */
package com.fenratia.gkid.network.other

data class ParentShootAdConfig(
    val calibration_setting: Setting?,
    val process_ad_setting: Boolean?,
    val settlement_setting: Setting?
) {
    data class Setting(
        val ad_link: String?,
        val ad_pic: String?,
        val is_homework_open: Boolean?,
        val is_splus_open: Boolean?,
        val setting_type: Int?
    )
}
