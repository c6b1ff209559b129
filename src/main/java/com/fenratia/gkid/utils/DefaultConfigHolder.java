/*
 * Builds one shared config stream when the class loads: the first usable network state starts a
 * server fetch, and the result is logged. The default Config built here is only logged and is
 * never emitted.
 */
package com.fenratia.gkid.utils;

import com.fenratia.gkid.network.user.Config;
import com.google.gson.Gson;
import io.reactivex.Observable;

public final class DefaultConfigHolder {

    public static final transient Observable<Config> configObservable;

    static {
        Config defaultConfig = new Config();
        LogUtils.debug("ConfigManager", "default config:" + new Gson().toJson(defaultConfig));
        configObservable = NetworkChangeReceiver.stateSubject
                // Only a usable connection (Wi-Fi or mobile) triggers the fetch.
                .filter(state -> !NetworkChangeReceiver.unknownState.equals(state))
                .flatMap(new ConfigFetchOperator(0))
                .take(1L)
                .map(new ConfigParser(0));
    }

}
