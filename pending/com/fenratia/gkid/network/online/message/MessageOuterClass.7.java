package com.fenratia.gkid.network.online.message;

import com.fenratia.gkid.network.online.common.Common;
import com.fenratia.gkid.network.online.game.Game;
import com.fenratia.gkid.network.online.gateway.Gateway;
import com.fenratia.gkid.network.online.lobby.Lobby;
import com.fenratia.gkid.network.online.matching.Matching;
import com.fenratia.gkid.network.online.matching2.Matching2;
import com.fenratia.gkid.network.online.pump_game.PumpGame;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Holder for the Message envelope. Each payload rides in one field of Message, and getMessageCase
 * identifies which field is set.
 */
public final class MessageOuterClass {

  /**
   * Read side shared by Message and its Builder. Under protobuf rules a message-typed getter on an
   * unset field returns that type's default instance, never null. Presence must therefore be
   * tested with the matching has method or with getMessageCase, not by a null check.
   */
  public interface MessageOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * Payloads typed Common.Empty carry no data, so the field being present is their whole
     * meaning. Only hasDropOutReq or getMessageCase can tell a real request from an unset field,
     * because getDropOutReq returns an empty message in both cases.
     */
    boolean hasDropOutReq();
    Common.Empty getDropOutReq();

    /**
     * This is a plain int with no has method, so an unset sn reads as 0 and cannot be told apart
     * from an explicit 0. It is not one of the payload cases, so choosing a payload does not touch
     * it.
     */
    int getSn();

    boolean hasHeartbeatReq();
    Common.Heartbeat getHeartbeatReq();

    boolean hasHeartbeatRsp();
    Common.Heartbeat getHeartbeatRsp();

    boolean hasResponse();
    Common.Response getResponse();

    boolean hasGtwRegisterReq();
    Gateway.RegisterReq getGtwRegisterReq();

    boolean hasGtwEnterMatchingReq();
    Matching2.EnterMatchingReq getGtwEnterMatchingReq();

    boolean hasGtwEnterSceneReq();
    Game.EnterSceneReq getGtwEnterSceneReq();

    boolean hasGtwEnterLobbyReq();
    Lobby.UserInfo getGtwEnterLobbyReq();

    boolean hasGtwEnterPumpReq();
    PumpGame.EnterPumpReq getGtwEnterPumpReq();

    boolean hasGtwMatchingReq();
    Matching.MatchingReq getGtwMatchingReq();

    boolean hasLbbMatchingAddressRsp();
    Lobby.MatchingAddress getLbbMatchingAddressRsp();

    boolean hasLbbLobbySettingsRes();
    Lobby.LobbySettings getLbbLobbySettingsRes();

    boolean hasLbbUserPlayingInfoRes();
    Lobby.UserPlayingInfo getLbbUserPlayingInfoRes();

    boolean hasLbbAllFriendsStatusReq();
    Lobby.UserIdsReq getLbbAllFriendsStatusReq();

    boolean hasLbbScopeFriendsStatusReq();
    Lobby.UserIdsReq getLbbScopeFriendsStatusReq();

    boolean hasLbbUsersStatusRsp();
    Lobby.UserStatusList getLbbUsersStatusRsp();

    boolean hasGmUserListRsp();
    Game.UserListRsp getGmUserListRsp();

    boolean hasGmGameAllAlignRsp();
    Common.Empty getGmGameAllAlignRsp();

    boolean hasGmGameStartRsp();
    Game.GameStartRsp getGmGameStartRsp();

    boolean hasGmGameFrameInputReq();
    Game.GameFrameInputReq getGmGameFrameInputReq();

    boolean hasGmGameFrameOutputRsp();
    Game.GameFrameOutputRsp getGmGameFrameOutputRsp();

    boolean hasGmGameFrameSyncReq();
    Game.GameFrameSyncReq getGmGameFrameSyncReq();

    boolean hasGmGameFrameSyncRsp();
    Game.GameFrameSyncRsp getGmGameFrameSyncRsp();

    boolean hasGmUserReadyReq();
    Common.Empty getGmUserReadyReq();

    boolean hasGmUserAlignReq();
    Common.Empty getGmUserAlignReq();

    boolean hasGmAllUserStatusRsp();
    Game.AllUserStatusRsp getGmAllUserStatusRsp();

    boolean hasGmGameEndReq();
    Common.Empty getGmGameEndReq();

    boolean hasGmGameEndRsp();
    Common.Empty getGmGameEndRsp();

    /**
     * Seven fields here share the type Matching2.MatchingReq: confirm, ready, ready-cancel,
     * cancel, sync, game-back and this one. The field, not the payload's class, carries the
     * meaning, so dispatch has to switch on getMessageCase.
     */
    boolean hasMatchingReq();
    Matching2.MatchingReq getMatchingReq();

