/*
 * Lists the numeric result codes of room and player requests, with 0 meaning success.
 */
package com.fenratia.gkid.network.arena

enum class RoomCode(val code: Int) {
    SUCCESS(0),
    //系统异常
    SYSTEM_BUSY(100110),
    //参数异常
    SYSTEM_PARAM_INVALID(100111),
    //用户未登录
    PLAYER_NOT_LOGIN(101000),
    //用户不在房间
    PLAYER_NOT_IN_ROOM(101001),
    //用户处在游戏中
    PLAYER_IN_GAMING(101002),
    //用户不能离开房间
    PLAYER_CANNOT_LEAVE(101003),
    //用户不能校准
    PLAYER_CANNOT_CALIBRATION(101004),
    /**
     * These 102xxx codes are room states. The 101xxx codes above are player states, and the 100xxx
     * codes are system errors.
     */
    ROOM_NOT_MATCH_PLAYER(102001),
    ROOM_NOT_IN_GAMING(102002),
    ROOM_NOT_MATCHING(102003),
    ROOM_NEED_CALIBRATION(102004),
    ROOM_HAS_BEEN_PLAYING(102005),
    ROOM_NO_POSITION(102999)
}
