/*
 * Answers three web-page bridge calls with one handler class, choosing the work by kind. Kind 0
 * hides the page chrome and requests full screen. Kind 1 reads a JSON "key" and opens an app
 * screen or, for unknown keys, may offer an update dialog. Any other kind takes a recording id,
 * opens the matching uploaded video and returns one frame of it as a base64 WebP data URL. Every
 * path ends by answering the page through the callback, with null or "false" on failure.
 */
package app.drill3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.ui.base.ClickDispatcher;
import com.fenratia.gsport.ui.base.ScreencapBaseActivity;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HwPunchActivity;
import com.bravevik.app.utils.AppCommonUtils;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebScreenBridgeHandler implements BridgeHandler {
    public final WebActivity2 activity;
    /**
     * 0 and 1 select fixed branches, and every other value selects the video-frame branch.
     */
    public final int kind;

    public WebScreenBridgeHandler(WebActivity2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (kind) {
            case 0 -> {
                // hide the page chrome and go full screen
                activity.titleBar.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
                activity.requestFullScreen();
                function.onCallBack("success");
            }
            case 1 -> {
                try {
                    JSONObject json = new JSONObject(data);
                    // A payload that is not JSON or lacks "key" ends in the catch below, which
                    // answers "false".
                    switch (json.getString("key")) {
                        case "homework_rank" -> {
                            // network availability check
                            if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(activity)) {
                                AppCommonUtils.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc");
                            } else {
                                activity.startActivity(new Intent(activity, HwPunchActivity.class));
                            }
                            function.onCallBack("true");
                        }
                        case "homework_list" -> {
                            // Opens the home screen on tab 0.
                            HomeActivity.startWithTab(activity, 0);
                            function.onCallBack("true");
                        }
                        default -> {
                            // Unknown keys must carry a boolean "showUpdate". Without it the
                            // JSONException path runs and answers "false" without the dialog.
                            if (json.getBoolean("showUpdate")) {
                                new AlertDialog.Builder(activity)
                                        .setMessage("\u5f53\u524d\u7248\u672c\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd\uff0c\u8bf7\u5c1d\u8bd5\u5347\u7ea7App")
                                        .setPositiveButton("\u786e\u8ba4", new ClickDispatcher(activity, 1))
                                        .setNegativeButton("\u53d6\u6d88", null).show();
                            }
                            function.onCallBack("false");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    function.onCallBack("false");
                }
            }
            default -> {
                // returns the first frame of the recorded video as a base64 webp data url
                LogUtils.info("WebActivity", "screen record: data = " + data);
                // Null or empty data answers null without creating a retriever.
                if (TextUtils.isEmpty(data)) {
                    LogUtils.error("WebActivity", "screen record: record_id is empty");
                    function.onCallBack(null);
                } else {
                    // The data string is used as the record id: it selects the upload folder, and
                    // the video path is derived from that folder.
                    String videoPath = UploadInfoHelper.getVideoPath(ScreencapBaseActivity.getVideoUploadFolder(activity, data));
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videoPath);
                        Bitmap frame = retriever.getFrameAtTime();
                        // When no frame can be extracted, the answer is null rather than an empty
                        // image.
                        if (frame != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Quality 100 is passed to the WebP encoder.
                            frame.compress(Bitmap.CompressFormat.WEBP, 100, stream);
                            function.onCallBack("data:image/webp;base64,"
                                    + Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT).replaceAll("\n", ""));
                        } else {
                            function.onCallBack(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        function.onCallBack(null);
                    } finally {
                        // Runs on success, on a null frame and after exceptions alike. A failure
                        // inside release is only logged, so the answer already sent to the page
                        // stands.
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
