/*
 * Serves four JS bridge calls for the web activity, selected by type: set the title, save an
 * image, report the location, and trim the cache while reporting free storage. Image saving and
 * fresh location lookups go through a permission request that gets a follow-up callback. The
 * location answer is not sent through function. It is pushed to the page through its
 * locationCallback handler, and the activity's last result is reused if it is under a minute old.
 */
package app.drill3;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.ui.base.WebActivity2;

import app.dispatch2.CallbackDispatcher;
import app.dispatch4.CallbackAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridgeHandler implements BridgeHandler {
    public final WebActivity2 activity;
    public final int type;

    public WebBridgeHandler(WebActivity2 webActivity, int type) {
        this.type = type;
        this.activity = webActivity;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        switch (type) {
            case 0: {
                LogUtils.info("WebActivity", "setTitleText：");
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.titleBar.setTitleText(data);
                function.onCallBack("success");
            }
            break;
            case 1: {
                LogUtils.info("WebActivity", "saveImage：" + data);
                try {
                    // The payload must be a JSON object with a string "image" field. Any parse
                    // failure falls into the catch and replies null.
                    String image = new JsonParser().parse(data).getAsJsonObject().get("image").getAsString();
                    // From API 29 on, no storage permission is requested and an empty list is
                    // passed. Below that level, write access to external storage is required.
                    PermissionDialog.requestPermission(activity,
                            Build.VERSION.SDK_INT >= 29 ? new String[0]
                                    : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            new CallbackAdapter(8, activity, image));
                    // "success" is sent once the permission request has been started, and the
                    // image is handed to its callback.
                    function.onCallBack("success");
                } catch (Exception e) {
                    LogUtils.exception("WebActivity", e);
                    function.onCallBack(null);
                }
            }
            break;
            case 2: {
                LogUtils.info("WebActivity", "request getLocation");
                // function is never called in this branch. The page is answered only through
                // locationCallback, and only while the activity is alive.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    //一分钟内的定位结果直接返回
                    if (System.currentTimeMillis() - activity.lastActionTime < 60000L) {
                        // Example: a result from 30 s ago is replied with its province, city and
                        // district, and a null cached location replies with mode "cancel".
                        AMapLocation location = activity.lastLocation;
                        HashMap<String, String> map = new HashMap<>();
                        if (location == null) {
                            map.put("mode", "cancel");
                        } else {
                            map.put("mode", "success");
                            map.put("province", location.getProvince());
                            map.put("city", location.getCity());
                            map.put("district", location.getDistrict());
                        }
                        activity.webView.callHandler("locationCallback", new Gson().toJson(map), new LocationCallback());
                    } else {
                        // While requestInProgress is set, further calls start no new permission
                        // request.
                        AtomicBoolean requesting = activity.requestInProgress;
                        if (!requesting.get()) {
                            requesting.set(true);
                            PermissionDialog.requestPermission(activity,
                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                                            "android.permission.ACCESS_FINE_LOCATION"},
                                    new CallbackDispatcher(activity, 20));
                        }
                    }
                }
            }
            break;
            default: {
                try {
                    JSONObject object = new JSONObject(data);
                    // Missing keys default to 0 through optLong and optInt.
                    long targetBytes = object.optLong("targetBytes");
                    int keepDays = object.optInt("keepDays");
                    CacheCleanViewModel.Companion.trimCache(targetBytes, keepDays, activity);
                    JSONObject result = new JSONObject();
                    result.putOpt("isSuccess", Boolean.TRUE);
                    File dataDirectory = Environment.getDataDirectory();
                    // availableBytes is the free space on the data partition, measured after the
                    // trim.
                    result.putOpt("availableBytes", new StatFs(dataDirectory.getPath()).getAvailableBytes());
                    function.onCallBack(result.toString());
                    return;
                } catch (JSONException e) {
                }
                // This is reached only when building or reading the JSON throws, because the
                // success path returns early.
                function.onCallBack("{\"isSuccess\":false}");
            }
            break;
        }
    }
}
