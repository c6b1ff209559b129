package com.fenratia.gkid.network.online.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

public final class MessageOuterClass {

  /**
   * Protobuf type {@code MessageOuterClass.Message}
   */
  public static final class Message extends
      com.google.protobuf.GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    /**
     * Shared immutable prototype. Every parse method and newBuilder(prototype) start from it, so
     * it must never be mutated. Parsed messages are new instances, not this one.
     */
    private static final Message DEFAULT_INSTANCE = new Message();
    /**
     * Holds the field number of whichever oneof member is currently set, or 0 when none is. Only
     * one member can be set at a time, so every hasX accessor is a single comparison against this
     * value.
     */
    private int messageCase_ = 0;

    @Override
    public boolean hasPgmUserAlignReq() {
      // 1010 must stay equal to PGM_USER_ALIGN_REQ's number in MessageCase. If the two drift
      // apart, this accessor reports a different member than the one that was set.
      return messageCase_ == 1010;
    }
    @Override
    public boolean hasPgmUserAllAlignRsp() {
      return messageCase_ == 1011;
    }
    @Override
    public boolean hasPgmUserListRsp() {
      return messageCase_ == 1009;
    }
    @Override
    public boolean hasPgmUserReadyReq() {
      return messageCase_ == 1012;
    }
    @Override
    public boolean hasResponse() {
      // 13 is RESPONSE in MessageCase. This number and the enum entry have to change together.
      return messageCase_ == 13;
    }

