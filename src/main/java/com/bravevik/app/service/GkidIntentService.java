/*
 * Receives callbacks from the igexin push SDK and acts on three of them. Notification arrival and
 * click are forwarded to event tracking. A new push client ID is registered with the backend
 * together with app and device details. Pass-through payloads go to the H5 bridge, or, when
 * HomeActivity is not active, to a JumpRunnable posted three seconds later that reopens
 * HomeActivity with the payload. The remaining callbacks are left empty.
 */
package com.bravevik.app.service;

import app.geometry.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import com.fenratia.gkid.eventtrack.PushEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.CIdReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.bravevik.app.App;
import com.bravevik.app.ui.home.HomeActivity;
import app.handlers.ErrorLogConsumer;

import java.util.UUID;

public class GkidIntentService extends GTIntentService {
    public static final int defaultFlag = 0;
    public static final int DEFAULT_VALUE;

    /**
     * Holds the last client ID registered by this service instance, so an unchanged ID is not
     * registered again.
     */
    public String clientId;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, and
     * delayed jumps run on that thread.
     */
    public final Handler handler = new Handler();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds a PushEvent from the message's task, message and client IDs. When the current
     * activity is a BaseActivity, the event goes through that activity's addEvent. With no current
     * activity, or any other activity type, EventTrackHelper tracks it straight away.
     */
    public static void dispatchPushEvent(String position, String name, GTNotificationMessage gtNotificationMessage) {
        Activity activity = App.instance.currentActivity;
        PushEvent event = new PushEvent(gtNotificationMessage.getTaskId(),
                gtNotificationMessage.getMessageId(), gtNotificationMessage.getClientId());
        if (activity == null) {
            EventTrackHelper.getInstance().trackEvent(position, name, event);
        } else {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).addEvent(position, name, event);
            } else {
                EventTrackHelper.getInstance().trackEvent(position, name, event);
            }
        }
    }

    @Override
    public final void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public final void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public final void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtils.debug("PushUtil", "onNotificationMessageArrived -> " + "appid = " + gtNotificationMessage.getAppid() + "\ntaskid = " + gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId() + "\npkg = " + gtNotificationMessage.getPkgName() + "\ncid = " + gtNotificationMessage.getClientId() + "\ntitle = " + gtNotificationMessage.getTitle() + "\ncontent = " + gtNotificationMessage.getContent());
        dispatchPushEvent("View", "PushArrived", gtNotificationMessage);
    }

    @Override
    public final void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtils.debug("PushUtil", "onNotificationMessageClicked -> " + "appid = " + gtNotificationMessage.getAppid() + "\ntaskid = " + gtNotificationMessage.getTaskId() + "\nmessageid = " + gtNotificationMessage.getMessageId() + "\npkg = " + gtNotificationMessage.getPkgName() + "\ncid = " + gtNotificationMessage.getClientId() + "\ntitle = " + gtNotificationMessage.getTitle() + "\ncontent = " + gtNotificationMessage.getContent());
        dispatchPushEvent("Click", "PushClicked", gtNotificationMessage);
    }

    @Override
    public final void onReceiveClientId(Context context, String clientId) {
        LogUtils.debug("PushUtil", "onReceiveClientId -> clientid = " + clientId);

        // A null ID does nothing, and so does the same ID arriving again for this instance, which
        // avoids duplicate uploads.
        if (clientId != null && !clientId.equals(this.clientId)) {
            this.clientId = clientId;
            String system_version = Build.VERSION.RELEASE;
            String system_model = Build.MODEL;
            PackageInfo pkgInfo = null;
            String pkgVersion = null;
            try {
                // If the package lookup throws, pkgVersion stays null and the request is sent
                // without an app version.
                pkgInfo = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0);
                pkgVersion = pkgInfo.versionName;
            } catch (Exception e) {

            }

            LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
            // 上传推送clientid
            CIdReq cIdReq = new CIdReq();
            cIdReq.setApp_channel(AppUtils.channelName);
            cIdReq.setApp_type("android");
            cIdReq.setApp_version(pkgVersion);
            cIdReq.setPush_cid(clientId);
            // The device ID is generated once as an uppercase random UUID and stored in
            // preferences, so later registrations reuse the same value.
            String deviceToken = PrefsUtil.getString(App.instance, "android-udid", null);
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().toUpperCase();
                PrefsUtil.putString(App.instance, "android-udid", deviceToken);
            }
            cIdReq.setDevice_id(deviceToken);
            // The user number is attached only when a login response exists. Otherwise the client
            // ID is bound without a user.
            if (loginRsp != null) {
                cIdReq.setUser_no(loginRsp.getUser().getUser_info().getUser_no() + "");
            }
            // A successful response is ignored, and errors are passed to ErrorLogConsumer.
            NetworkApi.getInstance().bind_push_cid(cIdReq).subscribe((cIdRsp) -> {
            }, new ErrorLogConsumer(0));
        }
    }

    @Override
    public final void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // Decodes the payload bytes with the platform default charset, which is UTF-8 on Android.
        String payloadStr = new String(payload);
        LogUtils.debug("PushUtil", payloadStr);

        if (HomeActivity.active) {
            H5NativeInteraction.parse(context, payloadStr);
        } else {
            // After 3000 ms the payload is passed to JumpRunnable, which does nothing if there is
            // still no current activity.
            handler.postDelayed(new JumpRunnable(payloadStr), 3000);
        }
    }

    @Override
    public final void onReceiveServicePid(Context context, int i) {

    }
}
