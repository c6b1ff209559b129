/*
 * Serves two unrelated callbacks over four Object fields whose meaning depends on what was passed
 * in. As an Rx Consumer, it handles a failed record upload. It logs, adds one to the helper's
 * failedCount, tells network failures apart from others, sends an UploadRecordFail tracking event
 * and clears the helper's uploading flag. As a share callback, it passes the ready URL and three
 * strings to the share helper singleton for the activity. Each callback casts the fields to its
 * own types, so an instance works only in the role that matches its arguments.
 */
package com.fenratia.gkid.utils;

import android.app.Activity;

import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.utils.eventtrack.RecordEvent;
import com.google.gson.internal.LinkedTreeMap;
import com.bravevik.app.utils.QqShareHelper;
import com.bravevik.app.utils.ShareUtils;

import java.io.Serializable;
import io.reactivex.functions.Consumer;

public final class UploadRecordCallback implements Consumer, ShareUtils.ShareCallback {
    public final Object primary;
    public final Object second;
    public final Object third;
    public final Serializable fourth;

    public UploadRecordCallback(Object primary, Object second, Object third, Serializable fourth) {
        this.primary = primary;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void accept(Object obj) {
        UploadInfoHelper uploadInfoHelper = (UploadInfoHelper) this.primary;
        UploadInfo uploadInfo = (UploadInfo) this.third;
        // fourth must be a LinkedTreeMap that carries drill_id and record_id for the tracking
        // event.
        LinkedTreeMap map = (LinkedTreeMap) this.fourth;
        Throwable throwable = (Throwable) obj;
        LogUtils.error("UploadInfoHelper", "uploadRecord failed: throwable = [" + throwable + "]");
        uploadInfoHelper.failedCount++;
        try {
            Throwable cause = throwable.getCause();
            if (NetworkApi.isNetworkException(cause)) {
                LogUtils.info("UploadInfoHelper", "uploadRecord failed cause is network exception");
            } else {
                LogUtils.errorWithThrowable("UploadInfoHelper", "uploadRecord failed unknown cause ", cause);
            }
            try {
                // Tracking failures, such as a null cause or a record_id that is not a String, are
                // printed and do not stop the handler.
                EventTrackHelper.getInstance().trackResult(new RecordEvent().setType(uploadInfo.getType()).setDrill_id(map.get("drill_id")).setRecord_id((String) map.get("record_id")).setCause(cause.getMessage()), "UploadRecordFail");
            }catch (Exception trackException){
                trackException.printStackTrace();
            }
        } catch (Exception exception) {
            LogUtils.exception("UploadInfoHelper", exception);
        }
        // Runs after both catches, so uploading is cleared whatever the logging or tracking does.
        uploadInfoHelper.uploading = false;

    }

    @Override
    public final void onUrlReady(String str) {
        Activity activity = (Activity) this.primary;
        String second = (String) this.second;
        String third = (String) this.third;
        String fourth = (String) this.fourth;
        ((QqShareHelper) QqShareHelper.Companion.getInstanceLazy().getValue()).shareToQq(activity, str, second, third, fourth);
    }
}
