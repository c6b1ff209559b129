/*
 * One class plays two roles chosen by mode. In mode 0, as an RxJava Function, it turns a network
 * state into the server config request; as a ListenerSet event, it reports mode to a
 * Player.Listener as the repeat mode.
 */
package com.fenratia.gkid.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenratia.gkid.network.NetworkApi;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public final class ConfigFetchOperator implements Function, androidx.media3.common.util.ListenerSet.Event {

    public final int mode;

    public ConfigFetchOperator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object o) throws PackageManager.NameNotFoundException {
        switch (mode) {
            case 0: {
                Integer state = (Integer) o;
                // The version name of the installed package is looked up on each call; if the
                // package is not found, NameNotFoundException propagates out of apply.
                PackageInfo info = debug.DebugConfig.appContext.getPackageManager().getPackageInfo(debug.DebugConfig.appContext.getPackageName(), 0);
                String versionName = info.versionName;
                LogUtils.debug("ConfigManager", "2" + "," + versionName);
                LogUtils.debug("ConfigManager", new Gson().toJson(state));

                NetworkApi.getInstance().getLoginRsp();
                // The returned Observable is what flatMap subscribes to; the brand is lowercased,
                // so a brand reported as ABC is sent as abc.
                return NetworkApi.getInstance().getConfig(versionName, 0, app.geometry.AppUtils.cachePath, Build.BRAND.toLowerCase());
            }
            default: {
                // Any other mode ignores its input and hands back the shared config stream,
                // delivered on the Android main thread.
                return DefaultConfigHolder.configObservable.observeOn(AndroidSchedulers.mainThread());
            }
        }
    }

    @Override
    public void invoke(Object o) {
        ((androidx.media3.common.Player.Listener) o).onRepeatModeChanged(mode);
    }
}
