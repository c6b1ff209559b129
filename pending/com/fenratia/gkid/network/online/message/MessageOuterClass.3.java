package com.fenratia.gkid.network.online.message;

import com.fenratia.gkid.network.online.common.Common;
import com.fenratia.gkid.network.online.game.Game;
import com.fenratia.gkid.network.online.gateway.Gateway;
import com.fenratia.gkid.network.online.lobby.Lobby;
import com.fenratia.gkid.network.online.matching.Matching;
import com.fenratia.gkid.network.online.matching2.Matching2;
import com.fenratia.gkid.network.online.pump_game.PumpGame;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MessageOuterClass {
  public  static final class Message extends
      com.google.protobuf.GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    private int messageCase_ = 0;
    private java.lang.Object message_;

    private int sn_;

    private void setSn(int value) {
      sn_ = value;
    }

    private  void setDropOutReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 14;
    }

    private void mergeResponse(Common.Response value) {
      value.getClass();
      if (messageCase_ == 13 &&
          message_ != Common.Response.getDefaultInstance()) {
        message_ = Common.Response.newBuilder((Common.Response) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 13;
    }

    private  void setResponse(Common.Response value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 13;
    }

    private  void setPgmUserReadyReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1012;
    }

    private void setPgmGameStartRsp(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1014;
    }

    private void setGmGameFrameOutputRsp(Game.GameFrameOutputRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 619;
    }

    private void setGmUserListRsp(Game.UserListRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 614;
    }

    private void setPgmScoreReq(PumpGame.ScoreReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1015;
    }

    private void mergePgmGameStartRsp(Common.Empty value) {
      value.getClass();
      if (messageCase_ == 1014 &&
          message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1014;
    }

    private void setGmUserAlignReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 622;
    }

    private void mergePgmUserReadyReq(Common.Empty value) {
      value.getClass();
      if (messageCase_ == 1012 &&
          message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1012;
    }

    private void mergePgmScoreReq(PumpGame.ScoreReq value) {
      value.getClass();
      if (messageCase_ == 1015 &&
          message_ != PumpGame.ScoreReq.getDefaultInstance()) {
        message_ = PumpGame.ScoreReq.newBuilder((PumpGame.ScoreReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1015;
    }

    private void setGmAllUserStatusRsp(Game.AllUserStatusRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 616;
    }

    private void mergePgmUserListRsp(PumpGame.UserListRsp value) {
      value.getClass();
      if (messageCase_ == 1009 &&
          message_ != PumpGame.UserListRsp.getDefaultInstance()) {
        message_ = PumpGame.UserListRsp.newBuilder((PumpGame.UserListRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1009;
    }

    private void mergePgmGameEndRsp(PumpGame.PumpRoundRsp value) {
      value.getClass();
      if (messageCase_ == 1036 &&
          message_ != PumpGame.PumpRoundRsp.getDefaultInstance()) {
        message_ = PumpGame.PumpRoundRsp.newBuilder((PumpGame.PumpRoundRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1036;
    }

    private void mergePgmUserAlignReq(Common.Empty value) {
      value.getClass();
      if (messageCase_ == 1010 &&
          message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1010;
    }

    private void setGmGameEndRsp(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 621;
    }

    private void setPgmGameEndReq(PumpGame.PumpRoundReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1035;
    }

    private void setHeartbeatRsp(Common.Heartbeat value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 12;
    }

    private void setPgmUserListRsp(PumpGame.UserListRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1009;
    }

    private void setGmGameEndReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 620;
    }

    private void setGmGameFrameInputReq(Game.GameFrameInputReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 618;
    }

    private void mergePgmGameEndReq(PumpGame.PumpRoundReq value) {
      value.getClass();
      if (messageCase_ == 1035 &&
          message_ != PumpGame.PumpRoundReq.getDefaultInstance()) {
        message_ = PumpGame.PumpRoundReq.newBuilder((PumpGame.PumpRoundReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1035;
    }

    private void setPgmUserAllAlignRsp(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1011;
    }

    private void setGmGameAllAlignRsp(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 623;
    }

    private void mergePgmUserAllAlignRsp(Common.Empty value) {
      value.getClass();
      if (messageCase_ == 1011 &&
          message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1011;
    }

    private void mergePgmScoreRsp(PumpGame.ScoresRsp value) {
      value.getClass();
      if (messageCase_ == 1016 &&
          message_ != PumpGame.ScoresRsp.getDefaultInstance()) {
        message_ = PumpGame.ScoresRsp.newBuilder((PumpGame.ScoresRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 1016;
    }

    private void setGmGameStartRsp(Game.GameStartRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 617;
    }

    private void setPgmScoreRsp(PumpGame.ScoresRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1016;
    }

    private void setHeartbeatReq(Common.Heartbeat value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 11;
    }

    private void setPgmGameEndRsp(PumpGame.PumpRoundRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1036;
    }

    private void setPgmUserAlignReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1010;
    }

    private void setPgmAllUserStatusRsp(PumpGame.AllUserStatusRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 1013;
    }

    private void setEnterMatchingRsp(Matching2.EnterMatchingRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 355;
    }

    private void setGmGameFrameSyncReq(Game.GameFrameSyncReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 624;
    }

    private void setGmGameFrameSyncRsp(Game.GameFrameSyncRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 625;
    }

    private void setGmUserReadyReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 615;
    }

    private void setGtwEnterLobbyReq(Lobby.UserInfo value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 105;
    }

    private void setGtwEnterMatchingReq(Matching2.EnterMatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 106;
    }

    private void setGtwEnterPumpReq(PumpGame.EnterPumpReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 104;
    }

    private void setGtwEnterSceneReq(Game.EnterSceneReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 103;
    }

    private void setGtwMatchingReq(Matching.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 102;
    }

    private void setGtwRegisterReq(Gateway.RegisterReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 101;
    }

    private void setLbbAllFriendsStatusReq(Lobby.UserIdsReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 413;
    }

    private void setLbbInviteTokenReq(Lobby.InviteTokenReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 409;
    }

    private void setLbbInviteTokenRsp(Lobby.InviteTokenRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 410;
    }

    private void setLbbInviteUserReq(Lobby.InviteUserReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 411;
    }

    private void setLbbLobbySettingsRes(Lobby.LobbySettings value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 408;
    }

    private void setLbbMatchingAddressReq(Common.Empty value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 416;
    }

    private void setLbbMatchingAddressRsp(Lobby.MatchingAddress value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 417;
    }

    private void setLbbScopeFriendsStatusReq(Lobby.UserIdsReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 414;
    }

    private void setLbbUserInvitedRsp(Lobby.InvitedUserRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 412;
    }

    private void setLbbUserPlayingInfoRes(Lobby.UserPlayingInfo value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 407;
    }

    private void setLbbUsersStatusRsp(Lobby.UserStatusList value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 415;
    }

    private void setMatchingCancelReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 310;
    }

    private void setMatchingConfirmReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 306;
    }

    private void setMatchingDropOutReq(Matching2.MatchingDropoutReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 307;
    }

    private void setMatchingEnterGroupReq(Matching2.EnterGroupReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 301;
    }

    private void setMatchingGameBackReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 353;
    }

    private void setMatchingGroupInfoRsp(Matching2.GroupInfo value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 351;
    }

    private void setMatchingGroupUserListRsp(Matching2.GroupUserListRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 350;
    }

    private void setMatchingReadyCancelReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 309;
    }

    private void setMatchingReadyReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 304;
    }

    private void setMatchingReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 305;
    }

    private void setMatchingResultRsp(Matching2.MatchingResultRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 354;
    }

    private void setMatchingRoomUserListRsp(Matching2.RoomUserListRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 352;
    }

    private void setMatchingSetGameIdReq(Matching2.MatchingSetGameIDReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 303;
    }

    private void setMatchingSyncReq(Matching2.MatchingReq value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 308;
    }

    private void setMthResultRsp(Matching.MatchingResultRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 202;
    }

    private void setMthUserListRsp(Matching.MatchingUserListRsp value) {
      value.getClass();
  this.message_ = value;
      messageCase_ = 201;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Message();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "message_",
              "messageCase_",
              "sn_",
              Common.Heartbeat.class,
              Common.Heartbeat.class,
              Common.Response.class,
              Common.Empty.class,
              Gateway.RegisterReq.class,
              Matching.MatchingReq.class,
              Game.EnterSceneReq.class,
              PumpGame.EnterPumpReq.class,
              Lobby.UserInfo.class,
              Matching2.EnterMatchingReq.class,
              Matching.MatchingUserListRsp.class,
              Matching.MatchingResultRsp.class,
              Matching2.EnterGroupReq.class,
              Matching2.MatchingSetGameIDReq.class,
              Matching2.MatchingReq.class,
              Matching2.MatchingReq.class,
              Matching2.MatchingReq.class,
              Matching2.MatchingDropoutReq.class,
              Matching2.MatchingReq.class,
              Matching2.MatchingReq.class,
              Matching2.MatchingReq.class,
              Matching2.GroupUserListRsp.class,
              Matching2.GroupInfo.class,
              Matching2.RoomUserListRsp.class,
              Matching2.MatchingReq.class,
              Matching2.MatchingResultRsp.class,
              Matching2.EnterMatchingRsp.class,
              Lobby.UserPlayingInfo.class,
              Lobby.LobbySettings.class,
              Lobby.InviteTokenReq.class,
              Lobby.InviteTokenRsp.class,
              Lobby.InviteUserReq.class,
              Lobby.InvitedUserRsp.class,
              Lobby.UserIdsReq.class,
              Lobby.UserIdsReq.class,
              Lobby.UserStatusList.class,
              Common.Empty.class,
              Lobby.MatchingAddress.class,
              Game.UserListRsp.class,
              Common.Empty.class,
              Game.AllUserStatusRsp.class,
              Game.GameStartRsp.class,
              Game.GameFrameInputReq.class,
              Game.GameFrameOutputRsp.class,
              Common.Empty.class,
              Common.Empty.class,
              Common.Empty.class,
              Common.Empty.class,
              Game.GameFrameSyncReq.class,
              Game.GameFrameSyncRsp.class,
              PumpGame.UserListRsp.class,
              Common.Empty.class,
              Common.Empty.class,
              Common.Empty.class,
              PumpGame.AllUserStatusRsp.class,
              Common.Empty.class,
              PumpGame.ScoreReq.class,
              PumpGame.ScoresRsp.class,
              PumpGame.PumpRoundReq.class,
              PumpGame.PumpRoundRsp.class,
            };
            java.lang.String info =
                "\u0000=\u0001\u0000\u0001\u040c=\u0000\u0000\u0000\u0001\u0004\u000b<\u0000\f<\u0000" +
                "\r<\u0000\u000e<\u0000e<\u0000f<\u0000g<\u0000h<\u0000i<\u0000j<\u0000\u00c9<\u0000\u00ca" +
                "<\u0000\u012d<\u0000\u012f<\u0000\u0130<\u0000\u0131<\u0000\u0132<\u0000\u0133<\u0000\u0134<\u0000" +
                "\u0135<\u0000\u0136<\u0000\u015e<\u0000\u015f<\u0000\u0160<\u0000\u0161<\u0000\u0162<\u0000\u0163<\u0000" +
                "\u0197<\u0000\u0198<\u0000\u0199<\u0000\u019a<\u0000\u019b<\u0000\u019c<\u0000\u019d<\u0000\u019e<\u0000" +
                "\u019f<\u0000\u01a0<\u0000\u01a1<\u0000\u0266<\u0000\u0267<\u0000\u0268<\u0000\u0269<\u0000\u026a<\u0000" +
                "\u026b<\u0000\u026c<\u0000\u026d<\u0000\u026e<\u0000\u026f<\u0000\u0270<\u0000\u0271<\u0000\u03f1<\u0000" +
                "\u03f2<\u0000\u03f3<\u0000\u03f4<\u0000\u03f5<\u0000\u03f6<\u0000\u03f7<\u0000\u03f8<\u0000\u040b<\u0000" +
                "\u040c<\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Message> parser = PARSER;
          if (parser == null) {
            synchronized (Message.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Message>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final Message DEFAULT_INSTANCE = new Message();
    public static Message parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Message parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    private static volatile com.google.protobuf.Parser<Message> PARSER;

    public static com.google.protobuf.Parser<Message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