    /**
     * The builder starts as a copy of prototype's fields. Later changes through the builder leave
     * prototype itself as it was.
     */
    public static Builder newBuilder(Message prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Message parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Reads a varint length prefix, then exactly that many bytes. This lets several messages
      // share one stream. At a clean end of stream the library returns null instead of throwing.
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Malformed or truncated bytes raise InvalidProtocolBufferException. A partly filled message
     * is never returned.
     */
    public static Message parseFrom(
        java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(
        ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Message parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Message parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * The registry is used only for extension fields. The overloads without one parse the same
     * bytes and keep extensions as unknown fields.
     */
    public static Message parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end as one message. Use parseDelimitedFrom when more than one
     * message is written to the same stream.
     */
    public static Message parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Message parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position. The stream can be shared with other reads, so the
     * caller owns its position and limits.
     */
    public static Message parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Message parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Protobuf enum {@code MessageOuterClass.Message.MessageCase}
     */
    public enum MessageCase {
      HEARTBEAT_REQ(11),
      HEARTBEAT_RSP(12),
      RESPONSE(13),
      DROP_OUT_REQ(14),
      GTW_REGISTER_REQ(101),
      GTW_MATCHING_REQ(102),
      GTW_ENTER_SCENE_REQ(103),
      GTW_ENTER_PUMP_REQ(104),
      GTW_ENTER_LOBBY_REQ(105),
      GTW_ENTER_MATCHING_REQ(106),
      MTH_USER_LIST_RSP(201),
      MTH_RESULT_RSP(202),
      MATCHING_ENTER_GROUP_REQ(301),
      /**
       * Numbering skips 302. A message carrying field 302 maps to no member here.
       */
      MATCHING_SET_GAME_ID_REQ(303),
      MATCHING_READY_REQ(304),
      MATCHING_REQ(305),
      MATCHING_CONFIRM_REQ(306),
      MATCHING_DROP_OUT_REQ(307),
      MATCHING_SYNC_REQ(308),
      MATCHING_READY_CANCEL_REQ(309),
      MATCHING_CANCEL_REQ(310),
      MATCHING_GROUP_USER_LIST_RSP(350),
      MATCHING_GROUP_INFO_RSP(351),
      MATCHING_ROOM_USER_LIST_RSP(352),
      MATCHING_GAME_BACK_REQ(353),
      MATCHING_RESULT_RSP(354),
      ENTER_MATCHING_RSP(355),
      LBB_USER_PLAYING_INFO_RES(407),
      LBB_LOBBY_SETTINGS_RES(408),
      LBB_INVITE_TOKEN_REQ(409),
      LBB_INVITE_TOKEN_RSP(410),
      LBB_INVITE_USER_REQ(411),
      LBB_USER_INVITED_RSP(412),
      LBB_ALL_FRIENDS_STATUS_REQ(413),
      LBB_SCOPE_FRIENDS_STATUS_REQ(414),
      LBB_USERS_STATUS_RSP(415),
      LBB_MATCHING_ADDRESS_REQ(416),
      LBB_MATCHING_ADDRESS_RSP(417),
      GM_USER_LIST_RSP(614),
      GM_USER_ALIGN_REQ(622),
      GM_GAME_ALL_ALIGN_RSP(623),
      GM_GAME_FRAME_SYNC_REQ(624),
      GM_GAME_FRAME_SYNC_RSP(625),
      /**
       * Declaration order does not follow field number: 622 to 625 are declared before 615.
       * ordinal() and values() order therefore say nothing about the wire number; use getNumber().
       */
      GM_USER_READY_REQ(615),
      GM_ALL_USER_STATUS_RSP(616),
      GM_GAME_START_RSP(617),
      GM_GAME_FRAME_INPUT_REQ(618),
      GM_GAME_FRAME_OUTPUT_RSP(619),
      GM_GAME_END_REQ(620),
      GM_GAME_END_RSP(621),
      PGM_USER_LIST_RSP(1009),
      PGM_USER_ALIGN_REQ(1010),
      PGM_USER_ALL_ALIGN_RSP(1011),
      PGM_USER_READY_REQ(1012),
      PGM_ALL_USER_STATUS_RSP(1013),
      PGM_GAME_START_RSP(1014),
      PGM_SCORE_REQ(1015),
      PGM_SCORE_RSP(1016),
      PGM_GAME_END_REQ(1035),
      PGM_GAME_END_RSP(1036),
      /**
       * Number 0 marks "no member set" and is the state of a freshly created or fully cleared
       * message. No real field may use 0.
       */
      MESSAGE_NOT_SET(0);
      private final int value;
      private MessageCase(int value) {
        this.value = value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static MessageCase valueOf(int value) {
        // Kept only for older callers. It behaves exactly like forNumber, including returning null
        // for unknown numbers.
        return forNumber(value);
      }

      /**
       * Maps a wire field number back to its case. Numbers with no member, such as 302 or 1017,
       * give null, not MESSAGE_NOT_SET, so callers that switch on the result must check for null
       * first.
       */
      public static MessageCase forNumber(int value) {
        switch (value) {
          case 11: return HEARTBEAT_REQ;
          case 12: return HEARTBEAT_RSP;
          case 13: return RESPONSE;
          case 14: return DROP_OUT_REQ;
          case 101: return GTW_REGISTER_REQ;
          case 102: return GTW_MATCHING_REQ;
          case 103: return GTW_ENTER_SCENE_REQ;
          case 104: return GTW_ENTER_PUMP_REQ;
          case 105: return GTW_ENTER_LOBBY_REQ;
          case 106: return GTW_ENTER_MATCHING_REQ;
          case 201: return MTH_USER_LIST_RSP;
          case 202: return MTH_RESULT_RSP;
          case 301: return MATCHING_ENTER_GROUP_REQ;
          case 303: return MATCHING_SET_GAME_ID_REQ;
          case 304: return MATCHING_READY_REQ;
          case 305: return MATCHING_REQ;
          case 306: return MATCHING_CONFIRM_REQ;
          case 307: return MATCHING_DROP_OUT_REQ;
          case 308: return MATCHING_SYNC_REQ;
          case 309: return MATCHING_READY_CANCEL_REQ;
          case 310: return MATCHING_CANCEL_REQ;
          case 350: return MATCHING_GROUP_USER_LIST_RSP;
          case 351: return MATCHING_GROUP_INFO_RSP;
          case 352: return MATCHING_ROOM_USER_LIST_RSP;
          case 353: return MATCHING_GAME_BACK_REQ;
          case 354: return MATCHING_RESULT_RSP;
          case 355: return ENTER_MATCHING_RSP;
          case 407: return LBB_USER_PLAYING_INFO_RES;
          case 408: return LBB_LOBBY_SETTINGS_RES;
          case 409: return LBB_INVITE_TOKEN_REQ;
          case 410: return LBB_INVITE_TOKEN_RSP;
          case 411: return LBB_INVITE_USER_REQ;
          case 412: return LBB_USER_INVITED_RSP;
          case 413: return LBB_ALL_FRIENDS_STATUS_REQ;
          case 414: return LBB_SCOPE_FRIENDS_STATUS_REQ;
          case 415: return LBB_USERS_STATUS_RSP;
          case 416: return LBB_MATCHING_ADDRESS_REQ;
          case 417: return LBB_MATCHING_ADDRESS_RSP;
          case 614: return GM_USER_LIST_RSP;
          case 615: return GM_USER_READY_REQ;
          case 616: return GM_ALL_USER_STATUS_RSP;
          case 617: return GM_GAME_START_RSP;
          case 618: return GM_GAME_FRAME_INPUT_REQ;
          case 619: return GM_GAME_FRAME_OUTPUT_RSP;
          case 620: return GM_GAME_END_REQ;
          case 621: return GM_GAME_END_RSP;
          case 622: return GM_USER_ALIGN_REQ;
          case 623: return GM_GAME_ALL_ALIGN_RSP;
          case 624: return GM_GAME_FRAME_SYNC_REQ;
          case 625: return GM_GAME_FRAME_SYNC_RSP;
          case 1009: return PGM_USER_LIST_RSP;
          case 1010: return PGM_USER_ALIGN_REQ;
          case 1011: return PGM_USER_ALL_ALIGN_RSP;
          case 1012: return PGM_USER_READY_REQ;
          case 1013: return PGM_ALL_USER_STATUS_RSP;
          case 1014: return PGM_GAME_START_RSP;
          case 1015: return PGM_SCORE_REQ;
          case 1016: return PGM_SCORE_RSP;
          case 1035: return PGM_GAME_END_REQ;
          case 1036: return PGM_GAME_END_RSP;
          case 0: return MESSAGE_NOT_SET;
          // Reached for any number the switch does not list, including members added to the schema
          // later. Returning null keeps an unknown case apart from the "nothing set" case 0.
          default: return null;
        }
      }
      /**
       * This is the field number written on the wire, which is the value messageCase_ is compared
       * against.
       */
      public int getNumber() {
        return this.value;
      }
    }

    /**
     * Protobuf type {@code MessageOuterClass.Message}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Message, Builder> implements
        MessageOrBuilder {

      /**
       * copyOnWrite() runs before every mutation because the builder's instance may still be
       * shared with a message returned by an earlier build(). Without it, clearing here would also
       * change that built message.
       */
      public Builder clearDropOutReq() {
        copyOnWrite();
        ((Message) instance).clearDropOutReq();
        return this;
      }

      public Builder clearEnterMatchingRsp() {
        copyOnWrite();
        ((Message) instance).clearEnterMatchingRsp();
        return this;
      }

      public Builder clearGmAllUserStatusRsp() {
        copyOnWrite();
        ((Message) instance).clearGmAllUserStatusRsp();
        return this;
      }

      public Builder clearGmGameAllAlignRsp() {
        copyOnWrite();
        ((Message) instance).clearGmGameAllAlignRsp();
        return this;
      }

      public Builder clearGmGameEndReq() {
        copyOnWrite();
        ((Message) instance).clearGmGameEndReq();
        return this;
      }

      public Builder clearGmGameEndRsp() {
        copyOnWrite();
        ((Message) instance).clearGmGameEndRsp();
        return this;
      }

      public Builder clearGmGameFrameInputReq() {
        copyOnWrite();
        ((Message) instance).clearGmGameFrameInputReq();
        return this;
      }

      public Builder clearGmGameFrameOutputRsp() {
        copyOnWrite();
        ((Message) instance).clearGmGameFrameOutputRsp();
        return this;
      }

      public Builder clearGmGameFrameSyncReq() {
        copyOnWrite();
        ((Message) instance).clearGmGameFrameSyncReq();
        return this;
      }

      public Builder clearGmGameFrameSyncRsp() {
        copyOnWrite();
        ((Message) instance).clearGmGameFrameSyncRsp();
        return this;
      }

      public Builder clearGmGameStartRsp() {
        copyOnWrite();
        ((Message) instance).clearGmGameStartRsp();
        return this;
      }

      public Builder clearGmUserAlignReq() {
        copyOnWrite();
        ((Message) instance).clearGmUserAlignReq();
        return this;
      }

      public Builder clearGmUserListRsp() {
        copyOnWrite();
        ((Message) instance).clearGmUserListRsp();
        return this;
      }

      public Builder clearGmUserReadyReq() {
        copyOnWrite();
        ((Message) instance).clearGmUserReadyReq();
        return this;
      }

      public Builder clearGtwEnterLobbyReq() {
        copyOnWrite();
        ((Message) instance).clearGtwEnterLobbyReq();
        return this;
      }

      public Builder clearGtwEnterMatchingReq() {
        copyOnWrite();
        ((Message) instance).clearGtwEnterMatchingReq();
        return this;
      }

      public Builder clearGtwEnterPumpReq() {
        copyOnWrite();
        ((Message) instance).clearGtwEnterPumpReq();
        return this;
      }

      public Builder clearGtwEnterSceneReq() {
        copyOnWrite();
        ((Message) instance).clearGtwEnterSceneReq();
        return this;
      }

      public Builder clearGtwMatchingReq() {
        copyOnWrite();
        ((Message) instance).clearGtwMatchingReq();
        return this;
      }

      public Builder clearGtwRegisterReq() {
        copyOnWrite();
        ((Message) instance).clearGtwRegisterReq();
        return this;
      }

      public Builder clearHeartbeatReq() {
        copyOnWrite();
        ((Message) instance).clearHeartbeatReq();
        return this;
      }

      public Builder clearHeartbeatRsp() {
        copyOnWrite();
        ((Message) instance).clearHeartbeatRsp();
        return this;
      }

      public Builder clearLbbAllFriendsStatusReq() {
        copyOnWrite();
        ((Message) instance).clearLbbAllFriendsStatusReq();
        return this;
      }

      public Builder clearLbbInviteTokenReq() {
        copyOnWrite();
        ((Message) instance).clearLbbInviteTokenReq();
        return this;
      }

      public Builder clearLbbInviteTokenRsp() {
        copyOnWrite();
        ((Message) instance).clearLbbInviteTokenRsp();
        return this;
      }

      public Builder clearLbbInviteUserReq() {
        copyOnWrite();
        ((Message) instance).clearLbbInviteUserReq();
        return this;
      }

      public Builder clearLbbLobbySettingsRes() {
        copyOnWrite();
        ((Message) instance).clearLbbLobbySettingsRes();
        return this;
      }

      public Builder clearLbbMatchingAddressReq() {
        copyOnWrite();
        ((Message) instance).clearLbbMatchingAddressReq();
        return this;
      }

      public Builder clearLbbMatchingAddressRsp() {
        copyOnWrite();
        ((Message) instance).clearLbbMatchingAddressRsp();
        return this;
      }

      public Builder clearLbbScopeFriendsStatusReq() {
        copyOnWrite();
        ((Message) instance).clearLbbScopeFriendsStatusReq();
        return this;
      }

      public Builder clearLbbUserInvitedRsp() {
        copyOnWrite();
        ((Message) instance).clearLbbUserInvitedRsp();
        return this;
      }

      public Builder clearLbbUserPlayingInfoRes() {
        copyOnWrite();
        ((Message) instance).clearLbbUserPlayingInfoRes();
        return this;
      }

      public Builder clearLbbUsersStatusRsp() {
        copyOnWrite();
        ((Message) instance).clearLbbUsersStatusRsp();
        return this;
      }

      public Builder clearMatchingCancelReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingCancelReq();
        return this;
      }

      public Builder clearMatchingConfirmReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingConfirmReq();
        return this;
      }

      public Builder clearMatchingDropOutReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingDropOutReq();
        return this;
      }

      public Builder clearMatchingEnterGroupReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingEnterGroupReq();
        return this;
      }

