/*
 * Handles an activity-configuration response for the home screen. A failed response, or one with
 * no data, only logs its message. A successful one logs the enabled flag and stores the whole data
 * object, serialized back to JSON with Gson, under the app.splash preference key.
 */
package app.home.handlers;

import com.fenratia.gkid.network.gsport.ActivityConfigRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;
import com.bravevik.app.ui.home.GradeUpgradeDialog;
import com.bravevik.app.ui.home.HomeActivity;
import io.reactivex.functions.Consumer;

public final class ActivityConfigLoader implements Consumer, GradeUpgradeDialog.ConfirmCallback {

    public final HomeActivity activity;

    public ActivityConfigLoader(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ActivityConfigRsp rsp = (ActivityConfigRsp) obj;
        HomeActivity a = activity;
        if (!rsp.isSuccess() || rsp.getData() == null) {
            LogUtils.error("HomeActivity", rsp.getMsg());
        } else {
            LogUtils.info("HomeActivity", "loadActivity enable: " + rsp.getData().isEnabled());
            PrefsUtil.putString(a, "app.splash", new Gson().toJson(rsp.getData()));
        }
    }

}
