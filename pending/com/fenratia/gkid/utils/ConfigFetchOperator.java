package com.fenratia.gkid.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.fenratia.gkid.network.NetworkApi;
import com.google.gson.Gson;

/**
 * Mode 0 fetches the server config using the installed version name and the lowercase brand. Any
 * other mode falls back to the default config stream. invoke passes mode as the repeat mode.
 */
public final class ConfigFetchOperator implements qg.o_2, f2.m_2.a_2 {

    public final int mode;

    public ConfigFetchOperator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object o) throws PackageManager.NameNotFoundException {
        switch (mode) {
            case 0: {
                Integer state = (Integer) o;
                // Throws NameNotFoundException if this app's own package is not found. The
                // incoming state is only logged.
                PackageInfo info = a4.h_2.b.getPackageManager().getPackageInfo(a4.h_2.b.getPackageName(), 0);
                String versionName = info.versionName;
                LogUtils.debug("ConfigManager", "2" + "," + versionName);
                LogUtils.debug("ConfigManager", new Gson().toJson(state));

                NetworkApi.getInstance().getLoginRsp();
                return NetworkApi.getInstance().getConfig(versionName, 0, al.o_2.g, Build.BRAND.toLowerCase());
            }
            default: {
                return DefaultConfigHolder.configObservable.observeOn(ng.a_2.a());
            }
        }
    }

    @Override
    public void invoke(Object o) {
        ((androidx.media3.common.o_2.c_2) o).onRepeatModeChanged(mode);
    }
}
