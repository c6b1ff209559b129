/*
 * Passes each location update to the callback held by LocationService, and logs the time at most
 * once every 10 seconds using the service's lastTimestamp.
 */
package app.run;


import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.run.LocationService;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class RunLocationListener implements AMapLocationListener {

    public final LocationService service;

    public RunLocationListener(LocationService service) {
        this.service = service;
    }

    @Override
    public final void onLocationChanged(AMapLocation location) {
        long currentTimeMillis = System.currentTimeMillis();
        // 定位日志最多每 10 秒打印一次
        if (currentTimeMillis - this.service.lastTimestamp >= 10000L) {
            String message = "loc time:" + currentTimeMillis;
            LogUtils.error(this.service.logTag, message);
            this.service.lastTimestamp = currentTimeMillis;
        }
        Function1 callback = this.service.locationCallback;
        if (callback != null) {
            // A null location throws here only when a callback is set. With no callback, a null
            // location is ignored.
            Objects.requireNonNull(location);
            callback.invoke(location);
        }
    }
}
