package com.fenratia.gkid.utils;

import com.fenratia.gkid.network.user.Config;
import com.google.gson.Gson;
import io.reactivex.Observable;

/**
 * Built once at class load. The first state that passes the filter triggers one fetch, and take(1)
 * ends the stream after that result.
 */
public final class DefaultConfigHolder {

    public static final transient Observable<Config> configObservable;

    static {
        Config defaultConfig = new Config();
        LogUtils.debug("ConfigManager", "default config:" + new Gson().toJson(defaultConfig));
        configObservable = NetworkChangeReceiver.stateSubject
                .filter(new b0.u1_2(11))
                .flatMap(new ConfigFetchOperator(0))
                .take(1L)
                .map(new ConfigParser(0));
    }

}
