package com.fenratia.gkid.network.online.message;

import com.fenratia.gkid.network.online.common.Common;
import com.fenratia.gkid.network.online.game.Game;
import com.fenratia.gkid.network.online.gateway.Gateway;
import com.fenratia.gkid.network.online.lobby.Lobby;
import com.fenratia.gkid.network.online.matching.Matching;
import com.fenratia.gkid.network.online.matching2.Matching2;
import com.fenratia.gkid.network.online.pump_game.PumpGame;
import com.google.protobuf.GeneratedMessageLite;

public final class MessageOuterClass {

    /**
     * Envelope for every message on the online connection. Payloads are grouped by prefix: Gtw,
     * Lbb, Mth/Matching, Gm and Pgm. getMessageCase reports which payload is carried, and the
     * Builder below mutates its own instance until build().
     */
    public static final class Message extends GeneratedMessageLite<Message, Message.Builder> implements MessageOrBuilder {

        // Each builder method forwards to the underlying message instance.
        public static final class Builder extends GeneratedMessageLite.Builder<Message, Message.Builder> implements MessageOrBuilder {

            /**
             * Removes the Pgm game-start payload. As with every oneof member in protobuf, clearing
             * only has an effect while this member is the current case. If another payload is set,
             * the message is left unchanged. Returns this so calls can be chained.
             */
            public Builder clearPgmGameStartRsp() {
                // Must run before any mutation. The builder's instance may still be shared with a
                // Message already returned by build(), and copyOnWrite gives the builder its own
                // copy first. Without it, a message handed out earlier would change under its
                // holder.
                copyOnWrite();
                ((Message) instance).clearPgmGameStartRsp();
                return this;
            }

            /**
             * Like the other clear methods, this only has an effect when the score request is the
             * payload currently set.
             */
            public Builder clearPgmScoreReq() {
                copyOnWrite();
                ((Message) instance).clearPgmScoreReq();
                return this;
            }

            public Builder clearPgmScoreRsp() {
                copyOnWrite();
                ((Message) instance).clearPgmScoreRsp();
                return this;
            }

            public Builder clearPgmUserAlignReq() {
                copyOnWrite();
                ((Message) instance).clearPgmUserAlignReq();
                return this;
            }

            /**
             * Clearing the all-align response leaves the message case unset, not pointing at some
             * other payload, unless a different member was current to begin with.
             */
            public Builder clearPgmUserAllAlignRsp() {
                copyOnWrite();
                ((Message) instance).clearPgmUserAllAlignRsp();
                return this;
            }

            public Builder clearPgmUserListRsp() {
                copyOnWrite();
                ((Message) instance).clearPgmUserListRsp();
                return this;
            }

            public Builder clearPgmUserReadyReq() {
                copyOnWrite();
                ((Message) instance).clearPgmUserReadyReq();
                return this;
            }

            /**
             * Response is reached through hasResponse/getResponse like the payloads. Clearing it
             * makes hasResponse return false and does not touch whichever payload is set.
             */
            public Builder clearResponse() {
                copyOnWrite();
                ((Message) instance).clearResponse();
                return this;
            }

            /**
             * There is no hasSn, so sn has no presence bit. After clearing, getSn returns 0, and a
             * cleared sn cannot be told apart from one explicitly set to 0.
             */
            public Builder clearSn() {
                copyOnWrite();
                ((Message) instance).clearSn();
                return this;
            }

            /**
             * Getters only read, so they skip copyOnWrite. They see every change made through this
             * builder so far, and a later build() reflects the same state. Several payloads share
             * the type Common.Empty, so the returned type never tells which request or response
             * this is. Use getMessageCase or the matching has method.
             */
            @Override
            public Common.Empty getDropOutReq() {
                return ((Message) this.instance).getDropOutReq();
            }

            @Override
            public Matching2.EnterMatchingRsp getEnterMatchingRsp() {
                return ((Message) this.instance).getEnterMatchingRsp();
            }

            @Override
            public Game.AllUserStatusRsp getGmAllUserStatusRsp() {
                return ((Message) this.instance).getGmAllUserStatusRsp();
            }

            @Override
            public Common.Empty getGmGameAllAlignRsp() {
                return ((Message) this.instance).getGmGameAllAlignRsp();
            }

            @Override
            public Common.Empty getGmGameEndReq() {
                return ((Message) this.instance).getGmGameEndReq();
            }