      public Builder clearMatchingGameBackReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingGameBackReq();
        return this;
      }

      public Builder clearMatchingGroupInfoRsp() {
        copyOnWrite();
        ((Message) instance).clearMatchingGroupInfoRsp();
        return this;
      }

      public Builder clearMatchingGroupUserListRsp() {
        copyOnWrite();
        ((Message) instance).clearMatchingGroupUserListRsp();
        return this;
      }

      public Builder clearMatchingReadyCancelReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingReadyCancelReq();
        return this;
      }

      public Builder clearMatchingReadyReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingReadyReq();
        return this;
      }

      public Builder clearMatchingReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingReq();
        return this;
      }

      public Builder clearMatchingResultRsp() {
        copyOnWrite();
        ((Message) instance).clearMatchingResultRsp();
        return this;
      }

      public Builder clearMatchingRoomUserListRsp() {
        copyOnWrite();
        ((Message) instance).clearMatchingRoomUserListRsp();
        return this;
      }

      public Builder clearMatchingSetGameIdReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingSetGameIdReq();
        return this;
      }

      public Builder clearMatchingSyncReq() {
        copyOnWrite();
        ((Message) instance).clearMatchingSyncReq();
        return this;
      }

      /**
       * Returns this so calls can be chained. It is the same copy-then-delegate pattern as the
       * per-member clear methods.
       */
      public Builder clearMessage() {
        copyOnWrite();
        ((Message) instance).clearMessage();
        return this;
      }

      public Builder clearMthResultRsp() {
        copyOnWrite();
        ((Message) instance).clearMthResultRsp();
        return this;
      }

      public Builder clearMthUserListRsp() {
        copyOnWrite();
        ((Message) instance).clearMthUserListRsp();
        return this;
      }

      public Builder clearPgmAllUserStatusRsp() {
        copyOnWrite();
        ((Message) instance).clearPgmAllUserStatusRsp();
        return this;
      }

      public Builder clearPgmGameEndReq() {
        copyOnWrite();
        ((Message) instance).clearPgmGameEndReq();
        return this;
      }

      public Builder clearPgmGameEndRsp() {
        copyOnWrite();
        ((Message) instance).clearPgmGameEndRsp();
        return this;
      }
    }
  }
}
