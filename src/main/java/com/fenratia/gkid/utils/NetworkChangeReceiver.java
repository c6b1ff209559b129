/*
 * Turns connectivity broadcasts into integer states published on the static stateSubject. The
 * states are 2 for an available Wi-Fi network, 1 for mobile, and 0 for no active network, one that
 * is not available, or any other type. A PublishSubject delivers only to subscribers already
 * attached when a broadcast arrives, and it does not replay the last state to later ones.
 */
package com.fenratia.gkid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.subjects.PublishSubject;

/**
 * 网络状态广播接收器
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

    public static final PublishSubject<Integer> stateSubject = PublishSubject.create();
    public static final Integer mobileState = 1;
    public static final Integer wifiState = 2;
    public static final Integer unknownState = 0;

    public static final String TAG = "Config";

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The null case is still logged, as 'unknown'.
        String infoText = info == null ? "unknown" : info.toString();

        LogUtils.info(TAG, infoText);
        Integer state = unknownState;
        if (info != null && info.isAvailable()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    state = wifiState;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    state = mobileState;
                    break;
                default:
                    break;
            }
        }
        // Emits on the thread running onReceive, and emits for every broadcast even when the state
        // has not changed.
        stateSubject.onNext(state);
    }

}
