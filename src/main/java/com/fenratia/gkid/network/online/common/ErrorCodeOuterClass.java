package com.fenratia.gkid.network.online.common;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

/**
 * Holder class for the protobuf-lite ErrorCode enum. It is never instantiated, and its only static
 * method does nothing.
 */
public final class ErrorCodeOuterClass {
  private ErrorCodeOuterClass() {}
  /**
   * No extensions are declared, so registering adds nothing to the registry. The method stays so
   * callers can treat every generated file alike.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Numbers are wire values grouped by name prefix: 0-3 general, 10001 GM_, 2000x PGM_, 3000x
   * MATCH_. Renumbering breaks decoding of values the other side sends. Unknown numbers from the
   * wire surface as UNRECOGNIZED rather than failing the parse.
   */
  public enum ErrorCode implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *成功
     * </pre>
     *
     * <code>SUCCESS = 0;</code>
     */
    SUCCESS(0),
    /**
     * <code>AUTH_FAIL = 1;</code>
     */
    AUTH_FAIL(1),
    /**
     * <pre>
     *踢出游戏
     * </pre>
     *
     * <code>KICK_OUT = 2;</code>
     */
    KICK_OUT(2),
    /**
     * <pre>
     *无效参数
     * </pre>
     *
     * <code>INVALID_PARAM = 3;</code>
     */
    INVALID_PARAM(3),
    /**
     * <pre>
     *找不到游戏管理者
     * </pre>
     *
     * <code>GM_NOT_FOUND = 10001;</code>
     */
    GM_NOT_FOUND(10001),
    /**
     * <pre>
     *无效参数
     * </pre>
     *
     * <code>PGM_INVALID_PARAM = 20001;</code>
     */
    PGM_INVALID_PARAM(20001),
    /**
     * <pre>
     *退出游戏
     * </pre>
     *
     * <code>PGM_QUIT_GAME = 20002;</code>
     */
    PGM_QUIT_GAME(20002),
    /**
     * <pre>
     *游戏已结束
     * </pre>
     *
     * <code>PGM_GAME_END_ALREADY = 20011;</code>
     */
    PGM_GAME_END_ALREADY(20011),
    /**
     * <pre>
     *正在匹配中
     * </pre>
     *
     * <code>MATCH_GROUP_MATCHING = 30001;</code>
     */
    MATCH_GROUP_MATCHING(30001),
    /**
     * <pre>
     *该房人员已经满了
     * </pre>
     *
     * <code>MATCH_GROUP_FULL = 30002;</code>
     */
    MATCH_GROUP_FULL(30002),
    /**
     * <pre>
     *不是房主
     * </pre>
     *
     * <code>MATCH_GROUP_NOT_OWNER = 30003;</code>
     */
    MATCH_GROUP_NOT_OWNER(30003),
    /**
     * <pre>
     *房间中有玩家未准备好
     * </pre>
     *
     * <code>MATCH_GROUP_PLAYER_NOT_READY = 30004;</code>
     */
    MATCH_GROUP_PLAYER_NOT_READY(30004),
    /**
     * <pre>
     *玩家离线
     * </pre>
     *
     * <code>MATCH_PLAYER_OFFLINE = 30005;</code>
     */
    MATCH_PLAYER_OFFLINE(30005),
    /**
     * <pre>
     *玩家没有在房间中
     * </pre>
     *
     * <code>MATCH_PLAYER_NOT_IN_ROOM = 30006;</code>
     */
    MATCH_PLAYER_NOT_IN_ROOM(30006),
    /**
     * <pre>
     *房间没满
     * </pre>
     *
     * <code>MATCH_ROOM_NOT_FULL = 30007;</code>
     */
    MATCH_ROOM_NOT_FULL(30007),
    /**
     * <pre>
     *玩家没有完成匹配
     * </pre>
     *
     * <code>MATCH_PLAYER_NOT_MATCHING_DONE = 30008;</code>
     */
    MATCH_PLAYER_NOT_MATCHING_DONE(30008),
    /**
     * <pre>
     *玩家未设置游戏类型
     * </pre>
     *
     * <code>MATCH_PLAYER_NOT_SET_GAME = 30009;</code>
     */
    MATCH_PLAYER_NOT_SET_GAME(30009),
    /**
     * <pre>
     *匹配房间不存在
     * </pre>
     *
     * <code>MATCH_GROUP_NOT_EXIST = 30010;</code>
     */
    MATCH_GROUP_NOT_EXIST(30010),
    /**
     * UNRECOGNIZED carries -1 only to satisfy the constructor. getNumber refuses it, and forNumber
     * never returns it, not even for -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *成功
     * </pre>
     *
     * <code>SUCCESS = 0;</code>
     */
    public static final int SUCCESS_VALUE = 0;
    /**
     * <code>AUTH_FAIL = 1;</code>
     */
    public static final int AUTH_FAIL_VALUE = 1;
    /**
     * <pre>
     *踢出游戏
     * </pre>
     *
     * <code>KICK_OUT = 2;</code>
     */
    public static final int KICK_OUT_VALUE = 2;
    /**
     * <pre>
     *无效参数
     * </pre>
     *
     * <code>INVALID_PARAM = 3;</code>
     */
    public static final int INVALID_PARAM_VALUE = 3;
    /**
     * <pre>
     *找不到游戏管理者
     * </pre>
     *
     * <code>GM_NOT_FOUND = 10001;</code>
     */
    public static final int GM_NOT_FOUND_VALUE = 10001;
    /**
     * <pre>
     *无效参数
     * </pre>
     *
     * <code>PGM_INVALID_PARAM = 20001;</code>
     */
    public static final int PGM_INVALID_PARAM_VALUE = 20001;
    /**
     * <pre>
     *退出游戏
     * </pre>
     *
     * <code>PGM_QUIT_GAME = 20002;</code>
     */
    public static final int PGM_QUIT_GAME_VALUE = 20002;
    /**
     * <pre>
     *游戏已结束
     * </pre>
     *
     * <code>PGM_GAME_END_ALREADY = 20011;</code>
     */
    public static final int PGM_GAME_END_ALREADY_VALUE = 20011;
    /**
     * <pre>
     *正在匹配中
     * </pre>
     *
     * <code>MATCH_GROUP_MATCHING = 30001;</code>
     */
    public static final int MATCH_GROUP_MATCHING_VALUE = 30001;
    /**
     * <pre>
     *该房人员已经满了
     * </pre>
     *
     * <code>MATCH_GROUP_FULL = 30002;</code>
     */
    public static final int MATCH_GROUP_FULL_VALUE = 30002;
    /**
     * <pre>
     *不是房主
     * </pre>
     *
     * <code>MATCH_GROUP_NOT_OWNER = 30003;</code>
     */
    public static final int MATCH_GROUP_NOT_OWNER_VALUE = 30003;
    /**
     * <pre>
     *房间中有玩家未准备好
     * </pre>
     *
     * <code>MATCH_GROUP_PLAYER_NOT_READY = 30004;</code>
     */
    public static final int MATCH_GROUP_PLAYER_NOT_READY_VALUE = 30004;
    /**
     * <pre>
     *玩家离线
     * </pre>
     *
     * <code>MATCH_PLAYER_OFFLINE = 30005;</code>
     */
    public static final int MATCH_PLAYER_OFFLINE_VALUE = 30005;
    /**
     * <pre>
     *玩家没有在房间中
     * </pre>
     *
     * <code>MATCH_PLAYER_NOT_IN_ROOM = 30006;</code>
     */
    public static final int MATCH_PLAYER_NOT_IN_ROOM_VALUE = 30006;
    /**
     * <pre>
     *房间没满
     * </pre>
     *
     * <code>MATCH_ROOM_NOT_FULL = 30007;</code>
     */
    public static final int MATCH_ROOM_NOT_FULL_VALUE = 30007;
    /**
     * <pre>
     *玩家没有完成匹配
     * </pre>
     *
     * <code>MATCH_PLAYER_NOT_MATCHING_DONE = 30008;</code>
     */
    public static final int MATCH_PLAYER_NOT_MATCHING_DONE_VALUE = 30008;
    /**
     * <pre>
     *玩家未设置游戏类型
     * </pre>
     *
     * <code>MATCH_PLAYER_NOT_SET_GAME = 30009;</code>
     */
    public static final int MATCH_PLAYER_NOT_SET_GAME_VALUE = 30009;
    /**
     * <pre>
     *匹配房间不存在
     * </pre>
     *
     * <code>MATCH_GROUP_NOT_EXIST = 30010;</code>
     */
    public static final int MATCH_GROUP_NOT_EXIST_VALUE = 30010;


