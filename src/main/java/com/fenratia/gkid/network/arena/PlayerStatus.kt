/*
 * Pairs each player phase constant with its lowercase string, such as "matching".
 */
package com.fenratia.gkid.network.arena

enum class PlayerStatus(val status: String) {
    GAME_STATUS_INIT("init"),
    GAME_STATUS_MATCHING("matching"),
    GAME_STATUS_CALIBRATION_DONE("calibration"),
    GAME_STATUS_DONE("done")
}