            @Override
            public Common.Empty getGmGameEndRsp() {
                return ((Message) this.instance).getGmGameEndRsp();
            }

            @Override
            public Game.GameFrameInputReq getGmGameFrameInputReq() {
                return ((Message) this.instance).getGmGameFrameInputReq();
            }

            @Override
            public Game.GameFrameOutputRsp getGmGameFrameOutputRsp() {
                return ((Message) this.instance).getGmGameFrameOutputRsp();
            }

            @Override
            public Game.GameFrameSyncReq getGmGameFrameSyncReq() {
                return ((Message) this.instance).getGmGameFrameSyncReq();
            }

            @Override
            public Game.GameFrameSyncRsp getGmGameFrameSyncRsp() {
                return ((Message) this.instance).getGmGameFrameSyncRsp();
            }

            @Override
            public Game.GameStartRsp getGmGameStartRsp() {
                return ((Message) this.instance).getGmGameStartRsp();
            }

            @Override
            public Common.Empty getGmUserAlignReq() {
                return ((Message) this.instance).getGmUserAlignReq();
            }

            @Override
            public Game.UserListRsp getGmUserListRsp() {
                return ((Message) this.instance).getGmUserListRsp();
            }

            @Override
            public Common.Empty getGmUserReadyReq() {
                return ((Message) this.instance).getGmUserReadyReq();
            }

            /**
             * The lobby-entry request carries a Lobby.UserInfo rather than a dedicated request
             * type.
             */
            @Override
            public Lobby.UserInfo getGtwEnterLobbyReq() {
                return ((Message) this.instance).getGtwEnterLobbyReq();
            }

            @Override
            public Matching2.EnterMatchingReq getGtwEnterMatchingReq() {
                return ((Message) this.instance).getGtwEnterMatchingReq();
            }

            @Override
            public PumpGame.EnterPumpReq getGtwEnterPumpReq() {
                return ((Message) this.instance).getGtwEnterPumpReq();
            }

            @Override
            public Game.EnterSceneReq getGtwEnterSceneReq() {
                return ((Message) this.instance).getGtwEnterSceneReq();
            }

            @Override
            public Matching.MatchingReq getGtwMatchingReq() {
                return ((Message) this.instance).getGtwMatchingReq();
            }

            @Override
            public Gateway.RegisterReq getGtwRegisterReq() {
                return ((Message) this.instance).getGtwRegisterReq();
            }

            /**
             * Heartbeat request and response both carry Common.Heartbeat. Only the case, or
             * hasHeartbeatReq versus hasHeartbeatRsp, tells the direction.
             */
            @Override
            public Common.Heartbeat getHeartbeatReq() {
                return ((Message) this.instance).getHeartbeatReq();
            }

            @Override
            public Common.Heartbeat getHeartbeatRsp() {
                return ((Message) this.instance).getHeartbeatRsp();
            }

            /**
             * The all-friends and scope-friends status requests both carry Lobby.UserIdsReq. Which
             * one was sent is known only from the case.
             */
            @Override
            public Lobby.UserIdsReq getLbbAllFriendsStatusReq() {
                return ((Message) this.instance).getLbbAllFriendsStatusReq();
            }

            @Override
            public Lobby.InviteTokenReq getLbbInviteTokenReq() {
                return ((Message) this.instance).getLbbInviteTokenReq();
            }

            @Override
            public Lobby.InviteTokenRsp getLbbInviteTokenRsp() {
                return ((Message) this.instance).getLbbInviteTokenRsp();
            }

            @Override
            public Lobby.InviteUserReq getLbbInviteUserReq() {
                return ((Message) this.instance).getLbbInviteUserReq();
            }

            @Override
            public Lobby.LobbySettings getLbbLobbySettingsRes() {
                return ((Message) this.instance).getLbbLobbySettingsRes();
            }

            @Override
            public Common.Empty getLbbMatchingAddressReq() {
                return ((Message) this.instance).getLbbMatchingAddressReq();
            }

            @Override
            public Lobby.MatchingAddress getLbbMatchingAddressRsp() {
                return ((Message) this.instance).getLbbMatchingAddressRsp();
            }

            @Override
            public Lobby.UserIdsReq getLbbScopeFriendsStatusReq() {
                return ((Message) this.instance).getLbbScopeFriendsStatusReq();
            }

            @Override
            public Lobby.InvitedUserRsp getLbbUserInvitedRsp() {
                return ((Message) this.instance).getLbbUserInvitedRsp();
            }