    @Override
    public final int getNumber() {
      // UNRECOGNIZED must never be written back to the wire. Asking for its number throws instead
      // of returning -1.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ErrorCode valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Maps a wire number to its constant. Numbers outside the switch give null, not UNRECOGNIZED:
     * gaps such as 4 or 20003, and also -1. Callers must null-check.
     */
    public static ErrorCode forNumber(int value) {
      switch (value) {
        case 0: return SUCCESS;
        case 1: return AUTH_FAIL;
        case 2: return KICK_OUT;
        case 3: return INVALID_PARAM;
        case 10001: return GM_NOT_FOUND;
        case 20001: return PGM_INVALID_PARAM;
        case 20002: return PGM_QUIT_GAME;
        case 20011: return PGM_GAME_END_ALREADY;
        case 30001: return MATCH_GROUP_MATCHING;
        case 30002: return MATCH_GROUP_FULL;
        case 30003: return MATCH_GROUP_NOT_OWNER;
        case 30004: return MATCH_GROUP_PLAYER_NOT_READY;
        case 30005: return MATCH_PLAYER_OFFLINE;
        case 30006: return MATCH_PLAYER_NOT_IN_ROOM;
        case 30007: return MATCH_ROOM_NOT_FULL;
        case 30008: return MATCH_PLAYER_NOT_MATCHING_DONE;
        case 30009: return MATCH_PLAYER_NOT_SET_GAME;
        case 30010: return MATCH_GROUP_NOT_EXIST;
        default: return null;
      }
    }

    /**
     * The protobuf runtime resolves numbers through this map when parsing. It delegates to
     * forNumber, so it shares the same null result for unknown numbers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ErrorCode>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ErrorCode> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ErrorCode>() {
            @Override
            public ErrorCode findValueByNumber(int number) {
              return ErrorCode.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return ErrorCodeVerifier.INSTANCE;
    }

    /**
     * True only for numbers listed in forNumber. For example, 30010 passes and 30011 does not.
     */
    public static final class ErrorCodeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            /**
             * One shared instance. The private constructor stops others from being made.
             */
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ErrorCodeVerifier();
            @Override
            public boolean isInRange(int number) {
              return ErrorCode.forNumber(number) != null;
            }

            private ErrorCodeVerifier() {}
          };

    /**
     * Set once per constant from the .proto number and read by getNumber.
     */
    private final int value;

    private ErrorCode(int value) {
      this.value = value;
    }
  }
}
