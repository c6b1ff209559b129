package com.fenratia.gkid.network.online.message;

import com.fenratia.gkid.network.online.common.Common;
import com.fenratia.gkid.network.online.game.Game;
import com.fenratia.gkid.network.online.matching2.Matching2;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Holder for the generated message types of this schema; it has no state of its own.
 */
public final class MessageOuterClass {
  /**
   * Never instantiated; only the static members and the nested types are used.
   */
  private MessageOuterClass() {}
  /**
   * This schema declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Wire envelope: a scalar sn_ plus a oneof in which at most one payload is set at a time.
   */
  public  static final class Message extends
      GeneratedMessageLite<
          Message, Message.Builder> implements
      MessageOrBuilder {
    private Message() {
    }
    /**
     * Holds the field number of the payload that is set, or 0 when none is. Every reader of
     * message_ must check this first, because message_ is only meaningful for the case named here.
     */
    private int messageCase_ = 0;
    /**
     * Typed only as Object because its class depends on messageCase_. It is null whenever
     * messageCase_ is 0.
     */
    private java.lang.Object message_;

    /**
     * Drops whichever payload is set, whatever its case.
     */
    private void clearMessage() {
      messageCase_ = 0;
      message_ = null;
    }

    /**
     * These numbers are the tags on the wire and the values stored in messageCase_. Renumbering
     * one breaks compatibility with any peer still using the old tag.
     */
    public static final int SN_FIELD_NUMBER = 1;
    private int sn_;

    /**
     * Cases 14, 620, 621 and 623 all carry Common.Empty. For them only messageCase_ tells the
     * messages apart, so the case number itself is the content.
     */
    public static final int DROP_OUT_REQ_FIELD_NUMBER = 14;

    public static final int RESPONSE_FIELD_NUMBER = 13;

    public static final int HEARTBEAT_REQ_FIELD_NUMBER = 11;

    public static final int HEARTBEAT_RSP_FIELD_NUMBER = 12;

    public static final int ENTER_MATCHING_RSP_FIELD_NUMBER = 355;
    public static final int GM_ALL_USER_STATUS_RSP_FIELD_NUMBER = 616;
    public static final int GM_GAME_ALL_ALIGN_RSP_FIELD_NUMBER = 623;
    public static final int GM_GAME_END_REQ_FIELD_NUMBER = 620;
    public static final int GM_GAME_END_RSP_FIELD_NUMBER = 621;
    public static final int GM_GAME_FRAME_INPUT_REQ_FIELD_NUMBER = 618;
    public static final int GM_GAME_FRAME_OUTPUT_RSP_FIELD_NUMBER = 619;
    public static final int GM_GAME_FRAME_SYNC_REQ_FIELD_NUMBER = 624;
    public static final int GM_GAME_FRAME_SYNC_RSP_FIELD_NUMBER = 625;
    public static final int GM_GAME_START_RSP_FIELD_NUMBER = 617;
    public static final int GM_USER_ALIGN_REQ_FIELD_NUMBER = 622;
    public static final int GM_USER_LIST_RSP_FIELD_NUMBER = 614;
    public static final int GM_USER_READY_REQ_FIELD_NUMBER = 615;
    public static final int GTW_ENTER_LOBBY_REQ_FIELD_NUMBER = 105;
    public static final int GTW_ENTER_MATCHING_REQ_FIELD_NUMBER = 106;
    public static final int GTW_ENTER_PUMP_REQ_FIELD_NUMBER = 104;
    public static final int GTW_ENTER_SCENE_REQ_FIELD_NUMBER = 103;
    public static final int GTW_MATCHING_REQ_FIELD_NUMBER = 102;
    public static final int GTW_REGISTER_REQ_FIELD_NUMBER = 101;
    public static final int LBB_ALL_FRIENDS_STATUS_REQ_FIELD_NUMBER = 413;
    public static final int LBB_INVITE_TOKEN_REQ_FIELD_NUMBER = 409;
    public static final int LBB_INVITE_TOKEN_RSP_FIELD_NUMBER = 410;
    public static final int LBB_INVITE_USER_REQ_FIELD_NUMBER = 411;
    public static final int LBB_LOBBY_SETTINGS_RES_FIELD_NUMBER = 408;
    public static final int LBB_MATCHING_ADDRESS_REQ_FIELD_NUMBER = 416;
    public static final int LBB_MATCHING_ADDRESS_RSP_FIELD_NUMBER = 417;
    public static final int LBB_SCOPE_FRIENDS_STATUS_REQ_FIELD_NUMBER = 414;
    public static final int LBB_USERS_STATUS_RSP_FIELD_NUMBER = 415;
    public static final int LBB_USER_INVITED_RSP_FIELD_NUMBER = 412;
    public static final int LBB_USER_PLAYING_INFO_RES_FIELD_NUMBER = 407;
    public static final int MATCHING_CANCEL_REQ_FIELD_NUMBER = 310;
    public static final int MATCHING_CONFIRM_REQ_FIELD_NUMBER = 306;
    public static final int MATCHING_DROP_OUT_REQ_FIELD_NUMBER = 307;
    public static final int MATCHING_ENTER_GROUP_REQ_FIELD_NUMBER = 301;
    public static final int MATCHING_GAME_BACK_REQ_FIELD_NUMBER = 353;
    public static final int MATCHING_GROUP_INFO_RSP_FIELD_NUMBER = 351;
    public static final int MATCHING_GROUP_USER_LIST_RSP_FIELD_NUMBER = 350;
    public static final int MATCHING_READY_CANCEL_REQ_FIELD_NUMBER = 309;
    public static final int MATCHING_READY_REQ_FIELD_NUMBER = 304;
    public static final int MATCHING_REQ_FIELD_NUMBER = 305;
    public static final int MATCHING_RESULT_RSP_FIELD_NUMBER = 354;
    public static final int MATCHING_ROOM_USER_LIST_RSP_FIELD_NUMBER = 352;
    public static final int MATCHING_SET_GAME_ID_REQ_FIELD_NUMBER = 303;
    public static final int MATCHING_SYNC_REQ_FIELD_NUMBER = 308;
    public static final int MTH_RESULT_RSP_FIELD_NUMBER = 202;
    public static final int MTH_USER_LIST_RSP_FIELD_NUMBER = 201;
    public static final int PGM_ALL_USER_STATUS_RSP_FIELD_NUMBER = 1013;
    public static final int PGM_GAME_END_REQ_FIELD_NUMBER = 1035;
    public static final int PGM_GAME_END_RSP_FIELD_NUMBER = 1036;
    public static final int PGM_GAME_START_RSP_FIELD_NUMBER = 1014;
    public static final int PGM_SCORE_REQ_FIELD_NUMBER = 1015;
    public static final int PGM_SCORE_RSP_FIELD_NUMBER = 1016;
    public static final int PGM_USER_ALIGN_REQ_FIELD_NUMBER = 1010;
    public static final int PGM_USER_ALL_ALIGN_RSP_FIELD_NUMBER = 1011;
    public static final int PGM_USER_LIST_RSP_FIELD_NUMBER = 1009;
    public static final int PGM_USER_READY_REQ_FIELD_NUMBER = 1012;

    /**
     * Null until something assigns it. Being volatile, an assignment made on one thread is seen
     * fully by other threads.
     */
    private static volatile Parser<Message> PARSER;
    /**
     * Declared above the static block, so it is already built when that block registers it;
     * swapping the two would register null.
     */
    private static final Message DEFAULT_INSTANCE = new Message();

    static {
      // Lets the protobuf runtime find the default instance by class when it parses or builds this
      // type.
      GeneratedMessageLite.registerDefaultInstance(Message.class, DEFAULT_INSTANCE);
    }

    /**
     * Clears only when this payload is the one set. If another case is active, the call is a no-op
     * and that payload stays. Every clearX below follows this pattern with its own field number.
     */
    private void clearDropOutReq() {
      if (messageCase_ == 14) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearEnterMatchingRsp() {
      if (messageCase_ == 355) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmAllUserStatusRsp() {
      if (messageCase_ == 616) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameAllAlignRsp() {
      if (messageCase_ == 623) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameEndReq() {
      if (messageCase_ == 620) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameEndRsp() {
      if (messageCase_ == 621) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameFrameInputReq() {
      if (messageCase_ == 618) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameFrameOutputRsp() {
      if (messageCase_ == 619) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameFrameSyncReq() {
      if (messageCase_ == 624) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameFrameSyncRsp() {
      if (messageCase_ == 625) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmGameStartRsp() {
      if (messageCase_ == 617) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmUserAlignReq() {
      if (messageCase_ == 622) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmUserListRsp() {
      if (messageCase_ == 614) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGmUserReadyReq() {
      if (messageCase_ == 615) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGtwEnterLobbyReq() {
      if (messageCase_ == 105) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGtwEnterMatchingReq() {
      if (messageCase_ == 106) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGtwEnterPumpReq() {
      if (messageCase_ == 104) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGtwEnterSceneReq() {
      if (messageCase_ == 103) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGtwMatchingReq() {
      if (messageCase_ == 102) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearGtwRegisterReq() {
      if (messageCase_ == 101) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearHeartbeatReq() {
      if (messageCase_ == 11) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearHeartbeatRsp() {
      if (messageCase_ == 12) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbAllFriendsStatusReq() {
      if (messageCase_ == 413) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbInviteTokenReq() {
      if (messageCase_ == 409) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbInviteTokenRsp() {
      if (messageCase_ == 410) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbInviteUserReq() {
      if (messageCase_ == 411) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbLobbySettingsRes() {
      if (messageCase_ == 408) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbMatchingAddressReq() {
      if (messageCase_ == 416) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbMatchingAddressRsp() {
      if (messageCase_ == 417) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbScopeFriendsStatusReq() {
      if (messageCase_ == 414) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbUserInvitedRsp() {
      if (messageCase_ == 412) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbUserPlayingInfoRes() {
      if (messageCase_ == 407) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearLbbUsersStatusRsp() {
      if (messageCase_ == 415) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingCancelReq() {
      if (messageCase_ == 310) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingConfirmReq() {
      if (messageCase_ == 306) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingDropOutReq() {
      if (messageCase_ == 307) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingEnterGroupReq() {
      if (messageCase_ == 301) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingGameBackReq() {
      if (messageCase_ == 353) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingGroupInfoRsp() {
      if (messageCase_ == 351) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingGroupUserListRsp() {
      if (messageCase_ == 350) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingReadyCancelReq() {
      if (messageCase_ == 309) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingReadyReq() {
      if (messageCase_ == 304) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingReq() {
      if (messageCase_ == 305) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingResultRsp() {
      if (messageCase_ == 354) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingRoomUserListRsp() {
      if (messageCase_ == 352) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingSetGameIdReq() {
      if (messageCase_ == 303) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMatchingSyncReq() {
      if (messageCase_ == 308) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMthResultRsp() {
      if (messageCase_ == 202) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearMthUserListRsp() {
      if (messageCase_ == 201) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmAllUserStatusRsp() {
      if (messageCase_ == 1013) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmGameEndReq() {
      if (messageCase_ == 1035) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmGameEndRsp() {
      if (messageCase_ == 1036) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmGameStartRsp() {
      if (messageCase_ == 1014) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmScoreReq() {
      if (messageCase_ == 1015) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmScoreRsp() {
      if (messageCase_ == 1016) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmUserAlignReq() {
      if (messageCase_ == 1010) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmUserAllAlignRsp() {
      if (messageCase_ == 1011) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmUserListRsp() {
      if (messageCase_ == 1009) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearPgmUserReadyReq() {
      if (messageCase_ == 1012) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    private void clearResponse() {
      if (messageCase_ == 13) {
        messageCase_ = 0;
        message_ = null;
      }
    }

    /**
     * sn_ sits outside the oneof, so resetting it leaves any payload in place, and clearing a
     * payload leaves sn_ alone.
     */
    private void clearSn() {

      sn_ = 0;
    }

    /**
     * One shared instance with no payload and sn_ of 0. The merge methods compare against their
     * payload type's default instance by identity.
     */
    public static Message getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Merges into the current payload only when this same case is already set. Otherwise value
     * replaces message_ and any payload of another case is discarded. Every mergeX below follows
     * this pattern.
     */
    private void mergeDropOutReq(Common.Empty value) {
        // Throws NullPointerException on null before any field changes, so a failed call leaves
        // the message as it was.
        value.getClass();
      // Identity check against the shared default. Merging into the default would only copy value,
      // so value is stored directly instead.
      if (messageCase_ == 14
          && message_ != Common.Empty.getDefaultInstance()) {
        // The cast holds because message_ was stored under case 14 with this type. Standard
        // protobuf merge applies: set fields in value overwrite, repeated fields are appended.
        // buildPartial does not check required fields.
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        // value is kept as the same reference and is not copied.
        message_ = value;
      }
      // Set in both branches, so after this call case 14 is always the active payload.
      messageCase_ = 14;
    }

    private void mergeEnterMatchingRsp(Matching2.EnterMatchingRsp value) {
        value.getClass();
      if (messageCase_ == 355
          && message_ != Matching2.EnterMatchingRsp.getDefaultInstance()) {
        message_ = Matching2.EnterMatchingRsp.newBuilder((Matching2.EnterMatchingRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 355;
    }

    private void mergeGmAllUserStatusRsp(Game.AllUserStatusRsp value) {
        value.getClass();
      if (messageCase_ == 616
          && message_ != Game.AllUserStatusRsp.getDefaultInstance()) {
        message_ = Game.AllUserStatusRsp.newBuilder((Game.AllUserStatusRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 616;
    }

    /**
     * Common.Empty has no fields, so merging two of them changes nothing. What matters here is
     * that the case becomes 623.
     */
    private void mergeGmGameAllAlignRsp(Common.Empty value) {
        value.getClass();
      if (messageCase_ == 623
          && message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 623;
    }

    private void mergeGmGameEndReq(Common.Empty value) {
        value.getClass();
      if (messageCase_ == 620
          && message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 620;
    }

    private void mergeGmGameEndRsp(Common.Empty value) {
        value.getClass();
      if (messageCase_ == 621
          && message_ != Common.Empty.getDefaultInstance()) {
        message_ = Common.Empty.newBuilder((Common.Empty) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 621;
    }

    private void mergeGmGameFrameInputReq(Game.GameFrameInputReq value) {
        value.getClass();
      if (messageCase_ == 618
          && message_ != Game.GameFrameInputReq.getDefaultInstance()) {
        message_ = Game.GameFrameInputReq.newBuilder((Game.GameFrameInputReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 618;
    }

    private void mergeGmGameFrameOutputRsp(Game.GameFrameOutputRsp value) {
        value.getClass();
      if (messageCase_ == 619
          && message_ != Game.GameFrameOutputRsp.getDefaultInstance()) {
        message_ = Game.GameFrameOutputRsp.newBuilder((Game.GameFrameOutputRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 619;
    }

    private void mergeGmGameFrameSyncReq(Game.GameFrameSyncReq value) {
        value.getClass();
      if (messageCase_ == 624
          && message_ != Game.GameFrameSyncReq.getDefaultInstance()) {
        message_ = Game.GameFrameSyncReq.newBuilder((Game.GameFrameSyncReq) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 624;
    }

    private void mergeGmGameFrameSyncRsp(Game.GameFrameSyncRsp value) {
        value.getClass();
      if (messageCase_ == 625
          && message_ != Game.GameFrameSyncRsp.getDefaultInstance()) {
        message_ = Game.GameFrameSyncRsp.newBuilder((Game.GameFrameSyncRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 625;
    }

    private void mergeGmGameStartRsp(Game.GameStartRsp value) {
        value.getClass();
      if (messageCase_ == 617
          && message_ != Game.GameStartRsp.getDefaultInstance()) {
        message_ = Game.GameStartRsp.newBuilder((Game.GameStartRsp) message_)
            .mergeFrom(value).buildPartial();
      } else {
        message_ = value;
      }
      messageCase_ = 617;
    }

  }
}