    boolean hasMatchingConfirmReq();
    Matching2.MatchingReq getMatchingConfirmReq();

    boolean hasMatchingDropOutReq();
    Matching2.MatchingDropoutReq getMatchingDropOutReq();

    boolean hasMatchingReadyReq();
    Matching2.MatchingReq getMatchingReadyReq();

    boolean hasMatchingReadyCancelReq();
    Matching2.MatchingReq getMatchingReadyCancelReq();

    boolean hasMatchingEnterGroupReq();
    Matching2.EnterGroupReq getMatchingEnterGroupReq();

    boolean hasMatchingCancelReq();
    Matching2.MatchingReq getMatchingCancelReq();

    boolean hasMatchingSyncReq();
    Matching2.MatchingReq getMatchingSyncReq();

    boolean hasMatchingSetGameIdReq();
    Matching2.MatchingSetGameIDReq getMatchingSetGameIdReq();

    boolean hasMatchingGameBackReq();
    Matching2.MatchingReq getMatchingGameBackReq();

    boolean hasMatchingGroupInfoRsp();
    Matching2.GroupInfo getMatchingGroupInfoRsp();

    boolean hasMatchingGroupUserListRsp();
    Matching2.GroupUserListRsp getMatchingGroupUserListRsp();

    boolean hasMatchingRoomUserListRsp();
    Matching2.RoomUserListRsp getMatchingRoomUserListRsp();

    boolean hasMatchingResultRsp();
    Matching2.MatchingResultRsp getMatchingResultRsp();

    boolean hasEnterMatchingRsp();
    Matching2.EnterMatchingRsp getEnterMatchingRsp();

    /**
     * Mth fields and GtwMatchingReq use types from Matching, while the Matching fields use
     * Matching2. For example, MthResultRsp and MatchingResultRsp are different types despite
     * similar names and cannot be passed for one another.
     */
    boolean hasMthUserListRsp();
    Matching.MatchingUserListRsp getMthUserListRsp();

    boolean hasMthResultRsp();
    Matching.MatchingResultRsp getMthResultRsp();

    boolean hasPgmUserListRsp();
    PumpGame.UserListRsp getPgmUserListRsp();

    /**
     * The pump-game start response is Common.Empty, whereas GmGameStartRsp carries a
     * Game.GameStartRsp, so the two start responses need separate handling.
     */
    boolean hasPgmGameStartRsp();
    Common.Empty getPgmGameStartRsp();

    boolean hasPgmAllUserStatusRsp();
    PumpGame.AllUserStatusRsp getPgmAllUserStatusRsp();

    boolean hasPgmUserAlignReq();
    Common.Empty getPgmUserAlignReq();

    boolean hasPgmUserReadyReq();
    Common.Empty getPgmUserReadyReq();

    /**
     * The pump-game end request carries a PumpGame.PumpRoundReq, while GmGameEndReq is
     * Common.Empty. Code that handles both game kinds must decode them separately.
     */
    boolean hasPgmGameEndReq();
    PumpGame.PumpRoundReq getPgmGameEndReq();

    boolean hasPgmGameEndRsp();
    PumpGame.PumpRoundRsp getPgmGameEndRsp();

    boolean hasPgmScoreReq();
    PumpGame.ScoreReq getPgmScoreReq();

    boolean hasPgmScoreRsp();
    PumpGame.ScoresRsp getPgmScoreRsp();

    boolean hasPgmUserAllAlignRsp();
    Common.Empty getPgmUserAllAlignRsp();

    boolean hasLbbInviteUserReq();
    Lobby.InviteUserReq getLbbInviteUserReq();

    boolean hasLbbInviteTokenReq();
    Lobby.InviteTokenReq getLbbInviteTokenReq();

    boolean hasLbbInviteTokenRsp();
    Lobby.InviteTokenRsp getLbbInviteTokenRsp();

    boolean hasLbbUserInvitedRsp();
    Lobby.InvitedUserRsp getLbbUserInvitedRsp();

    boolean hasLbbMatchingAddressReq();
    Common.Empty getLbbMatchingAddressReq();

