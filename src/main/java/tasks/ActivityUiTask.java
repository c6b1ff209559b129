package tasks;

import app.gl.GlRenderThread;
import android.provider.Settings;

import app.privoria.LiveDrillActivity;
import app.privoria.LiveRoomActivity;
import app.privoria.RoomEnterCallback;

import com.aliyun.roompaas.biz.RoomEngine;
import com.aliyun.roompaas.biz.exposable.model.TokenInfo;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.live.LiveTokenRsp;
import com.fenratia.gkid.utils.LogUtils;

import com.bravevik.app.ui.user.UserProfileEditActivity;

/**
 * UI step posted after background work. Kind 1 (LiveDrillActivity.DrillListener, after a timeout
 * was recorded) refreshes the live score the way DispatchRunnable kind 0 and UiTask kind 1 do after
 * a hit. Kind 4 (UserProfileEditActivity, after AvatarUploadTask's upload succeeded) confirms the
 * upload, the counterpart of DispatchRunnable kind 1's failure toast. Kind 7 (RendererPreview,
 * posted to the GlRenderThread's own handler) frees the thread's GL resources and ends it. target
 * must be the class its kind expects.
 * Kind 3 (LiveRoomActivity.initData, on its own thread) fetches the live-room token and signs in
 * to the room service; RoomEnterCallback then enters the room.
 */
public final class ActivityUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((LiveDrillActivity.DrillListener) target).activity.refreshDrillScore();
                break;
            case 3: {
                LiveRoomActivity room = (LiveRoomActivity) target;
                try {
                    NetworkApi api = NetworkApi.getInstance();
                    // Blocking is fine here: initData runs this on a new thread. The arguments
                    // follow LiveService's query names (deviceType, userId, deviceId).
                    LiveTokenRsp rsp = api.getLiveToken("android", api.getUserID(), // written from callers
                            Settings.Secure.getString(room.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)).blockingFirst();
                    TokenInfo tokenInfo = new TokenInfo();
                    tokenInfo.accessToken = rsp.getData().getAccessToken();
                    tokenInfo.refreshToken = rsp.getData().getRefreshToken();
                    // Held by the room so onDestroy can cut off a late auth result.
                    room.callbackHolder = new LiveRoomActivity.CallbackWrapper(new RoomEnterCallback(room));
                    RoomEngine.getInstance().auth(api.getUserID(), tokenInfo, room.callbackHolder);
                } catch (Throwable th) {
                    LogUtils.exception("LiveRoomActivity", th);
                }
                break;
            }
            case 4:
                ((UserProfileEditActivity) target).toastShort("上传头像成功"); // written from callers
                break;
            case 7:
                ((GlRenderThread) target).releaseResources();
                ((GlRenderThread) target).quitSafely();
                break;
        }
    }
}
