/*
 * Builds a new FeatureReq on each call from the device manufacturer, brand, model and Android SDK
 * level, the level turned into a decimal string such as "33".
 */
package app.audio;

import android.os.Build;

import com.fenratia.gkid.network.gkid.FeatureReq;

/**
 * 简单的设备信息的创建工厂
 */
public final class DeviceInfoFactory {

    /**
     * 每次调用此方法都将创建一份新的FeatureReq实例
     * @return FeatureReq
     */
    public static FeatureReq buildFeatureReq() {
        FeatureReq item = new FeatureReq();
        item.setManufacturer(android.os.Build.MANUFACTURER);
        item.setBrand(android.os.Build.BRAND);
        item.setModel(android.os.Build.MODEL);
        item.setVersion(Build.VERSION.SDK_INT + "");
        return item;
    }
}