    /**
     * Reports which payload field is set. At most one is set at a time, because setting a payload
     * replaces whichever one was set before.
     */
    public Message.MessageCase getMessageCase();
  }

  /**
   * Immutable once built. All changes go through Builder, which copies the message before writing
   * so that built messages stay unchanged.
   */
  public  static final class Message extends
      GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    /**
     * Shared empty message that every Builder starts from. It must never be mutated, which is why
     * each Builder setter calls copyOnWrite before writing.
     */
    private static final Message DEFAULT_INSTANCE = new Message();

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Message, Builder> implements
        MessageOrBuilder {
      /**
       * The builder starts by pointing at DEFAULT_INSTANCE. Its first setter call swaps in a
       * private copy, so the shared default is left untouched.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public Builder setResponse(Common.Response value) {
        // copyOnWrite must come before the write to instance. Without it, a message already
        // returned by build(), or the shared default, would change under code still holding it.
        copyOnWrite();
        instance.setResponse(value);
        // Returns this so setters can be chained, for example setSn(n).setResponse(r).
        return this;
      }

      public Builder setPgmUserListRsp(PumpGame.UserListRsp value) {
        copyOnWrite();
        instance.setPgmUserListRsp(value);
        return this;
      }

      public Builder setPgmUserReadyReq(Common.Empty value) {
        copyOnWrite();
        instance.setPgmUserReadyReq(value);
        return this;
      }

      /**
       * sn is kept when a payload setter is called afterwards, so setSn may come before or after
       * the payload setter.
       */
      public Builder setSn(int value) {
        copyOnWrite();
        instance.setSn(value);
        return this;
      }

      // Overloads taking a builder build it and store the result.
      public Builder setDropOutReq(Common.Empty.Builder builderForValue) {
        // builderForValue is built at call time, so this message stores a snapshot. Later edits to
        // builderForValue do not reach this message unless the setter is called again.
        copyOnWrite();
        instance.setDropOutReq(builderForValue.build());
        return this;
      }

      public Builder setEnterMatchingRsp(Matching2.EnterMatchingRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setEnterMatchingRsp(builderForValue.build());
        return this;
      }

      public Builder setGmAllUserStatusRsp(Game.AllUserStatusRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setGmAllUserStatusRsp(builderForValue.build());
        return this;
      }

      public Builder setGmGameAllAlignRsp(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameAllAlignRsp(builderForValue.build());
        return this;
      }

      public Builder setGmGameEndReq(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameEndReq(builderForValue.build());
        return this;
      }

      public Builder setGmGameEndRsp(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameEndRsp(builderForValue.build());
        return this;
      }

      public Builder setGmGameFrameInputReq(Game.GameFrameInputReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameFrameInputReq(builderForValue.build());
        return this;
      }

      public Builder setGmGameFrameOutputRsp(Game.GameFrameOutputRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameFrameOutputRsp(builderForValue.build());
        return this;
      }

      public Builder setGmGameFrameSyncReq(Game.GameFrameSyncReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameFrameSyncReq(builderForValue.build());
        return this;
      }

      public Builder setGmGameFrameSyncRsp(Game.GameFrameSyncRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameFrameSyncRsp(builderForValue.build());
        return this;
      }

      public Builder setGmGameStartRsp(Game.GameStartRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setGmGameStartRsp(builderForValue.build());
        return this;
      }

      public Builder setGmUserAlignReq(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setGmUserAlignReq(builderForValue.build());
        return this;
      }

      public Builder setGmUserListRsp(Game.UserListRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setGmUserListRsp(builderForValue.build());
        return this;
      }

      public Builder setGmUserReadyReq(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setGmUserReadyReq(builderForValue.build());
        return this;
      }

      public Builder setGtwEnterLobbyReq(Lobby.UserInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setGtwEnterLobbyReq(builderForValue.build());
        return this;
      }

      public Builder setGtwEnterMatchingReq(Matching2.EnterMatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGtwEnterMatchingReq(builderForValue.build());
        return this;
      }

      public Builder setGtwEnterPumpReq(PumpGame.EnterPumpReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGtwEnterPumpReq(builderForValue.build());
        return this;
      }

      public Builder setGtwEnterSceneReq(Game.EnterSceneReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGtwEnterSceneReq(builderForValue.build());
        return this;
      }

      public Builder setGtwMatchingReq(Matching.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGtwMatchingReq(builderForValue.build());
        return this;
      }

      public Builder setGtwRegisterReq(Gateway.RegisterReq.Builder builderForValue) {
        copyOnWrite();
        instance.setGtwRegisterReq(builderForValue.build());
        return this;
      }

      public Builder setHeartbeatReq(Common.Heartbeat.Builder builderForValue) {
        copyOnWrite();
        instance.setHeartbeatReq(builderForValue.build());
        return this;
      }

      public Builder setHeartbeatRsp(Common.Heartbeat.Builder builderForValue) {
        copyOnWrite();
        instance.setHeartbeatRsp(builderForValue.build());
        return this;
      }

      public Builder setLbbAllFriendsStatusReq(Lobby.UserIdsReq.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbAllFriendsStatusReq(builderForValue.build());
        return this;
      }

      public Builder setLbbInviteTokenReq(Lobby.InviteTokenReq.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbInviteTokenReq(builderForValue.build());
        return this;
      }

      public Builder setLbbInviteTokenRsp(Lobby.InviteTokenRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbInviteTokenRsp(builderForValue.build());
        return this;
      }

      public Builder setLbbInviteUserReq(Lobby.InviteUserReq.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbInviteUserReq(builderForValue.build());
        return this;
      }

      public Builder setLbbLobbySettingsRes(Lobby.LobbySettings.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbLobbySettingsRes(builderForValue.build());
        return this;
      }

      public Builder setLbbMatchingAddressReq(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbMatchingAddressReq(builderForValue.build());
        return this;
      }

      public Builder setLbbMatchingAddressRsp(Lobby.MatchingAddress.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbMatchingAddressRsp(builderForValue.build());
        return this;
      }

      public Builder setLbbScopeFriendsStatusReq(Lobby.UserIdsReq.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbScopeFriendsStatusReq(builderForValue.build());
        return this;
      }

      public Builder setLbbUserInvitedRsp(Lobby.InvitedUserRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbUserInvitedRsp(builderForValue.build());
        return this;
      }

      public Builder setLbbUserPlayingInfoRes(Lobby.UserPlayingInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbUserPlayingInfoRes(builderForValue.build());
        return this;
      }

      public Builder setLbbUsersStatusRsp(Lobby.UserStatusList.Builder builderForValue) {
        copyOnWrite();
        instance.setLbbUsersStatusRsp(builderForValue.build());
        return this;
      }

      public Builder setMatchingCancelReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingCancelReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingConfirmReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingConfirmReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingDropOutReq(Matching2.MatchingDropoutReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingDropOutReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingEnterGroupReq(Matching2.EnterGroupReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingEnterGroupReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingGameBackReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingGameBackReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingGroupInfoRsp(Matching2.GroupInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingGroupInfoRsp(builderForValue.build());
        return this;
      }

      public Builder setMatchingGroupUserListRsp(Matching2.GroupUserListRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingGroupUserListRsp(builderForValue.build());
        return this;
      }

      public Builder setMatchingReadyCancelReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingReadyCancelReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingReadyReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingReadyReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingResultRsp(Matching2.MatchingResultRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingResultRsp(builderForValue.build());
        return this;
      }

      public Builder setMatchingRoomUserListRsp(Matching2.RoomUserListRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingRoomUserListRsp(builderForValue.build());
        return this;
      }

      public Builder setMatchingSetGameIdReq(Matching2.MatchingSetGameIDReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingSetGameIdReq(builderForValue.build());
        return this;
      }

      public Builder setMatchingSyncReq(Matching2.MatchingReq.Builder builderForValue) {
        copyOnWrite();
        instance.setMatchingSyncReq(builderForValue.build());
        return this;
      }

      public Builder setMthResultRsp(Matching.MatchingResultRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setMthResultRsp(builderForValue.build());
        return this;
      }

      public Builder setMthUserListRsp(Matching.MatchingUserListRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setMthUserListRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmAllUserStatusRsp(PumpGame.AllUserStatusRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmAllUserStatusRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmGameEndReq(PumpGame.PumpRoundReq.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmGameEndReq(builderForValue.build());
        return this;
      }

      public Builder setPgmGameEndRsp(PumpGame.PumpRoundRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmGameEndRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmGameStartRsp(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmGameStartRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmScoreReq(PumpGame.ScoreReq.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmScoreReq(builderForValue.build());
        return this;
      }

      public Builder setPgmScoreRsp(PumpGame.ScoresRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmScoreRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmUserAlignReq(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmUserAlignReq(builderForValue.build());
        return this;
      }

      public Builder setPgmUserAllAlignRsp(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmUserAllAlignRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmUserListRsp(PumpGame.UserListRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmUserListRsp(builderForValue.build());
        return this;
      }

      public Builder setPgmUserReadyReq(Common.Empty.Builder builderForValue) {
        copyOnWrite();
        instance.setPgmUserReadyReq(builderForValue.build());
        return this;
      }

      /**
       * Builder-taking twin of setResponse(Common.Response). Both overloads write the same field,
       * and either one replaces any other payload already set.
       */
      public Builder setResponse(Common.Response.Builder builderForValue) {
        copyOnWrite();
        instance.setResponse(builderForValue.build());
        return this;
      }
    }
  }

}
