/*
 * Continues room setup after the auth step succeeds. It gets the room channel for the current
 * drill's room id, takes the chat service from that channel, registers a chat handler and then
 * enters the room under the user's nickname. Custom chat messages are appended to the pending
 * upload request if one exists, then parsed as command messages and passed to the activity.
 * Comments are only logged, and the channel and chat service are stored on the activity.
 */
package app.privoria;

import android.text.TextUtils;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.chat.SampleChatEventHandler;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.aliyun.roompaas.chat.exposable.event.CommentEvent;
import com.aliyun.roompaas.chat.exposable.event.CustomMessageEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.live.LiveCmdMsg;
import com.fenratia.gkid.network.live.UploadMessagesReq;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.ui.base.InteractionDrillActivity;

public final class RoomEnterCallback implements Callback<Object> {

    public final LiveRoomActivity activity;

    public RoomEnterCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object unused) {
        LogUtils.debug("LiveRoomActivity", "auth onSuccess() called with: unused = [" + unused + "]");
        LiveRoomActivity liveRoomActivity = this.activity;
        RoomEngine instance = RoomEngine.getInstance();
        Drill drill = liveRoomActivity.currentDrill;
        // With no current drill, a null room id is passed.
        liveRoomActivity.roomChannel = instance.getRoomChannel(drill == null ? null : drill.getLivesBean().getRoom_id());
        liveRoomActivity.chatService = liveRoomActivity.roomChannel.getPluginService(ChatService.class);
        liveRoomActivity.chatService.addEventHandler(new SampleChatEventHandler() {
            @Override
            public void onCustomMessageReceived(CustomMessageEvent event) {
                InteractionDrillActivity fragment = RoomEnterCallback.this.activity;

                LogUtils.debug("LiveRoomActivity", "onCustomMessageReceived() called with: event = " +
                        "[" + fragment.gson.toJson(event) + "]");

                if (event != null && !TextUtils.isEmpty(event.data)) {
                    LiveRoomActivity room = RoomEnterCallback.this.activity;
                    String data = event.data;
                    UploadMessagesReq req = room.uploadRequest;
                    if (req != null) {
                        // The raw text is recorded before parsing, so a message that fails to
                        // parse is still kept in the upload list.
                        req.getMessages().add(data);
                    }
                    // Parse and dispatch errors are caught as Throwable and logged, so one bad
                    // message does not escape the handler.
                    try {
                        LiveCmdMsg liveCmdMessage = fragment.gson.fromJson(event.data, LiveCmdMsg.class);
                        RoomEnterCallback.this.activity.handleCmdMsg(liveCmdMessage);
                    } catch (Throwable e) {
                        LogUtils.exception("LiveRoomActivity", e);
                    }
                }
            }

            @Override
            public void onCommentReceived(CommentEvent event) {
                InteractionDrillActivity fragment = RoomEnterCallback.this.activity;
                LogUtils.debug("LiveRoomActivity", "onCommentReceived() called with: event = [" + fragment.gson.toJson(event) + "]");
            }
        });

        // The room is entered only after the handler is registered. EnterRoomCallback only logs
        // the outcome.
        liveRoomActivity.roomChannel.enterRoom(NetworkApi.getInstance().getNickName(), new EnterRoomCallback());
    }

    @Override
    public final void onError(String s) {
        // An auth failure is only logged: no channel is fetched and no room is entered.
        LogUtils.debug("LiveRoomActivity", "onError() called with: errorMsg = [" + s + "]");
    }
}
