package com.fenratia.gkid.network.online.message;

/**
 * Outer holder class for the Message type; it adds no state of its own.
 */
public final class MessageOuterClass {
  /**
   * Holds at most one payload at a time, in a oneof. The field number in messageCase_ says which
   * field is set. Several field numbers share one payload type, so the case number identifies the
   * field and the payload's class does not.
   */
  public  static final class Message extends
      com.google.protobuf.GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    /**
     * Zero means no payload is set. Any other value is the field number of the payload in
     * message_. Every merge method writes this field last, so its case test reads the previous
     * value.
     */
    private int messageCase_ = 0;
    /**
     * Holds the payload for the current messageCase_. Its runtime type depends on the case, so
     * cast it only after checking the case. It stays null until a payload is first set.
     */
    private java.lang.Object message_;

    // Each merge method folds the given payload into the current one when that case is
    // already set to a non-default value; otherwise the payload replaces the current one.
    private void mergeGmUserAlignReq(com.fenratia.gkid.network.online.common.Common.Empty value) {
      // Object.getClass() on null throws NullPointerException before any field is written. A null
      // argument therefore leaves both messageCase_ and message_ unchanged.
      value.getClass();
    // Both conditions are needed. The case test guarantees message_ holds an Empty, so the cast
    // below cannot fail. The check against the default instance compares identity, so a distinct
    // but empty Empty still takes the merge path, with the same content as a result.
    if (messageCase_ == 622 &&
          message_ != com.fenratia.gkid.network.online.common.Common.Empty.getDefaultInstance()) {
        // Standard protobuf merge rules apply: scalar fields set in value overwrite, and repeated
        // fields append. buildPartial skips the initialization check, so an incomplete result does
        // not throw here.
        message_ = com.fenratia.gkid.network.online.common.Common.Empty.newBuilder((com.fenratia.gkid.network.online.common.Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        // Stores value itself, without a copy. If another case was set, its payload is discarded
        // here, even when it has the same type.
        message_ = value;
      }
      // Set after message_ so the test above still saw the old case. From here on, callers reading
      // case 622 get the payload just stored.
      messageCase_ = 622;
    }

    private void mergeGtwRegisterReq(com.fenratia.gkid.network.online.gateway.Gateway.RegisterReq value) {
      value.getClass();
    // Field 101 is the only field here typed Gateway.RegisterReq, so this merges only into an
    // existing field-101 payload.
    if (messageCase_ == 101 &&
          message_ != com.fenratia.gkid.network.online.gateway.Gateway.RegisterReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.gateway.Gateway.RegisterReq.newBuilder((com.fenratia.gkid.network.online.gateway.Gateway.RegisterReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 101;
    }

    private void mergeGtwEnterSceneReq(com.fenratia.gkid.network.online.game.Game.EnterSceneReq value) {
      value.getClass();
    if (messageCase_ == 103 &&
          message_ != com.fenratia.gkid.network.online.game.Game.EnterSceneReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.game.Game.EnterSceneReq.newBuilder((com.fenratia.gkid.network.online.game.Game.EnterSceneReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 103;
    }

    private void mergeGtwEnterPumpReq(com.fenratia.gkid.network.online.pump_game.PumpGame.EnterPumpReq value) {
      value.getClass();
    // Field numbers in this block run 101 to 106; the number written below must match the one
    // tested above, or later merges go to the wrong field.
    if (messageCase_ == 104 &&
          message_ != com.fenratia.gkid.network.online.pump_game.PumpGame.EnterPumpReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.pump_game.PumpGame.EnterPumpReq.newBuilder((com.fenratia.gkid.network.online.pump_game.PumpGame.EnterPumpReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 104;
    }

    private void mergeGtwEnterLobbyReq(com.fenratia.gkid.network.online.lobby.Lobby.UserInfo value) {
      value.getClass();
    if (messageCase_ == 105 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.UserInfo.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.UserInfo.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.UserInfo) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 105;
    }

    private void mergeGtwEnterMatchingReq(com.fenratia.gkid.network.online.matching2.Matching2.EnterMatchingReq value) {
      value.getClass();
    if (messageCase_ == 106 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.EnterMatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.EnterMatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.EnterMatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 106;
    }

    private void mergeHeartbeatReq(com.fenratia.gkid.network.online.common.Common.Heartbeat value) {
      value.getClass();
    if (messageCase_ == 11 &&
          message_ != com.fenratia.gkid.network.online.common.Common.Heartbeat.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.common.Common.Heartbeat.newBuilder((com.fenratia.gkid.network.online.common.Common.Heartbeat) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 11;
    }

    private void mergeHeartbeatRsp(com.fenratia.gkid.network.online.common.Common.Heartbeat value) {
      value.getClass();
    // Heartbeat is shared with field 11. With case 11 set, calling this replaces the payload and
    // moves the case to 12 instead of merging. Example: case 11 holding H1, then
    // mergeHeartbeatRsp(H2) gives case 12 holding H2, and H1 is dropped.
    if (messageCase_ == 12 &&
          message_ != com.fenratia.gkid.network.online.common.Common.Heartbeat.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.common.Common.Heartbeat.newBuilder((com.fenratia.gkid.network.online.common.Common.Heartbeat) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 12;
    }

    private void mergeGmUserListRsp(com.fenratia.gkid.network.online.game.Game.UserListRsp value) {
      value.getClass();
    if (messageCase_ == 614 &&
          message_ != com.fenratia.gkid.network.online.game.Game.UserListRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.game.Game.UserListRsp.newBuilder((com.fenratia.gkid.network.online.game.Game.UserListRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 614;
    }

    private void mergeGmUserReadyReq(com.fenratia.gkid.network.online.common.Common.Empty value) {
      value.getClass();
    // Empty is shared by fields 615, 622 and 416. Only a payload already under 615 is merged; any
    // other case is replaced.
    if (messageCase_ == 615 &&
          message_ != com.fenratia.gkid.network.online.common.Common.Empty.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.common.Common.Empty.newBuilder((com.fenratia.gkid.network.online.common.Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 615;
    }

    private void mergeGtwMatchingReq(com.fenratia.gkid.network.online.matching.Matching.MatchingReq value) {
      value.getClass();
    // This MatchingReq comes from the matching package and is a different type from the matching2
    // MatchingReq used by fields 304–310 and 353. The two never merge into each other.
    if (messageCase_ == 102 &&
          message_ != com.fenratia.gkid.network.online.matching.Matching.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching.Matching.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching.Matching.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 102;
    }

    private void mergePgmAllUserStatusRsp(com.fenratia.gkid.network.online.pump_game.PumpGame.AllUserStatusRsp value) {
      value.getClass();
    // Field 1013 is the only field typed PumpGame.AllUserStatusRsp here.
    if (messageCase_ == 1013 &&
          message_ != com.fenratia.gkid.network.online.pump_game.PumpGame.AllUserStatusRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.pump_game.PumpGame.AllUserStatusRsp.newBuilder((com.fenratia.gkid.network.online.pump_game.PumpGame.AllUserStatusRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1013;
    }

    private void mergeMatchingEnterGroupReq(com.fenratia.gkid.network.online.matching2.Matching2.EnterGroupReq value) {
      value.getClass();
    if (messageCase_ == 301 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.EnterGroupReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.EnterGroupReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.EnterGroupReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 301;
    }

    private void mergeMatchingReadyReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    // matching2 MatchingReq is shared by fields 304, 305, 306, 308, 309, 310 and 353. A payload
    // merges only when its own field number is the current case.
    if (messageCase_ == 304 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 304;
    }

    private void mergeMatchingReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    // Example: case 304 holding A, then mergeMatchingReq(B) sets case 305 holding B, and A is
    // discarded. Calling mergeMatchingReq(C) next merges C into B, and the case stays 305.
    if (messageCase_ == 305 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 305;
    }

    private void mergeMatchingConfirmReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    if (messageCase_ == 306 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 306;
    }

    private void mergeMatchingDropOutReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingDropoutReq value) {
      value.getClass();
    if (messageCase_ == 307 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingDropoutReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingDropoutReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingDropoutReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 307;
    }

    private void mergeMatchingSyncReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    if (messageCase_ == 308 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 308;
    }

    private void mergeMatchingCancelReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    if (messageCase_ == 310 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 310;
    }

    private void mergeMatchingReadyCancelReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    // Field 309 uses the same MatchingReq type as 310 above. Swapping the numbers in the test and
    // the assignment would silently move payloads between the two fields.
    if (messageCase_ == 309 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 309;
    }

    private void mergeMatchingSetGameIdReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingSetGameIDReq value) {
      value.getClass();
    if (messageCase_ == 303 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingSetGameIDReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingSetGameIDReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingSetGameIDReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 303;
    }

    private void mergeMatchingGroupUserListRsp(com.fenratia.gkid.network.online.matching2.Matching2.GroupUserListRsp value) {
      value.getClass();
    if (messageCase_ == 350 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.GroupUserListRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.GroupUserListRsp.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.GroupUserListRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 350;
    }

    private void mergeMatchingRoomUserListRsp(com.fenratia.gkid.network.online.matching2.Matching2.RoomUserListRsp value) {
      value.getClass();
    if (messageCase_ == 352 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.RoomUserListRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.RoomUserListRsp.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.RoomUserListRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 352;
    }

    private void mergeMatchingGroupInfoRsp(com.fenratia.gkid.network.online.matching2.Matching2.GroupInfo value) {
      value.getClass();
    if (messageCase_ == 351 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.GroupInfo.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.GroupInfo.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.GroupInfo) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 351;
    }

    private void mergeMatchingResultRsp(com.fenratia.gkid.network.online.matching2.Matching2.MatchingResultRsp value) {
      value.getClass();
    // matching2 MatchingResultRsp under field 354 is distinct from the matching MatchingResultRsp
    // under field 202.
    if (messageCase_ == 354 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingResultRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingResultRsp.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingResultRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 354;
    }

    private void mergeMatchingGameBackReq(com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq value) {
      value.getClass();
    // Field 353 shares MatchingReq with 304–310. It merges only into a field-353 payload.
    if (messageCase_ == 353 &&
          message_ != com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq.newBuilder((com.fenratia.gkid.network.online.matching2.Matching2.MatchingReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 353;
    }

    private void mergeLbbUsersStatusRsp(com.fenratia.gkid.network.online.lobby.Lobby.UserStatusList value) {
      value.getClass();
    // Field 415 holds Lobby.UserStatusList. The status requests 413 and 414 use UserIdsReq, so
    // they never merge into it.
    if (messageCase_ == 415 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.UserStatusList.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.UserStatusList.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.UserStatusList) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 415;
    }

    private void mergeMthUserListRsp(com.fenratia.gkid.network.online.matching.Matching.MatchingUserListRsp value) {
      value.getClass();
    if (messageCase_ == 201 &&
          message_ != com.fenratia.gkid.network.online.matching.Matching.MatchingUserListRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching.Matching.MatchingUserListRsp.newBuilder((com.fenratia.gkid.network.online.matching.Matching.MatchingUserListRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 201;
    }

    private void mergeMthResultRsp(com.fenratia.gkid.network.online.matching.Matching.MatchingResultRsp value) {
      value.getClass();
    // Field 202 takes the matching package's MatchingResultRsp. Compare with field 354, which
    // takes the matching2 type.
    if (messageCase_ == 202 &&
          message_ != com.fenratia.gkid.network.online.matching.Matching.MatchingResultRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.matching.Matching.MatchingResultRsp.newBuilder((com.fenratia.gkid.network.online.matching.Matching.MatchingResultRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 202;
    }

    private void mergeLbbInviteTokenReq(com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenReq value) {
      value.getClass();
    if (messageCase_ == 409 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenReq.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 409;
    }

    private void mergeLbbInviteTokenRsp(com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenRsp value) {
      value.getClass();
    if (messageCase_ == 410 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenRsp.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.InviteTokenRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 410;
    }

    private void mergeLbbInviteUserReq(com.fenratia.gkid.network.online.lobby.Lobby.InviteUserReq value) {
      value.getClass();
    if (messageCase_ == 411 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.InviteUserReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.InviteUserReq.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.InviteUserReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 411;
    }

    private void mergeLbbUserInvitedRsp(com.fenratia.gkid.network.online.lobby.Lobby.InvitedUserRsp value) {
      value.getClass();
    if (messageCase_ == 412 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.InvitedUserRsp.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.InvitedUserRsp.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.InvitedUserRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 412;
    }

    private void mergeLbbAllFriendsStatusReq(com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq value) {
      value.getClass();
    // UserIdsReq is shared with field 414. A payload under 414 is replaced here, not merged, and
    // the case becomes 413.
    if (messageCase_ == 413 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 413;
    }

    private void mergeLbbScopeFriendsStatusReq(com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq value) {
      value.getClass();
    // Mirror of field 413: the same payload type, but merging happens only when the case is
    // already 414.
    if (messageCase_ == 414 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.UserIdsReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 414;
    }

    private void mergeLbbMatchingAddressReq(com.fenratia.gkid.network.online.common.Common.Empty value) {
      value.getClass();
    // Empty again, shared with 615 and 622. After this call, case 416 holds either value itself or
    // a merged copy.
    if (messageCase_ == 416 &&
          message_ != com.fenratia.gkid.network.online.common.Common.Empty.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.common.Common.Empty.newBuilder((com.fenratia.gkid.network.online.common.Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 416;
    }

    private void mergeLbbMatchingAddressRsp(com.fenratia.gkid.network.online.lobby.Lobby.MatchingAddress value) {
      value.getClass();
    // Field 417 holds Lobby.MatchingAddress; the paired field 416 holds Empty.
    if (messageCase_ == 417 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.MatchingAddress.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.MatchingAddress.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.MatchingAddress) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 417;
    }

    private void mergeLbbLobbySettingsRes(com.fenratia.gkid.network.online.lobby.Lobby.LobbySettings value) {
      value.getClass();
    // Field 408 holds Lobby.LobbySettings and is the only field of that type here.
    if (messageCase_ == 408 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.LobbySettings.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.LobbySettings.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.LobbySettings) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 408;
    }

    private void mergeLbbUserPlayingInfoRes(com.fenratia.gkid.network.online.lobby.Lobby.UserPlayingInfo value) {
      value.getClass();
    // Field 407 holds Lobby.UserPlayingInfo. As in every method here, the test and the assignment
    // must use the same number.
    if (messageCase_ == 407 &&
          message_ != com.fenratia.gkid.network.online.lobby.Lobby.UserPlayingInfo.getDefaultInstance()) {
        message_ = com.fenratia.gkid.network.online.lobby.Lobby.UserPlayingInfo.newBuilder((com.fenratia.gkid.network.online.lobby.Lobby.UserPlayingInfo) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 407;
    }

  }

}
