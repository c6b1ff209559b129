/*
 * Turns JSON messages from a web page into native navigation. parse reads the message with Gson
 * and handles it only when its action is "jump". When an interceptor is set, the page
 * "homework_cheat_redo" is handled here: a redo request is stored, an event is posted and the user
 * is sent to the home tab. Otherwise the page string, with one package prefix rewritten, is loaded
 * as a class and started with the parameters as Intent extras. Any failure shows a dialog offering
 * an app update.
 */
package com.fenratia.gsport.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HomeworkRedoState;

import event.HomeworkRedoEvent;
import com.bravevik.app.App;
import com.bravevik.app.utils.AutoUpdateManager;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Map;

public class H5NativeInteraction {
    private static final String TAG = "H5NativeInteraction";
    private String action;

    /**
     * Gson matches JSON keys to field names by default, so messages use the keys "action",
     * "Android_page" and "Android_param".
     */
    private String Android_page;
    private Map<String, Object> Android_param;

    /**
     * Only its presence is checked; a non-null value turns on the redo handling below.
     */
    public static JumpInterceptor mJumpInterceptor;

    public static void jump(Context context, H5NativeInteraction interaction) {

        // 设置了拦截器时，作业重做请求在此处理，不再跳转页面
        if (mJumpInterceptor != null) {
            String androidPage = interaction.getAndroid_page();
            String page = androidPage != null ? kotlin.text.StringsKt.trim(androidPage).toString() : null;
            if ("homework_cheat_redo".equals(page)) {
                Map<String, Object> androidParam = interaction.getAndroid_param();
                Object releaseIdValue = androidParam != null ? androidParam.get("release_id") : null;
                int releaseId;
                // Gson reads untyped JSON numbers as Double, so 12.0 becomes 12. A string such as
                // "12" is parsed, and anything unparseable or missing becomes 0.
                if (releaseIdValue instanceof Number) {
                    releaseId = ((Number) releaseIdValue).intValue();
                } else if (releaseIdValue instanceof String) {
                    Integer parsed = kotlin.text.StringsKt.toIntOrNull((String) releaseIdValue);
                    releaseId = parsed != null ? parsed : 0;
                } else {
                    releaseId = 0;
                }

                String date = null;
                if (androidParam != null) {
                    Object dateValue = androidParam.get("date");
                    if (dateValue != null) {
                        date = dateValue.toString();
                        // 空白日期视为未传
                        if (date != null && kotlin.text.StringsKt.isBlank(date)) {
                            date = null;
                        }
                    }
                }

                // The request is set before the flag and the event, so a receiver of the event
                // finds both already set.
                HomeworkRedoState.redoRequest = new HomeworkRedoState.RedoRequest(releaseId, date);
                HomeworkRedoState.redoPending = true;
                org.greenrobot.eventbus.EventBus.getDefault().post(new HomeworkRedoEvent());

                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity == null) {
                    activity = App.instance.currentActivity;
                }
                // If the user is already on HomeActivity, nothing is started or finished.
                if (activity != null && !(activity instanceof HomeActivity)) {
                    HomeActivity.startWithTab(activity, 0);
                    activity.finish();
                }
                return;
            }
        }

        try {
            // Class.forName throws for a null name, so a missing page lands in the catch below and
            // shows the dialog.
            String replaceFix = interaction.getAndroid_page() != null ? interaction.getAndroid_page().replace("com.fenratia.crazyrope", "com.bravevik.app") : null;
            Class<?> cls = Class.forName(replaceFix);

            Intent intent = new Intent(context, cls);
            if (interaction.getAndroid_param() != null) {
                for (String key : interaction.getAndroid_param().keySet()) {
                    // A value that isn't Serializable throws here and also ends in the catch. An
                    // "action" string is also set as the Intent's action.
                    Serializable value = (Serializable) interaction.getAndroid_param().get(key);
                    if ("action".equals(key) && value instanceof String) {
                        intent.setAction((String) value);
                    }
                    intent.putExtra(key, value);
                    LogUtils.debug(TAG, "key: " + key + ",value: " + value);
                }

                // For each declared field of the target class that has a matching key, the value
                // is run through Gson into the field's type and replaces the raw extra of the same
                // name. For example, 3.0 for an int field becomes 3.
                for (Field field : cls.getDeclaredFields()) {
                    Object obj = interaction.getAndroid_param().get(field.getName());
                    if (obj != null) {
                        Serializable value = (Serializable) new Gson().fromJson(new Gson().toJson(obj), field.getType());
                        intent.putExtra(field.getName(), value);
                        LogUtils.debug(TAG, field.getName() + ", object type: " + value.getClass());
                    }
                }
            }

            Activity activity = App.instance.currentActivity;
            LogUtils.info(TAG, "initData() jump: act = " + activity);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, so the
            // flag is added only on that path.
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            Activity activity = context instanceof Activity ? (Activity) context : App.instance.currentActivity;
            if (activity != null) {
                new AlertDialog.Builder(activity)
                        .setMessage("当前版本暂不支持此功能，请尝试升级App")
                        .setPositiveButton("确认", (dialog, which) -> AutoUpdateManager.getInstance().checkUpdate(activity))
                        .setNegativeButton("取消", null)
                        .show();
            }
        }
    }

    public static void parse(Context context, String data) {
        LogUtils.debug(TAG, data);

        try {
            H5NativeInteraction interaction = new Gson().fromJson(data, H5NativeInteraction.class);
            // The action is compared ignoring case. Bad JSON, null data and a missing action all
            // throw, and the error is only logged.
            if (interaction.action.equalsIgnoreCase("jump")) {
                jump(context, interaction);
            }
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }

    public String getAction() {
        return action;
    }

    public String getAndroid_page() {
        return Android_page;
    }

    public Map<String, Object> getAndroid_param() {
        return Android_param;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAndroid_page(String android_page) {
        Android_page = android_page;
    }

    public void setAndroid_param(Map<String, Object> android_param) {
        Android_param = android_param;
    }

    public interface JumpInterceptor {
    }

}
