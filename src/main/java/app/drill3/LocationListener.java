/*
 * Receives AMap location updates for a WebActivity2 page and forwards the first usable fix to the
 * page's locationCallback handler. A fix counts only when it has both a province and a city. The
 * fix is then saved on the activity and updates are stopped through the shared LocationHelper. The
 * caller's params map then gains mode, province, city and district and is sent as JSON. If the
 * activity is finishing or destroyed, updates are stopped and nothing is sent.
 */
package app.drill3;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.utils.LocationHelper;

import java.util.HashMap;

public final class LocationListener implements AMapLocationListener {
    public final WebActivity2 activity;
    public final HashMap params;

    public LocationListener(WebActivity2 webActivity2, HashMap hashMap) {
        this.activity = webActivity2;
        this.params = hashMap;
    }

    @Override // com.amap.api.location.AMapLocationListener
    public final void onLocationChanged(AMapLocation aMapLocation) {
        WebActivity2 webActivity2 = this.activity;
        // Detaching the listener and stopping the client here keeps updates from reaching a screen
        // that is going away.
        if (webActivity2.isFinishing() || webActivity2.isDestroyed()) {
            LocationHelper locationHelper = LocationHelper.SingletonHolder.instance;
            locationHelper.listener = null;
            AMapLocationClient aMapLocationClient = locationHelper.client;
            if (aMapLocationClient != null && aMapLocationClient.isStarted()) {
                locationHelper.client.stopLocation();
                return;
            }
            return;
        }
        // A null fix, or one missing a province or city, is ignored. The client is not stopped and
        // requestInProgress is not cleared, so a later update can still complete the request.
        if (aMapLocation != null && aMapLocation.getProvince() != null && aMapLocation.getCity() != null) {
            LogUtils.error("WebActivity", "onReceiveLocation" + aMapLocation);
            webActivity2.lastLocation = aMapLocation;
            webActivity2.lastActionTime = System.currentTimeMillis();
            LocationHelper locationHelper2 = LocationHelper.SingletonHolder.instance;
            locationHelper2.listener = null;
            AMapLocationClient aMapLocationClient2 = locationHelper2.client;
            if (aMapLocationClient2 != null && aMapLocationClient2.isStarted()) {
                locationHelper2.client.stopLocation();
            }
            // The params map passed to the constructor is written to directly, so the caller's map
            // gains these keys. District may be null.
            HashMap hashMap = this.params;
            hashMap.put("mode", "success");
            hashMap.put("province", aMapLocation.getProvince());
            hashMap.put("city", aMapLocation.getCity());
            hashMap.put("district", aMapLocation.getDistrict());
            webActivity2.webView.callHandler("locationCallback", new Gson().toJson(hashMap), new LocationCallback());
            // requestInProgress is cleared only on this path, after the result has been handed to
            // the page.
            webActivity2.requestInProgress.set(false);
        }
    }
}
