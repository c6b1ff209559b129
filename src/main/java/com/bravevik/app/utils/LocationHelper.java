/*
 * Wraps one AMap location client set up for high-accuracy sign-in positioning with address lookup.
 * initClient records privacy consent with the SDK, then builds and configures the client. The
 * client's callbacks go through ListenerForwarder to whatever listener is in the public field at
 * callback time. SingletonHolder holds a shared instance that is built when the holder class is
 * first used. Nothing here starts location updates.
 */
package com.bravevik.app.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bravevik.app.App;

/**
 * 定位帮助类
 * 封装高德定位API，提供统一的定位服务
 */
public final class LocationHelper {

    public AMapLocationClient client;
    public AMapLocationListener listener;


    public LocationHelper() {
        initClient();
    }

    public final void initClient() {
        // Repeat calls do nothing once a client exists. If an exception is thrown, setup stops and
        // the error is only printed, so client may stay null or be left partly configured.
        if (client != null) return;
        try {
            // The consent calls come before the client is built because the SDK checks privacy
            // consent when a client is constructed.
            AMapLocationClient.updatePrivacyAgree(App.instance, true);
            AMapLocationClient.updatePrivacyShow(App.instance, true, true);
            client = new AMapLocationClient(App.instance);
            AMapLocationClientOption option = new AMapLocationClientOption();
            ListenerForwarder listenerForwarder = new ListenerForwarder();
            client.setLocationListener(listenerForwarder);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            option.setNeedAddress(true);
            client.setLocationOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final class SingletonHolder {
        public static final LocationHelper instance = new LocationHelper();
    }

    public final class ListenerForwarder implements AMapLocationListener {
        @Override
        public final void onLocationChanged(AMapLocation aMapLocation) {
            // Reads the field once so the null check and the call use the same listener; updates
            // that arrive while no listener is set are dropped.
            AMapLocationListener it = listener;
            if (it != null) {
                it.onLocationChanged(aMapLocation);
            }

        }
    }
}
