package com.fenratia.gkid.network.fitcat

/*========================================自律猫闪卡战斗信息=================================
某个关卡闯关信息*/
data class FitCatStationInfo(val fit_cat_level: Int,
                             val fit_cat_temper: Int,
                             val fit_cat_health: Int,
                             val fit_cat_atk: Int,
                             val fit_cat_exp: Int,
                             val fit_cat_exp_max: Int,
                             val fit_cat_coins: Int,
                             val this_station_status: StationInfo?,
                             val next_station_status: StationInfo?)
