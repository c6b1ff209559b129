/*
 * Pairs each room stage with its lowercase string, from "init" through "playing" to "end" and
 * "sub_end".
 */
package com.fenratia.gkid.network.arena

enum class RoomStatus(val status: String) {
    STATUS_INIT("init"),
    STATUS_MATCHING("matching"),
    STATUS_CALIBRATION("calibration"),
    STATUS_PLAYING("playing"),
    STATUS_END("end"),
    STATUS_SUB_END("sub_end")
}
