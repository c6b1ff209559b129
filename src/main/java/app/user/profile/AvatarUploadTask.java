/*
 * Uploads a local JPEG with a blocking OkHttp POST to a given URL and reports the result on the UI
 * thread. run must execute off the main thread because execute() blocks until the server answers.
 * On a successful status it copies the head image URL from the sign data into the edit activity's
 * newAvatarUrl and posts an ActivityUiTask. On an unsuccessful status or an IOException it posts a
 * DispatchRunnable instead.
 */
package app.user.profile;

import android.app.Activity;

import app.privoria.DispatchRunnable;
import com.fenratia.gkid.network.presign.SignAvatarRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import tasks.ActivityUiTask;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

// 被用在上传图片
public final class AvatarUploadTask implements Runnable {

    public final UserProfileEditActivity activity;
    public final String filePath;
    public final String uploadUrl;
    public final SignAvatarRsp.DataBean signData;
    /**
     * The activity whose runOnUiThread receives every result callback, whichever branch runs.
     */
    public final Activity uiActivity;

    public AvatarUploadTask(UserProfileEditActivity userProfileEditActivity, String str, String str2, SignAvatarRsp.DataBean dataBean, UserProfileEditActivity activity2) {
        this.activity = userProfileEditActivity;
        this.filePath = str;
        this.uploadUrl = str2;
        this.signData = dataBean;
        this.uiActivity = activity2;
    }

    public final void run() {
        SignAvatarRsp.DataBean data = this.signData;
        Activity activity = this.uiActivity;
        OkHttpClient build = new OkHttpClient();
        // The body streams the file at filePath when the call executes, so a missing file surfaces
        // as the IOException handled below.
        RequestBody create = RequestBody.create(MediaType.parse("image/jpeg"), new File(this.filePath));
        Request.Builder builder = new Request.Builder();
        builder.url(this.uploadUrl);
        builder.post(create);
        Request build2 = builder.build();
        UserProfileEditActivity activity2 = this.activity;
        try {
            Response execute = build.newCall(build2).execute();
            LogUtils.debug("UserProfileEditActivity", "avatar upload: " + execute.isSuccessful() + ", response: " + new Gson().toJson(execute.body()));
            if (execute.isSuccessful()) {
                // The new URL comes from the presign data, not the response, and is stored before
                // the UI task is queued so that task can read it.
                activity2.newAvatarUrl = data.getHead_img_url();
                activity.runOnUiThread(new ActivityUiTask(activity2, 4));
            } else {
                activity.runOnUiThread(new DispatchRunnable(activity2, 1));
            }
            // Closing frees the connection; when execute throws, no response exists to close.
            execute.close();
        } catch (IOException e) {
            LogUtils.error("UserProfileEditActivity", "upload" + e.getMessage());
            activity.runOnUiThread(new DispatchRunnable(activity2, 1));
        }
    }
}
