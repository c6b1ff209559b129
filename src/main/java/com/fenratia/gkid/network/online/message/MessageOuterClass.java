package com.fenratia.gkid.network.online.message;

import com.fenratia.gkid.network.online.common.Common;
import com.fenratia.gkid.network.online.game.Game;
import com.fenratia.gkid.network.online.matching2.Matching2;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.fenratia.gkid.network.online.gateway.Gateway;
import com.fenratia.gkid.network.online.lobby.Lobby;
import com.fenratia.gkid.network.online.matching.Matching;
import com.fenratia.gkid.network.online.pump_game.PumpGame;
import java.io.IOException;
import java.nio.ByteBuffer;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Holder for the generated message types of this schema; it has no state of its own.
 *
 * Outer holder class for the Message type; it adds no state of its own.
 *
 * Protobuf wrapper message; exactly one payload is set at a time, selected by messageCase_.
 *
 * Holder for the Message envelope. Each payload rides in one field of Message, and getMessageCase
 * identifies which field is set.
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
   *
   * Holds at most one payload at a time, in a oneof. The field number in messageCase_ says which
   * field is set. Several field numbers share one payload type, so the case number identifies the
   * field and the payload's class does not.
   *
   * Protobuf type {@code message.Message}
   *
   * Protobuf type {@code MessageOuterClass.Message}
   *
   * Envelope for every message on the online connection. Payloads are grouped by prefix: Gtw,
   * Lbb, Mth/Matching, Gm and Pgm. getMessageCase reports which payload is carried, and the
   * Builder below mutates its own instance until build().
   *
   * Immutable once built. All changes go through Builder, which copies the message before writing
   * so that built messages stay unchanged.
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
     *
     * Zero means no payload is set. Any other value is the field number of the payload in
     * message_. Every merge method writes this field last, so its case test reads the previous
     * value.
     *
     * Field number of the payload held in message_, or 0 when none is set. Several field
     * numbers share one payload type, so only this number tells those payloads apart. It must
     * always change together with message_.
     *
     * Holds the field number of whichever oneof member is currently set, or 0 when none is. Only
     * one member can be set at a time, so every hasX accessor is a single comparison against this
     * value.
     */
    private int messageCase_ = 0;
    /**
     * Typed only as Object because its class depends on messageCase_. It is null whenever
     * messageCase_ is 0.
     *
     * Holds the payload for the current messageCase_. Its runtime type depends on the case, so
     * cast it only after checking the case. It stays null until a payload is first set.
     *
     * Holds the payload for whichever field messageCase_ names, as an instance of that field's
     * message class. Every getter checks the case before casting, so an object of another type
     * stored under a case number would make that getter throw ClassCastException. It is null
     * while messageCase_ is 0.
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
     *
     * Shared immutable prototype. Every parse method and newBuilder(prototype) start from it, so
     * it must never be mutated. Parsed messages are new instances, not this one.
     *
     * Shared empty message that every Builder starts from. It must never be mutated, which is why
     * each Builder setter calls copyOnWrite before writing.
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

    public static Message parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Message parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.google.protobuf.Parser<Message> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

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
    // Each builder method forwards to the underlying message instance.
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
}