            @Override
            public Lobby.UserPlayingInfo getLbbUserPlayingInfoRes() {
                return ((Message) this.instance).getLbbUserPlayingInfoRes();
            }

            @Override
            public Lobby.UserStatusList getLbbUsersStatusRsp() {
                return ((Message) this.instance).getLbbUsersStatusRsp();
            }

            /**
             * Cancel, confirm, game-back, ready-cancel, ready, plain matching and sync requests
             * all carry Matching2.MatchingReq. Code handling a MatchingReq must dispatch on
             * getMessageCase, not on the payload's type.
             */
            @Override
            public Matching2.MatchingReq getMatchingCancelReq() {
                return ((Message) this.instance).getMatchingCancelReq();
            }

            @Override
            public Matching2.MatchingReq getMatchingConfirmReq() {
                return ((Message) this.instance).getMatchingConfirmReq();
            }

            @Override
            public Matching2.MatchingDropoutReq getMatchingDropOutReq() {
                return ((Message) this.instance).getMatchingDropOutReq();
            }

            @Override
            public Matching2.EnterGroupReq getMatchingEnterGroupReq() {
                return ((Message) this.instance).getMatchingEnterGroupReq();
            }

            @Override
            public Matching2.MatchingReq getMatchingGameBackReq() {
                return ((Message) this.instance).getMatchingGameBackReq();
            }

            @Override
            public Matching2.GroupInfo getMatchingGroupInfoRsp() {
                return ((Message) this.instance).getMatchingGroupInfoRsp();
            }

            @Override
            public Matching2.GroupUserListRsp getMatchingGroupUserListRsp() {
                return ((Message) this.instance).getMatchingGroupUserListRsp();
            }

            @Override
            public Matching2.MatchingReq getMatchingReadyCancelReq() {
                return ((Message) this.instance).getMatchingReadyCancelReq();
            }

            @Override
            public Matching2.MatchingReq getMatchingReadyReq() {
                return ((Message) this.instance).getMatchingReadyReq();
            }

            @Override
            public Matching2.MatchingReq getMatchingReq() {
                return ((Message) this.instance).getMatchingReq();
            }

            @Override
            public Matching2.MatchingResultRsp getMatchingResultRsp() {
                return ((Message) this.instance).getMatchingResultRsp();
            }

            @Override
            public Matching2.RoomUserListRsp getMatchingRoomUserListRsp() {
                return ((Message) this.instance).getMatchingRoomUserListRsp();
            }

            @Override
            public Matching2.MatchingSetGameIDReq getMatchingSetGameIdReq() {
                return ((Message) this.instance).getMatchingSetGameIdReq();
            }

            @Override
            public Matching2.MatchingReq getMatchingSyncReq() {
                return ((Message) this.instance).getMatchingSyncReq();
            }

            /**
             * At most one oneof payload is set at a time. Switching on this value is the single
             * reliable way to route an incoming message, since payload types repeat across cases.
             */
            @Override
            public MessageCase getMessageCase() {
                return ((Message) this.instance).getMessageCase();
            }

            /**
             * The Mth results come from the Matching package, while getMatchingResultRsp returns
             * the Matching2 type of the same name. The two are different classes and are not
             * interchangeable.
             */
            @Override
            public Matching.MatchingResultRsp getMthResultRsp() {
                return ((Message) this.instance).getMthResultRsp();
            }

            @Override
            public Matching.MatchingUserListRsp getMthUserListRsp() {
                return ((Message) this.instance).getMthUserListRsp();
            }

            @Override
            public PumpGame.AllUserStatusRsp getPgmAllUserStatusRsp() {
                return ((Message) this.instance).getPgmAllUserStatusRsp();
            }

            /**
             * The Pgm game-end request and response carry PumpRoundReq and PumpRoundRsp, so each
             * end of game is reported as a round.
             */
            @Override
            public PumpGame.PumpRoundReq getPgmGameEndReq() {
                return ((Message) this.instance).getPgmGameEndReq();
            }

            @Override
            public PumpGame.PumpRoundRsp getPgmGameEndRsp() {
                return ((Message) this.instance).getPgmGameEndRsp();
            }

            @Override
            public Common.Empty getPgmGameStartRsp() {
                return ((Message) this.instance).getPgmGameStartRsp();
            }

            @Override
            public PumpGame.ScoreReq getPgmScoreReq() {
                return ((Message) this.instance).getPgmScoreReq();
            }

