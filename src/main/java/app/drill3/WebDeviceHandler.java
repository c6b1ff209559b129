/*
 * Serves four JS bridge calls for the web activity, selected by type: toggle the native views,
 * share a poster image, launch a drill flow, and return device headers as JSON. The share path
 * strips the data-URI prefix from the image before showing the share dialog. The drill path parses
 * the payload into drill parameters and falls back to defaults when parsing throws. It requests
 * camera and microphone permission only when there are drills to run.
 */
package app.drill3;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.DrillPermissionHandler;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.play.drill.ActivityResultStarter;
import com.bravevik.app.ui.play.drill.CourseQaLaunchActivity;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.widegt.PosterShareDialog;


import java.util.HashMap;
import java.util.List;

public final class WebDeviceHandler implements BridgeHandler {
    public final WebActivity2 activity;
    public final int type;

    public WebDeviceHandler(WebActivity2 webActivity, int type) {
        this.type = type;
        this.activity = webActivity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (type) {
            case 0: {
                LogUtils.info("WebActivity", "setNativeViewVisibility：data = " + data);
                // Only the exact string "show" passes 0. Anything else, including null, passes 8.
                if ("show".equals(data)) {
                    activity.setNativeViewVisibility(0);
                } else {
                    activity.setNativeViewVisibility(8);
                }
                function.onCallBack("success");
            }
            break;
            case 1: {
                LogUtils.info("WebActivity", "share：" + data);
                try {
                    // Malformed JSON or a missing "image" field goes to the catch and replies null
                    // instead of "success".
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    String image = jsonObject.get("image").getAsString();
                    "timeline".equalsIgnoreCase(String.valueOf(jsonObject.get("scene")));
                    //去掉 base64 数据前缀
                    String base64 = image.substring(image.indexOf(",") + 1);
                    // Example: "data:image/png;base64,AAAA" becomes "AAAA". A string without a
                    // comma is kept whole, because indexOf gives -1 and substring then starts at
                    // 0.
                    PosterShareDialog.Companion.show(activity, base64);
                    function.onCallBack("success");
                } catch (Exception e) {
                    LogUtils.exception("WebActivity", e);
                    function.onCallBack(null);
                }
            }
            break;
            case 2: {
                // Empty or null data skips all work and replies "fail". Any non-empty payload
                // replies "success", even when no drill is launched.
                boolean hasData = !TextUtils.isEmpty(data);
                ActivityResultStarter starter = new ActivityResultStarter(activity);
                if (hasData) {
                    Gson gson = new Gson();
                    Object parsed;
                    try {
                        parsed = (CourseQaLaunchActivity.DrillParam) gson.fromJson(data,
                                CourseQaLaunchActivity.DrillParam.class);
                    } catch (Throwable e) {
                        // A thrown parse error is wrapped as a Kotlin Result failure, so the
                        // instanceof check below selects the default parameters.
                        parsed = kotlin.ResultKt.createFailure(e);
                    }
                    //解析失败时使用默认参数
                    CourseQaLaunchActivity.DrillParam defaultParam = new CourseQaLaunchActivity.DrillParam();
                    List<CourseQaLaunchActivity.DrillBean> drills = ((CourseQaLaunchActivity.DrillParam) (parsed instanceof kotlin.Result.Failure
                            ? defaultParam : parsed)).getDrills();
                    if (drills != null && !drills.isEmpty()) {
                        // The raw JSON, the parsed drills and the result starter are passed to the
                        // permission handler together with the camera and audio request.
                        PermissionDialog.requestPermission(activity,
                                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                                new DrillPermissionHandler(activity, gson, data, drills, starter));
                    }
                }
                function.onCallBack(!hasData ? "fail" : "success");
            }
            break;
            default: {
                HashMap<String, String> map = new HashMap<>();
                // The activity fills the map with its device headers, which Gson writes as a flat
                // JSON object of strings.
                activity.addDeviceHeaders(map);
                String json = activity.gson.toJson(map);
                LogUtils.info("WebActivity", "getDeviceInfo:" + json);
                function.onCallBack(json);
            }
            break;
        }
    }
}
