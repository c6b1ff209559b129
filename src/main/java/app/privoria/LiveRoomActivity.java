package app.privoria;

import android.os.Bundle;

import com.aliyun.roompaas.base.callback.Callbacks;
import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.exposable.IEventHandlerManager;
import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.RoomChannel;
import com.aliyun.roompaas.chat.exposable.ChatService;
import com.fenratia.gkid.network.live.LiveCmdMsg;
import com.fenratia.gkid.network.live.UploadMessagesReq;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;

import java.util.concurrent.CopyOnWriteArrayList;

import tasks.ActivityUiTask;

/**
 * Live room screen; replay sessions skip both the message upload setup and the room cleanup.
 */
public class LiveRoomActivity extends LivePlayActivity {
    public static final int DEFAULT_ROLE = 0;
    public final String appId = "YOUR_APP_ID";
    public final String secretKey = "YOUR_APP_SECRET";
    public CallbackWrapper callbackHolder;
    public ChatService chatService;
    public RoomChannel roomChannel;
    public UploadMessagesReq uploadRequest;

    /**
     * Forwarding callback whose delegate can be cleared, so results that arrive after destroy go
     * nowhere.
     */
    public static final class CallbackWrapper implements Callback {
        public Callback<Object> delegate;

        public CallbackWrapper(RoomEnterCallback callback) {
            this.delegate = callback;
        }

        @Override
        public final void onError(String str) {
            // The delegate is read once, so a clear between the check and the call cannot null it.
            Callback<Object> callback = this.delegate;
            if (callback != null) {
                callback.onError(str);
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            Callback<Object> callback = this.delegate;
            if (callback != null) {
                callback.onSuccess(obj);
            }
        }
    }

    // Overridden by subclasses.
    public void handleCmdMsg(LiveCmdMsg liveCmdMsg) {
        throw null;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Replays record no messages.
        if (isReplay()) {
            return;
        }
        Long startTime = Long.valueOf(System.currentTimeMillis());
        String drillLiveId = getDrillLiveId();
        CopyOnWriteArrayList messages = new CopyOnWriteArrayList();
        Drill drill = this.currentDrill;
        // The room id is null when no drill is set; the copy-on-write list tolerates iteration
        // while entries are added.
        this.uploadRequest = new UploadMessagesReq(startTime, null, drillLiveId, messages, drill == null ? null : drill.getLivesBean().getRoom_id());
        // Hands the activity to a task that runs on a new thread.
        new Thread(new ActivityUiTask(this, 3)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isReplay()) {
            return;
        }
        // Cleanup errors are logged rather than thrown, so destruction still completes.
        try {
            CallbackWrapper callbackWrapper = this.callbackHolder;
            if (callbackWrapper != null) {
                // The delegate is cleared first so callbacks during teardown reach no handler.
                callbackWrapper.delegate = null;
            }
            IEventHandlerManager eventHandlerManager = this.chatService;
            if (eventHandlerManager != null) {
                eventHandlerManager.removeAllEventHandler();
            }
            RoomChannel channel = this.roomChannel;
            if (channel != null) {
                channel.leaveRoom(new Callbacks.Log<>("LiveRoomActivity", "leave room"));
            }
            // Logout runs even when no room channel was joined.
            RoomEngine.getInstance().logout(null);
        } catch (Throwable th) {
            LogUtils.exception("LiveRoomActivity", th);
        }
    }
}