            @Override
            public PumpGame.ScoresRsp getPgmScoreRsp() {
                return ((Message) this.instance).getPgmScoreRsp();
            }

            @Override
            public Common.Empty getPgmUserAlignReq() {
                return ((Message) this.instance).getPgmUserAlignReq();
            }

            @Override
            public Common.Empty getPgmUserAllAlignRsp() {
                return ((Message) this.instance).getPgmUserAllAlignRsp();
            }

            @Override
            public PumpGame.UserListRsp getPgmUserListRsp() {
                return ((Message) this.instance).getPgmUserListRsp();
            }

            @Override
            public Common.Empty getPgmUserReadyReq() {
                return ((Message) this.instance).getPgmUserReadyReq();
            }

            @Override
            public Common.Response getResponse() {
                return ((Message) this.instance).getResponse();
            }

            /**
             * Returns the current sn, or 0 when never set or after clearSn.
             */
            @Override
            public int getSn() {
                return ((Message) this.instance).getSn();
            }

            /**
             * For a oneof member this is true only while that member is the current case. Setting
             * or merging any other payload makes it false again, even though this one was set
             * before.
             */
            @Override
            public boolean hasDropOutReq() {
                return ((Message) this.instance).hasDropOutReq();
            }

            @Override
            public boolean hasEnterMatchingRsp() {
                return ((Message) this.instance).hasEnterMatchingRsp();
            }

            @Override
            public boolean hasGmAllUserStatusRsp() {
                return ((Message) this.instance).hasGmAllUserStatusRsp();
            }

            @Override
            public boolean hasGmGameAllAlignRsp() {
                return ((Message) this.instance).hasGmGameAllAlignRsp();
            }

            @Override
            public boolean hasGmGameEndReq() {
                return ((Message) this.instance).hasGmGameEndReq();
            }

            @Override
            public boolean hasGmGameEndRsp() {
                return ((Message) this.instance).hasGmGameEndRsp();
            }

            @Override
            public boolean hasGmGameFrameInputReq() {
                return ((Message) this.instance).hasGmGameFrameInputReq();
            }

            @Override
            public boolean hasGmGameFrameOutputRsp() {
                return ((Message) this.instance).hasGmGameFrameOutputRsp();
            }

            @Override
            public boolean hasGmGameFrameSyncReq() {
                return ((Message) this.instance).hasGmGameFrameSyncReq();
            }

            @Override
            public boolean hasGmGameFrameSyncRsp() {
                return ((Message) this.instance).hasGmGameFrameSyncRsp();
            }

            @Override
            public boolean hasGmGameStartRsp() {
                return ((Message) this.instance).hasGmGameStartRsp();
            }

            @Override
            public boolean hasGmUserAlignReq() {
                return ((Message) this.instance).hasGmUserAlignReq();
            }

            @Override
            public boolean hasGmUserListRsp() {
                return ((Message) this.instance).hasGmUserListRsp();
            }

            @Override
            public boolean hasGmUserReadyReq() {
                return ((Message) this.instance).hasGmUserReadyReq();
            }

            /**
             * Checking a has method before the matching getter is the way to know a payload was
             * really sent, rather than reading whatever the getter yields for an absent member.
             */
            @Override
            public boolean hasGtwEnterLobbyReq() {
                return ((Message) this.instance).hasGtwEnterLobbyReq();
            }

            @Override
            public boolean hasGtwEnterMatchingReq() {
                return ((Message) this.instance).hasGtwEnterMatchingReq();
            }

            @Override
            public boolean hasGtwEnterPumpReq() {
                return ((Message) this.instance).hasGtwEnterPumpReq();
            }

            @Override
            public boolean hasGtwEnterSceneReq() {
                return ((Message) this.instance).hasGtwEnterSceneReq();
            }

            @Override
            public boolean hasGtwMatchingReq() {
                return ((Message) this.instance).hasGtwMatchingReq();
            }

            @Override
            public boolean hasGtwRegisterReq() {
                return ((Message) this.instance).hasGtwRegisterReq();
            }

            @Override
            public boolean hasHeartbeatReq() {
                return ((Message) this.instance).hasHeartbeatReq();
            }

            @Override
            public boolean hasHeartbeatRsp() {
                return ((Message) this.instance).hasHeartbeatRsp();
            }

            @Override
            public boolean hasLbbAllFriendsStatusReq() {
                return ((Message) this.instance).hasLbbAllFriendsStatusReq();
            }

