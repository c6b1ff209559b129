package com.fenratia.gkid.network.online.message;

import com.fenratia.gkid.network.online.common.Common;
import com.fenratia.gkid.network.online.game.Game;
import com.fenratia.gkid.network.online.gateway.Gateway;
import com.fenratia.gkid.network.online.lobby.Lobby;
import com.fenratia.gkid.network.online.matching.Matching;
import com.fenratia.gkid.network.online.matching2.Matching2;
import com.fenratia.gkid.network.online.pump_game.PumpGame;
import com.google.protobuf.GeneratedMessageLite;

// Protobuf wrapper message; exactly one payload is set at a time, selected by messageCase_.
public final class MessageOuterClass {

    /**
     * Protobuf type {@code message.Message}
     */
    public static final class Message extends
            GeneratedMessageLite<
                    Message, Message.Builder> implements
            MessageOrBuilder {

        /**
         * Field number of the payload held in message_, or 0 when none is set. Several field
         * numbers share one payload type, so only this number tells those payloads apart. It must
         * always change together with message_.
         */
        private int messageCase_ = 0;
        /**
         * Holds the payload for whichever field messageCase_ names, as an instance of that field's
         * message class. Every getter checks the case before casting, so an object of another type
         * stored under a case number would make that getter throw ClassCastException. It is null
         * while messageCase_ is 0.
         */
        private Object message_;
        private int sn_;

        @Override
        public MessageCase getMessageCase() {
            // Maps the stored field number to its enum constant. A messageCase_ of 0 is the state
            // with no payload.
            return MessageCase.forNumber(messageCase_);
        }


        @Override
        public boolean hasGtwRegisterReq() {
            // True only for case 101. Unlike the getter, this separates a set but empty
            // RegisterReq from no payload at all.
            return messageCase_ == 101;
        }
        /**
         * <code>.gateway.RegisterReq gtw_register_req = 101;</code>
         * @return The gtwRegisterReq.
         */
        @Override
        public Gateway.RegisterReq getGtwRegisterReq() {
            if (messageCase_ == 101) {
                // The cast relies on message_ having been stored as a Gateway.RegisterReq whenever
                // messageCase_ is 101.
                return (Gateway.RegisterReq) message_;
            }
            // Never returns null. When another payload or no payload is set, this type's shared
            // default instance comes back, with every field at its default value.
            return Gateway.RegisterReq.getDefaultInstance();
        }


        @Override
        public boolean hasGtwMatchingReq() {
            return messageCase_ == 102;
        }
        /**
         * <code>.matching.MatchingReq gtw_matching_req = 102;</code>
         * @return The gtwMatchingReq.
         */
        @Override
        public Matching.MatchingReq getGtwMatchingReq() {
            if (messageCase_ == 102) {
                // Field 102 carries matching.MatchingReq. That class is distinct from
                // matching2.MatchingReq, which is used from 304 upward, so the two cannot be
                // swapped when building a message.
                return (Matching.MatchingReq) message_;
            }
            return Matching.MatchingReq.getDefaultInstance();
        }

        @Override
        public boolean hasGtwEnterSceneReq() {
            return messageCase_ == 103;
        }
        /**
         * <code>.game.EnterSceneReq gtw_enter_scene_req = 103;</code>
         * @return The gtwEnterSceneReq.
         */
        @Override
        public Game.EnterSceneReq getGtwEnterSceneReq() {
            if (messageCase_ == 103) {
                return (Game.EnterSceneReq) message_;
            }
            return Game.EnterSceneReq.getDefaultInstance();
        }


        @Override
        public boolean hasGtwEnterPumpReq() {
            return messageCase_ == 104;
        }
        /**
         * <code>.pump_game.EnterPumpReq gtw_enter_pump_req = 104;</code>
         * @return The gtwEnterPumpReq.
         */
        @Override
        public PumpGame.EnterPumpReq getGtwEnterPumpReq() {
            if (messageCase_ == 104) {
                return (PumpGame.EnterPumpReq) message_;
            }
            return PumpGame.EnterPumpReq.getDefaultInstance();
        }

        @Override
        public boolean hasGtwEnterLobbyReq() {
            return messageCase_ == 105;
        }
        /**
         * <code>.lobby.UserInfo gtw_enter_lobby_req = 105;</code>
         * @return The gtwEnterLobbyReq.
         */
        @Override
        public Lobby.UserInfo getGtwEnterLobbyReq() {
            if (messageCase_ == 105) {
                // The enter-lobby request carries a Lobby.UserInfo rather than a request-specific
                // type. A UserInfo is this field only when messageCase_ is 105.
                return (Lobby.UserInfo) message_;
            }
            return Lobby.UserInfo.getDefaultInstance();
        }

        @Override
        public boolean hasGtwEnterMatchingReq() {
            return messageCase_ == 106;
        }
        /**
         * <code>.matching2.EnterMatchingReq gtw_enter_matching_req = 106;</code>
         * @return The gtwEnterMatchingReq.
         */
        @Override
        public Matching2.EnterMatchingReq getGtwEnterMatchingReq() {
            if (messageCase_ == 106) {
                // Field 106 carries matching2.EnterMatchingReq, while the answer comes back under
                // 355 as EnterMatchingRsp, outside this 101 to 106 block.
                return (Matching2.EnterMatchingReq) message_;
            }
            return Matching2.EnterMatchingReq.getDefaultInstance();
        }


        @Override
        public boolean hasHeartbeatReq() {
            return messageCase_ == 11;
        }
        /**
         * <code>.common.Heartbeat heartbeat_req = 11;</code>
         * @return The heartbeatReq.
         */
        @Override
        public Common.Heartbeat getHeartbeatReq() {
            // The heartbeat request (11) and response (12) share Common.Heartbeat, so the
            // direction is known only from the case number. Calling getHeartbeatRsp() on a message
            // holding case 11 yields the default Heartbeat.
            if (messageCase_ == 11) {
                return (Common.Heartbeat) message_;
            }
            return Common.Heartbeat.getDefaultInstance();
        }

        @Override
        public boolean hasHeartbeatRsp() {
            return messageCase_ == 12;
        }
        /**
         * <code>.common.Heartbeat heartbeat_rsp = 12;</code>
         * @return The heartbeatRsp.
         */
        @Override
        public Common.Heartbeat getHeartbeatRsp() {
            if (messageCase_ == 12) {
                return (Common.Heartbeat) message_;
            }
            return Common.Heartbeat.getDefaultInstance();
        }


        /**
         * <code>.common.Response response = 13;</code>
         * @return The response.
         */
        @Override
        public Common.Response getResponse() {
            // The Response is returned only when the case is exactly 13, and the default instance
            // otherwise. Compare getMessageCase() with the response case to tell an unset payload
            // from a set but empty one.
            if (messageCase_ == 13) {
                return (Common.Response) message_;
            }
            return Common.Response.getDefaultInstance();
        }


        @Override
        public boolean hasDropOutReq() {
            return messageCase_ == 14;
        }
        /**
         * <code>.common.Empty drop_out_req = 14;</code>
         * @return The dropOutReq.
         */
        @Override
        public Common.Empty getDropOutReq() {
            if (messageCase_ == 14) {
                // Common.Empty is the payload type for 14, 416, 615, 620 to 623, 1010 to 1012 and
                // 1014. An Empty in message_ therefore says nothing by itself. Only messageCase_
                // separates a drop-out request from, say, a game-end response.
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }



        @Override
        public boolean hasMthUserListRsp() {
            return messageCase_ == 201;
        }
        /**
         * <code>.matching.MatchingUserListRsp mth_user_list_rsp = 201;</code>
         * @return The mthUserListRsp.
         */
        @Override
        public Matching.MatchingUserListRsp getMthUserListRsp() {
            if (messageCase_ == 201) {
                // This is matching.MatchingResultRsp at 202, a different class from
                // matching2.MatchingResultRsp at 354. The two are not interchangeable, and each
                // getter returns its own type's default when the other is set.
                return (Matching.MatchingUserListRsp) message_;
            }
            return Matching.MatchingUserListRsp.getDefaultInstance();
        }

        @Override
        public boolean hasMthResultRsp() {
            return messageCase_ == 202;
        }
        /**
         * <code>.matching.MatchingResultRsp mth_result_rsp = 202;</code>
         * @return The mthResultRsp.
         */
        @Override
        public Matching.MatchingResultRsp getMthResultRsp() {
            if (messageCase_ == 202) {
                return (Matching.MatchingResultRsp) message_;
            }
            return Matching.MatchingResultRsp.getDefaultInstance();
        }




        @Override
        public boolean hasGmUserListRsp() {
            return messageCase_ == 614;
        }
        /**
         * <code>.game.UserListRsp gm_user_list_rsp = 614;</code>
         * @return The gmUserListRsp.
         */
        @Override
        public Game.UserListRsp getGmUserListRsp() {
            if (messageCase_ == 614) {
                return (Game.UserListRsp) message_;
            }
            return Game.UserListRsp.getDefaultInstance();
        }


        @Override
        public boolean hasGmUserReadyReq() {
            return messageCase_ == 615;
        }
        /**
         * <code>.common.Empty gm_user_ready_req = 615;</code>
         * @return The gmUserReadyReq.
         */
        @Override
        public Common.Empty getGmUserReadyReq() {
            // Returns the shared Empty default when another Empty case such as 620 is set. Use
            // hasGmUserReadyReq(), not the returned value, to see whether this request was sent.
            if (messageCase_ == 615) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }

        @Override
        public boolean hasGmAllUserStatusRsp() {
            return messageCase_ == 616;
        }
        /**
         * <code>.game.AllUserStatusRsp gm_all_user_status_rsp = 616;</code>
         * @return The gmAllUserStatusRsp.
         */
        @Override
        public Game.AllUserStatusRsp getGmAllUserStatusRsp() {
            if (messageCase_ == 616) {
                return (Game.AllUserStatusRsp) message_;
            }
            return Game.AllUserStatusRsp.getDefaultInstance();
        }

        @Override
        public boolean hasGmGameStartRsp() {
            return messageCase_ == 617;
        }
        /**
         * <code>.game.GameStartRsp gm_game_start_rsp = 617;</code>
         * @return The gmGameStartRsp.
         */
        @Override
        public Game.GameStartRsp getGmGameStartRsp() {
            if (messageCase_ == 617) {
                return (Game.GameStartRsp) message_;
            }
            return Game.GameStartRsp.getDefaultInstance();
        }

        @Override
        public boolean hasGmGameFrameInputReq() {
            return messageCase_ == 618;
        }
        /**
         * <code>.game.GameFrameInputReq gm_game_frame_input_req = 618;</code>
         * @return The gmGameFrameInputReq.
         */
        @Override
        public Game.GameFrameInputReq getGmGameFrameInputReq() {
            if (messageCase_ == 618) {
                return (Game.GameFrameInputReq) message_;
            }
            return Game.GameFrameInputReq.getDefaultInstance();
        }

        @Override
        public boolean hasGmGameFrameOutputRsp() {
            return messageCase_ == 619;
        }
        /**
         * <code>.game.GameFrameOutputRsp gm_game_frame_output_rsp = 619;</code>
         * @return The gmGameFrameOutputRsp.
         */
        @Override
        public Game.GameFrameOutputRsp getGmGameFrameOutputRsp() {
            if (messageCase_ == 619) {
                return (Game.GameFrameOutputRsp) message_;
            }
            return Game.GameFrameOutputRsp.getDefaultInstance();
        }


        @Override
        public boolean hasGmGameEndReq() {
            return messageCase_ == 620;
        }
        /**
         * <code>.common.Empty gm_game_end_req = 620;</code>
         * @return The gmGameEndReq.
         */
        @Override
        public Common.Empty getGmGameEndReq() {
            if (messageCase_ == 620) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }


        @Override
        public boolean hasGmGameEndRsp() {
            return messageCase_ == 621;
        }
        /**
         * <code>.common.Empty gm_game_end_rsp = 621;</code>
         * @return The gmGameEndRsp.
         */
        @Override
        public Common.Empty getGmGameEndRsp() {
            if (messageCase_ == 621) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }


        @Override
        public boolean hasGmUserAlignReq() {
            return messageCase_ == 622;
        }
        /**
         * <code>.common.Empty gm_user_align_req = 622;</code>
         * @return The gmUserAlignReq.
         */
        @Override
        public Common.Empty getGmUserAlignReq() {
            if (messageCase_ == 622) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }

        @Override
        public boolean hasGmGameAllAlignRsp() {
            return messageCase_ == 623;
        }
        /**
         * <code>.common.Empty gm_game_all_align_rsp = 623;</code>
         * @return The gmGameAllAlignRsp.
         */
        @Override
        public Common.Empty getGmGameAllAlignRsp() {
            if (messageCase_ == 623) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }

        @Override
        public boolean hasGmGameFrameSyncReq() {
            return messageCase_ == 624;
        }
        /**
         * <code>.game.GameFrameSyncReq gm_game_frame_sync_req = 624;</code>
         * @return The gmGameFrameSyncReq.
         */
        @Override
        public Game.GameFrameSyncReq getGmGameFrameSyncReq() {
            if (messageCase_ == 624) {
                return (Game.GameFrameSyncReq) message_;
            }
            return Game.GameFrameSyncReq.getDefaultInstance();
        }

        @Override
        public boolean hasGmGameFrameSyncRsp() {
            return messageCase_ == 625;
        }
        /**
         * <code>.game.GameFrameSyncRsp gm_game_frame_sync_rsp = 625;</code>
         * @return The gmGameFrameSyncRsp.
         */
        @Override
        public Game.GameFrameSyncRsp getGmGameFrameSyncRsp() {
            if (messageCase_ == 625) {
                return (Game.GameFrameSyncRsp) message_;
            }
            return Game.GameFrameSyncRsp.getDefaultInstance();
        }


        @Override
        public boolean hasLbbLobbySettingsRes() {
            return messageCase_ == 408;
        }
        /**
         * <code>.lobby.LobbySettings lbb_lobby_settings_res = 408;</code>
         * @return The lbbLobbySettingsRes.
         */
        @Override
        public Lobby.LobbySettings getLbbLobbySettingsRes() {
            // Lobby field numbers here run from 407 to 417, with 408 checked before 407. The order
            // of these methods has no effect; only the number each one compares matters.
            if (messageCase_ == 408) {
                return (Lobby.LobbySettings) message_;
            }
            return Lobby.LobbySettings.getDefaultInstance();
        }

        @Override
        public boolean hasLbbUserPlayingInfoRes() {
            return messageCase_ == 407;
        }
        /**
         * <code>.lobby.UserPlayingInfo lbb_user_playing_info_res = 407;</code>
         * @return The lbbUserPlayingInfoRes.
         */
        @Override
        public Lobby.UserPlayingInfo getLbbUserPlayingInfoRes() {
            if (messageCase_ == 407) {
                return (Lobby.UserPlayingInfo) message_;
            }
            return Lobby.UserPlayingInfo.getDefaultInstance();
        }


        @Override
        public boolean hasLbbInviteTokenReq() {
            return messageCase_ == 409;
        }
        /**
         * <code>.lobby.InviteTokenReq lbb_invite_token_req = 409;</code>
         * @return The lbbInviteTokenReq.
         */
        @Override
        public Lobby.InviteTokenReq getLbbInviteTokenReq() {
            if (messageCase_ == 409) {
                return (Lobby.InviteTokenReq) message_;
            }
            return Lobby.InviteTokenReq.getDefaultInstance();
        }

        @Override
        public boolean hasLbbInviteTokenRsp() {
            return messageCase_ == 410;
        }
        /**
         * <code>.lobby.InviteTokenRsp lbb_invite_token_rsp = 410;</code>
         * @return The lbbInviteTokenRsp.
         */
        @Override
        public Lobby.InviteTokenRsp getLbbInviteTokenRsp() {
            if (messageCase_ == 410) {
                return (Lobby.InviteTokenRsp) message_;
            }
            return Lobby.InviteTokenRsp.getDefaultInstance();
        }

        @Override
        public boolean hasLbbInviteUserReq() {
            return messageCase_ == 411;
        }
        /**
         * <code>.lobby.InviteUserReq lbb_invite_user_req = 411;</code>
         * @return The lbbInviteUserReq.
         */
        @Override
        public Lobby.InviteUserReq getLbbInviteUserReq() {
            if (messageCase_ == 411) {
                return (Lobby.InviteUserReq) message_;
            }
            return Lobby.InviteUserReq.getDefaultInstance();
        }

        @Override
        public boolean hasLbbUserInvitedRsp() {
            return messageCase_ == 412;
        }
        /**
         * <code>.lobby.InvitedUserRsp lbb_user_invited_rsp = 412;</code>
         * @return The lbbUserInvitedRsp.
         */
        @Override
        public Lobby.InvitedUserRsp getLbbUserInvitedRsp() {
            if (messageCase_ == 412) {
                return (Lobby.InvitedUserRsp) message_;
            }
            return Lobby.InvitedUserRsp.getDefaultInstance();
        }

        @Override
        public boolean hasLbbAllFriendsStatusReq() {
            return messageCase_ == 413;
        }
        /**
         * <code>.lobby.UserIdsReq lbb_all_friends_status_req = 413;</code>
         * @return The lbbAllFriendsStatusReq.
         */
        @Override
        public Lobby.UserIdsReq getLbbAllFriendsStatusReq() {
            if (messageCase_ == 413) {
                // Both 413 and 414 carry Lobby.UserIdsReq. The all-friends and scope-friends
                // requests differ only in field number, so check the case before treating a
                // UserIdsReq as either one.
                return (Lobby.UserIdsReq) message_;
            }
            return Lobby.UserIdsReq.getDefaultInstance();
        }

        @Override
        public boolean hasLbbScopeFriendsStatusReq() {
            return messageCase_ == 414;
        }
        /**
         * <code>.lobby.UserIdsReq lbb_scope_friends_status_req = 414;</code>
         * @return The lbbScopeFriendsStatusReq.
         */
        @Override
        public Lobby.UserIdsReq getLbbScopeFriendsStatusReq() {
            if (messageCase_ == 414) {
                return (Lobby.UserIdsReq) message_;
            }
            return Lobby.UserIdsReq.getDefaultInstance();
        }


        @Override
        public boolean hasLbbUsersStatusRsp() {
            return messageCase_ == 415;
        }
        /**
         * <code>.lobby.UserStatusList lbb_users_status_rsp = 415;</code>
         * @return The lbbUsersStatusRsp.
         */
        @Override
        public Lobby.UserStatusList getLbbUsersStatusRsp() {
            if (messageCase_ == 415) {
                return (Lobby.UserStatusList) message_;
            }
            return Lobby.UserStatusList.getDefaultInstance();
        }

        @Override
        public boolean hasLbbMatchingAddressReq() {
            return messageCase_ == 416;
        }
        /**
         * <code>.common.Empty lbb_matching_address_req = 416;</code>
         * @return The lbbMatchingAddressReq.
         */
        @Override
        public Common.Empty getLbbMatchingAddressReq() {
            if (messageCase_ == 416) {
                // A matching-address request carries no data. Its answer arrives under 417 as
                // Lobby.MatchingAddress.
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }

        @Override
        public boolean hasLbbMatchingAddressRsp() {
            return messageCase_ == 417;
        }
        /**
         * <code>.lobby.MatchingAddress lbb_matching_address_rsp = 417;</code>
         * @return The lbbMatchingAddressRsp.
         */
        @Override
        public Lobby.MatchingAddress getLbbMatchingAddressRsp() {
            if (messageCase_ == 417) {
                return (Lobby.MatchingAddress) message_;
            }
            return Lobby.MatchingAddress.getDefaultInstance();
        }


        /**
         * <code>.pump_game.UserListRsp pgm_user_list_rsp = 1009;</code>
         * @return The pgmUserListRsp.
         */
        @Override
        public PumpGame.UserListRsp getPgmUserListRsp() {
            if (messageCase_ == 1009) {
                return (PumpGame.UserListRsp) message_;
            }
            return PumpGame.UserListRsp.getDefaultInstance();
        }


        /**
         * <code>.common.Empty pgm_user_align_req = 1010;</code>
         * @return The pgmUserAlignReq.
         */
        @Override
        public Common.Empty getPgmUserAlignReq() {
            if (messageCase_ == 1010) {
                // Fields 1010 and 1011 both carry Empty, for the pump game's align request and its
                // all-align response. As with the game's 622 and 623, only the case number tells
                // them apart.
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }


        /**
         * <code>.common.Empty pgm_user_all_align_rsp = 1011;</code>
         * @return The pgmUserAllAlignRsp.
         */
        @Override
        public Common.Empty getPgmUserAllAlignRsp() {
            if (messageCase_ == 1011) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }


        /**
         * <code>.common.Empty pgm_user_ready_req = 1012;</code>
         * @return The pgmUserReadyReq.
         */
        @Override
        public Common.Empty getPgmUserReadyReq() {
            if (messageCase_ == 1012) {
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }

        @Override
        public boolean hasPgmAllUserStatusRsp() {
            return messageCase_ == 1013;
        }
        /**
         * <code>.pump_game.AllUserStatusRsp pgm_all_user_status_rsp = 1013;</code>
         * @return The pgmAllUserStatusRsp.
         */
        @Override
        public PumpGame.AllUserStatusRsp getPgmAllUserStatusRsp() {
            if (messageCase_ == 1013) {
                return (PumpGame.AllUserStatusRsp) message_;
            }
            return PumpGame.AllUserStatusRsp.getDefaultInstance();
        }

        @Override
        public boolean hasPgmGameStartRsp() {
            return messageCase_ == 1014;
        }
        /**
         * <code>.common.Empty pgm_game_start_rsp = 1014;</code>
         * @return The pgmGameStartRsp.
         */
        @Override
        public Common.Empty getPgmGameStartRsp() {
            if (messageCase_ == 1014) {
                // The pump game start response at 1014 carries only Empty, unlike the game's 617,
                // which carries a Game.GameStartRsp. A start signal here has no payload data to
                // read.
                return (Common.Empty) message_;
            }
            return Common.Empty.getDefaultInstance();
        }

        @Override
        public boolean hasPgmScoreReq() {
            return messageCase_ == 1015;
        }
        /**
         * <code>.pump_game.ScoreReq pgm_score_req = 1015;</code>
         * @return The pgmScoreReq.
         */
        @Override
        public PumpGame.ScoreReq getPgmScoreReq() {
            if (messageCase_ == 1015) {
                return (PumpGame.ScoreReq) message_;
            }
            return PumpGame.ScoreReq.getDefaultInstance();
        }

        @Override
        public boolean hasPgmScoreRsp() {
            return messageCase_ == 1016;
        }
        /**
         * <code>.pump_game.ScoresRsp pgm_score_rsp = 1016;</code>
         * @return The pgmScoreRsp.
         */
        @Override
        public PumpGame.ScoresRsp getPgmScoreRsp() {
            if (messageCase_ == 1016) {
                // The score request at 1015 is ScoreReq, but the response at 1016 is
                // PumpGame.ScoresRsp, so the two sides use differently shaped types.
                return (PumpGame.ScoresRsp) message_;
            }
            return PumpGame.ScoresRsp.getDefaultInstance();
        }


        @Override
        public boolean hasPgmGameEndReq() {
            return messageCase_ == 1035;
        }
        /**
         * <code>.pump_game.PumpRoundReq pgm_game_end_req = 1035;</code>
         * @return The pgmGameEndReq.
         */
        @Override
        public PumpGame.PumpRoundReq getPgmGameEndReq() {
            if (messageCase_ == 1035) {
                // The pump game's end request at 1035 carries PumpGame.PumpRoundReq and its
                // response at 1036 carries PumpRoundRsp. The numbers jump from 1016 to 1035, so a
                // case number cannot be inferred from its neighbour's.
                return (PumpGame.PumpRoundReq) message_;
            }
            return PumpGame.PumpRoundReq.getDefaultInstance();
        }

        @Override
        public boolean hasPgmGameEndRsp() {
            return messageCase_ == 1036;
        }
        /**
         * <code>.pump_game.PumpRoundRsp pgm_game_end_rsp = 1036;</code>
         * @return The pgmGameEndRsp.
         */
        @Override
        public PumpGame.PumpRoundRsp getPgmGameEndRsp() {
            if (messageCase_ == 1036) {
                return (PumpGame.PumpRoundRsp) message_;
            }
            return PumpGame.PumpRoundRsp.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingGroupUserListRsp() {
            return messageCase_ == 350;
        }
        /**
         * <code>.matching2.GroupUserListRsp matching_group_user_list_rsp = 350;</code>
         * @return The matchingGroupUserListRsp.
         */
        @Override
        public Matching2.GroupUserListRsp getMatchingGroupUserListRsp() {
            if (messageCase_ == 350) {
                return (Matching2.GroupUserListRsp) message_;
            }
            return Matching2.GroupUserListRsp.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingGroupInfoRsp() {
            return messageCase_ == 351;
        }
        /**
         * <code>.matching2.GroupInfo matching_group_info_rsp = 351;</code>
         * @return The matchingGroupInfoRsp.
         */
        @Override
        public Matching2.GroupInfo getMatchingGroupInfoRsp() {
            if (messageCase_ == 351) {
                return (Matching2.GroupInfo) message_;
            }
            return Matching2.GroupInfo.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingRoomUserListRsp() {
            return messageCase_ == 352;
        }
        /**
         * <code>.matching2.RoomUserListRsp matching_room_user_list_rsp = 352;</code>
         * @return The matchingRoomUserListRsp.
         */
        @Override
        public Matching2.RoomUserListRsp getMatchingRoomUserListRsp() {
            if (messageCase_ == 352) {
                return (Matching2.RoomUserListRsp) message_;
            }
            return Matching2.RoomUserListRsp.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingGameBackReq() {
            return messageCase_ == 353;
        }
        /**
         * <code>.matching2.MatchingReq matching_game_back_req = 353;</code>
         * @return The matchingGameBackReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingGameBackReq() {
            if (messageCase_ == 353) {
                // The game-back request at 353 sits among the matching2 responses (350 to 355) yet
                // carries the request type MatchingReq. Its case number, not its type, separates
                // it from 304 and the other MatchingReq cases.
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingResultRsp() {
            return messageCase_ == 354;
        }
        /**
         * <code>.matching2.MatchingResultRsp matching_result_rsp = 354;</code>
         * @return The matchingResultRsp.
         */
        @Override
        public Matching2.MatchingResultRsp getMatchingResultRsp() {
            if (messageCase_ == 354) {
                return (Matching2.MatchingResultRsp) message_;
            }
            return Matching2.MatchingResultRsp.getDefaultInstance();
        }

        @Override
        public boolean hasEnterMatchingRsp() {
            return messageCase_ == 355;
        }
        /**
         * <code>.matching2.EnterMatchingRsp enter_matching_rsp = 355;</code>
         * @return The enterMatchingRsp.
         */
        @Override
        public Matching2.EnterMatchingRsp getEnterMatchingRsp() {
            if (messageCase_ == 355) {
                return (Matching2.EnterMatchingRsp) message_;
            }
            return Matching2.EnterMatchingRsp.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingEnterGroupReq() {
            return messageCase_ == 301;
        }
        /**
         * <code>.matching2.EnterGroupReq matching_enter_group_req = 301;</code>
         * @return The matchingEnterGroupReq.
         */
        @Override
        public Matching2.EnterGroupReq getMatchingEnterGroupReq() {
            if (messageCase_ == 301) {
                return (Matching2.EnterGroupReq) message_;
            }
            return Matching2.EnterGroupReq.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingSetGameIdReq() {
            return messageCase_ == 303;
        }
        /**
         * <code>.matching2.MatchingSetGameIDReq matching_set_game_id_req = 303;</code>
         * @return The matchingSetGameIdReq.
         */
        @Override
        public Matching2.MatchingSetGameIDReq getMatchingSetGameIdReq() {
            if (messageCase_ == 303) {
                return (Matching2.MatchingSetGameIDReq) message_;
            }
            return Matching2.MatchingSetGameIDReq.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingReadyReq() {
            return messageCase_ == 304;
        }
        /**
         * <code>.matching2.MatchingReq matching_ready_req = 304;</code>
         * @return The matchingReadyReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingReadyReq() {
            if (messageCase_ == 304) {
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingReq() {
            return messageCase_ == 305;
        }
        /**
         * <code>.matching2.MatchingReq matching_req = 305;</code>
         * @return The matchingReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingReq() {
            if (messageCase_ == 305) {
                // Matching2.MatchingReq is carried under 304, 305, 306, 308, 309, 310 and 353,
                // each guarded by its own number. A MatchingReq set as a confirm request (306)
                // reads back here as the default instance, not as this field.
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingConfirmReq() {
            return messageCase_ == 306;
        }
        /**
         * <code>.matching2.MatchingReq matching_confirm_req = 306;</code>
         * @return The matchingConfirmReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingConfirmReq() {
            if (messageCase_ == 306) {
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingDropOutReq() {
            return messageCase_ == 307;
        }
        /**
         * <code>.matching2.MatchingDropoutReq matching_drop_out_req = 307;</code>
         * @return The matchingDropOutReq.
         */
        @Override
        public Matching2.MatchingDropoutReq getMatchingDropOutReq() {
            if (messageCase_ == 307) {
                return (Matching2.MatchingDropoutReq) message_;
            }
            return Matching2.MatchingDropoutReq.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingSyncReq() {
            return messageCase_ == 308;
        }
        /**
         * <code>.matching2.MatchingReq matching_sync_req = 308;</code>
         * @return The matchingSyncReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingSyncReq() {
            if (messageCase_ == 308) {
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }


        @Override
        public boolean hasMatchingReadyCancelReq() {
            return messageCase_ == 309;
        }
        /**
         * <code>.matching2.MatchingReq matching_ready_cancel_req = 309;</code>
         * @return The matchingReadyCancelReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingReadyCancelReq() {
            if (messageCase_ == 309) {
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }

        @Override
        public boolean hasMatchingCancelReq() {
            return messageCase_ == 310;
        }
        /**
         * <code>.matching2.MatchingReq matching_cancel_req = 310;</code>
         * @return The matchingCancelReq.
         */
        @Override
        public Matching2.MatchingReq getMatchingCancelReq() {
            if (messageCase_ == 310) {
                return (Matching2.MatchingReq) message_;
            }
            return Matching2.MatchingReq.getDefaultInstance();
        }

        @Override
        public int getSn() {
            // sn_ sits outside the payload fields and does not depend on messageCase_. An unset sn
            // reads as 0, which cannot be told apart from an explicit 0.
            return sn_;
        }
    }
}