            @Override
            public boolean hasLbbInviteTokenReq() {
                return ((Message) this.instance).hasLbbInviteTokenReq();
            }

            @Override
            public boolean hasLbbInviteTokenRsp() {
                return ((Message) this.instance).hasLbbInviteTokenRsp();
            }

            @Override
            public boolean hasLbbInviteUserReq() {
                return ((Message) this.instance).hasLbbInviteUserReq();
            }

            @Override
            public boolean hasLbbLobbySettingsRes() {
                return ((Message) this.instance).hasLbbLobbySettingsRes();
            }

            @Override
            public boolean hasLbbMatchingAddressReq() {
                return ((Message) this.instance).hasLbbMatchingAddressReq();
            }

            @Override
            public boolean hasLbbMatchingAddressRsp() {
                return ((Message) this.instance).hasLbbMatchingAddressRsp();
            }

            @Override
            public boolean hasLbbScopeFriendsStatusReq() {
                return ((Message) this.instance).hasLbbScopeFriendsStatusReq();
            }

            @Override
            public boolean hasLbbUserInvitedRsp() {
                return ((Message) this.instance).hasLbbUserInvitedRsp();
            }

            @Override
            public boolean hasLbbUserPlayingInfoRes() {
                return ((Message) this.instance).hasLbbUserPlayingInfoRes();
            }

            @Override
            public boolean hasLbbUsersStatusRsp() {
                return ((Message) this.instance).hasLbbUsersStatusRsp();
            }

            @Override
            public boolean hasMatchingCancelReq() {
                return ((Message) this.instance).hasMatchingCancelReq();
            }

            @Override
            public boolean hasMatchingConfirmReq() {
                return ((Message) this.instance).hasMatchingConfirmReq();
            }

            @Override
            public boolean hasMatchingDropOutReq() {
                return ((Message) this.instance).hasMatchingDropOutReq();
            }

            @Override
            public boolean hasMatchingEnterGroupReq() {
                return ((Message) this.instance).hasMatchingEnterGroupReq();
            }

            @Override
            public boolean hasMatchingGameBackReq() {
                return ((Message) this.instance).hasMatchingGameBackReq();
            }

            @Override
            public boolean hasMatchingGroupInfoRsp() {
                return ((Message) this.instance).hasMatchingGroupInfoRsp();
            }

            @Override
            public boolean hasMatchingGroupUserListRsp() {
                return ((Message) this.instance).hasMatchingGroupUserListRsp();
            }

            @Override
            public boolean hasMatchingReadyCancelReq() {
                return ((Message) this.instance).hasMatchingReadyCancelReq();
            }

            @Override
            public boolean hasMatchingReadyReq() {
                return ((Message) this.instance).hasMatchingReadyReq();
            }

            @Override
            public boolean hasMatchingReq() {
                return ((Message) this.instance).hasMatchingReq();
            }

            @Override
            public boolean hasMatchingResultRsp() {
                return ((Message) this.instance).hasMatchingResultRsp();
            }

            @Override
            public boolean hasMatchingRoomUserListRsp() {
                return ((Message) this.instance).hasMatchingRoomUserListRsp();
            }

            @Override
            public boolean hasMatchingSetGameIdReq() {
                return ((Message) this.instance).hasMatchingSetGameIdReq();
            }

            @Override
            public boolean hasMatchingSyncReq() {
                return ((Message) this.instance).hasMatchingSyncReq();
            }

            @Override
            public boolean hasMthResultRsp() {
                return ((Message) this.instance).hasMthResultRsp();
            }

            @Override
            public boolean hasMthUserListRsp() {
                return ((Message) this.instance).hasMthUserListRsp();
            }

            @Override
            public boolean hasPgmAllUserStatusRsp() {
                return ((Message) this.instance).hasPgmAllUserStatusRsp();
            }

            @Override
            public boolean hasPgmGameEndReq() {
                return ((Message) this.instance).hasPgmGameEndReq();
            }

            @Override
            public boolean hasPgmGameEndRsp() {
                return ((Message) this.instance).hasPgmGameEndRsp();
            }

            @Override
            public boolean hasPgmGameStartRsp() {
                return ((Message) this.instance).hasPgmGameStartRsp();
            }

            @Override
            public boolean hasPgmScoreReq() {
                return ((Message) this.instance).hasPgmScoreReq();
            }

            @Override
            public boolean hasPgmScoreRsp() {
                return ((Message) this.instance).hasPgmScoreRsp();
            }

            @Override
            public boolean hasPgmUserAlignReq() {
                return ((Message) this.instance).hasPgmUserAlignReq();
            }

            @Override
            public boolean hasPgmUserAllAlignRsp() {
                return ((Message) this.instance).hasPgmUserAllAlignRsp();
            }

            @Override
            public boolean hasPgmUserListRsp() {
                return ((Message) this.instance).hasPgmUserListRsp();
            }

            @Override
            public boolean hasPgmUserReadyReq() {
                return ((Message) this.instance).hasPgmUserReadyReq();
            }

            @Override
            public boolean hasResponse() {
                return ((Message) this.instance).hasResponse();
            }

            /**
             * Merge follows protobuf rules. If this member is already the current case, the fields
             * set in value are merged into the existing payload, with scalars overwritten and
             * repeated fields appended. Otherwise value becomes the payload. Either way the case
             * switches to this member, and any other payload previously set is dropped.
             */
            public Builder mergeDropOutReq(Common.Empty value) {
                // Same copy-before-mutate step as in the clear methods. Merging into a shared
                // instance would alter an already built message.
                copyOnWrite();
                ((Message) this.instance).mergeDropOutReq(value);
                return this;
            }

            /**
             * Merging an EnterMatchingRsp into a message that currently holds, for example, a
             * heartbeat replaces the heartbeat entirely. The two are never combined.
             */
            public Builder mergeEnterMatchingRsp(Matching2.EnterMatchingRsp value) {
                copyOnWrite();
                ((Message) this.instance).mergeEnterMatchingRsp(value);
                return this;
            }

            public Builder mergeGmAllUserStatusRsp(Game.AllUserStatusRsp value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmAllUserStatusRsp(value);
                return this;
            }

            /**
             * Several merge methods take Common.Empty. They still move the case to their own
             * member, so which method is called decides the message kind, not the argument.
             */
            public Builder mergeGmGameAllAlignRsp(Common.Empty value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameAllAlignRsp(value);
                return this;
            }

            public Builder mergeGmGameEndReq(Common.Empty value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameEndReq(value);
                return this;
            }

            public Builder mergeGmGameEndRsp(Common.Empty value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameEndRsp(value);
                return this;
            }

            public Builder mergeGmGameFrameInputReq(Game.GameFrameInputReq value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameFrameInputReq(value);
                return this;
            }

            public Builder mergeGmGameFrameOutputRsp(Game.GameFrameOutputRsp value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameFrameOutputRsp(value);
                return this;
            }

            public Builder mergeGmGameFrameSyncReq(Game.GameFrameSyncReq value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameFrameSyncReq(value);
                return this;
            }

            public Builder mergeGmGameFrameSyncRsp(Game.GameFrameSyncRsp value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameFrameSyncRsp(value);
                return this;
            }

            /**
             * Calling merge twice with partial GameStartRsp values builds one combined payload.
             * Calling set-style code in between would discard the first part.
             */
            public Builder mergeGmGameStartRsp(Game.GameStartRsp value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmGameStartRsp(value);
                return this;
            }

            public Builder mergeGmUserAlignReq(Common.Empty value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmUserAlignReq(value);
                return this;
            }

            public Builder mergeGmUserListRsp(Game.UserListRsp value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmUserListRsp(value);
                return this;
            }

            public Builder mergeGmUserReadyReq(Common.Empty value) {
                copyOnWrite();
                ((Message) this.instance).mergeGmUserReadyReq(value);
                return this;
            }

            /**
             * Same merge rule for the lobby-entry payload. A second merge with a UserInfo adds its
             * set fields to the first one rather than replacing the whole value.
             */
            public Builder mergeGtwEnterLobbyReq(Lobby.UserInfo value) {
                copyOnWrite();
                ((Message) this.instance).mergeGtwEnterLobbyReq(value);
                return this;
            }

            public Builder mergeGtwEnterMatchingReq(Matching2.EnterMatchingReq value) {
                copyOnWrite();
                ((Message) this.instance).mergeGtwEnterMatchingReq(value);
                return this;
            }

            public Builder mergeGtwEnterPumpReq(PumpGame.EnterPumpReq value) {
                copyOnWrite();
                ((Message) this.instance).mergeGtwEnterPumpReq(value);
                return this;
            }
        }
    }
}
